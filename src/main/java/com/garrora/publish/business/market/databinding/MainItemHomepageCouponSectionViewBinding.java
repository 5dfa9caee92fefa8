/*
 * Binds the coupon section of the home page: a ConstraintLayout holding a countdown view, two top
 * background images, a gift coupon list and a bottom description text. Both inflate paths end in
 * bind, which finds the five children in declaration order and casts each to its widget class. If
 * a child is missing, bind fails at once, naming the first missing resource. The holder keeps
 * final references, so a replaced root view needs a new binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.home.views.HomeCountDownView;
import com.garrora.publish.business.market.R;
import com.garrora.publish.common.views.roundedImageView.RoundedImageView;

public final class MainItemHomepageCouponSectionViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * HomeCountDownView comes from the home views package; bind casts to it directly, so the layout
   * element with this ID must be that class or a subclass.
   */
  @NonNull
  public final HomeCountDownView countDownView;

  @NonNull
  public final RoundedImageView ivCouponTopBg;

  /**
   * ivCouponTopBg is a RoundedImageView while this one is a plain ImageView. Giving either layout
   * element a type that does not match its field breaks the casts in bind.
   */
  @NonNull
  public final ImageView ivCouponTopBg2;

  @NonNull
  public final RecyclerView rvGiftCoupon;

  @NonNull
  public final TextView tvBottomDes;

  private MainItemHomepageCouponSectionViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull HomeCountDownView countDownView, @NonNull RoundedImageView ivCouponTopBg,
      @NonNull ImageView ivCouponTopBg2, @NonNull RecyclerView rvGiftCoupon,
      @NonNull TextView tvBottomDes) {
    this.rootView = rootView;
    this.countDownView = countDownView;
    this.ivCouponTopBg = ivCouponTopBg;
    this.ivCouponTopBg2 = ivCouponTopBg2;
    this.rvGiftCoupon = rvGiftCoupon;
    this.tvBottomDes = tvBottomDes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemHomepageCouponSectionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemHomepageCouponSectionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the layout's ConstraintLayout for the cast in bind; a
    // non-null parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.main_item_homepage_coupon_section_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemHomepageCouponSectionViewBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so the throw below can name the failing view. For
    // example, with countDownView and ivCouponTopBg present but ivCouponTopBg2 absent, bind breaks
    // at ivCouponTopBg2 and never looks up rvGiftCoupon or tvBottomDes.
    missingId: {
      id = R.id.countDownView;
      HomeCountDownView countDownView = rootView.findViewById(id);
      if (countDownView == null) {
        break missingId;
      }

      id = R.id.ivCouponTopBg;
      RoundedImageView ivCouponTopBg = rootView.findViewById(id);
      if (ivCouponTopBg == null) {
        break missingId;
      }

      id = R.id.ivCouponTopBg2;
      ImageView ivCouponTopBg2 = rootView.findViewById(id);
      if (ivCouponTopBg2 == null) {
        break missingId;
      }

      id = R.id.rvGiftCoupon;
      RecyclerView rvGiftCoupon = rootView.findViewById(id);
      if (rvGiftCoupon == null) {
        break missingId;
      }

      id = R.id.tvBottomDes;
      TextView tvBottomDes = rootView.findViewById(id);
      if (tvBottomDes == null) {
        break missingId;
      }

      return new MainItemHomepageCouponSectionViewBinding((ConstraintLayout) rootView, countDownView,
          ivCouponTopBg, ivCouponTopBg2, rvGiftCoupon, tvBottomDes);
    }
    // getResourceName turns the numeric ID into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
