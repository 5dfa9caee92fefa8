/*
 * Binds an album list row to typed fields for its playing-indicator views and three text views.
 * Either inflate overload builds the row from its layout and hands the root to bind. bind resolves
 * the five children in a fixed order, casts the root to ConstraintLayout and constructs the
 * binding. Because the constructor is private and bind checks every child, each public field is
 * non-null in any binding obtained.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.monkeybook.R;
import com.garrora.publish.video.exo.player.view.AudioPlayingView;

import org.libpag.PAGView;

public final class MkXtAlbumListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AudioPlayingView audioPlaying;

  /**
   * PAGView comes from the libpag library; bind requires it to be present just like the plain
   * TextViews.
   */
  @NonNull
  public final PAGView pagPlayingView;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private MkXtAlbumListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AudioPlayingView audioPlaying, @NonNull PAGView pagPlayingView,
      @NonNull TextView tvNum, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.audioPlaying = audioPlaying;
    this.pagPlayingView = pagPlayingView;
    this.tvNum = tvNum;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MkXtAlbumListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the row is built without parent layout
    // parameters and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkXtAlbumListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mk_xt_album_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkXtAlbumListItemBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing leaves the block with its id.
    int id;
    // Lookups run in declaration order, so if both audio_playing and tv_title are absent the
    // exception reports audio_playing, the first one tried.
    missingId: {
      id = R.id.audio_playing;
      AudioPlayingView audioPlaying = rootView.findViewById(id);
      if (audioPlaying == null) {
        break missingId;
      }

      id = R.id.pag_playing_view;
      PAGView pagPlayingView = rootView.findViewById(id);
      if (pagPlayingView == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new MkXtAlbumListItemBinding((ConstraintLayout) rootView, audioPlaying,
          pagPlayingView, tvNum, tvTime, tvTitle);
    }
    // id still holds the id of the failed lookup because it is assigned before each findViewById.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
