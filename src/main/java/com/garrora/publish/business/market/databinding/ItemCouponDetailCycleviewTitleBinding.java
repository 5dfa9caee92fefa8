/*
 * Keeps a typed reference to the single text view of the item_coupon_detail_cycleview_title
 * layout. inflate builds the tree and hands its root to bind. bind finds market_coupon_rcy_title,
 * throws if it is absent, and wraps it with the root.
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

import com.garrora.publish.business.market.R;

public final class ItemCouponDetailCycleviewTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView marketCouponRcyTitle;

  private ItemCouponDetailCycleviewTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView marketCouponRcyTitle) {
    this.rootView = rootView;
    this.marketCouponRcyTitle = marketCouponRcyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponDetailCycleviewTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponDetailCycleviewTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below rather than by the inflater, so a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_coupon_detail_cycleview_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponDetailCycleviewTitleBinding bind(@NonNull View rootView) {
    // With only one required view a single null check is enough, and the message can only ever
    // name market_coupon_rcy_title.
    int id = R.id.market_coupon_rcy_title;
    TextView marketCouponRcyTitle = rootView.findViewById(id);
    if (marketCouponRcyTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a ConstraintLayout or this cast throws ClassCastException.
    return new ItemCouponDetailCycleviewTitleBinding((ConstraintLayout) rootView,
        marketCouponRcyTitle);
  }
}
