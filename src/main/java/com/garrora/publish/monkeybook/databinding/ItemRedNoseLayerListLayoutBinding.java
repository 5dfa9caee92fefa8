/*
 * Holds typed references to the ten required child views of item_red_nose_layer_list_layout and to
 * its ConstraintLayout root. inflate creates the view tree and then hands it to bind. bind checks
 * each child by ID and constructs the object only after every lookup succeeds. A caller that
 * already has an inflated tree, for example a recycled item view, can call bind directly and skip
 * inflation. Either path fails fast with a NullPointerException when the layout lacks one of the
 * expected IDs.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.monkeybook.R;
import com.garrora.publish.video.exo.player.view.AudioPlayingView;

public final class ItemRedNoseLayerListLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AudioPlayingView audioPlaying;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final ImageView ivPlayAlbum;

  @NonNull
  public final AppCompatImageView ivPlaylistCover;

  @NonNull
  public final AppCompatImageView ivStatsIcon;

  @NonNull
  public final LinearLayout layoutPlayInfo;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final TextView tvPlayCount;

  @NonNull
  public final TextView tvPlaylistSubtitle;

  @NonNull
  public final TextView tvPlaylistTitle;

  /**
   * Private, so every instance comes from bind and its non-null guarantee on all eleven references
   * holds.
   */
  private ItemRedNoseLayerListLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AudioPlayingView audioPlaying, @NonNull LinearLayout contentContainer,
      @NonNull ImageView ivPlayAlbum, @NonNull AppCompatImageView ivPlaylistCover,
      @NonNull AppCompatImageView ivStatsIcon, @NonNull LinearLayout layoutPlayInfo,
      @NonNull LinearLayout llRight, @NonNull TextView tvPlayCount,
      @NonNull TextView tvPlaylistSubtitle, @NonNull TextView tvPlaylistTitle) {
    this.rootView = rootView;
    this.audioPlaying = audioPlaying;
    this.contentContainer = contentContainer;
    this.ivPlayAlbum = ivPlayAlbum;
    this.ivPlaylistCover = ivPlaylistCover;
    this.ivStatsIcon = ivStatsIcon;
    this.layoutPlayInfo = layoutPlayInfo;
    this.llRight = llRight;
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
  public static ItemRedNoseLayerListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root keeps only the layout parameters it can build alone, and the
    // view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRedNoseLayerListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the return value equal to the layout root, which
    // bind then needs as its argument.
    View root = inflater.inflate(R.layout.item_red_nose_layer_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRedNoseLayerListLayoutBinding bind(@NonNull View rootView) {
    // id tracks the current lookup; a break leaves the labelled block with id still set to the
    // failing view's ID for the message below.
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

      // Lookups run in field declaration order. When several views are absent, only the earliest
      // in this sequence is reported, for example iv_play_album before ll_right.
      id = R.id.iv_play_album;
      ImageView ivPlayAlbum = rootView.findViewById(id);
      if (ivPlayAlbum == null) {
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

      id = R.id.layout_play_info;
      LinearLayout layoutPlayInfo = rootView.findViewById(id);
      if (layoutPlayInfo == null) {
        break missingId;
      }

      id = R.id.ll_right;
      LinearLayout llRight = rootView.findViewById(id);
      if (llRight == null) {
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

      // Reached only when all ten lookups returned non-null. The cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new ItemRedNoseLayerListLayoutBinding((ConstraintLayout) rootView, audioPlaying,
          contentContainer, ivPlayAlbum, ivPlaylistCover, ivStatsIcon, layoutPlayInfo, llRight,
          tvPlayCount, tvPlaylistSubtitle, tvPlaylistTitle);
    }
    // getResourceName converts the numeric ID into a readable package:id/name string for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
