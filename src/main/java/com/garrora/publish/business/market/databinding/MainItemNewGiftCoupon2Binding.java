/*
 * Binds the main_item_new_gift_coupon_2 layout to five final, typed view fields, so callers need
 * no lookups of their own. inflate creates the tree and passes its root to bind. bind finds each
 * required child by id and returns a single instance holding them all. bind works the same way on
 * a tree inflated elsewhere. A missing child makes bind throw, so callers never see a half-built
 * binding.
 */
package com.garrora.publish.business.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.market.R;

public final class MainItemNewGiftCoupon2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCouponMain;

  @NonNull
  public final ImageView ivIncomingAccount;

  @NonNull
  public final TextView tvClickCoupon;

  @NonNull
  public final TextView tvCouponDes;

  @NonNull
  public final TextView tvMoney;

  private MainItemNewGiftCoupon2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCouponMain, @NonNull ImageView ivIncomingAccount,
      @NonNull TextView tvClickCoupon, @NonNull TextView tvCouponDes, @NonNull TextView tvMoney) {
    this.rootView = rootView;
    this.clCouponMain = clCouponMain;
    this.ivIncomingAccount = ivIncomingAccount;
    this.tvClickCoupon = tvClickCoupon;
    this.tvCouponDes = tvCouponDes;
    this.tvMoney = tvMoney;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemNewGiftCoupon2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemNewGiftCoupon2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that the call returns the inflated layout root rather
    // than the parent; the parent is still used to build layout params. A true attachToParent with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.main_item_new_gift_coupon_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemNewGiftCoupon2Binding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every findViewById, so after a break it names the child that failed.
    // Children checked later in the block are never looked up once an earlier one is missing.
    missingId: {
      id = R.id.clCouponMain;
      ConstraintLayout clCouponMain = rootView.findViewById(id);
      if (clCouponMain == null) {
        break missingId;
      }

      id = R.id.ivIncomingAccount;
      ImageView ivIncomingAccount = rootView.findViewById(id);
      if (ivIncomingAccount == null) {
        break missingId;
      }

      id = R.id.tvClickCoupon;
      TextView tvClickCoupon = rootView.findViewById(id);
      if (tvClickCoupon == null) {
        break missingId;
      }

      id = R.id.tvCouponDes;
      TextView tvCouponDes = rootView.findViewById(id);
      if (tvCouponDes == null) {
        break missingId;
      }

      id = R.id.tvMoney;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a ConstraintLayout; any other type throws
      // ClassCastException here.
      return new MainItemNewGiftCoupon2Binding((ConstraintLayout) rootView, clCouponMain,
          ivIncomingAccount, tvClickCoupon, tvCouponDes, tvMoney);
    }
    // If ivIncomingAccount is the first view not found, id equals R.id.ivIncomingAccount and its
    // resource name becomes the suffix of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
