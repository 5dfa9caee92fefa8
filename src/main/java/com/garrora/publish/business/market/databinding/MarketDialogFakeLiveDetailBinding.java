/*
 * Gives the detail dialog typed access to its views: a CoordinatorLayout container, a scroll view
 * and a list, a top background image, a close icon, and a bottom bar with price and buy text. The
 * layout root is a RelativeLayout, which getRoot() returns. inflate() inflates the layout detached
 * and then calls bind(). bind() requires all eight children to exist with their declared types and
 * throws on the first one that is missing.
 */
package com.garrora.publish.business.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.market.R;

public final class MarketDialogFakeLiveDetailBinding implements ViewBinding {
  /**
   * Declared as RelativeLayout, so bind() accepts only a root of that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A child found by id; unlike the root, it is a CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout clDialogDetailRoot;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RecyclerView rvDetail;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvPrice;

  private MarketDialogFakeLiveDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull CoordinatorLayout clDialogDetailRoot, @NonNull ImageView ivClose,
      @NonNull ImageView ivTopBg, @NonNull LinearLayout llBottom,
      @NonNull RecyclerView rvDetail, @NonNull NestedScrollView scrollView,
      @NonNull TextView tvBuy, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.clDialogDetailRoot = clDialogDetailRoot;
    this.ivClose = ivClose;
    this.ivTopBg = ivTopBg;
    this.llBottom = llBottom;
    this.rvDetail = rvDetail;
    this.scrollView = scrollView;
    this.tvBuy = tvBuy;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketDialogFakeLiveDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so no layout params come from a container
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketDialogFakeLiveDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here, so the inflater returns the layout root rather than
    // the parent. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.market_dialog_fake_live_detail, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and in that case parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketDialogFakeLiveDetailBinding bind(@NonNull View rootView) {
    int id;
    // The lookups below check children in a fixed order and break at the first null, with id still
    // set to that child's id.
    missingId: {
      id = R.id.clDialogDetailRoot;
      CoordinatorLayout clDialogDetailRoot = rootView.findViewById(id);
      if (clDialogDetailRoot == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivTopBg;
      ImageView ivTopBg = rootView.findViewById(id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.rvDetail;
      RecyclerView rvDetail = rootView.findViewById(id);
      if (rvDetail == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // As with the other lookups, a view that has this id but another type causes a
      // ClassCastException here.
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvBuy;
      TextView tvBuy = rootView.findViewById(id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      // All eight references are set once here and never change afterward.
      return new MarketDialogFakeLiveDetailBinding((RelativeLayout) rootView, clDialogDetailRoot,
          ivClose, ivTopBg, llBottom, rvDetail, scrollView, tvBuy, tvPrice);
    }
    // getResourceName gives the full name of the missing id. For example, it names the scrollView
    // entry if only that view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
