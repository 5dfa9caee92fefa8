/*
 * Holds references to the views of the hardware_data_error_view layout: a background view, an
 * image, a message text and a retry text view, all under a ConstraintLayout root. inflate creates
 * the layout and bind fills the fields, looking up each child by id in a fixed order. The private
 * constructor is reached only when every lookup succeeds. The root itself is also exposed as
 * errorDataContent.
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

public final class HardwareDataErrorViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View commDataErrorBgView;

  @NonNull
  public final ImageView commDataErrorIv;

  @NonNull
  public final TextView commDataErrorTv;

  @NonNull
  public final ConstraintLayout errorDataContent;

  @NonNull
  public final TextView retryBtn;

  private HardwareDataErrorViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View commDataErrorBgView, @NonNull ImageView commDataErrorIv,
      @NonNull TextView commDataErrorTv, @NonNull ConstraintLayout errorDataContent,
      @NonNull TextView retryBtn) {
    this.rootView = rootView;
    this.commDataErrorBgView = commDataErrorBgView;
    this.commDataErrorIv = commDataErrorIv;
    this.commDataErrorTv = commDataErrorTv;
    this.errorDataContent = errorDataContent;
    this.retryBtn = retryBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HardwareDataErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HardwareDataErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and attaching by hand means bind always gets the layout's
    // own root, not the parent.
    View root = inflater.inflate(R.layout.hardware_data_error_view, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HardwareDataErrorViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before checking, so a break leaves id at the first child that was
    // absent.
    missingId: {
      id = R.id.comm_data_error_bg_view;
      View commDataErrorBgView = rootView.findViewById(id);
      if (commDataErrorBgView == null) {
        break missingId;
      }

      id = R.id.comm_data_error_iv;
      ImageView commDataErrorIv = rootView.findViewById(id);
      if (commDataErrorIv == null) {
        break missingId;
      }

      id = R.id.comm_data_error_tv;
      TextView commDataErrorTv = rootView.findViewById(id);
      if (commDataErrorTv == null) {
        break missingId;
      }

      // No lookup here: errorDataContent is the root cast to ConstraintLayout, so it is the same
      // object getRoot() returns and can never be missing.
      ConstraintLayout errorDataContent = (ConstraintLayout) rootView;

      id = R.id.retryBtn;
      TextView retryBtn = rootView.findViewById(id);
      if (retryBtn == null) {
        break missingId;
      }

      return new HardwareDataErrorViewBinding((ConstraintLayout) rootView, commDataErrorBgView,
          commDataErrorIv, commDataErrorTv, errorDataContent, retryBtn);
    }
    // For example, if comm_data_error_tv is absent the block ends with id set to it, and the
    // message closes with its full name in package:id/comm_data_error_tv form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
