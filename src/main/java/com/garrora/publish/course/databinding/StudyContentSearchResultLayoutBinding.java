/*
 * Binds study_content_search_result_layout: a FrameLayout root containing one ConstraintLayout
 * found by the search_result_float_cl ID. Both inflate overloads end in bind, which throws unless
 * that child is found, so searchResultFloatCl is non-null on every instance.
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

public final class StudyContentSearchResultLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout searchResultFloatCl;

  private StudyContentSearchResultLayoutBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout searchResultFloatCl) {
    this.rootView = rootView;
    this.searchResultFloatCl = searchResultFloatCl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudyContentSearchResultLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudyContentSearchResultLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is this layout's root, which bind casts to
    // FrameLayout.
    View root = inflater.inflate(R.layout.study_content_search_result_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudyContentSearchResultLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If the lookup returns null, control breaks out with id still set to this ID.
      id = R.id.search_result_float_cl;
      ConstraintLayout searchResultFloatCl = rootView.findViewById(id);
      if (searchResultFloatCl == null) {
        break missingId;
      }

      return new StudyContentSearchResultLayoutBinding((FrameLayout) rootView, searchResultFloatCl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message names the missing ID by its resource name, e.g. ending in
    // id/search_result_float_cl.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
