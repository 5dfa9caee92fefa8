/*
 * Binds the camera guide dialog layout: a rounded top image, title, content and confirm text
 * views, and a close view, all under a ConstraintLayout root. Both inflate overloads hand the new
 * tree to bind. bind resolves the five children by ID in a fixed order and constructs the binding
 * only when all five are present; otherwise it throws, naming the first missing ID.
 */
package com.garrora.publish.business.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.market.R;
import com.garrora.publish.common.views.roundedImageView.RoundedImageView;

public final class IntelCameraGuideDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivIntelCameraGuideTop;

  @NonNull
  public final TextView tvIntelGuideConfirm;

  @NonNull
  public final TextView tvIntelGuideDesContent;

  @NonNull
  public final TextView tvIntelGuideDesTitle;

  /**
   * This field is typed as plain View, so a view of any class with this ID binds here. Callers get
   * only View methods, such as click listeners, without casting.
   */
  @NonNull
  public final View viewIntelGuideClose;

  private IntelCameraGuideDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivIntelCameraGuideTop, @NonNull TextView tvIntelGuideConfirm,
      @NonNull TextView tvIntelGuideDesContent, @NonNull TextView tvIntelGuideDesTitle,
      @NonNull View viewIntelGuideClose) {
    this.rootView = rootView;
    this.ivIntelCameraGuideTop = ivIntelCameraGuideTop;
    this.tvIntelGuideConfirm = tvIntelGuideConfirm;
    this.tvIntelGuideDesContent = tvIntelGuideDesContent;
    this.tvIntelGuideDesTitle = tvIntelGuideDesTitle;
    this.viewIntelGuideClose = viewIntelGuideClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntelCameraGuideDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntelCameraGuideDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params from that parent without
    // attaching it. addView below attaches it when asked, and throws NullPointerException if
    // parent is null.
    View root = inflater.inflate(R.layout.intel_camera_guide_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntelCameraGuideDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      // Checks run top to bottom. If iv_intel_camera_guide_top and view_intel_guide_close are both
      // absent, the message names iv_intel_camera_guide_top.
      id = R.id.iv_intel_camera_guide_top;
      RoundedImageView ivIntelCameraGuideTop = rootView.findViewById(id);
      if (ivIntelCameraGuideTop == null) {
        break missingId;
      }

      id = R.id.tv_intel_guide_confirm;
      TextView tvIntelGuideConfirm = rootView.findViewById(id);
      if (tvIntelGuideConfirm == null) {
        break missingId;
      }

      id = R.id.tv_intel_guide_des_content;
      TextView tvIntelGuideDesContent = rootView.findViewById(id);
      if (tvIntelGuideDesContent == null) {
        break missingId;
      }

      id = R.id.tv_intel_guide_des_title;
      TextView tvIntelGuideDesTitle = rootView.findViewById(id);
      if (tvIntelGuideDesTitle == null) {
        break missingId;
      }

      id = R.id.view_intel_guide_close;
      View viewIntelGuideClose = rootView.findViewById(id);
      if (viewIntelGuideClose == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a non-ConstraintLayout root throws
      // ClassCastException after all five lookups succeed.
      return new IntelCameraGuideDialogBinding((ConstraintLayout) rootView, ivIntelCameraGuideTop,
          tvIntelGuideConfirm, tvIntelGuideDesContent, tvIntelGuideDesTitle, viewIntelGuideClose);
    }
    // An ID that the root's resources do not know makes getResourceName throw
    // Resources.NotFoundException before the NullPointerException is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
