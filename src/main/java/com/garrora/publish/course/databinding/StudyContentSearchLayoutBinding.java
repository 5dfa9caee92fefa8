/*
 * Binds study_content_search_layout, whose root is a FrameLayout holding one ConstraintLayout.
 * bind performs a single ID lookup, so an instance exists only if search_float_cl is present under
 * the root.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.garrora.publish.course.R;

public final class StudyContentSearchLayoutBinding implements ViewBinding {
  /**
   * The root type is FrameLayout, so getRoot returns FrameLayout and bind casts to it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout searchFloatCl;

  private StudyContentSearchLayoutBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout searchFloatCl) {
    this.rootView = rootView;
    this.searchFloatCl = searchFloatCl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudyContentSearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudyContentSearchLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; addView below attaches it when
    // requested.
    View root = inflater.inflate(R.layout.study_content_search_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudyContentSearchLayoutBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup the labeled block keeps the same shape: id is set, and a null result breaks
    // to the exception.
    missingId: {
      id = R.id.search_float_cl;
      ConstraintLayout searchFloatCl = rootView.findViewById(id);
      if (searchFloatCl == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a FrameLayout.
      return new StudyContentSearchLayoutBinding((FrameLayout) rootView, searchFloatCl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
