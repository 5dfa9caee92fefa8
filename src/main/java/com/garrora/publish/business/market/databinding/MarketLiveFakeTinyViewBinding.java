/*
 * Gives typed access to the market_live_fake_tiny_view layout, whose ConstraintLayout root holds a
 * ConstraintLayout clContent and a FrameLayout flTinyVideo. inflate creates the layout and calls
 * bind, which finds both children and throws, naming the first absent one.
 */
package com.garrora.publish.business.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.market.R;

public final class MarketLiveFakeTinyViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final FrameLayout flTinyVideo;

  private MarketLiveFakeTinyViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull FrameLayout flTinyVideo) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.flTinyVideo = flTinyVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketLiveFakeTinyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketLiveFakeTinyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.market_live_fake_tiny_view, parent, false);
    // When true, parent must be non-null; during inflation it was only used for layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketLiveFakeTinyViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.cl_content;
      // findViewById checks the view itself before its children. If the root carried cl_content,
      // it would be returned here and clContent would equal rootView.
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.fl_tiny_video;
      FrameLayout flTinyVideo = rootView.findViewById(id);
      if (flTinyVideo == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The root itself is cast, so a root of another
      // type throws ClassCastException.
      return new MarketLiveFakeTinyViewBinding((ConstraintLayout) rootView, clContent,
          flTinyVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
