/*
 * Binds the market_item_live_goods_list row layout to typed fields: a ConstraintLayout holding
 * index and left containers, a RoundedImageView and five TextViews. inflate creates the row and
 * hands its root to bind. bind looks up the children by id one after another and builds the
 * binding only if all eight are found. The first absent child ends the lookup and is reported by
 * its resource name.
 */
package com.garrora.publish.business.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.market.R;
import com.garrora.publish.common.views.roundedImageView.RoundedImageView;

public final class MarketItemLiveGoodsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind assigns the root view itself here rather than looking up
   * a child by id.
   */
  @NonNull
  public final ConstraintLayout clItemGoodListRoot;

  @NonNull
  public final FrameLayout flIndex;

  @NonNull
  public final FrameLayout flLeft;

  @NonNull
  public final RoundedImageView ivGoodPic;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvGoodName;

  @NonNull
  public final TextView tvGoodsCount;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSpeaking;

  private MarketItemLiveGoodsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItemGoodListRoot, @NonNull FrameLayout flIndex,
      @NonNull FrameLayout flLeft, @NonNull RoundedImageView ivGoodPic, @NonNull TextView tvBuy,
      @NonNull TextView tvGoodName, @NonNull TextView tvGoodsCount, @NonNull TextView tvPrice,
      @NonNull TextView tvSpeaking) {
    this.rootView = rootView;
    this.clItemGoodListRoot = clItemGoodListRoot;
    this.flIndex = flIndex;
    this.flLeft = flLeft;
    this.ivGoodPic = ivGoodPic;
    this.tvBuy = tvBuy;
    this.tvGoodName = tvGoodName;
    this.tvGoodsCount = tvGoodsCount;
    this.tvPrice = tvPrice;
    this.tvSpeaking = tvSpeaking;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketItemLiveGoodsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketItemLiveGoodsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent supply the root's layout params
    // while returning the root. It is added by hand below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.market_item_live_goods_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketItemLiveGoodsListBinding bind(@NonNull View rootView) {
    // On the first view not found, break out with its id to report it.
    int id;
    missingId: {
      // This field has no id lookup: the root is cast directly, so a root that is not a
      // ConstraintLayout throws ClassCastException before any child is searched.
      ConstraintLayout clItemGoodListRoot = (ConstraintLayout) rootView;

      id = R.id.flIndex;
      FrameLayout flIndex = rootView.findViewById(id);
      if (flIndex == null) {
        break missingId;
      }

      id = R.id.flLeft;
      FrameLayout flLeft = rootView.findViewById(id);
      if (flLeft == null) {
        break missingId;
      }

      id = R.id.ivGoodPic;
      // The assignment casts the found view to RoundedImageView, so a different view class under
      // this id throws ClassCastException rather than breaking out.
      RoundedImageView ivGoodPic = rootView.findViewById(id);
      if (ivGoodPic == null) {
        break missingId;
      }

      id = R.id.tvBuy;
      TextView tvBuy = rootView.findViewById(id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tvGoodName;
      TextView tvGoodName = rootView.findViewById(id);
      if (tvGoodName == null) {
        break missingId;
      }

      id = R.id.tvGoodsCount;
      TextView tvGoodsCount = rootView.findViewById(id);
      if (tvGoodsCount == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvSpeaking;
      TextView tvSpeaking = rootView.findViewById(id);
      if (tvSpeaking == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; rootView and clItemGoodListRoot are passed
      // as the same instance.
      return new MarketItemLiveGoodsListBinding((ConstraintLayout) rootView, clItemGoodListRoot,
          flIndex, flLeft, ivGoodPic, tvBuy, tvGoodName, tvGoodsCount, tvPrice, tvSpeaking);
    }
    // Example: if the row lacks tvPrice, id is R.id.tvPrice when the block breaks, tvSpeaking is
    // never searched, and the exception carries tvPrice's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
