/*
 * Binds the marketing goods cell, a ConstraintLayout split by a center guideline into two
 * positions. Each position has its own container, background image, flag text and price text, and
 * there is one shared rounded image. inflate passes the layout root to bind. bind looks up ten
 * children by id in a fixed order and builds the binding only if all of them exist. The root
 * itself fills both the private root and clMarketingPosition.
 */
package com.garrora.publish.business.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.market.R;
import com.garrora.publish.common.views.roundedImageView.RoundedImageView;

/**
 * The OneOne and OneTwo fields come in matched sets of container, background, flag and price, one
 * set for each of the two positions.
 */
public final class MainItemHomepageMarketingOperationGoodItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMarketPositionOneOne;

  @NonNull
  public final ConstraintLayout clMarketPositionOneTwo;

  @NonNull
  public final ConstraintLayout clMarketingPosition;

  /**
   * Guideline is a View in the hierarchy, so if it is missing, bind fails just as it does for any
   * other child.
   */
  @NonNull
  public final Guideline gdMarketPositionCenter;

  /**
   * The only rounded image, with no OneOne or OneTwo counterpart.
   */
  @NonNull
  public final RoundedImageView ivMarketPositionOne;

  @NonNull
  public final ImageView ivMarketingGoodBgOneOne;

  @NonNull
  public final ImageView ivMarketingGoodBgOneTwo;

  @NonNull
  public final TextView tvMarketingGoodFlagOneOne;

  @NonNull
  public final TextView tvMarketingGoodFlagOneTwo;

  @NonNull
  public final TextView tvMarketingGoodPriceOneOne;

  @NonNull
  public final TextView tvMarketingGoodPriceOneTwo;

  /**
   * Stores references only. All null checks happen in bind before this runs.
   */
  private MainItemHomepageMarketingOperationGoodItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMarketPositionOneOne,
      @NonNull ConstraintLayout clMarketPositionOneTwo,
      @NonNull ConstraintLayout clMarketingPosition, @NonNull Guideline gdMarketPositionCenter,
      @NonNull RoundedImageView ivMarketPositionOne, @NonNull ImageView ivMarketingGoodBgOneOne,
      @NonNull ImageView ivMarketingGoodBgOneTwo, @NonNull TextView tvMarketingGoodFlagOneOne,
      @NonNull TextView tvMarketingGoodFlagOneTwo, @NonNull TextView tvMarketingGoodPriceOneOne,
      @NonNull TextView tvMarketingGoodPriceOneTwo) {
    this.rootView = rootView;
    this.clMarketPositionOneOne = clMarketPositionOneOne;
    this.clMarketPositionOneTwo = clMarketPositionOneTwo;
    this.clMarketingPosition = clMarketingPosition;
    this.gdMarketPositionCenter = gdMarketPositionCenter;
    this.ivMarketPositionOne = ivMarketPositionOne;
    this.ivMarketingGoodBgOneOne = ivMarketingGoodBgOneOne;
    this.ivMarketingGoodBgOneTwo = ivMarketingGoodBgOneTwo;
    this.tvMarketingGoodFlagOneOne = tvMarketingGoodFlagOneOne;
    this.tvMarketingGoodFlagOneTwo = tvMarketingGoodFlagOneTwo;
    this.tvMarketingGoodPriceOneOne = tvMarketingGoodPriceOneOne;
    this.tvMarketingGoodPriceOneTwo = tvMarketingGoodPriceOneTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemHomepageMarketingOperationGoodItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent, so the root has no parent-derived layout params until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemHomepageMarketingOperationGoodItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root that bind casts. parent only
    // provides layout params.
    View root = inflater.inflate(R.layout.main_item_homepage_marketing_operation_good_item, parent, false);
    // parent must be non-null when this is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemHomepageMarketingOperationGoodItemBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.cl_market_position_one_one;
      ConstraintLayout clMarketPositionOneOne = rootView.findViewById(id);
      if (clMarketPositionOneOne == null) {
        break missingId;
      }

      id = R.id.cl_market_position_one_two;
      ConstraintLayout clMarketPositionOneTwo = rootView.findViewById(id);
      if (clMarketPositionOneTwo == null) {
        break missingId;
      }

      // Taken from the root between the id lookups without touching id, so a later failure still
      // reports the id last tried.
      ConstraintLayout clMarketingPosition = (ConstraintLayout) rootView;

      id = R.id.gd_market_position_center;
      // The cast throws ClassCastException if the view with this id has another type, which is a
      // different error from the missing-view one.
      Guideline gdMarketPositionCenter = rootView.findViewById(id);
      if (gdMarketPositionCenter == null) {
        break missingId;
      }

      id = R.id.iv_market_position_one;
      RoundedImageView ivMarketPositionOne = rootView.findViewById(id);
      if (ivMarketPositionOne == null) {
        break missingId;
      }

      id = R.id.iv_marketing_good_bg_one_one;
      ImageView ivMarketingGoodBgOneOne = rootView.findViewById(id);
      if (ivMarketingGoodBgOneOne == null) {
        break missingId;
      }

      id = R.id.iv_marketing_good_bg_one_two;
      ImageView ivMarketingGoodBgOneTwo = rootView.findViewById(id);
      if (ivMarketingGoodBgOneTwo == null) {
        break missingId;
      }

      id = R.id.tv_marketing_good_flag_one_one;
      TextView tvMarketingGoodFlagOneOne = rootView.findViewById(id);
      if (tvMarketingGoodFlagOneOne == null) {
        break missingId;
      }

      id = R.id.tv_marketing_good_flag_one_two;
      TextView tvMarketingGoodFlagOneTwo = rootView.findViewById(id);
      if (tvMarketingGoodFlagOneTwo == null) {
        break missingId;
      }

      id = R.id.tv_marketing_good_price_one_one;
      TextView tvMarketingGoodPriceOneOne = rootView.findViewById(id);
      if (tvMarketingGoodPriceOneOne == null) {
        break missingId;
      }

      id = R.id.tv_marketing_good_price_one_two;
      TextView tvMarketingGoodPriceOneTwo = rootView.findViewById(id);
      if (tvMarketingGoodPriceOneTwo == null) {
        break missingId;
      }

      // Both the first argument and clMarketingPosition are the root, so they refer to one view.
      return new MainItemHomepageMarketingOperationGoodItemBinding((ConstraintLayout) rootView,
          clMarketPositionOneOne, clMarketPositionOneTwo, clMarketingPosition, gdMarketPositionCenter,
          ivMarketPositionOne, ivMarketingGoodBgOneOne, ivMarketingGoodBgOneTwo,
          tvMarketingGoodFlagOneOne, tvMarketingGoodFlagOneTwo, tvMarketingGoodPriceOneOne,
          tvMarketingGoodPriceOneTwo);
    }
    // Example: if both containers and the guideline are found but iv_market_position_one is
    // missing, id is R.id.iv_market_position_one and the later ids are never checked. Several
    // missing views are therefore reported one at a time, across separate runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
