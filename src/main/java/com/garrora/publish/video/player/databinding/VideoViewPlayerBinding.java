/*
 * Binds the views of the video_view_player layout into typed final fields. inflate inflates
 * without attaching, adds the root to the parent only when asked, then calls bind. bind looks up
 * each required child by id, stops at the first one missing and throws a NullPointerException that
 * names that resource. The root itself doubles as rlRoot, and the videoGesture child is wrapped in
 * its own nested binding.
 */
package com.garrora.publish.video.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.video.player.R;
import com.garrora.publish.video.player.control.BookVpCommonControlView;
import com.garrora.publish.video.player.control.BookVpTvProjectionView;
import com.garrora.publish.video.player.ui.BookVpVideoPlayer;
import com.garrora.publish.video.player.views.BookVpSeekThumbView;
import com.garrora.publish.video.player.views.BookVpTipsView;
import com.garrora.publish.video.player.views.GestureView;

public final class VideoViewPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bookPlayAudioVisualNumberTv;

  @NonNull
  public final BookVpCommonControlView controlView;

  @NonNull
  public final BookVpVideoPlayer imonkeyPlayer;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final GestureView playerGestureview;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final BookVpSeekThumbView seekThumbView;

  @NonNull
  public final BookVpTipsView tipsview;

  @NonNull
  public final BookVpTvProjectionView tvProjectionView;

  /**
   * Holds the nested binding for the videoGesture child, not the child view itself.
   */
  @NonNull
  public final VideoVpCommonControlGestureViewBinding videoGesture;

  @NonNull
  public final RelativeLayout videoGestureViewContainer;

  private VideoViewPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView bookPlayAudioVisualNumberTv, @NonNull BookVpCommonControlView controlView,
      @NonNull BookVpVideoPlayer imonkeyPlayer, @NonNull ImageView ivCover,
      @NonNull GestureView playerGestureview, @NonNull RelativeLayout rlRoot,
      @NonNull BookVpSeekThumbView seekThumbView, @NonNull BookVpTipsView tipsview,
      @NonNull BookVpTvProjectionView tvProjectionView,
      @NonNull VideoVpCommonControlGestureViewBinding videoGesture,
      @NonNull RelativeLayout videoGestureViewContainer) {
    this.rootView = rootView;
    this.bookPlayAudioVisualNumberTv = bookPlayAudioVisualNumberTv;
    this.controlView = controlView;
    this.imonkeyPlayer = imonkeyPlayer;
    this.ivCover = ivCover;
    this.playerGestureview = playerGestureview;
    this.rlRoot = rlRoot;
    this.seekThumbView = seekThumbView;
    this.tipsview = tipsview;
    this.tvProjectionView = tvProjectionView;
    this.videoGesture = videoGesture;
    this.videoGestureViewContainer = videoGestureViewContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoViewPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params declared on the layout's root are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoViewPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false so the inflater returns the layout root rather than the
    // parent; the add is done by hand. Passing attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.video_view_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoViewPlayerBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was missing.
    int id;
    // Any break leaves this block and reaches the throw below; the return inside is reached only
    // when every lookup succeeds.
    missingId: {
      id = R.id.book_play_audio_visual_number_tv;
      TextView bookPlayAudioVisualNumberTv = (TextView) rootView.findViewById(id);
      if (bookPlayAudioVisualNumberTv == null) {
        break missingId;
      }

      id = R.id.controlView;
      BookVpCommonControlView controlView = (BookVpCommonControlView) rootView.findViewById(id);
      if (controlView == null) {
        break missingId;
      }

      id = R.id.imonkeyPlayer;
      BookVpVideoPlayer imonkeyPlayer = (BookVpVideoPlayer) rootView.findViewById(id);
      if (imonkeyPlayer == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = (ImageView) rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.player_gestureview;
      GestureView playerGestureview = (GestureView) rootView.findViewById(id);
      if (playerGestureview == null) {
        break missingId;
      }

      // No lookup is made here: the root is cast directly, and a root that is not a RelativeLayout
      // throws ClassCastException rather than the missing-view error.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.seekThumbView;
      BookVpSeekThumbView seekThumbView = (BookVpSeekThumbView) rootView.findViewById(id);
      if (seekThumbView == null) {
        break missingId;
      }

      id = R.id.tipsview;
      BookVpTipsView tipsview = (BookVpTipsView) rootView.findViewById(id);
      if (tipsview == null) {
        break missingId;
      }

      id = R.id.tvProjectionView;
      BookVpTvProjectionView tvProjectionView = (BookVpTvProjectionView) rootView.findViewById(id);
      if (tvProjectionView == null) {
        break missingId;
      }

      id = R.id.videoGesture;
      View videoGesture = rootView.findViewById(id);
      if (videoGesture == null) {
        break missingId;
      }
      // The nested bind may itself throw for ids missing inside the gesture layout.
      VideoVpCommonControlGestureViewBinding binding_videoGesture = VideoVpCommonControlGestureViewBinding.bind(videoGesture);

      id = R.id.video_gesture_view_container;
      RelativeLayout videoGestureViewContainer = (RelativeLayout) rootView.findViewById(id);
      if (videoGestureViewContainer == null) {
        break missingId;
      }

      // The first two RelativeLayout arguments are the same object, so getRoot and rlRoot return
      // one view.
      return new VideoViewPlayerBinding((RelativeLayout) rootView, bookPlayAudioVisualNumberTv,
          controlView, imonkeyPlayer, ivCover, playerGestureview, rlRoot, seekThumbView, tipsview,
          tvProjectionView, binding_videoGesture, videoGestureViewContainer);
    }
    // Turns the numeric id into its resource name so the message identifies which view was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
