/*
 * Builds and holds direct references to every required view in the goods-details activity layout.
 * It either inflates R.layout.activity_market_goods_details or takes a tree that is already
 * inflated. Both inflate overloads end in bind, which is the only place an instance is created.
 * bind either returns an object with every field filled or throws, so no field is null afterwards.
 * flGoodsRootview and the private root returned by getRoot are the same object.
 */
package com.garrora.publish.business.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.garrora.publish.business.market.R;
import com.garrora.publish.business.market.goods.view.GoodsBottomView;
import com.garrora.publish.business.market.goods.view.GoodsHeadPicTabView;
import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.common.views.BookNestScrollView;

/**
 * Every reference is final and captured once at bind time, so a view later removed from or
 * replaced in the tree is still the one held here.
 */
public final class ActivityMarketGoodsDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; flGoodsRootview points at the same instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CoordinatorLayout clGoodsFloat;

  @NonNull
  public final ConstraintLayout flGoodsRootview;

  @NonNull
  public final MultipleStatusView goodsDetailGlobalMultiStatusView;

  @NonNull
  public final MultipleStatusView goodsDetailOfflineMultiStatusView;

  @NonNull
  public final LottieAnimationView guideLottieView;

  @NonNull
  public final ImageView ivToTop;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final TextView ivscroll;

  @NonNull
  public final BookNestScrollView listGoodsFloat;

  @NonNull
  public final BookNestScrollView listGoodsFulllist;

  @NonNull
  public final LinearLayout llGoodsFloatlist;

  @NonNull
  public final LinearLayout llGoodsFulllist;

  @NonNull
  public final ConstraintLayout llGoodsTitleBar;

  @NonNull
  public final LinearLayout llGuide;

  @NonNull
  public final GoodsBottomView llShoppingCart;

  @NonNull
  public final GoodsHeadPicTabView tabGoodDetailHeadPicTabView;

  @NonNull
  public final TabLayout tabGoodsTopLayout;

  @NonNull
  public final View titleViewSpace;

  @NonNull
  public final ImageView vpGoodsDetailsBack;

  /**
   * Private so every instance comes through bind, which has already checked that each argument was
   * found before it is stored.
   */
  private ActivityMarketGoodsDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CoordinatorLayout clGoodsFloat, @NonNull ConstraintLayout flGoodsRootview,
      @NonNull MultipleStatusView goodsDetailGlobalMultiStatusView,
      @NonNull MultipleStatusView goodsDetailOfflineMultiStatusView,
      @NonNull LottieAnimationView guideLottieView, @NonNull ImageView ivToTop,
      @NonNull ImageView ivTopBg, @NonNull TextView ivscroll,
      @NonNull BookNestScrollView listGoodsFloat, @NonNull BookNestScrollView listGoodsFulllist,
      @NonNull LinearLayout llGoodsFloatlist, @NonNull LinearLayout llGoodsFulllist,
      @NonNull ConstraintLayout llGoodsTitleBar, @NonNull LinearLayout llGuide,
      @NonNull GoodsBottomView llShoppingCart,
      @NonNull GoodsHeadPicTabView tabGoodDetailHeadPicTabView,
      @NonNull TabLayout tabGoodsTopLayout, @NonNull View titleViewSpace,
      @NonNull ImageView vpGoodsDetailsBack) {
    this.rootView = rootView;
    this.clGoodsFloat = clGoodsFloat;
    this.flGoodsRootview = flGoodsRootview;
    this.goodsDetailGlobalMultiStatusView = goodsDetailGlobalMultiStatusView;
    this.goodsDetailOfflineMultiStatusView = goodsDetailOfflineMultiStatusView;
    this.guideLottieView = guideLottieView;
    this.ivToTop = ivToTop;
    this.ivTopBg = ivTopBg;
    this.ivscroll = ivscroll;
    this.listGoodsFloat = listGoodsFloat;
    this.listGoodsFulllist = listGoodsFulllist;
    this.llGoodsFloatlist = llGoodsFloatlist;
    this.llGoodsFulllist = llGoodsFulllist;
    this.llGoodsTitleBar = llGoodsTitleBar;
    this.llGuide = llGuide;
    this.llShoppingCart = llShoppingCart;
    this.tabGoodDetailHeadPicTabView = tabGoodDetailHeadPicTabView;
    this.tabGoodsTopLayout = tabGoodsTopLayout;
    this.titleViewSpace = titleViewSpace;
    this.vpGoodsDetailsBack = vpGoodsDetailsBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the layout's top-level ConstraintLayout, which is the view to attach when the
    // binding was inflated without a parent.
    return rootView;
  }

  @NonNull
  public static ActivityMarketGoodsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMarketGoodsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent. A non-null parent still supplies matching layout params. Attaching is done
    // explicitly below, so bind always receives the layout root.
    View root = inflater.inflate(R.layout.activity_market_goods_details, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException before any binding exists.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a tree inflated elsewhere, but the root must itself be a ConstraintLayout and each
   * listed id must resolve, somewhere in the tree, to a view of the cast type.
   */
  @NonNull
  public static ActivityMarketGoodsDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block is an early exit. The first lookup that returns null breaks out with id
    // still holding that view's id, which skips construction and falls through to the error path.
    missingId: {
      id = R.id.cl_goods_float;
      CoordinatorLayout clGoodsFloat = rootView.findViewById(id);
      if (clGoodsFloat == null) {
        break missingId;
      }

      // Not a lookup: the root itself is cast and reused. Because the cast runs right after the
      // first check, a root of another type that does contain cl_goods_float fails here with
      // ClassCastException rather than the named-id error.
      ConstraintLayout flGoodsRootview = (ConstraintLayout) rootView;

      id = R.id.goodsDetailGlobalMultiStatusView;
      MultipleStatusView goodsDetailGlobalMultiStatusView = rootView.findViewById(id);
      if (goodsDetailGlobalMultiStatusView == null) {
        break missingId;
      }

      id = R.id.goodsDetailOfflineMultiStatusView;
      MultipleStatusView goodsDetailOfflineMultiStatusView = rootView.findViewById(id);
      if (goodsDetailOfflineMultiStatusView == null) {
        break missingId;
      }

      id = R.id.guideLottieView;
      LottieAnimationView guideLottieView = rootView.findViewById(id);
      if (guideLottieView == null) {
        break missingId;
      }

      id = R.id.iv_toTop;
      ImageView ivToTop = rootView.findViewById(id);
      if (ivToTop == null) {
        break missingId;
      }

      id = R.id.ivTopBg;
      ImageView ivTopBg = rootView.findViewById(id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.ivscroll;
      TextView ivscroll = rootView.findViewById(id);
      if (ivscroll == null) {
        break missingId;
      }

      id = R.id.listGoodsFloat;
      BookNestScrollView listGoodsFloat = rootView.findViewById(id);
      if (listGoodsFloat == null) {
        break missingId;
      }

      id = R.id.list_goods_fulllist;
      BookNestScrollView listGoodsFulllist = rootView.findViewById(id);
      if (listGoodsFulllist == null) {
        break missingId;
      }

      id = R.id.ll_goods_floatlist;
      LinearLayout llGoodsFloatlist = rootView.findViewById(id);
      if (llGoodsFloatlist == null) {
        break missingId;
      }

      id = R.id.ll_goods_fulllist;
      LinearLayout llGoodsFulllist = rootView.findViewById(id);
      if (llGoodsFulllist == null) {
        break missingId;
      }

      id = R.id.ll_goods_title_bar;
      ConstraintLayout llGoodsTitleBar = rootView.findViewById(id);
      if (llGoodsTitleBar == null) {
        break missingId;
      }

      id = R.id.llGuide;
      LinearLayout llGuide = rootView.findViewById(id);
      if (llGuide == null) {
        break missingId;
      }

      id = R.id.ll_shopping_cart;
      GoodsBottomView llShoppingCart = rootView.findViewById(id);
      if (llShoppingCart == null) {
        break missingId;
      }

      id = R.id.tabGoodDetailHeadPicTabView;
      GoodsHeadPicTabView tabGoodDetailHeadPicTabView = rootView.findViewById(id);
      if (tabGoodDetailHeadPicTabView == null) {
        break missingId;
      }

      id = R.id.tab_goods_top_layout;
      TabLayout tabGoodsTopLayout = rootView.findViewById(id);
      if (tabGoodsTopLayout == null) {
        break missingId;
      }

      id = R.id.titleViewSpace;
      // The field is a plain View, so no cast is applied and a view of any class under this id is
      // accepted.
      View titleViewSpace = rootView.findViewById(id);
      if (titleViewSpace == null) {
        break missingId;
      }

      id = R.id.vpGoodsDetailsBack;
      ImageView vpGoodsDetailsBack = rootView.findViewById(id);
      if (vpGoodsDetailsBack == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeed. Arguments must follow the constructor's
      // parameter order. Several neighbours share a type, such as the two MultipleStatusView and
      // two BookNestScrollView values, so swapping them would still compile but bind the wrong
      // views.
      return new ActivityMarketGoodsDetailsBinding((ConstraintLayout) rootView, clGoodsFloat,
          flGoodsRootview, goodsDetailGlobalMultiStatusView, goodsDetailOfflineMultiStatusView,
          guideLottieView, ivToTop, ivTopBg, ivscroll, listGoodsFloat, listGoodsFulllist,
          llGoodsFloatlist, llGoodsFulllist, llGoodsTitleBar, llGuide, llShoppingCart,
          tabGoodDetailHeadPicTabView, tabGoodsTopLayout, titleViewSpace, vpGoodsDetailsBack);
    }
    // Reached only through a break, with id set to the first missing view. For example, if
    // iv_toTop is absent, the five earlier lookups pass and id holds R.id.iv_toTop.
    // getResourceName then gives that id's full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported because later lookups never run, so restoring one view
    // may expose the next missing one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
