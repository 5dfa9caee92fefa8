/*
 * Binds the main_view_goods_detail layout, whose root is a LinearLayout, to its single required
 * child container. inflate creates the tree and bind resolves the child, throwing if it is absent.
 */
package com.garrora.publish.business.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.market.R;

public final class MainViewGoodsDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llDetail;

  private MainViewGoodsDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llDetail) {
    this.rootView = rootView;
    this.llDetail = llDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainViewGoodsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainViewGoodsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching lets the inflater return the layout root; the parent is used only for layout
    // params.
    View root = inflater.inflate(R.layout.main_view_goods_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainViewGoodsDetailBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, any break leaves id equal to R.id.llDetail.
    missingId: {
      id = R.id.llDetail;
      LinearLayout llDetail = rootView.findViewById(id);
      if (llDetail == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; otherwise a ClassCastException is thrown.
      return new MainViewGoodsDetailBinding((LinearLayout) rootView, llDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
