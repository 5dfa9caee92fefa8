/*
 * Keeps a typed reference to the single text view of the item_coupon_tag_special_label layout,
 * whose root is a LinearLayout. inflate builds the tree and hands its root to bind. bind finds
 * tv_coupon_tag_special_crowd, throws if it is missing, and wraps it with the root.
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

public final class ItemCouponTagSpecialLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCouponTagSpecialCrowd;

  private ItemCouponTagSpecialLabelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCouponTagSpecialCrowd) {
    this.rootView = rootView;
    this.tvCouponTagSpecialCrowd = tvCouponTagSpecialCrowd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponTagSpecialLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponTagSpecialLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent, but attaching happens only below, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_coupon_tag_special_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponTagSpecialLabelBinding bind(@NonNull View rootView) {
    // With one required view there is one check, and a failure always names
    // tv_coupon_tag_special_crowd.
    int id = R.id.tv_coupon_tag_special_crowd;
    TextView tvCouponTagSpecialCrowd = rootView.findViewById(id);
    if (tvCouponTagSpecialCrowd == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast needs a LinearLayout root, otherwise ClassCastException is thrown here.
    return new ItemCouponTagSpecialLabelBinding((LinearLayout) rootView, tvCouponTagSpecialCrowd);
  }
}
