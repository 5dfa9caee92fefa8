/*
 * Binds the market_item_live_detail layout, a ConstraintLayout root with a single ImageView, to
 * ivDetailImg. inflate creates the views and bind finds the image by id, throwing with its
 * resource name if it is absent.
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

public final class MarketItemLiveDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDetailImg;

  private MarketItemLiveDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDetailImg) {
    this.rootView = rootView;
    this.ivDetailImg = ivDetailImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketItemLiveDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketItemLiveDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The root is attached by hand so the root, not
    // the parent, is bound, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.market_item_live_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketItemLiveDetailBinding bind(@NonNull View rootView) {
    // On the first view not found, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.ivDetailImg;
      ImageView ivDetailImg = rootView.findViewById(id);
      if (ivDetailImg == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout; any other class
      // throws ClassCastException.
      return new MarketItemLiveDetailBinding((ConstraintLayout) rootView, ivDetailImg);
    }
    // With a single lookup, reaching this line always means ivDetailImg was not found, so id is
    // always R.id.ivDetailImg here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
