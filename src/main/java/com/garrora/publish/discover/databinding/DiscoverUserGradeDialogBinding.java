/*
 * Binds the discover_user_grade_dialog layout: a close icon, a RecyclerView and a title TextView
 * inside a ConstraintLayout root. Both inflate overloads funnel into bind, which looks up
 * iv_close, rcy and title in that order. The binding is built only when all three exist, and the
 * first absent id is named in a NullPointerException.
 */
package com.garrora.publish.discover.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.discover.R;

public final class DiscoverUserGradeDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final RecyclerView rcy;

  /**
   * A plain TextView, unlike the AppCompatTextView used for the same id in
   * DiscoverRcyItemItemBinding, so the lookup accepts any TextView.
   */
  @NonNull
  public final TextView title;

  private DiscoverUserGradeDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull RecyclerView rcy, @NonNull TextView title) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rcy = rcy;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoverUserGradeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoverUserGradeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params; the optional addView afterward requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.discover_user_grade_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverUserGradeDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported by name if that view is missing.
    int id;
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      // Example: if iv_close exists but rcy does not, id now holds R.id.rcy and the error message
      // ends in id/rcy.
      id = R.id.rcy;
      RecyclerView rcy = rootView.findViewById(id);
      if (rcy == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new DiscoverUserGradeDialogBinding((ConstraintLayout) rootView, ivClose, rcy, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
