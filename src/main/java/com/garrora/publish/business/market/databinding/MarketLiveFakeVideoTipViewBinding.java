/*
 * Gives typed access to the views of the market_live_fake_video_tip_view layout. That layout has a
 * ConstraintLayout root holding a cover image, a loading group with a progress bar, and an error
 * group with an icon, a title, a retry text and a background view. Instances come only from
 * inflate or bind. inflate builds the view tree and hands it to bind, which finds every child by
 * id and throws if any is absent. So once an instance exists, every public field is non-null.
 */
package com.garrora.publish.business.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.market.R;

public final class MarketLiveFakeVideoTipViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group groupErrorLive;

  @NonNull
  public final Group groupLoadingLive;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final AppCompatImageView ivErrorLiveIcon;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final AppCompatTextView tvErrorLiveTitle;

  @NonNull
  public final AppCompatTextView tvErrorRetry;

  @NonNull
  public final View viewErrorBg;

  private MarketLiveFakeVideoTipViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupErrorLive, @NonNull Group groupLoadingLive,
      @NonNull AppCompatImageView ivCover, @NonNull AppCompatImageView ivErrorLiveIcon,
      @NonNull ProgressBar loadingBar, @NonNull AppCompatTextView tvErrorLiveTitle,
      @NonNull AppCompatTextView tvErrorRetry, @NonNull View viewErrorBg) {
    this.rootView = rootView;
    this.groupErrorLive = groupErrorLive;
    this.groupLoadingLive = groupLoadingLive;
    this.ivCover = ivCover;
    this.ivErrorLiveIcon = ivErrorLiveIcon;
    this.loadingBar = loadingBar;
    this.tvErrorLiveTitle = tvErrorLiveTitle;
    this.tvErrorRetry = tvErrorRetry;
    this.viewErrorBg = viewErrorBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketLiveFakeVideoTipViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the returned root has no layout params from a
    // container and no parent until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketLiveFakeVideoTipViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. With a non-null parent it still builds the root's
    // layout params from that parent, and attaching happens separately below. When attachToParent
    // is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.market_live_fake_video_tip_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketLiveFakeVideoTipViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id into id before searching, so breaking out of this labeled block
    // leaves id holding the first missing view. For example, if group_error_live and
    // group_loading_live are found but iv_cover is not, the exception names iv_cover and the later
    // ids are never checked.
    missingId: {
      id = R.id.group_error_live;
      Group groupErrorLive = rootView.findViewById(id);
      if (groupErrorLive == null) {
        break missingId;
      }

      id = R.id.group_loading_live;
      Group groupLoadingLive = rootView.findViewById(id);
      if (groupLoadingLive == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      AppCompatImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_error_live_icon;
      AppCompatImageView ivErrorLiveIcon = rootView.findViewById(id);
      if (ivErrorLiveIcon == null) {
        break missingId;
      }

      id = R.id.loading_bar;
      ProgressBar loadingBar = rootView.findViewById(id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.tv_error_live_title;
      AppCompatTextView tvErrorLiveTitle = rootView.findViewById(id);
      if (tvErrorLiveTitle == null) {
        break missingId;
      }

      id = R.id.tv_error_retry;
      AppCompatTextView tvErrorRetry = rootView.findViewById(id);
      if (tvErrorRetry == null) {
        break missingId;
      }

      id = R.id.view_error_bg;
      View viewErrorBg = rootView.findViewById(id);
      if (viewErrorBg == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The inflated root must be a ConstraintLayout,
      // or this cast throws ClassCastException.
      return new MarketLiveFakeVideoTipViewBinding((ConstraintLayout) rootView, groupErrorLive,
          groupLoadingLive, ivCover, ivErrorLiveIcon, loadingBar, tvErrorLiveTitle, tvErrorRetry,
          viewErrorBg);
    }
    // getResourceName turns the numeric id back into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
