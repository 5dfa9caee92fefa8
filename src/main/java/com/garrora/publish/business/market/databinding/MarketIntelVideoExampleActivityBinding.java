/*
 * Binds the market_intel_video_example_activity layout, which needs a ConstraintLayout root
 * holding one FrameLayout. inflate builds the tree and calls bind, and bind returns a holder with
 * both views or throws.
 */
package com.garrora.publish.business.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.market.R;

public final class MarketIntelVideoExampleActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flPlayerLayout;

  private MarketIntelVideoExampleActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flPlayerLayout) {
    this.rootView = rootView;
    this.flPlayerLayout = flPlayerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketIntelVideoExampleActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout params wait until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketIntelVideoExampleActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root rather than the parent.
    View root = inflater.inflate(R.layout.market_intel_video_example_activity, parent, false);
    // Attaching requires a non-null parent; a null one throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketIntelVideoExampleActivityBinding bind(@NonNull View rootView) {
    // With only one required view there is nothing to break out of, so the check throws directly.
    int id = R.id.fl_player_layout;
    FrameLayout flPlayerLayout = rootView.findViewById(id);
    if (flPlayerLayout == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // Besides the child lookup, the root must be a ConstraintLayout, or this cast throws
    // ClassCastException.
    return new MarketIntelVideoExampleActivityBinding((ConstraintLayout) rootView, flPlayerLayout);
  }
}
