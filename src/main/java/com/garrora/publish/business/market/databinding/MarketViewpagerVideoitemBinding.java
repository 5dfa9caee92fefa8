/*
 * Binds the market_viewpager_videoitem layout, a ConstraintLayout root that holds one ImageView.
 * The root is also exposed as marketViewpagerVideoItemParent. bind looks up the image by id and
 * throws with its resource name if it is absent; otherwise it wraps the root and the image.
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

public final class MarketViewpagerVideoitemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView marketViewpagerItemImage;

  /**
   * Refers to the same object as rootView. bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout marketViewpagerVideoItemParent;

  private MarketViewpagerVideoitemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView marketViewpagerItemImage,
      @NonNull ConstraintLayout marketViewpagerVideoItemParent) {
    this.rootView = rootView;
    this.marketViewpagerItemImage = marketViewpagerItemImage;
    this.marketViewpagerVideoItemParent = marketViewpagerVideoItemParent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketViewpagerVideoitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketViewpagerVideoitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.market_viewpager_videoitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketViewpagerVideoitemBinding bind(@NonNull View rootView) {
    int id;
    // Only market_viewpager_item_image can be missing here, so whenever the block is left by
    // break, id names that view.
    missingId: {
      id = R.id.market_viewpager_item_image;
      ImageView marketViewpagerItemImage = rootView.findViewById(id);
      if (marketViewpagerItemImage == null) {
        break missingId;
      }

      // The root is cast after the image check, so a missing image is reported before a wrong root
      // type could raise ClassCastException.
      ConstraintLayout marketViewpagerVideoItemParent = (ConstraintLayout) rootView;

      return new MarketViewpagerVideoitemBinding((ConstraintLayout) rootView,
          marketViewpagerItemImage, marketViewpagerVideoItemParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
