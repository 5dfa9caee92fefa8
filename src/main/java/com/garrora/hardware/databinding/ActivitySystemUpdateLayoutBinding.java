/*
 * Holds the views of activity_system_update_layout: two images, a progress bar with two text
 * labels and the title_layout include. The inflate overloads build the tree and delegate to bind,
 * which resolves each required child once in a fixed order and stores it in a final field. Any
 * missing child aborts binding with an exception naming its ID, and the root must be a
 * ConstraintLayout because bind casts it.
 */
package com.garrora.hardware.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.hardware.R;

public final class ActivitySystemUpdateLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageBg;

  @NonNull
  public final ImageView ivIcon;

  /**
   * The binding only holds this reference and sets no range or value, so progress and tvProgress
   * start as the layout defines them.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TitleBarLayoutBinding titleLayout;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvUpdateInfo;

  private ActivitySystemUpdateLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageBg, @NonNull ImageView ivIcon, @NonNull ProgressBar progress,
      @NonNull TitleBarLayoutBinding titleLayout, @NonNull TextView tvProgress,
      @NonNull TextView tvUpdateInfo) {
    this.rootView = rootView;
    this.imageBg = imageBg;
    this.ivIcon = ivIcon;
    this.progress = progress;
    this.titleLayout = titleLayout;
    this.tvProgress = tvProgress;
    this.tvUpdateInfo = tvUpdateInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySystemUpdateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySystemUpdateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false gives the root parent-derived layout params
    // without adding it, so a parent may be passed just for sizing while attachToParent false
    // still leaves the view detached.
    View root = inflater.inflate(R.layout.activity_system_update_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySystemUpdateLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_bg;
      ImageView imageBg = rootView.findViewById(id);
      if (imageBg == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }
      // The title binding is built as soon as title_layout is found, before tv_progress and
      // tv_update_info are checked, so it may be created and discarded if a later lookup fails.
      TitleBarLayoutBinding binding_titleLayout = TitleBarLayoutBinding.bind(titleLayout);

      id = R.id.tv_progress;
      TextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_update_info;
      TextView tvUpdateInfo = rootView.findViewById(id);
      if (tvUpdateInfo == null) {
        break missingId;
      }

      return new ActivitySystemUpdateLayoutBinding((ConstraintLayout) rootView, imageBg, ivIcon,
          progress, binding_titleLayout, tvProgress, tvUpdateInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
