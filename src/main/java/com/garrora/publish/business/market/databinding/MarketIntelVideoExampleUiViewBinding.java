/*
 * Gives typed access to the views of the market_intel_video_example_ui_view layout: ivClose,
 * ivPlay and loadingBar under a ConstraintLayout root. The inflate overloads create the tree and
 * pass it to bind, so inflated and existing trees get the same id checks. A binding holds final
 * references and does not track later changes to the tree.
 */
package com.garrora.publish.business.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.market.R;

public final class MarketIntelVideoExampleUiViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ProgressBar loadingBar;

  private MarketIntelVideoExampleUiViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivPlay, @NonNull ProgressBar loadingBar) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivPlay = ivPlay;
    this.loadingBar = loadingBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketIntelVideoExampleUiViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketIntelVideoExampleUiViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from parent
    // without attaching. Attachment happens only through the addView below, so attachToParent true
    // with a null parent fails there.
    View root = inflater.inflate(R.layout.market_intel_video_example_ui_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketIntelVideoExampleUiViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Views are looked up in a fixed order: iv_close, iv_play, loading_bar. If iv_close and
    // iv_play exist but loading_bar does not, id ends as R.id.loading_bar and the message names
    // it.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.loading_bar;
      ProgressBar loadingBar = rootView.findViewById(id);
      if (loadingBar == null) {
        break missingId;
      }

      // The root itself is not looked up by id; it must be a ConstraintLayout or this cast throws.
      return new MarketIntelVideoExampleUiViewBinding((ConstraintLayout) rootView, ivClose, ivPlay,
          loadingBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
