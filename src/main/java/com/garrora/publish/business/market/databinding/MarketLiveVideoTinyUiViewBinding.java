/*
 * Gives typed access to the market_live_video_tiny_ui_view layout: a ConstraintLayout holding
 * close and sound-switch image views, a video cover image, and top and bottom background views.
 * inflate produces the tree and passes it to bind. bind resolves the five children by id in a
 * fixed order and throws on the first one missing, so a returned binding always has every field
 * set.
 */
package com.garrora.publish.business.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.market.R;

public final class MarketLiveVideoTinyUiViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivSoundSwitch;

  @NonNull
  public final AppCompatImageView ivVideoCover;

  /**
   * viewBgBottom and viewBgTop are looked up as plain View, so no cast can fail for them, whatever
   * widget type the layout uses at those ids.
   */
  @NonNull
  public final View viewBgBottom;

  @NonNull
  public final View viewBgTop;

  private MarketLiveVideoTinyUiViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivSoundSwitch,
      @NonNull AppCompatImageView ivVideoCover, @NonNull View viewBgBottom,
      @NonNull View viewBgTop) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivSoundSwitch = ivSoundSwitch;
    this.ivVideoCover = ivVideoCover;
    this.viewBgBottom = viewBgBottom;
    this.viewBgTop = viewBgTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketLiveVideoTinyUiViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketLiveVideoTinyUiViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.market_live_video_tiny_ui_view, parent, false);
    // Attaching requires a non-null parent. addView(View) appends the root after the parent's
    // existing children, using the layout params the inflater derived from that parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketLiveVideoTinyUiViewBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so after a break it names the view that was missing.
    // For example, with iv_close present and iv_sound_switch absent, the message names
    // iv_sound_switch and the remaining three ids are not searched.
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_sound_switch;
      AppCompatImageView ivSoundSwitch = rootView.findViewById(id);
      if (ivSoundSwitch == null) {
        break missingId;
      }

      id = R.id.iv_video_cover;
      AppCompatImageView ivVideoCover = rootView.findViewById(id);
      if (ivVideoCover == null) {
        break missingId;
      }

      id = R.id.view_bg_bottom;
      View viewBgBottom = rootView.findViewById(id);
      if (viewBgBottom == null) {
        break missingId;
      }

      id = R.id.view_bg_top;
      View viewBgTop = rootView.findViewById(id);
      if (viewBgTop == null) {
        break missingId;
      }

      // Reached only when all five children resolved. The root must be a ConstraintLayout for this
      // cast to succeed.
      return new MarketLiveVideoTinyUiViewBinding((ConstraintLayout) rootView, ivClose,
          ivSoundSwitch, ivVideoCover, viewBgBottom, viewBgTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
