/*
 * Binds the market_live_video_ui_view layout, whose ConstraintLayout root holds a video cover
 * image and top and bottom background views. It has the same cover and background ids as
 * MarketLiveVideoTinyUiViewBinding but no close or sound controls. Instances come only from
 * inflate or bind, and bind throws unless all three children are found.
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

public final class MarketLiveVideoUiViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivVideoCover;

  @NonNull
  public final View viewBgBottom;

  @NonNull
  public final View viewBgTop;

  private MarketLiveVideoUiViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivVideoCover, @NonNull View viewBgBottom,
      @NonNull View viewBgTop) {
    this.rootView = rootView;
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
  public static MarketLiveVideoUiViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root has no parent
    // until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketLiveVideoUiViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.market_live_video_ui_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketLiveVideoUiViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order iv_video_cover, view_bg_bottom, view_bg_top. A break leaves id
    // holding the first absent one, which the code after the block reports by resource name.
    missingId: {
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

      return new MarketLiveVideoUiViewBinding((ConstraintLayout) rootView, ivVideoCover,
          viewBgBottom, viewBgTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
