/*
 * Binds the market_live_fake_activity layout, a ConstraintLayout root, to five parts: a
 * FakeLiveDetailDialog view, two included sub-layouts wrapped in their own binding classes, a
 * FakeLiveRecyclerView and a FakeLiveTinyView. bind finds each part by id in order and binds each
 * include as soon as it is found. It throws, naming the first id not found.
 */
package com.garrora.publish.business.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.live.dialog.FakeLiveDetailDialog;
import com.garrora.publish.business.live.views.FakeLiveRecyclerView;
import com.garrora.publish.business.live.views.FakeLiveTinyView;
import com.garrora.publish.business.market.R;

public final class MarketLiveFakeActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FakeLiveDetailDialog fakeLiveDetailDialog;

  /**
   * Holds the nested binding built from the include_error_live view, not the raw view found under
   * that id; includeNoLive works the same way.
   */
  @NonNull
  public final MarketLiveFakeErrorLiveBinding includeErrorLive;

  @NonNull
  public final MarketLiveFakeNoLiveBinding includeNoLive;

  @NonNull
  public final FakeLiveRecyclerView rvVideo;

  @NonNull
  public final FakeLiveTinyView viewTinyVideo;

  private MarketLiveFakeActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FakeLiveDetailDialog fakeLiveDetailDialog,
      @NonNull MarketLiveFakeErrorLiveBinding includeErrorLive,
      @NonNull MarketLiveFakeNoLiveBinding includeNoLive, @NonNull FakeLiveRecyclerView rvVideo,
      @NonNull FakeLiveTinyView viewTinyVideo) {
    this.rootView = rootView;
    this.fakeLiveDetailDialog = fakeLiveDetailDialog;
    this.includeErrorLive = includeErrorLive;
    this.includeNoLive = includeNoLive;
    this.rvVideo = rvVideo;
    this.viewTinyVideo = viewTinyVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketLiveFakeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketLiveFakeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies the root's layout params. The root is attached by hand so that the
    // returned view is the root, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.market_live_fake_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketLiveFakeActivityBinding bind(@NonNull View rootView) {
    // On the first view not found, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.fakeLiveDetailDialog;
      FakeLiveDetailDialog fakeLiveDetailDialog = rootView.findViewById(id);
      if (fakeLiveDetailDialog == null) {
        break missingId;
      }

      id = R.id.include_error_live;
      // Looked up as a plain View because the field keeps a binding built from it rather than the
      // view itself.
      View includeErrorLive = rootView.findViewById(id);
      if (includeErrorLive == null) {
        break missingId;
      }
      // The nested bind runs before include_no_live, rv_video and view_tiny_video are searched, so
      // anything it throws surfaces ahead of the checks on those ids.
      MarketLiveFakeErrorLiveBinding binding_includeErrorLive = MarketLiveFakeErrorLiveBinding.bind(includeErrorLive);

      id = R.id.include_no_live;
      View includeNoLive = rootView.findViewById(id);
      if (includeNoLive == null) {
        break missingId;
      }
      MarketLiveFakeNoLiveBinding binding_includeNoLive = MarketLiveFakeNoLiveBinding.bind(includeNoLive);

      id = R.id.rv_video;
      FakeLiveRecyclerView rvVideo = rootView.findViewById(id);
      if (rvVideo == null) {
        break missingId;
      }

      id = R.id.view_tiny_video;
      FakeLiveTinyView viewTinyVideo = rootView.findViewById(id);
      if (viewTinyVideo == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout; the two include
      // fields receive bindings, not views.
      return new MarketLiveFakeActivityBinding((ConstraintLayout) rootView, fakeLiveDetailDialog,
          binding_includeErrorLive, binding_includeNoLive, rvVideo, viewTinyVideo);
    }
    // Example: if view_tiny_video is absent, both includes have already been bound, id is
    // R.id.view_tiny_video, and that resource's name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
