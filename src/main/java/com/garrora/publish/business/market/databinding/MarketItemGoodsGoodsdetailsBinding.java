/*
 * Gives typed access to the market_item_goods_goodsdetails layout: goodPicView and pricePartView
 * under a LinearLayout root. The inflate overloads create the tree and pass it to bind.
 * goodsDetailsRootView is the root itself cast to LinearLayout, not a looked-up child, so it and
 * getRoot refer to one object.
 */
package com.garrora.publish.business.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.market.R;
import com.garrora.publish.business.market.goods.view.GoodsDetailView;
import com.garrora.publish.business.market.goods.view.GoodsPricePartView;

public final class MarketItemGoodsGoodsdetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GoodsDetailView goodPicView;

  /**
   * Same object as rootView; bind sets it by casting the root, so it never appears in a
   * missing-view error.
   */
  @NonNull
  public final LinearLayout goodsDetailsRootView;

  @NonNull
  public final GoodsPricePartView pricePartView;

  private MarketItemGoodsGoodsdetailsBinding(@NonNull LinearLayout rootView,
      @NonNull GoodsDetailView goodPicView, @NonNull LinearLayout goodsDetailsRootView,
      @NonNull GoodsPricePartView pricePartView) {
    this.rootView = rootView;
    this.goodPicView = goodPicView;
    this.goodsDetailsRootView = goodsDetailsRootView;
    this.pricePartView = pricePartView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketItemGoodsGoodsdetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketItemGoodsGoodsdetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only for layout params; the root is attached solely by the addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.market_item_goods_goodsdetails, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketItemGoodsGoodsdetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // goodPicView is looked up first and pricePartView second. If goodPicView is found and
    // pricePartView is not, id is R.id.pricePartView when the break happens and the exception
    // names it.
    missingId: {
      id = R.id.goodPicView;
      GoodsDetailView goodPicView = rootView.findViewById(id);
      if (goodPicView == null) {
        break missingId;
      }

      // This cast sits between the two lookups, so a non-LinearLayout root throws
      // ClassCastException only after goodPicView has been found.
      LinearLayout goodsDetailsRootView = (LinearLayout) rootView;

      id = R.id.pricePartView;
      GoodsPricePartView pricePartView = rootView.findViewById(id);
      if (pricePartView == null) {
        break missingId;
      }

      return new MarketItemGoodsGoodsdetailsBinding((LinearLayout) rootView, goodPicView,
          goodsDetailsRootView, pricePartView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
