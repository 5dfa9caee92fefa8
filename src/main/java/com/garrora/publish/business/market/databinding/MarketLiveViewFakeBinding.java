/*
 * Binds the market_live_view_fake layout: a ConstraintLayout root with a player FrameLayout, a
 * cover image, and three included sub-layouts for login, stopped-live and tourist. For each
 * include, bind finds the included root by its include id and hands it to that sub-layout's own
 * binding class. The public include fields are therefore nested bindings, not views. Any missing
 * id stops binding with an exception that names that id.
 */
package com.garrora.publish.business.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.market.R;

public final class MarketLiveViewFakeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flPlayerLayout;

  /**
   * A nested binding rather than a view. Its own views are reached through this object, and its
   * root is the view found under include_login.
   */
  @NonNull
  public final MarketLiveFakeLoginViewBinding includeLogin;

  @NonNull
  public final MarketLiveFakeStopLiveBinding includeStopLive;

  @NonNull
  public final MarketLiveFakeTouristViewBinding includeTourist;

  @NonNull
  public final AppCompatImageView ivCover;

  private MarketLiveViewFakeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flPlayerLayout, @NonNull MarketLiveFakeLoginViewBinding includeLogin,
      @NonNull MarketLiveFakeStopLiveBinding includeStopLive,
      @NonNull MarketLiveFakeTouristViewBinding includeTourist,
      @NonNull AppCompatImageView ivCover) {
    this.rootView = rootView;
    this.flPlayerLayout = flPlayerLayout;
    this.includeLogin = includeLogin;
    this.includeStopLive = includeStopLive;
    this.includeTourist = includeTourist;
    this.ivCover = ivCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketLiveViewFakeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketLiveViewFakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.market_live_view_fake, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketLiveViewFakeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_player_layout;
      FrameLayout flPlayerLayout = rootView.findViewById(id);
      if (flPlayerLayout == null) {
        break missingId;
      }

      id = R.id.include_login;
      // Looked up as a plain View first, so the null check and the error message stay in this
      // method. A missing include_login reports include_login itself, not an id inside the
      // included layout.
      View includeLogin = rootView.findViewById(id);
      if (includeLogin == null) {
        break missingId;
      }
      // Because this call runs before the next lookup, anything it raises surfaces before
      // include_stop_live is even checked.
      MarketLiveFakeLoginViewBinding binding_includeLogin = MarketLiveFakeLoginViewBinding.bind(includeLogin);

      id = R.id.include_stop_live;
      View includeStopLive = rootView.findViewById(id);
      if (includeStopLive == null) {
        break missingId;
      }
      MarketLiveFakeStopLiveBinding binding_includeStopLive = MarketLiveFakeStopLiveBinding.bind(includeStopLive);

      id = R.id.include_tourist;
      View includeTourist = rootView.findViewById(id);
      if (includeTourist == null) {
        break missingId;
      }
      MarketLiveFakeTouristViewBinding binding_includeTourist = MarketLiveFakeTouristViewBinding.bind(includeTourist);

      id = R.id.iv_cover;
      AppCompatImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      // By this point all three nested bindings and both direct views exist. The root must be a
      // ConstraintLayout for this cast to succeed.
      return new MarketLiveViewFakeBinding((ConstraintLayout) rootView, flPlayerLayout,
          binding_includeLogin, binding_includeStopLive, binding_includeTourist, ivCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
