/*
 * Binds the market_live_view_goods_card layout. It is a ConstraintLayout card with a rounded cover
 * image, a name, a description, a price with a separate tv_yuan text, a close icon, and a snatch
 * icon with a background view. inflate creates the tree, and bind resolves each child by id,
 * throwing on the first absent one. The root is exposed twice, through getRoot and as
 * clGoodsCardRoot, and both refer to the same object.
 */
package com.garrora.publish.business.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.market.R;
import com.garrora.publish.common.views.roundedImageView.RoundedImageView;

public final class MarketLiveViewGoodsCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id. bind casts the root itself into this field, so it is identical to what
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clGoodsCardRoot;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * Typed as RoundedImageView from the common views package, so the view at iv_goods_cover must be
   * that class or a subclass, or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final RoundedImageView ivGoodsCover;

  @NonNull
  public final AppCompatImageView ivSnatch;

  @NonNull
  public final AppCompatTextView tvGoodsDesc;

  @NonNull
  public final AppCompatTextView tvGoodsName;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvYuan;

  @NonNull
  public final View viewSnatchBg;

  private MarketLiveViewGoodsCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clGoodsCardRoot, @NonNull AppCompatImageView ivClose,
      @NonNull RoundedImageView ivGoodsCover, @NonNull AppCompatImageView ivSnatch,
      @NonNull AppCompatTextView tvGoodsDesc, @NonNull AppCompatTextView tvGoodsName,
      @NonNull AppCompatTextView tvPrice, @NonNull AppCompatTextView tvYuan,
      @NonNull View viewSnatchBg) {
    this.rootView = rootView;
    this.clGoodsCardRoot = clGoodsCardRoot;
    this.ivClose = ivClose;
    this.ivGoodsCover = ivGoodsCover;
    this.ivSnatch = ivSnatch;
    this.tvGoodsDesc = tvGoodsDesc;
    this.tvGoodsName = tvGoodsName;
    this.tvPrice = tvPrice;
    this.tvYuan = tvYuan;
    this.viewSnatchBg = viewSnatchBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketLiveViewGoodsCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketLiveViewGoodsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached. When attachToParent is true, parent must not be null, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.market_live_view_goods_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketLiveViewGoodsCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Assigned before any lookup and outside the null checks, because the root passed in cannot
      // be the missing view. A root that is not a ConstraintLayout throws ClassCastException here,
      // before any id is checked.
      ConstraintLayout clGoodsCardRoot = (ConstraintLayout) rootView;

      // From here on, id is updated before each search so that a break reports the right name. For
      // example, if iv_close, iv_goods_cover and iv_snatch resolve but tv_goods_desc does not, the
      // exception names tv_goods_desc and tv_goods_name onward are skipped.
      id = R.id.iv_close;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_goods_cover;
      RoundedImageView ivGoodsCover = rootView.findViewById(id);
      if (ivGoodsCover == null) {
        break missingId;
      }

      id = R.id.iv_snatch;
      AppCompatImageView ivSnatch = rootView.findViewById(id);
      if (ivSnatch == null) {
        break missingId;
      }

      id = R.id.tv_goods_desc;
      AppCompatTextView tvGoodsDesc = rootView.findViewById(id);
      if (tvGoodsDesc == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      AppCompatTextView tvGoodsName = rootView.findViewById(id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      AppCompatTextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_yuan;
      AppCompatTextView tvYuan = rootView.findViewById(id);
      if (tvYuan == null) {
        break missingId;
      }

      id = R.id.view_snatch_bg;
      View viewSnatchBg = rootView.findViewById(id);
      if (viewSnatchBg == null) {
        break missingId;
      }

      // Reached only after all seven child lookups succeed. rootView and clGoodsCardRoot are
      // passed as the same object.
      return new MarketLiveViewGoodsCardBinding((ConstraintLayout) rootView, clGoodsCardRoot,
          ivClose, ivGoodsCover, ivSnatch, tvGoodsDesc, tvGoodsName, tvPrice, tvYuan,
          viewSnatchBg);
    }
    // The message carries the resource name of whichever id was being searched when the block was
    // left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
