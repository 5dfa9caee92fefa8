/*
 * Binds the goods-list dialog: a close icon, a goods list, and count and title text views under a
 * ConstraintLayout root. inflate() inflates the layout detached and passes its root to bind().
 * bind() looks up the four children in order and throws for the first one missing.
 */
package com.garrora.publish.business.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.market.R;
import com.garrora.publish.business.market.utils.MaxHeightRecyclerView;

public final class MarketDialogFakeLiveGoodsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Typed as MaxHeightRecyclerView, so the view with this id in the layout must be of that class
   * for the cast in bind() to succeed.
   */
  @NonNull
  public final MaxHeightRecyclerView rvGoodsList;

  @NonNull
  public final TextView tvAllCount;

  @NonNull
  public final TextView tvAllTitle;

  private MarketDialogFakeLiveGoodsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull MaxHeightRecyclerView rvGoodsList,
      @NonNull TextView tvAllCount, @NonNull TextView tvAllTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvGoodsList = rvGoodsList;
    this.tvAllCount = tvAllCount;
    this.tvAllTitle = tvAllTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketDialogFakeLiveGoodsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketDialogFakeLiveGoodsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the result is always the layout root. If attachToParent is true, it
    // is added to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.market_dialog_fake_live_goods_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketDialogFakeLiveGoodsListBinding bind(@NonNull View rootView) {
    int id;
    // id records each lookup before its null check, so a break reports the first absent view; for
    // example, a missing tvAllCount stops binding before tvAllTitle is checked.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rvGoodsList;
      MaxHeightRecyclerView rvGoodsList = rootView.findViewById(id);
      if (rvGoodsList == null) {
        break missingId;
      }

      id = R.id.tvAllCount;
      TextView tvAllCount = rootView.findViewById(id);
      if (tvAllCount == null) {
        break missingId;
      }

      id = R.id.tvAllTitle;
      TextView tvAllTitle = rootView.findViewById(id);
      if (tvAllTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new MarketDialogFakeLiveGoodsListBinding((ConstraintLayout) rootView, ivClose,
          rvGoodsList, tvAllCount, tvAllTitle);
    }
    // Reached only through a break; it converts the recorded id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
