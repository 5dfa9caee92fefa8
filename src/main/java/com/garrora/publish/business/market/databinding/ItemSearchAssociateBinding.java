/*
 * Binds the item_search_associate layout, a LinearLayout root containing an ImageView, a nested
 * LinearLayout and a TextView. The one-argument inflate calls the three-argument one with no
 * parent; that one inflates the layout, optionally attaches it, and hands the root to bind. bind
 * looks up the three children in a fixed order and builds the holder only once all are found, so
 * callers can use every public field without null checks.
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
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.market.R;

public final class ItemSearchAssociateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemImgSearchAssociate;

  @NonNull
  public final LinearLayout itemLinSearchAssociate;

  @NonNull
  public final TextView itemTxSearchAssociate;

  /**
   * Private; bind is the single path that creates instances, and it verifies each view first.
   */
  private ItemSearchAssociateBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemImgSearchAssociate, @NonNull LinearLayout itemLinSearchAssociate,
      @NonNull TextView itemTxSearchAssociate) {
    this.rootView = rootView;
    this.itemImgSearchAssociate = itemImgSearchAssociate;
    this.itemLinSearchAssociate = itemLinSearchAssociate;
    this.itemTxSearchAssociate = itemTxSearchAssociate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchAssociateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchAssociateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater here; the root is added to parent afterwards
    // instead, which requires parent to be non-null when the flag is true.
    View root = inflater.inflate(R.layout.item_search_associate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchAssociateBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its ID.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the exception,
    // carrying the last assigned id.
    missingId: {
      id = R.id.item_img_search_associate;
      ImageView itemImgSearchAssociate = rootView.findViewById(id);
      if (itemImgSearchAssociate == null) {
        break missingId;
      }

      id = R.id.item_lin_search_associate;
      LinearLayout itemLinSearchAssociate = rootView.findViewById(id);
      if (itemLinSearchAssociate == null) {
        break missingId;
      }

      id = R.id.item_tx_search_associate;
      TextView itemTxSearchAssociate = rootView.findViewById(id);
      if (itemTxSearchAssociate == null) {
        break missingId;
      }

      // Casting to LinearLayout fails with ClassCastException if a root of another type is passed
      // in.
      return new ItemSearchAssociateBinding((LinearLayout) rootView, itemImgSearchAssociate,
          itemLinSearchAssociate, itemTxSearchAssociate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
