/*
 * Gives typed access to the twelve children of the market_live_fake_login_view layout, several of
 * them custom types such as FakeLiveChildRecyclerView, FakeLiveGoodsCard, CircleImageView and a
 * LottieAnimationView. The inflate overloads create the layout and delegate to bind, which finds
 * every child by id in field order. bind builds the binding only once all children are present.
 * The fields are final and public, so callers read the views directly and a binding never changes
 * which views it points to.
 */
package com.garrora.publish.business.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.garrora.publish.business.live.views.FakeLiveChildRecyclerView;
import com.garrora.publish.business.live.views.FakeLiveGoodsCard;
import com.garrora.publish.business.market.R;
import com.garrora.publish.common.views.CircleImageView;

public final class MarketLiveFakeLoginViewBinding implements ViewBinding {
  /**
   * Private, so the root is read only through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat clLoginTitle;

  @NonNull
  public final AppCompatImageView ivLoginClose;

  @NonNull
  public final CircleImageView ivLoginTitleIcon;

  @NonNull
  public final ImageView ivReportDot;

  @NonNull
  public final AppCompatImageView ivShowWindow;

  @NonNull
  public final LottieAnimationView lottieCoupon;

  @NonNull
  public final FakeLiveChildRecyclerView rvLoginComment;

  @NonNull
  public final AppCompatTextView tvLoginSubtitle;

  @NonNull
  public final AppCompatTextView tvLoginTitle;

  @NonNull
  public final AppCompatTextView tvToComment;

  @NonNull
  public final FakeLiveGoodsCard viewGoodsCard;

  @NonNull
  public final View viewToComment;

  private MarketLiveFakeLoginViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat clLoginTitle, @NonNull AppCompatImageView ivLoginClose,
      @NonNull CircleImageView ivLoginTitleIcon, @NonNull ImageView ivReportDot,
      @NonNull AppCompatImageView ivShowWindow, @NonNull LottieAnimationView lottieCoupon,
      @NonNull FakeLiveChildRecyclerView rvLoginComment,
      @NonNull AppCompatTextView tvLoginSubtitle, @NonNull AppCompatTextView tvLoginTitle,
      @NonNull AppCompatTextView tvToComment, @NonNull FakeLiveGoodsCard viewGoodsCard,
      @NonNull View viewToComment) {
    this.rootView = rootView;
    this.clLoginTitle = clLoginTitle;
    this.ivLoginClose = ivLoginClose;
    this.ivLoginTitleIcon = ivLoginTitleIcon;
    this.ivReportDot = ivReportDot;
    this.ivShowWindow = ivShowWindow;
    this.lottieCoupon = lottieCoupon;
    this.rvLoginComment = rvLoginComment;
    this.tvLoginSubtitle = tvLoginSubtitle;
    this.tvLoginTitle = tvLoginTitle;
    this.tvToComment = tvToComment;
    this.viewGoodsCard = viewGoodsCard;
    this.viewToComment = viewToComment;
  }

  /**
   * Returns the same view that was passed to bind, not a fresh lookup.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketLiveFakeLoginViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater creates no layout params from the root element, and the view
    // is left unattached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketLiveFakeLoginViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here. Attaching is left to addView, which
    // needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.market_live_fake_login_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketLiveFakeLoginViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Each step overwrites id before its lookup, so a break always leaves id naming the view that
    // was just not found.
    missingId: {
      id = R.id.cl_login_title;
      LinearLayoutCompat clLoginTitle = rootView.findViewById(id);
      if (clLoginTitle == null) {
        break missingId;
      }

      id = R.id.iv_login_close;
      AppCompatImageView ivLoginClose = rootView.findViewById(id);
      if (ivLoginClose == null) {
        break missingId;
      }

      id = R.id.iv_login_title_icon;
      // findViewById is generic, so the cast to CircleImageView happens on assignment. A view of
      // another class under this id throws ClassCastException here instead of the missing-view
      // error.
      CircleImageView ivLoginTitleIcon = rootView.findViewById(id);
      if (ivLoginTitleIcon == null) {
        break missingId;
      }

      // This id is spelled ivReportDot in the resources, unlike the underscored ids around it, and
      // is looked up exactly as written.
      id = R.id.ivReportDot;
      ImageView ivReportDot = rootView.findViewById(id);
      if (ivReportDot == null) {
        break missingId;
      }

      id = R.id.iv_show_window;
      AppCompatImageView ivShowWindow = rootView.findViewById(id);
      if (ivShowWindow == null) {
        break missingId;
      }

      id = R.id.lottie_coupon;
      LottieAnimationView lottieCoupon = rootView.findViewById(id);
      if (lottieCoupon == null) {
        break missingId;
      }

      id = R.id.rv_login_comment;
      FakeLiveChildRecyclerView rvLoginComment = rootView.findViewById(id);
      if (rvLoginComment == null) {
        break missingId;
      }

      id = R.id.tv_login_subtitle;
      AppCompatTextView tvLoginSubtitle = rootView.findViewById(id);
      if (tvLoginSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_login_title;
      AppCompatTextView tvLoginTitle = rootView.findViewById(id);
      if (tvLoginTitle == null) {
        break missingId;
      }

      id = R.id.tv_to_comment;
      AppCompatTextView tvToComment = rootView.findViewById(id);
      if (tvToComment == null) {
        break missingId;
      }

      id = R.id.view_goods_card;
      FakeLiveGoodsCard viewGoodsCard = rootView.findViewById(id);
      if (viewGoodsCard == null) {
        break missingId;
      }

      id = R.id.view_to_comment;
      View viewToComment = rootView.findViewById(id);
      if (viewToComment == null) {
        break missingId;
      }

      // All twelve children were found, so the constructor receives non-null arguments matching
      // its @NonNull fields. The root cast still requires a ConstraintLayout.
      return new MarketLiveFakeLoginViewBinding((ConstraintLayout) rootView, clLoginTitle,
          ivLoginClose, ivLoginTitleIcon, ivReportDot, ivShowWindow, lottieCoupon, rvLoginComment,
          tvLoginSubtitle, tvLoginTitle, tvToComment, viewGoodsCard, viewToComment);
    }
    // For example, if rv_login_comment is absent, the lookups of the six views before it succeed,
    // id holds R.id.rv_login_comment, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
