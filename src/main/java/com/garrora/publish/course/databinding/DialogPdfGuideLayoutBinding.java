/*
 * Binds the dialog_pdf_guide_layout layout: a ConstraintLayout root holding an ImageView, a
 * TextView and a LinearLayout. Both inflate overloads end in bind, which finds every required
 * child by ID before the private constructor runs, so each public field is non-null on any
 * instance.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.garrora.publish.course.R;

public final class DialogPdfGuideLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final LinearLayout downloadLayout;

  private DialogPdfGuideLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose, @NonNull TextView tvSure, @NonNull LinearLayout downloadLayout) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvSure = tvSure;
    this.downloadLayout = downloadLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPdfGuideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPdfGuideLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from the root's layout attributes
    // without attaching it; attaching happens below, so attachToParent may be true only with a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_pdf_guide_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPdfGuideLayoutBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that after a break it still names the view that was not
    // found; e.g. with iv_close present but tv_sure absent, the exception names tv_sure.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.download_layout;
      LinearLayout downloadLayout = rootView.findViewById(id);
      if (downloadLayout == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout or this cast throws ClassCastException.
      return new DialogPdfGuideLayoutBinding((ConstraintLayout) rootView, ivClose, tvSure, downloadLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
