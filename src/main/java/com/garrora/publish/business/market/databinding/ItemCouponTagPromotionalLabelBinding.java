/*
 * Keeps a typed reference to the single text view of the item_coupon_tag_promotional_label layout,
 * whose root is a LinearLayout. inflate builds the tree and hands its root to bind. bind finds
 * tv_coupon_tag_promotion, throws if it is missing, and wraps it with the root.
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

public final class ItemCouponTagPromotionalLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCouponTagPromotion;

  private ItemCouponTagPromotionalLabelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCouponTagPromotion) {
    this.rootView = rootView;
    this.tvCouponTagPromotion = tvCouponTagPromotion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponTagPromotionalLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponTagPromotionalLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the addView below is the only attach and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_coupon_tag_promotional_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponTagPromotionalLabelBinding bind(@NonNull View rootView) {
    // A single null check covers the one required view, so the message can only name
    // tv_coupon_tag_promotion.
    int id = R.id.tv_coupon_tag_promotion;
    TextView tvCouponTagPromotion = rootView.findViewById(id);
    if (tvCouponTagPromotion == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException if the root passed to bind is not a LinearLayout.
    return new ItemCouponTagPromotionalLabelBinding((LinearLayout) rootView, tvCouponTagPromotion);
  }
}
