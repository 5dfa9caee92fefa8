/*
 * Binds a goods video overlay: a cover, play and volume images, a seek bar, a top view, and a
 * ConstraintLayout Group. inflate() inflates the layout detached and defers to bind(). bind()
 * searches the root for each id in turn and returns a complete instance only if all six are
 * present. Otherwise it throws a NullPointerException naming the first id it could not find.
 */
package com.garrora.publish.business.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.market.R;
import com.garrora.publish.video.player.views.BookVpSeekBar;

public final class MarketGoodsVidewUiViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group helper, so setting its visibility also applies to the views it
   * references. Like the other views, it must be present with this id.
   */
  @NonNull
  public final Group groupDetail;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final AppCompatImageView ivVolume;

  /**
   * Typed as BookVpSeekBar, so the cast in bind() needs the view with this id to be that class.
   */
  @NonNull
  public final BookVpSeekBar sbSeekbar;

  @NonNull
  public final View viewTop;

  private MarketGoodsVidewUiViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupDetail, @NonNull AppCompatImageView ivCover,
      @NonNull AppCompatImageView ivPlay, @NonNull AppCompatImageView ivVolume,
      @NonNull BookVpSeekBar sbSeekbar, @NonNull View viewTop) {
    this.rootView = rootView;
    this.groupDetail = groupDetail;
    this.ivCover = ivCover;
    this.ivPlay = ivPlay;
    this.ivVolume = ivVolume;
    this.sbSeekbar = sbSeekbar;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketGoodsVidewUiViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketGoodsVidewUiViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the inflater returns the layout root. The optional add below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.market_goods_videw_ui_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketGoodsVidewUiViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id first, so a break leaves the id of the view that was not found.
    missingId: {
      id = R.id.group_detail;
      Group groupDetail = rootView.findViewById(id);
      if (groupDetail == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      AppCompatImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_play;
      AppCompatImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_volume;
      AppCompatImageView ivVolume = rootView.findViewById(id);
      if (ivVolume == null) {
        break missingId;
      }

      id = R.id.sb_seekbar;
      BookVpSeekBar sbSeekbar = rootView.findViewById(id);
      if (sbSeekbar == null) {
        break missingId;
      }

      id = R.id.view_top;
      // Looked up as a plain View, so any view type with this id passes; only its absence stops
      // binding.
      View viewTop = rootView.findViewById(id);
      if (viewTop == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The root must be a ConstraintLayout, or the
      // cast throws.
      return new MarketGoodsVidewUiViewBinding((ConstraintLayout) rootView, groupDetail, ivCover,
          ivPlay, ivVolume, sbSeekbar, viewTop);
    }
    // For example, if iv_volume is missing, the first three lookups succeed, the fourth breaks,
    // and the message names iv_volume.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
