/*
 * Binds a main_view_main_tab_center_cicrle layout that exposes no child views, so the binding
 * holds only its ConstraintLayout root. inflate builds the hierarchy and passes it to bind, which
 * needs no id lookups.
 */
package com.garrora.publish.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.book.R;

/**
 * A view binding for {@link androidx.constraintlayout.widget.ConstraintLayout} based
 * layouts.
 */
public final class MainViewMainTabCenterCicrleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private MainViewMainTabCenterCicrleBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainViewMainTabCenterCicrleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainViewMainTabCenterCicrleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_view_main_tab_center_cicrle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainViewMainTabCenterCicrleBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path, so a null root is the only failure
    // reported here. It throws before the cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
    return new MainViewMainTabCenterCicrleBinding((ConstraintLayout) rootView);
  }
}
