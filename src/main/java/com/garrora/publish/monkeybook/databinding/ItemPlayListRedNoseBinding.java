/*
 * Holds typed references to one item_play_list_red_nose card: age, description, title and look-all
 * texts, a background image and a nested RecyclerView for the list. inflate builds the layout and
 * then calls bind. bind checks the children in ID order and stores them in final fields, so a
 * returned binding always has every view. The root doubles as the itemContent field.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.monkeybook.R;

public final class ItemPlayListRedNoseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemAgeTv;

  /**
   * Same object as getRoot; bind reads it from the root instead of looking it up.
   */
  @NonNull
  public final ConstraintLayout itemContent;

  @NonNull
  public final TextView itemDesc;

  @NonNull
  public final RecyclerView itemListRv;

  @NonNull
  public final TextView itemLookAll;

  @NonNull
  public final ImageView itemPlayListBackgroud;

  @NonNull
  public final TextView itemTitle;

  private ItemPlayListRedNoseBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemAgeTv, @NonNull ConstraintLayout itemContent,
      @NonNull TextView itemDesc, @NonNull RecyclerView itemListRv, @NonNull TextView itemLookAll,
      @NonNull ImageView itemPlayListBackgroud, @NonNull TextView itemTitle) {
    this.rootView = rootView;
    this.itemAgeTv = itemAgeTv;
    this.itemContent = itemContent;
    this.itemDesc = itemDesc;
    this.itemListRv = itemListRv;
    this.itemLookAll = itemLookAll;
    this.itemPlayListBackgroud = itemPlayListBackgroud;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayListRedNoseBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without layout params from a container until the caller adds
    // it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayListRedNoseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; attaching happens through
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_play_list_red_nose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayListRedNoseBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.item_age_tv;
      TextView itemAgeTv = rootView.findViewById(id);
      if (itemAgeTv == null) {
        break missingId;
      }

      // No null check is needed because this is the root itself. A root that is not a
      // ConstraintLayout throws ClassCastException here, before the later lookups run.
      ConstraintLayout itemContent = (ConstraintLayout) rootView;

      id = R.id.item_desc;
      TextView itemDesc = rootView.findViewById(id);
      if (itemDesc == null) {
        break missingId;
      }

      id = R.id.item_list_rv;
      RecyclerView itemListRv = rootView.findViewById(id);
      if (itemListRv == null) {
        break missingId;
      }

      id = R.id.item_look_all;
      TextView itemLookAll = rootView.findViewById(id);
      if (itemLookAll == null) {
        break missingId;
      }

      id = R.id.item_play_list_backgroud;
      ImageView itemPlayListBackgroud = rootView.findViewById(id);
      if (itemPlayListBackgroud == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = rootView.findViewById(id);
      if (itemTitle == null) {
        break missingId;
      }

      // Checks follow alphabetical ID order, so when both item_desc and item_title are missing,
      // the message names item_desc.
      return new ItemPlayListRedNoseBinding((ConstraintLayout) rootView, itemAgeTv, itemContent,
          itemDesc, itemListRv, itemLookAll, itemPlayListBackgroud, itemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
