/*
 * Gives typed access to the views of exo_fragment_album_player_layout under a ConstraintLayout
 * root: a BookAlbumAuControlVerticalView, an ImageView, two TextViews and a FrameLayout. The
 * inflate overloads and bind share one path: the resource is inflated without attaching,
 * optionally added to the parent, then bound. bind checks each id in turn and builds the holder
 * only when all five are present.
 */
package com.garrora.publish.video.exo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.video.exo.R;
import com.garrora.publish.video.exo.control.BookAlbumAuControlVerticalView;

public final class ExoFragmentAlbumPlayerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BookAlbumAuControlVerticalView bookAuControlView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView playByWifiPen;

  /**
   * A FrameLayout here, whereas the album list binding binds its title_layout id as a
   * LinearLayout. The shared id constant is resolved per root, so the declared type must match
   * this layout's own view.
   */
  @NonNull
  public final FrameLayout titleLayout;

  @NonNull
  public final TextView tvTitle;

  private ExoFragmentAlbumPlayerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull BookAlbumAuControlVerticalView bookAuControlView, @NonNull ImageView ivBack,
      @NonNull TextView playByWifiPen, @NonNull FrameLayout titleLayout, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bookAuControlView = bookAuControlView;
    this.ivBack = ivBack;
    this.playByWifiPen = playByWifiPen;
    this.titleLayout = titleLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExoFragmentAlbumPlayerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExoFragmentAlbumPlayerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false defers attaching to the addView below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.exo_fragment_album_player_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExoFragmentAlbumPlayerLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bookAuControlView;
      BookAlbumAuControlVerticalView bookAuControlView = rootView.findViewById(id);
      if (bookAuControlView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.play_by_wifi_pen;
      TextView playByWifiPen = rootView.findViewById(id);
      if (playByWifiPen == null) {
        break missingId;
      }

      id = R.id.title_layout;
      FrameLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The cast also requires the bound view itself
      // to be a ConstraintLayout.
      return new ExoFragmentAlbumPlayerLayoutBinding((ConstraintLayout) rootView,
          bookAuControlView, ivBack, playByWifiPen, titleLayout, tvTitle);
    }
    // Example: a layout lacking play_by_wifi_pen fails after bookAuControlView and iv_back were
    // found, and the message names play_by_wifi_pen's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
