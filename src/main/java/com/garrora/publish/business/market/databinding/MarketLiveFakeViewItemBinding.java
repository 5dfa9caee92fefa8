/*
 * Wraps the market_live_fake_view_item layout, whose root is itself a FakeLiveView. There are no
 * children to look up, so binding only checks and casts the root.
 */
package com.garrora.publish.business.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.live.views.FakeLiveView;
import com.garrora.publish.business.market.R;

public final class MarketLiveFakeViewItemBinding implements ViewBinding {
  @NonNull
  private final FakeLiveView rootView;

  /**
   * Refers to the same object as rootView, so callers can reach the FakeLiveView either through
   * this field or through getRoot.
   */
  @NonNull
  public final FakeLiveView root;

  private MarketLiveFakeViewItemBinding(@NonNull FakeLiveView rootView,
      @NonNull FakeLiveView root) {
    this.rootView = rootView;
    this.root = root;
  }

  @Override
  @NonNull
  public FakeLiveView getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketLiveFakeViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketLiveFakeViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.market_live_fake_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketLiveFakeViewItemBinding bind(@NonNull View rootView) {
    // No child lookup can fail here, so a null root is the only case checked. A root that is not a
    // FakeLiveView fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FakeLiveView root = (FakeLiveView) rootView;

    return new MarketLiveFakeViewItemBinding((FakeLiveView) rootView, root);
  }
}
