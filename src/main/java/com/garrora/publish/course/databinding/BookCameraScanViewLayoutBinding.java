/*
 * Binds the book camera scan layout: inflate builds the view tree and passes its root to bind.
 * bind finds one image and two text views by ID and stores them with the ConstraintLayout root in
 * final fields. The binding exists only if every lookup succeeds; otherwise the first missing ID
 * is thrown.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.course.R;

public final class BookCameraScanViewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView scanAir;

  @NonNull
  public final TextView showNotify;

  @NonNull
  public final TextView textInfo;

  private BookCameraScanViewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView scanAir, @NonNull TextView showNotify, @NonNull TextView textInfo) {
    this.rootView = rootView;
    this.scanAir = scanAir;
    this.showNotify = showNotify;
    this.textInfo = textInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookCameraScanViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookCameraScanViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The view joins the parent only through the
    // addView below, when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.book_camera_scan_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookCameraScanViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so on a break it names the view that was missing. For
    // example, if scan_air is present but show_notify is not, text_info is never searched and the
    // message names show_notify.
    missingId: {
      id = R.id.scan_air;
      ImageView scanAir = rootView.findViewById(id);
      if (scanAir == null) {
        break missingId;
      }

      id = R.id.show_notify;
      TextView showNotify = rootView.findViewById(id);
      if (showNotify == null) {
        break missingId;
      }

      id = R.id.text_info;
      TextView textInfo = rootView.findViewById(id);
      if (textInfo == null) {
        break missingId;
      }

      return new BookCameraScanViewLayoutBinding((ConstraintLayout) rootView, scanAir, showNotify,
          textInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
