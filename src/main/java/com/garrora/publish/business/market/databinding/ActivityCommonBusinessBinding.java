/*
 * Wraps the activity_common_business layout, whose binding exposes only its ConstraintLayout root.
 * inflate inflates the layout, optionally adds it to the parent, and passes the root to bind,
 * which checks it and builds the binding.
 */
package com.garrora.publish.business.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.market.R;

public final class ActivityCommonBusinessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityCommonBusinessBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonBusinessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonBusinessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root; attachToParent adds it explicitly, and then parent
    // must be non-null.
    View root = inflater.inflate(R.layout.activity_common_business, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonBusinessBinding bind(@NonNull View rootView) {
    // No child views are looked up, so the only checks are this null test and the ConstraintLayout
    // cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityCommonBusinessBinding((ConstraintLayout) rootView);
  }
}
