/*
 * Binds one inflated item layout to typed references for its eight named child views, so callers
 * reach them as final fields instead of repeating lookups. Either inflate overload builds the view
 * tree from the item layout and hands its root to bind. bind resolves every child by id, casts the
 * root to ConstraintLayout and passes all nine views to the private constructor. A binding is only
 * ever created through bind, so every public field is set once and is never null afterwards. When
 * any child is absent, bind throws instead of returning a partly filled binding.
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
import com.garrora.publish.video.exo.player.view.AudioPlayingView;

public final class MkItemChildBookLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AudioPlayingView audioPlaying;

  @NonNull
  public final LinearLayout contentContainer;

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

  private MkItemChildBookLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AudioPlayingView audioPlaying, @NonNull LinearLayout contentContainer,
      @NonNull AppCompatImageView itemRankNumberImg, @NonNull AppCompatImageView ivPlaylistCover,
      @NonNull AppCompatImageView ivStatsIcon, @NonNull TextView tvPlayCount,
      @NonNull TextView tvPlaylistSubtitle, @NonNull TextView tvPlaylistTitle) {
    this.rootView = rootView;
    this.audioPlaying = audioPlaying;
    this.contentContainer = contentContainer;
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
  public static MkItemChildBookLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkItemChildBookLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters for the root, but
    // attachment is always declined here and done separately below; attachToParent true therefore
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.mk_item_child_book_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkItemChildBookLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing leaves the block with its id.
    int id;
    missingId: {
      id = R.id.audio_playing;
      AudioPlayingView audioPlaying = rootView.findViewById(id);
      if (audioPlaying == null) {
        break missingId;
      }

      id = R.id.content_container;
      LinearLayout contentContainer = rootView.findViewById(id);
      if (contentContainer == null) {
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

      // Reached only when all eight lookups succeeded; the cast assumes the layout's top element
      // is a ConstraintLayout and throws ClassCastException for any other root type.
      return new MkItemChildBookLayoutBinding((ConstraintLayout) rootView, audioPlaying,
          contentContainer, itemRankNumberImg, ivPlaylistCover, ivStatsIcon, tvPlayCount,
          tvPlaylistSubtitle, tvPlaylistTitle);
    }
    // getResourceName turns the numeric id left by the failed step into its full resource name, so
    // the message names the view, for example the tv_play_count entry when only that view is
    // absent from the tree.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
