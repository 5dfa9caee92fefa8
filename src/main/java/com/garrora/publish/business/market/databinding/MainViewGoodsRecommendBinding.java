/*
 * Binds the main_view_goods_recommend layout, whose root must be a LinearLayout, to typed
 * references for its title image, title text and RecyclerView. Both inflate overloads end in bind.
 * bind looks up each child once and fails fast if any is absent, so callers read final fields
 * instead of calling findViewById.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.market.R;

public final class MainViewGoodsRecommendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRecommendTitle;

  @NonNull
  public final RecyclerView rvRecommend;

  @NonNull
  public final TextView tvRecommendTitle;

  private MainViewGoodsRecommendBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivRecommendTitle, @NonNull RecyclerView rvRecommend,
      @NonNull TextView tvRecommendTitle) {
    this.rootView = rootView;
    this.ivRecommendTitle = ivRecommendTitle;
    this.rvRecommend = rvRecommend;
    this.tvRecommendTitle = tvRecommendTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainViewGoodsRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainViewGoodsRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params. Attaching is
    // done by the addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.main_view_goods_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainViewGoodsRecommendBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so that a break leaves it naming the first missing view in
    // this order.
    missingId: {
      id = R.id.ivRecommendTitle;
      ImageView ivRecommendTitle = rootView.findViewById(id);
      if (ivRecommendTitle == null) {
        break missingId;
      }

      id = R.id.rvRecommend;
      RecyclerView rvRecommend = rootView.findViewById(id);
      if (rvRecommend == null) {
        break missingId;
      }

      id = R.id.tvRecommendTitle;
      TextView tvRecommendTitle = rootView.findViewById(id);
      if (tvRecommendTitle == null) {
        break missingId;
      }

      return new MainViewGoodsRecommendBinding((LinearLayout) rootView, ivRecommendTitle,
          rvRecommend, tvRecommendTitle);
    }
    // Example: with rvRecommend absent, id still holds R.id.rvRecommend, so the message ends with
    // its resource name, which has the form package:id/rvRecommend.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
