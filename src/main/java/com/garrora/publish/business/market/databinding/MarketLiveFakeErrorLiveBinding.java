/*
 * Gives typed access to the views of the market_live_fake_error_live layout. Either inflate
 * overload builds the layout and passes its root to bind. bind looks up each required child by id
 * and hands them all to the private constructor. bind can also be used on a root inflated
 * elsewhere. No instance ever exists with a view missing, because bind throws before constructing
 * one.
 */
package com.garrora.publish.business.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.market.R;

public final class MarketLiveFakeErrorLiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivErrorClose;

  @NonNull
  public final AppCompatImageView ivErrorLiveIcon;

  @NonNull
  public final AppCompatTextView tvErrorLiveTitle;

  @NonNull
  public final AppCompatTextView tvErrorRetry;

  @NonNull
  public final View viewErrorLiveBg;

  private MarketLiveFakeErrorLiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivErrorClose, @NonNull AppCompatImageView ivErrorLiveIcon,
      @NonNull AppCompatTextView tvErrorLiveTitle, @NonNull AppCompatTextView tvErrorRetry,
      @NonNull View viewErrorLiveBg) {
    this.rootView = rootView;
    this.ivErrorClose = ivErrorClose;
    this.ivErrorLiveIcon = ivErrorLiveIcon;
    this.tvErrorLiveTitle = tvErrorLiveTitle;
    this.tvErrorRetry = tvErrorRetry;
    this.viewErrorLiveBg = viewErrorLiveBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketLiveFakeErrorLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketLiveFakeErrorLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies layout params and attaching
    // happens through addView below. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.market_live_fake_error_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketLiveFakeErrorLiveBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Lookups run in field order, so if several views are absent only the first one is named.
    missingId: {
      id = R.id.iv_error_close;
      AppCompatImageView ivErrorClose = rootView.findViewById(id);
      if (ivErrorClose == null) {
        break missingId;
      }

      id = R.id.iv_error_live_icon;
      AppCompatImageView ivErrorLiveIcon = rootView.findViewById(id);
      if (ivErrorLiveIcon == null) {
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

      id = R.id.view_error_live_bg;
      View viewErrorLiveBg = rootView.findViewById(id);
      if (viewErrorLiveBg == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException rather
      // than the missing-view error.
      return new MarketLiveFakeErrorLiveBinding((ConstraintLayout) rootView, ivErrorClose,
          ivErrorLiveIcon, tvErrorLiveTitle, tvErrorRetry, viewErrorLiveBg);
    }
    // Only a break reaches this line. If just tv_error_retry is absent, id still holds
    // R.id.tv_error_retry, and getResourceName turns it into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
