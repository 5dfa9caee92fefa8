/*
 * Binds the market_item_live_coupon layout to typed fields: a ConstraintLayout root holding a left
 * FrameLayout, an ImageView and four TextViews. Both inflate overloads funnel into bind. bind
 * looks up each child by id in a fixed order and builds the binding only when all six are found;
 * otherwise it throws, naming the first absent id.
 */
package com.garrora.publish.business.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.market.R;

public final class MarketItemLiveCouponBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flLeft;

  @NonNull
  public final ImageView ivGetPic;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private MarketItemLiveCouponBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flLeft, @NonNull ImageView ivGetPic, @NonNull TextView tvMoney,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flLeft = flLeft;
    this.ivGetPic = ivGetPic;
    this.tvMoney = tvMoney;
    this.tvSubTitle = tvSubTitle;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketItemLiveCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a container until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketItemLiveCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent supply the root's layout params
    // while still returning the root itself. Attaching is done by hand below, which requires a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.market_item_live_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketItemLiveCouponBinding bind(@NonNull View rootView) {
    // On the first view not found, break out with its id to report it.
    int id;
    // Lookups run strictly in the order listed, so a break skips every later lookup.
    missingId: {
      id = R.id.flLeft;
      FrameLayout flLeft = rootView.findViewById(id);
      if (flLeft == null) {
        break missingId;
      }

      id = R.id.ivGetPic;
      ImageView ivGetPic = rootView.findViewById(id);
      if (ivGetPic == null) {
        break missingId;
      }

      id = R.id.tvMoney;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null views; the root cast requires the
      // layout's top element to be a ConstraintLayout.
      return new MarketItemLiveCouponBinding((ConstraintLayout) rootView, flLeft, ivGetPic, tvMoney,
          tvSubTitle, tvTime, tvTitle);
    }
    // Example: if tvMoney is absent, id still holds R.id.tvMoney and the lookups for tvSubTitle,
    // tvTime and tvTitle never run. The message then ends with the full resource name of tvMoney.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
