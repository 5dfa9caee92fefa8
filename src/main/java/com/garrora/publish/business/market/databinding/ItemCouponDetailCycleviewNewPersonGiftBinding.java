/*
 * Keeps typed references to the three text views of the
 * item_coupon_detail_cycleview_new_person_gift layout. inflate builds the tree and passes its root
 * to bind. bind finds each view by ID, fails on the first absent one, and stores all three with
 * the root in a new instance that does not change afterwards.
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

public final class ItemCouponDetailCycleviewNewPersonGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView marketCouponRcyNewGift;

  @NonNull
  public final TextView marketCouponRcyNewGiftBugDeliver;

  @NonNull
  public final TextView marketCouponRcyNewGiftDetail;

  private ItemCouponDetailCycleviewNewPersonGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView marketCouponRcyNewGift,
      @NonNull TextView marketCouponRcyNewGiftBugDeliver,
      @NonNull TextView marketCouponRcyNewGiftDetail) {
    this.rootView = rootView;
    this.marketCouponRcyNewGift = marketCouponRcyNewGift;
    this.marketCouponRcyNewGiftBugDeliver = marketCouponRcyNewGiftBugDeliver;
    this.marketCouponRcyNewGiftDetail = marketCouponRcyNewGiftDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponDetailCycleviewNewPersonGiftBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the caller attaches the root and supplies its layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponDetailCycleviewNewPersonGiftBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done by hand below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_coupon_detail_cycleview_new_person_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponDetailCycleviewNewPersonGiftBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always names the lookup in progress. If market_coupon_rcy_new_gift exists but
    // market_coupon_rcy_new_gift_bug_deliver does not, the exception names the latter and the
    // detail view is never searched.
    missingId: {
      id = R.id.market_coupon_rcy_new_gift;
      TextView marketCouponRcyNewGift = rootView.findViewById(id);
      if (marketCouponRcyNewGift == null) {
        break missingId;
      }

      id = R.id.market_coupon_rcy_new_gift_bug_deliver;
      TextView marketCouponRcyNewGiftBugDeliver = rootView.findViewById(id);
      if (marketCouponRcyNewGiftBugDeliver == null) {
        break missingId;
      }

      id = R.id.market_coupon_rcy_new_gift_detail;
      TextView marketCouponRcyNewGiftDetail = rootView.findViewById(id);
      if (marketCouponRcyNewGiftDetail == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout.
      return new ItemCouponDetailCycleviewNewPersonGiftBinding((ConstraintLayout) rootView,
          marketCouponRcyNewGift, marketCouponRcyNewGiftBugDeliver, marketCouponRcyNewGiftDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
