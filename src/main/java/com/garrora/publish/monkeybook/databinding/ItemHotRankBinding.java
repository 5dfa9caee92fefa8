/*
 * Holds typed references to one item_hot_rank row: a cover image inside its own nested
 * ConstraintLayout, a rank number image, a play image with its text, and title and subtitle texts.
 * Rows come either from inflate, which builds the layout and then calls bind, or from bind on a
 * view that already exists. Because every field is final and set only after all seven lookups
 * succeed, callers can use any field without a null check.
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
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.monkeybook.R;

public final class ItemHotRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemRankImg;

  /**
   * Found by its ID as a child, so it is a different view from the private root even though both
   * are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout itemRankImgLayout;

  @NonNull
  public final ImageView itemRankNumberImg;

  @NonNull
  public final TextView itemRankPlay;

  @NonNull
  public final ImageView itemRankPlayImg;

  @NonNull
  public final TextView itemRankSubtitle;

  @NonNull
  public final TextView itemRankTitle;

  private ItemHotRankBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView itemRankImg,
      @NonNull ConstraintLayout itemRankImgLayout, @NonNull ImageView itemRankNumberImg,
      @NonNull TextView itemRankPlay, @NonNull ImageView itemRankPlayImg,
      @NonNull TextView itemRankSubtitle, @NonNull TextView itemRankTitle) {
    this.rootView = rootView;
    this.itemRankImg = itemRankImg;
    this.itemRankImgLayout = itemRankImgLayout;
    this.itemRankNumberImg = itemRankNumberImg;
    this.itemRankPlay = itemRankPlay;
    this.itemRankPlayImg = itemRankPlayImg;
    this.itemRankSubtitle = itemRankSubtitle;
    this.itemRankTitle = itemRankTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotRankBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the row root has no layout params until it is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation; when attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_hot_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotRankBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // If a view ID occurs more than once under the root, findViewById returns the first match it
    // reaches. Lookups follow the alphabetical order of the IDs, so when only item_rank_play is
    // absent, the three lookups before it succeed and the message names item_rank_play.
    missingId: {
      id = R.id.item_rank_img;
      ImageView itemRankImg = rootView.findViewById(id);
      if (itemRankImg == null) {
        break missingId;
      }

      id = R.id.item_rank_img_layout;
      ConstraintLayout itemRankImgLayout = rootView.findViewById(id);
      if (itemRankImgLayout == null) {
        break missingId;
      }

      id = R.id.item_rank_number_img;
      ImageView itemRankNumberImg = rootView.findViewById(id);
      if (itemRankNumberImg == null) {
        break missingId;
      }

      id = R.id.item_rank_play;
      TextView itemRankPlay = rootView.findViewById(id);
      if (itemRankPlay == null) {
        break missingId;
      }

      id = R.id.item_rank_play_img;
      ImageView itemRankPlayImg = rootView.findViewById(id);
      if (itemRankPlayImg == null) {
        break missingId;
      }

      id = R.id.item_rank_subtitle;
      TextView itemRankSubtitle = rootView.findViewById(id);
      if (itemRankSubtitle == null) {
        break missingId;
      }

      id = R.id.item_rank_title;
      TextView itemRankTitle = rootView.findViewById(id);
      if (itemRankTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemHotRankBinding((ConstraintLayout) rootView, itemRankImg, itemRankImgLayout,
          itemRankNumberImg, itemRankPlay, itemRankPlayImg, itemRankSubtitle, itemRankTitle);
    }
    // id holds the ID that failed, because each lookup assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
