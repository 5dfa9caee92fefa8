/*
 * Gives typed access to the coupon detail dialog layout: a LinearLayout root containing the
 * coupon_close ImageView and the market_coupon_rcy RecyclerView. inflate produces the view tree
 * and bind resolves both children by id, failing with the missing view's resource name if either
 * is absent. The binding must be built before its fields are used.
 */
package com.garrora.publish.business.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.market.R;

public final class MainDialogCouponDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView couponClose;

  @NonNull
  public final RecyclerView marketCouponRcy;

  private MainDialogCouponDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView couponClose, @NonNull RecyclerView marketCouponRcy) {
    this.rootView = rootView;
    this.couponClose = couponClose;
    this.marketCouponRcy = marketCouponRcy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDialogCouponDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout params and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDialogCouponDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_dialog_coupon_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDialogCouponDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // coupon_close is checked before market_coupon_rcy; if both are absent, the exception names
      // coupon_close only.
      id = R.id.coupon_close;
      ImageView couponClose = rootView.findViewById(id);
      if (couponClose == null) {
        break missingId;
      }

      id = R.id.market_coupon_rcy;
      RecyclerView marketCouponRcy = rootView.findViewById(id);
      if (marketCouponRcy == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, which getRoot then returns with
      // that type.
      return new MainDialogCouponDetailBinding((LinearLayout) rootView, couponClose,
          marketCouponRcy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
