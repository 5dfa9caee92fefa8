/*
 * Binds the homepage navigation item, whose layout root is itself the RecyclerView of navigation
 * entries. bind only casts the root and makes no id lookups, so the only ways it fails are a null
 * argument or a root of the wrong type.
 */
package com.garrora.publish.business.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.market.R;

public final class MainItemHomepageNavigationBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Same object as rootView: both names refer to the single RecyclerView.
   */
  @NonNull
  public final RecyclerView rvHomePageNavigation;

  private MainItemHomepageNavigationBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvHomePageNavigation) {
    this.rootView = rootView;
    this.rvHomePageNavigation = rvHomePageNavigation;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemHomepageNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemHomepageNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root because attachToRoot is false. parent only supplies layout params.
    View root = inflater.inflate(R.layout.main_item_homepage_navigation, parent, false);
    // parent must be non-null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemHomepageNavigationBinding bind(@NonNull View rootView) {
    // Needed because casting null succeeds in Java. Without this check, a null root would be
    // stored in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is any other view type.
    RecyclerView rvHomePageNavigation = (RecyclerView) rootView;

    return new MainItemHomepageNavigationBinding((RecyclerView) rootView, rvHomePageNavigation);
  }
}
