/*
 * Binds one navigation entry cell, a ConstraintLayout root holding a Lottie animation icon and a
 * text label. inflate builds it and passes the root to bind. bind casts the root, then looks up
 * the icon and label by id, and fails with the name of the first one that is missing.
 */
package com.garrora.publish.business.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.garrora.publish.business.market.R;

public final class MainItemHomepageNavigationSubitemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHomeItemNavigation;

  /**
   * A LottieAnimationView, so the icon can play an animation as well as show a still image.
   */
  @NonNull
  public final LottieAnimationView ivHomeNavigationIcon;

  /**
   * Typed as TextView; bind casts the view with id iv_home_navigation_name to it.
   */
  @NonNull
  public final TextView ivHomeNavigationName;

  /**
   * Private, so only bind creates instances, and only after both lookups have succeeded.
   */
  private MainItemHomepageNavigationSubitemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHomeItemNavigation,
      @NonNull LottieAnimationView ivHomeNavigationIcon, @NonNull TextView ivHomeNavigationName) {
    this.rootView = rootView;
    this.clHomeItemNavigation = clHomeItemNavigation;
    this.ivHomeNavigationIcon = ivHomeNavigationIcon;
    this.ivHomeNavigationName = ivHomeNavigationName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemHomepageNavigationSubitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemHomepageNavigationSubitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so bind receives the layout root rather than parent, which only
    // supplies layout params.
    View root = inflater.inflate(R.layout.main_item_homepage_navigation_subitem, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemHomepageNavigationSubitemBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // Taken from the root with no id lookup. It throws ClassCastException before any lookup if
      // the root is not a ConstraintLayout.
      ConstraintLayout clHomeItemNavigation = (ConstraintLayout) rootView;

      id = R.id.iv_home_navigation_icon;
      // Cast to LottieAnimationView, so a plain ImageView with this id would throw
      // ClassCastException rather than the missing-view error.
      LottieAnimationView ivHomeNavigationIcon = rootView.findViewById(id);
      if (ivHomeNavigationIcon == null) {
        break missingId;
      }

      id = R.id.iv_home_navigation_name;
      TextView ivHomeNavigationName = rootView.findViewById(id);
      if (ivHomeNavigationName == null) {
        break missingId;
      }

      return new MainItemHomepageNavigationSubitemBinding((ConstraintLayout) rootView,
          clHomeItemNavigation, ivHomeNavigationIcon, ivHomeNavigationName);
    }
    // Example: if the icon is found but iv_home_navigation_name is not, id was last set to
    // R.id.iv_home_navigation_name and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
