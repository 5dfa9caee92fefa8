/*
 * Binds the marketing operation item, a ConstraintLayout holding one RecyclerView of goods, so
 * callers can configure rvMarketingGoods directly. inflate builds the layout and passes its root
 * to bind. bind accepts any view whose subtree contains the list and whose root is a
 * ConstraintLayout.
 */
package com.garrora.publish.business.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.market.R;

public final class MainItemHomepageMarketingOperationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id in the root's subtree, unlike the root, which is only cast.
   */
  @NonNull
  public final RecyclerView rvMarketingGoods;

  private MainItemHomepageMarketingOperationBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvMarketingGoods) {
    this.rootView = rootView;
    this.rvMarketingGoods = rvMarketingGoods;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemHomepageMarketingOperationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemHomepageMarketingOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root, not parent, because attachToRoot is false. Attaching is done
    // separately below when requested.
    View root = inflater.inflate(R.layout.main_item_homepage_marketing_operation, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemHomepageMarketingOperationBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.rv_marketing_goods;
      RecyclerView rvMarketingGoods = rootView.findViewById(id);
      if (rvMarketingGoods == null) {
        break missingId;
      }

      // The root is cast only after the list is found, so a wrong root type surfaces as
      // ClassCastException rather than the missing-view error.
      return new MainItemHomepageMarketingOperationBinding((ConstraintLayout) rootView,
          rvMarketingGoods);
    }
    // With a single lookup, id can only be R.id.rv_marketing_goods when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
