/*
 * Keeps a typed reference to the single text view of the item_coupon_tag_discount_label layout,
 * whose root is a LinearLayout. inflate builds the tree and hands its root to bind. bind finds
 * tv_coupon_tag, throws if it is missing, and wraps it with the root.
 */
package com.garrora.publish.business.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.market.R;

public final class ItemCouponTagDiscountLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCouponTag;

  private ItemCouponTagDiscountLabelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCouponTag) {
    this.rootView = rootView;
    this.tvCouponTag = tvCouponTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponTagDiscountLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponTagDiscountLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching stays false in the inflater and happens below instead, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_coupon_tag_discount_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponTagDiscountLabelBinding bind(@NonNull View rootView) {
    // Only one view is checked, so a failure message always names tv_coupon_tag.
    int id = R.id.tv_coupon_tag;
    TextView tvCouponTag = rootView.findViewById(id);
    if (tvCouponTag == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires a LinearLayout root; any other root type throws ClassCastException here.
    return new ItemCouponTagDiscountLabelBinding((LinearLayout) rootView, tvCouponTag);
  }
}
