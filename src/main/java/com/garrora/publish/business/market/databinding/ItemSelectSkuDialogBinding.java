/*
 * Binds the item_select_sku_dialog layout, whose ConstraintLayout root carries a RecyclerView and
 * a TextView. inflate produces the tree and bind turns it into the holder. Unlike the other
 * children, clMain is not looked up by ID but is taken to be the root itself, so clMain and
 * getRoot() return the same object.
 */
package com.garrora.publish.business.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.market.R;

public final class ItemSelectSkuDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same instance as rootView; bind assigns both from the one root view.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final RecyclerView rvOption;

  @NonNull
  public final TextView tvTitle;

  private ItemSelectSkuDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull RecyclerView rvOption, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.rvOption = rvOption;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectSkuDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectSkuDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the inflated root and not parent.
    View root = inflater.inflate(R.layout.item_select_sku_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectSkuDialogBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // There is no ID check here: the root is cast directly, so a root that is not a
      // ConstraintLayout throws ClassCastException before any lookup.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      // Checked before tvTitle, so when both are absent the error names rvOption.
      id = R.id.rvOption;
      RecyclerView rvOption = rootView.findViewById(id);
      if (rvOption == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemSelectSkuDialogBinding((ConstraintLayout) rootView, clMain, rvOption, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
