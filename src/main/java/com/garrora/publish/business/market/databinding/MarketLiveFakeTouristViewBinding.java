/*
 * Gives typed access to the two icons and three text views of the market_live_fake_tourist_view
 * layout. Either inflate overload creates the layout and passes its root to bind. bind can also
 * wrap a root inflated elsewhere, as long as it is a ConstraintLayout containing every required
 * id. Each binding holds fixed references set once by the private constructor.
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

public final class MarketLiveFakeTouristViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivTouristBack;

  @NonNull
  public final AppCompatImageView ivTouristLiving;

  @NonNull
  public final AppCompatTextView tvTouristClickToLive;

  @NonNull
  public final AppCompatTextView tvTouristSubTitle;

  @NonNull
  public final AppCompatTextView tvTouristTitle;

  private MarketLiveFakeTouristViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivTouristBack, @NonNull AppCompatImageView ivTouristLiving,
      @NonNull AppCompatTextView tvTouristClickToLive,
      @NonNull AppCompatTextView tvTouristSubTitle, @NonNull AppCompatTextView tvTouristTitle) {
    this.rootView = rootView;
    this.ivTouristBack = ivTouristBack;
    this.ivTouristLiving = ivTouristLiving;
    this.tvTouristClickToLive = tvTouristClickToLive;
    this.tvTouristSubTitle = tvTouristSubTitle;
    this.tvTouristTitle = tvTouristTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root as it was passed to bind, typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static MarketLiveFakeTouristViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller adds the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketLiveFakeTouristViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflation never attaches. addView below does the attaching when
    // asked and needs a non-null parent then.
    View root = inflater.inflate(R.layout.market_live_fake_tourist_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketLiveFakeTouristViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Ids are checked in the order the fields are declared, and the first miss ends the search.
    missingId: {
      id = R.id.iv_tourist_back;
      AppCompatImageView ivTouristBack = rootView.findViewById(id);
      if (ivTouristBack == null) {
        break missingId;
      }

      id = R.id.iv_tourist_living;
      AppCompatImageView ivTouristLiving = rootView.findViewById(id);
      if (ivTouristLiving == null) {
        break missingId;
      }

      id = R.id.tv_tourist_click_to_live;
      // The assignment casts the found view to AppCompatTextView, so a view of another class under
      // this id throws ClassCastException rather than the missing-view error.
      AppCompatTextView tvTouristClickToLive = rootView.findViewById(id);
      if (tvTouristClickToLive == null) {
        break missingId;
      }

      id = R.id.tv_tourist_sub_title;
      AppCompatTextView tvTouristSubTitle = rootView.findViewById(id);
      if (tvTouristSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_tourist_title;
      AppCompatTextView tvTouristTitle = rootView.findViewById(id);
      if (tvTouristTitle == null) {
        break missingId;
      }

      return new MarketLiveFakeTouristViewBinding((ConstraintLayout) rootView, ivTouristBack,
          ivTouristLiving, tvTouristClickToLive, tvTouristSubTitle, tvTouristTitle);
    }
    // For example, a root lacking only tv_tourist_title passes four lookups and breaks on the
    // fifth, and the message names the tv_tourist_title resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
