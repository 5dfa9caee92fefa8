/*
 * Gives typed access to the market_live_fake_video_tiny_tip_view layout: two ConstraintLayout
 * Group helpers, a retry container with its text and background, and a ProgressBar. The inflate
 * overloads create the layout and hand its root to bind. bind finds all six children by id in
 * field order and builds the binding only if every one is present.
 */
package com.garrora.publish.business.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.market.R;

public final class MarketLiveFakeVideoTinyTipViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Group sets the visibility of the views it references in the root ConstraintLayout, so
   * toggling groupLoadingLive or groupRetryLive changes several views at once.
   */
  @NonNull
  public final Group groupLoadingLive;

  @NonNull
  public final Group groupRetryLive;

  @NonNull
  public final LinearLayoutCompat llRetry;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final AppCompatTextView tvRetry;

  @NonNull
  public final View viewRetryBg;

  private MarketLiveFakeVideoTinyTipViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupLoadingLive, @NonNull Group groupRetryLive,
      @NonNull LinearLayoutCompat llRetry, @NonNull ProgressBar loadingBar,
      @NonNull AppCompatTextView tvRetry, @NonNull View viewRetryBg) {
    this.rootView = rootView;
    this.groupLoadingLive = groupLoadingLive;
    this.groupRetryLive = groupRetryLive;
    this.llRetry = llRetry;
    this.loadingBar = loadingBar;
    this.tvRetry = tvRetry;
    this.viewRetryBg = viewRetryBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketLiveFakeVideoTinyTipViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketLiveFakeVideoTinyTipViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done by addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.market_live_fake_video_tiny_tip_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketLiveFakeVideoTinyTipViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Each lookup assigns id first, so after a break id names exactly the view that was not found.
    missingId: {
      id = R.id.group_loading_live;
      // Group is itself a View subclass, so findViewById can return it like any other child.
      Group groupLoadingLive = rootView.findViewById(id);
      if (groupLoadingLive == null) {
        break missingId;
      }

      id = R.id.group_retry_live;
      Group groupRetryLive = rootView.findViewById(id);
      if (groupRetryLive == null) {
        break missingId;
      }

      id = R.id.ll_retry;
      LinearLayoutCompat llRetry = rootView.findViewById(id);
      if (llRetry == null) {
        break missingId;
      }

      id = R.id.loading_bar;
      ProgressBar loadingBar = rootView.findViewById(id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      AppCompatTextView tvRetry = rootView.findViewById(id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.view_retry_bg;
      View viewRetryBg = rootView.findViewById(id);
      if (viewRetryBg == null) {
        break missingId;
      }

      // All six children exist at this point. The cast requires the root to be a ConstraintLayout;
      // otherwise ClassCastException is thrown.
      return new MarketLiveFakeVideoTinyTipViewBinding((ConstraintLayout) rootView,
          groupLoadingLive, groupRetryLive, llRetry, loadingBar, tvRetry, viewRetryBg);
    }
    // If only loading_bar is missing, the first three lookups succeed, id holds R.id.loading_bar,
    // and its resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
