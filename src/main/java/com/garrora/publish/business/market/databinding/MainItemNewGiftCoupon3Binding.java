/*
 * Wraps the views of the main_item_new_gift_coupon_3 layout in five final, typed fields so callers
 * do not repeat lookups. Either inflate overload inflates the layout and forwards the root to
 * bind. bind looks up every required child by id and builds one instance from them. bind can also
 * be given a tree inflated by other code. When a child is absent, bind throws instead of returning
 * an incomplete binding.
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

public final class MainItemNewGiftCoupon3Binding implements ViewBinding {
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

  private MainItemNewGiftCoupon3Binding(@NonNull ConstraintLayout rootView,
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
  public static MainItemNewGiftCoupon3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemNewGiftCoupon3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the result is the layout's own root,
    // which bind needs. The parent only supplies layout params, and the attachment step that
    // follows adds the view by hand. That step requires a non-null parent.
    View root = inflater.inflate(R.layout.main_item_new_gift_coupon_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemNewGiftCoupon3Binding bind(@NonNull View rootView) {
    int id;
    // Because id is written just before each lookup, breaking out leaves it set to the failed
    // child's id. Only the first missing child is reported.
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

      // rootView must really be a ConstraintLayout; otherwise this cast throws ClassCastException
      // before the constructor runs.
      return new MainItemNewGiftCoupon3Binding((ConstraintLayout) rootView, clCouponMain,
          ivIncomingAccount, tvClickCoupon, tvCouponDes, tvMoney);
    }
    // For example, a layout without tvMoney gets through the first four lookups and breaks with id
    // set to R.id.tvMoney, which is the name put into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
