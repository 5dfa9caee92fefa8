/*
 * Typed handle over the activity_connect_pen_layout view tree. The inflate overloads create the
 * tree and hand it to bind, which looks up each required child once and keeps it in a final field.
 * The title_layout child is wrapped in its own TitleBarLayoutBinding. A missing child stops
 * construction with an exception naming that ID.
 */
package com.garrora.hardware.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.hardware.R;

public final class ActivityConnectPenLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to ConstraintLayout, so a layout whose root
   * has another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btConnect;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final TitleBarLayoutBinding titleLayout;

  private ActivityConnectPenLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btConnect, @NonNull ImageView ivCopy,
      @NonNull TitleBarLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.btConnect = btConnect;
    this.ivCopy = ivCopy;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConnectPenLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConnectPenLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so the inflater can size the root from the parent's
    // layout params, while attaching stays under attachToParent; with attachToParent true a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_connect_pen_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConnectPenLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out on the first null leaves
    // id naming the first missing view; if iv_copy is absent, the message ends with the resource
    // name of R.id.iv_copy and title_layout is never checked.
    missingId: {
      id = R.id.bt_connect;
      TextView btConnect = rootView.findViewById(id);
      if (btConnect == null) {
        break missingId;
      }

      id = R.id.iv_copy;
      ImageView ivCopy = rootView.findViewById(id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }
      TitleBarLayoutBinding binding_titleLayout = TitleBarLayoutBinding.bind(titleLayout);

      return new ActivityConnectPenLayoutBinding((ConstraintLayout) rootView, btConnect, ivCopy,
          binding_titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
