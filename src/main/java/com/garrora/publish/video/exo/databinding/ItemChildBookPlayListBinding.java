/*
 * Binds the item_child_book_play_list layout: a ConstraintLayout root holding an AudioPlayingView,
 * a PAGView from libpag and two TextViews. Every inflate path ends in bind, which looks up the
 * four ids in order. It returns a holder only when all four views are found; otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package com.garrora.publish.video.exo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.video.exo.R;
import com.garrora.publish.video.exo.player.view.AudioPlayingView;

import org.libpag.PAGView;

public final class ItemChildBookPlayListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AudioPlayingView audioPlaying;

  /**
   * Looked up only; nothing here starts, stops or configures the animation, so that is left to
   * whoever holds the binding.
   */
  @NonNull
  public final PAGView pagPlayingView;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvTitle;

  private ItemChildBookPlayListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AudioPlayingView audioPlaying, @NonNull PAGView pagPlayingView,
      @NonNull TextView tvNum, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.audioPlaying = audioPlaying;
    this.pagPlayingView = pagPlayingView;
    this.tvNum = tvNum;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChildBookPlayListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChildBookPlayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent supplying layout params. Attaching happens below only when
    // requested, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_child_book_play_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChildBookPlayListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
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

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all four views exist. The cast requires the bound view itself to be a
      // ConstraintLayout.
      return new ItemChildBookPlayListBinding((ConstraintLayout) rootView, audioPlaying,
          pagPlayingView, tvNum, tvTitle);
    }
    // Example: a layout with audio_playing and pag_playing_view but no tv_num reports tv_num,
    // because checking stops at the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
