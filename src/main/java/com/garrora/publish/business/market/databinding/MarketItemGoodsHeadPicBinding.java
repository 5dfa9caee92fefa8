/*
 * Gives typed access to the market_item_goods_head_pic layout: four TextViews, the LinearLayout
 * vgGoodsDetailTopRadio and the ViewPager vpGoodsDetailsHead, all under a ConstraintLayout root.
 * The inflate overloads create the tree and pass its root to bind, which checks all six ids in
 * turn before building the binding. The binding holds final references only; how the pager,
 * indicator text and top radio group stay in step is left to the code that uses them.
 */
package com.garrora.publish.business.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.garrora.publish.business.market.R;

public final class MarketItemGoodsHeadPicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView marketViewpagerItemImageSellOut;

  @NonNull
  public final TextView tvGoodsDetailImage;

  @NonNull
  public final TextView tvGoodsDetailIndicatorText;

  @NonNull
  public final TextView tvGoodsDetailVideo;

  @NonNull
  public final LinearLayout vgGoodsDetailTopRadio;

  @NonNull
  public final ViewPager vpGoodsDetailsHead;

  private MarketItemGoodsHeadPicBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView marketViewpagerItemImageSellOut, @NonNull TextView tvGoodsDetailImage,
      @NonNull TextView tvGoodsDetailIndicatorText, @NonNull TextView tvGoodsDetailVideo,
      @NonNull LinearLayout vgGoodsDetailTopRadio, @NonNull ViewPager vpGoodsDetailsHead) {
    this.rootView = rootView;
    this.marketViewpagerItemImageSellOut = marketViewpagerItemImageSellOut;
    this.tvGoodsDetailImage = tvGoodsDetailImage;
    this.tvGoodsDetailIndicatorText = tvGoodsDetailIndicatorText;
    this.tvGoodsDetailVideo = tvGoodsDetailVideo;
    this.vgGoodsDetailTopRadio = vgGoodsDetailTopRadio;
    this.vpGoodsDetailsHead = vpGoodsDetailsHead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketItemGoodsHeadPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketItemGoodsHeadPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed with attachToRoot false, so it only shapes the root's layout params; the
    // addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.market_item_goods_head_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketItemGoodsHeadPicBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Six ids are checked in this order: market_viewpager_item_image_sell_out, tvGoodsDetailImage,
    // tvGoodsDetailIndicatorText, tvGoodsDetailVideo, vgGoodsDetailTopRadio, vpGoodsDetailsHead.
    // The break leaves id at the first one absent. For example, if the first four exist but
    // vgGoodsDetailTopRadio does not, the exception names that id, and vpGoodsDetailsHead is never
    // looked up.
    missingId: {
      id = R.id.market_viewpager_item_image_sell_out;
      TextView marketViewpagerItemImageSellOut = rootView.findViewById(id);
      if (marketViewpagerItemImageSellOut == null) {
        break missingId;
      }

      id = R.id.tvGoodsDetailImage;
      TextView tvGoodsDetailImage = rootView.findViewById(id);
      if (tvGoodsDetailImage == null) {
        break missingId;
      }

      id = R.id.tvGoodsDetailIndicatorText;
      TextView tvGoodsDetailIndicatorText = rootView.findViewById(id);
      if (tvGoodsDetailIndicatorText == null) {
        break missingId;
      }

      id = R.id.tvGoodsDetailVideo;
      TextView tvGoodsDetailVideo = rootView.findViewById(id);
      if (tvGoodsDetailVideo == null) {
        break missingId;
      }

      id = R.id.vgGoodsDetailTopRadio;
      // The result is assigned to a LinearLayout, so a view with this id of an unrelated type
      // throws ClassCastException rather than the missing-view exception.
      LinearLayout vgGoodsDetailTopRadio = rootView.findViewById(id);
      if (vgGoodsDetailTopRadio == null) {
        break missingId;
      }

      id = R.id.vpGoodsDetailsHead;
      ViewPager vpGoodsDetailsHead = rootView.findViewById(id);
      if (vpGoodsDetailsHead == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; it is cast here only after all six lookups succeed.
      return new MarketItemGoodsHeadPicBinding((ConstraintLayout) rootView,
          marketViewpagerItemImageSellOut, tvGoodsDetailImage, tvGoodsDetailIndicatorText,
          tvGoodsDetailVideo, vgGoodsDetailTopRadio, vpGoodsDetailsHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
