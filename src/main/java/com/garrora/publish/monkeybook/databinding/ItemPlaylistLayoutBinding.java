/*
 * Holds typed references to the item_playlist_layout row: a cover image, a play button, a rank
 * number image, a stats icon with a play count, title and subtitle texts, and a LinearLayout
 * content container. inflate builds the layout, attaches it only on request and then calls bind.
 * bind resolves all eight children in ID order before the private constructor runs, so a binding
 * is never partly filled. The image views are typed as AppCompatImageView.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.monkeybook.R;

public final class ItemPlaylistLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final AppCompatImageView imgPlayBtn;

  /**
   * Uses the same R.id.item_rank_number_img constant as ItemHotRankBinding, but here the view must
   * be an AppCompatImageView.
   */
  @NonNull
  public final AppCompatImageView itemRankNumberImg;

  @NonNull
  public final AppCompatImageView ivPlaylistCover;

  @NonNull
  public final AppCompatImageView ivStatsIcon;

  @NonNull
  public final TextView tvPlayCount;

  @NonNull
  public final TextView tvPlaylistSubtitle;

  @NonNull
  public final TextView tvPlaylistTitle;

  private ItemPlaylistLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout contentContainer, @NonNull AppCompatImageView imgPlayBtn,
      @NonNull AppCompatImageView itemRankNumberImg,
      @NonNull AppCompatImageView ivPlaylistCover, @NonNull AppCompatImageView ivStatsIcon,
      @NonNull TextView tvPlayCount, @NonNull TextView tvPlaylistSubtitle,
      @NonNull TextView tvPlaylistTitle) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.imgPlayBtn = imgPlayBtn;
    this.itemRankNumberImg = itemRankNumberImg;
    this.ivPlaylistCover = ivPlaylistCover;
    this.ivStatsIcon = ivStatsIcon;
    this.tvPlayCount = tvPlayCount;
    this.tvPlaylistSubtitle = tvPlaylistSubtitle;
    this.tvPlaylistTitle = tvPlaylistTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaylistLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaylistLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; with attachToParent true and a null parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_playlist_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaylistLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // The order is alphabetical by ID name. If tv_play_count and tv_playlist_title are both
    // absent, the five earlier lookups succeed and only tv_play_count is reported.
    missingId: {
      id = R.id.content_container;
      LinearLayout contentContainer = rootView.findViewById(id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.img_play_btn;
      AppCompatImageView imgPlayBtn = rootView.findViewById(id);
      if (imgPlayBtn == null) {
        break missingId;
      }

      id = R.id.item_rank_number_img;
      AppCompatImageView itemRankNumberImg = rootView.findViewById(id);
      if (itemRankNumberImg == null) {
        break missingId;
      }

      id = R.id.iv_playlist_cover;
      AppCompatImageView ivPlaylistCover = rootView.findViewById(id);
      if (ivPlaylistCover == null) {
        break missingId;
      }

      id = R.id.iv_stats_icon;
      AppCompatImageView ivStatsIcon = rootView.findViewById(id);
      if (ivStatsIcon == null) {
        break missingId;
      }

      id = R.id.tv_play_count;
      TextView tvPlayCount = rootView.findViewById(id);
      if (tvPlayCount == null) {
        break missingId;
      }

      id = R.id.tv_playlist_subtitle;
      TextView tvPlaylistSubtitle = rootView.findViewById(id);
      if (tvPlaylistSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_playlist_title;
      TextView tvPlaylistTitle = rootView.findViewById(id);
      if (tvPlaylistTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after every
      // lookup has already succeeded.
      return new ItemPlaylistLayoutBinding((ConstraintLayout) rootView, contentContainer,
          imgPlayBtn, itemRankNumberImg, ivPlaylistCover, ivStatsIcon, tvPlayCount,
          tvPlaylistSubtitle, tvPlaylistTitle);
    }
    // id is the ID whose lookup returned null, because each step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
