/*
 * Binds the dialog_scan_notify_view_item layout, a ConstraintLayout holding a single ImageView.
 * With only one child to check, bind tests it directly and throws at once when it is missing,
 * instead of using a labeled block.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.course.R;

public final class DialogScanNotifyViewItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  private DialogScanNotifyViewItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScanNotifyViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScanNotifyViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater. A true attachToParent is honoured by the addView
    // below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_scan_notify_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScanNotifyViewItemBinding bind(@NonNull View rootView) {
    int id = R.id.imageView;
    ImageView imageView = rootView.findViewById(id);
    if (imageView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast runs only after the image view is found, so a wrong root type surfaces as
    // ClassCastException and not as the missing-view exception.
    return new DialogScanNotifyViewItemBinding((ConstraintLayout) rootView, imageView);
  }
}
