/*
 * Gives typed access to the close icon, live icon and background view of the
 * market_live_fake_stop_live layout. inflate builds the layout and calls bind, which finds the
 * three children by id in field order and throws, naming the first one it cannot find.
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

public final class MarketLiveFakeStopLiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivStopClose;

  @NonNull
  public final AppCompatImageView ivStopLiveIcon;

  @NonNull
  public final View viewStopLiveBg;

  private MarketLiveFakeStopLiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivStopClose, @NonNull AppCompatImageView ivStopLiveIcon,
      @NonNull View viewStopLiveBg) {
    this.rootView = rootView;
    this.ivStopClose = ivStopClose;
    this.ivStopLiveIcon = ivStopLiveIcon;
    this.viewStopLiveBg = viewStopLiveBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketLiveFakeStopLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent layout params; the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketLiveFakeStopLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.market_live_fake_stop_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketLiveFakeStopLiveBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // If both iv_stop_close and view_stop_live_bg are missing, the break after the first lookup
    // means only iv_stop_close is reported.
    missingId: {
      id = R.id.iv_stop_close;
      AppCompatImageView ivStopClose = rootView.findViewById(id);
      if (ivStopClose == null) {
        break missingId;
      }

      id = R.id.iv_stop_live_icon;
      AppCompatImageView ivStopLiveIcon = rootView.findViewById(id);
      if (ivStopLiveIcon == null) {
        break missingId;
      }

      id = R.id.view_stop_live_bg;
      View viewStopLiveBg = rootView.findViewById(id);
      if (viewStopLiveBg == null) {
        break missingId;
      }

      return new MarketLiveFakeStopLiveBinding((ConstraintLayout) rootView, ivStopClose,
          ivStopLiveIcon, viewStopLiveBg);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the exception text
    // is readable. It runs only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
