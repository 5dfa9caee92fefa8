/*
 * Gives typed access to the market_item_goods_head_pic_tab layout: the ImageView ivGoodsThumbnail
 * and the VerticalTabLayout tabGoodsTabBar under a ConstraintLayout root. The inflate overloads
 * create the tree and pass its root to bind, which checks both ids and then builds the binding.
 */
package com.garrora.publish.business.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.market.R;
import com.garrora.publish.widget.verticaltablayout.VerticalTabLayout;

public final class MarketItemGoodsHeadPicTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGoodsThumbnail;

  @NonNull
  public final VerticalTabLayout tabGoodsTabBar;

  private MarketItemGoodsHeadPicTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivGoodsThumbnail, @NonNull VerticalTabLayout tabGoodsTabBar) {
    this.rootView = rootView;
    this.ivGoodsThumbnail = ivGoodsThumbnail;
    this.tabGoodsTabBar = tabGoodsTabBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketItemGoodsHeadPicTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketItemGoodsHeadPicTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent provides only layout params; the root is added to it solely by the addView below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.market_item_goods_head_pic_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketItemGoodsHeadPicTabBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // ivGoodsThumbnail is checked before tabGoodsTabBar. If the thumbnail exists but the tab bar
    // does not, id is R.id.tabGoodsTabBar when the break happens, and that name is reported.
    missingId: {
      id = R.id.ivGoodsThumbnail;
      ImageView ivGoodsThumbnail = rootView.findViewById(id);
      if (ivGoodsThumbnail == null) {
        break missingId;
      }

      id = R.id.tabGoodsTabBar;
      // The assignment needs the view with this id to be a VerticalTabLayout or a subclass of it;
      // any other type throws ClassCastException here.
      VerticalTabLayout tabGoodsTabBar = rootView.findViewById(id);
      if (tabGoodsTabBar == null) {
        break missingId;
      }

      // The root is cast last, so a wrong root type is reported only after both children are
      // found.
      return new MarketItemGoodsHeadPicTabBinding((ConstraintLayout) rootView, ivGoodsThumbnail,
          tabGoodsTabBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
