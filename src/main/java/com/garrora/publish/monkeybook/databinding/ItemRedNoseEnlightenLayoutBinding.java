/*
 * Holds typed references to the views of item_red_nose_enlighten_layout so callers use fields
 * instead of repeated lookups. Both inflate overloads end in bind, which finds each of the seven
 * required children by ID in a fixed order. It builds the object only when all of them are
 * present. The first missing view aborts with a NullPointerException naming its resource. After
 * construction the instance only hands out the references it was given.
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

public final class ItemRedNoseEnlightenLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public view field is set once by the private constructor and is never null, because bind
   * refuses to construct an instance when any lookup fails.
   */
  @NonNull
  public final AudioPlayingView audioPlaying;

  @NonNull
  public final LinearLayout contentContainer;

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

  private ItemRedNoseEnlightenLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AudioPlayingView audioPlaying, @NonNull LinearLayout contentContainer,
      @NonNull AppCompatImageView ivPlaylistCover, @NonNull AppCompatImageView ivStatsIcon,
      @NonNull TextView tvPlayCount, @NonNull TextView tvPlaylistSubtitle,
      @NonNull TextView tvPlaylistTitle) {
    this.rootView = rootView;
    this.audioPlaying = audioPlaying;
    this.contentContainer = contentContainer;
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
  public static ItemRedNoseEnlightenLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRedNoseEnlightenLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when a parent is given. The parent only
    // supplies layout parameters, and attaching happens below, so that inflate returns the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.item_red_nose_enlighten_layout, parent, false);
    // With attachToParent true the parent must be non-null, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRedNoseEnlightenLayoutBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so after a break out of the labelled block
    // it names exactly the view that was not found.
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

      return new ItemRedNoseEnlightenLayoutBinding((ConstraintLayout) rootView, audioPlaying,
          contentContainer, ivPlaylistCover, ivStatsIcon, tvPlayCount, tvPlaylistSubtitle,
          tvPlaylistTitle);
    }
    // Turns the failing ID into its full resource name, in the form package:id/tv_play_count, so
    // the message tells which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
