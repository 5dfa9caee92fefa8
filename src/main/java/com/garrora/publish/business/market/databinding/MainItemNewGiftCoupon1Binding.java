/*
 * Holds typed, non-null references to the five views of the main_item_new_gift_coupon_1 layout, so
 * callers can skip repeated lookups. Both inflate overloads build the view tree and hand its root
 * to bind. bind resolves each child by id and wraps them all in one immutable instance. bind can
 * also be called on its own for a tree that is already inflated. If a child is missing, bind
 * throws rather than returning a partly filled object.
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

public final class MainItemNewGiftCoupon1Binding implements ViewBinding {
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

  private MainItemNewGiftCoupon1Binding(@NonNull ConstraintLayout rootView,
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
  public static MainItemNewGiftCoupon1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemNewGiftCoupon1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach the view, because attaching would make it return the
    // parent instead of the layout root that bind needs; parent still supplies the layout params.
    // When attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.main_item_new_gift_coupon_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemNewGiftCoupon1Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before the null test, so a break leaves id holding the first
    // view that was not found. Lookups run in a fixed order and stop at the first miss.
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

      // The root is cast to ConstraintLayout, so a layout whose top view has another type fails
      // here with ClassCastException.
      return new MainItemNewGiftCoupon1Binding((ConstraintLayout) rootView, clCouponMain,
          ivIncomingAccount, tvClickCoupon, tvCouponDes, tvMoney);
    }
    // For example, if tvCouponDes is absent, id is R.id.tvCouponDes at this point and the message
    // ends with that view's full resource name, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
