/*
 * Keeps typed references to the two text views of the item_coupon_detail_cycleview_top_link
 * layout. Both are declared as TextView. inflate builds the tree and passes its root to bind. bind
 * finds the two views by ID, throws on the first absent one, and stores them with the root in a
 * new instance.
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

public final class ItemCouponDetailCycleviewTopLinkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView marketCouponRcyTopLinkDesc;

  @NonNull
  public final TextView marketCouponRcyTopLinkIcon;

  private ItemCouponDetailCycleviewTopLinkBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView marketCouponRcyTopLinkDesc,
      @NonNull TextView marketCouponRcyTopLinkIcon) {
    this.rootView = rootView;
    this.marketCouponRcyTopLinkDesc = marketCouponRcyTopLinkDesc;
    this.marketCouponRcyTopLinkIcon = marketCouponRcyTopLinkIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponDetailCycleviewTopLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params until a caller attaches
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponDetailCycleviewTopLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The manual addView below needs it non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_coupon_detail_cycleview_top_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponDetailCycleviewTopLinkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The desc view is looked up first, so when both views are absent the message names
    // market_coupon_rcy_top_link_desc.
    missingId: {
      id = R.id.market_coupon_rcy_top_link_desc;
      TextView marketCouponRcyTopLinkDesc = rootView.findViewById(id);
      if (marketCouponRcyTopLinkDesc == null) {
        break missingId;
      }

      id = R.id.market_coupon_rcy_top_link_icon;
      TextView marketCouponRcyTopLinkIcon = rootView.findViewById(id);
      if (marketCouponRcyTopLinkIcon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemCouponDetailCycleviewTopLinkBinding((ConstraintLayout) rootView,
          marketCouponRcyTopLinkDesc, marketCouponRcyTopLinkIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
