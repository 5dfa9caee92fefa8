/*
 * Binds market_item_recommend_tag, a FrameLayout root holding an ImageView and a TextView, to
 * ivTagImage and tvTagText. inflate creates the views and passes the root to bind, which requires
 * both children and reports the first one not found by its resource name.
 */
package com.garrora.publish.business.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.market.R;

public final class MarketItemRecommendTagBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivTagImage;

  @NonNull
  public final TextView tvTagText;

  private MarketItemRecommendTagBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivTagImage, @NonNull TextView tvTagText) {
    this.rootView = rootView;
    this.ivTagImage = ivTagImage;
    this.tvTagText = tvTagText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketItemRecommendTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketItemRecommendTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params and
    // returns the root itself. The manual addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.market_item_recommend_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketItemRecommendTagBinding bind(@NonNull View rootView) {
    // On the first view not found, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.ivTagImage;
      ImageView ivTagImage = rootView.findViewById(id);
      if (ivTagImage == null) {
        break missingId;
      }

      id = R.id.tvTagText;
      TextView tvTagText = rootView.findViewById(id);
      if (tvTagText == null) {
        break missingId;
      }

      // Both lookups succeeded; the root cast requires the layout's top element to be a
      // FrameLayout.
      return new MarketItemRecommendTagBinding((FrameLayout) rootView, ivTagImage, tvTagText);
    }
    // Example: with the image present but the text absent, id is R.id.tvTagText here. If the image
    // is absent, the text is never searched and id is R.id.ivTagImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
