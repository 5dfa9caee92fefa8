/*
 * Wraps the market_item_goods_recommend layout, whose root is itself a GoodsRecommendView. Both
 * inflate overloads end in bind, which only casts that root and exposes it twice, as getRoot() and
 * as goodRecommendView, so the two are the same object.
 */
package com.garrora.publish.business.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.market.R;
import com.garrora.publish.business.market.recommend.GoodsRecommendView;

public final class MarketItemGoodsRecommendBinding implements ViewBinding {
  @NonNull
  private final GoodsRecommendView rootView;

  @NonNull
  public final GoodsRecommendView goodRecommendView;

  private MarketItemGoodsRecommendBinding(@NonNull GoodsRecommendView rootView,
      @NonNull GoodsRecommendView goodRecommendView) {
    this.rootView = rootView;
    this.goodRecommendView = goodRecommendView;
  }

  @Override
  @NonNull
  public GoodsRecommendView getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketItemGoodsRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root is created without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketItemGoodsRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to produce layout params for the root. The root is then added by
    // hand, so the returned view is the root and not the parent, and attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.market_item_goods_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketItemGoodsRecommendBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup by id is done here; a root of any other view class fails this cast with
    // ClassCastException.
    GoodsRecommendView goodRecommendView = (GoodsRecommendView) rootView;

    return new MarketItemGoodsRecommendBinding((GoodsRecommendView) rootView, goodRecommendView);
  }
}
