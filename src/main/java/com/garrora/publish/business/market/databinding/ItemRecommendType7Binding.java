/*
 * Binds the item_recommend_type_7 layout, a CardView root holding a Banner and a ConstraintLayout.
 * inflate delegates to bind, which checks each child in turn. bind then returns a holder whose
 * fields are all non-null, or throws with the resource name of the first ID it could not find.
 */
package com.garrora.publish.business.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.market.R;
import com.youth.banner.Banner;

public final class ItemRecommendType7Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Banner bannerRecommend;

  @NonNull
  public final ConstraintLayout clMain;

  private ItemRecommendType7Binding(@NonNull CardView rootView, @NonNull Banner bannerRecommend,
      @NonNull ConstraintLayout clMain) {
    this.rootView = rootView;
    this.bannerRecommend = bannerRecommend;
    this.clMain = clMain;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendType7Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendType7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root parent-specific layout params without adding it to
    // parent; adding happens below, and only when asked for.
    View root = inflater.inflate(R.layout.item_recommend_type_7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendType7Binding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The banner is checked before clMain, so if both are missing the error names
      // banner_recommend.
      id = R.id.banner_recommend;
      Banner bannerRecommend = rootView.findViewById(id);
      if (bannerRecommend == null) {
        break missingId;
      }

      id = R.id.clMain;
      ConstraintLayout clMain = rootView.findViewById(id);
      if (clMain == null) {
        break missingId;
      }

      return new ItemRecommendType7Binding((CardView) rootView, bannerRecommend, clMain);
    }
    // id still holds the ID whose lookup failed, because each check assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
