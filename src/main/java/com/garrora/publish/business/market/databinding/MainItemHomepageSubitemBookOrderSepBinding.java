/*
 * Binds the separated book-order layout: five cover images, a date TextView, a TypefaceTextView
 * title and a bottom "more" TextView under a ConstraintLayout root. inflate creates the tree from
 * R.layout.main_item_homepage_subitem_book_order_sep and defers to bind. bind checks every child
 * before the private constructor runs. The fields are final, so callers can change what the views
 * show but cannot replace the view references.
 */
package com.garrora.publish.business.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.market.R;
import com.garrora.publish.common.views.TypefaceTextView;
import com.garrora.publish.common.views.roundedImageView.RoundedImageView;

public final class MainItemHomepageSubitemBookOrderSepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivHomeBookOrderSepCoverFirst;

  @NonNull
  public final RoundedImageView ivHomeBookOrderSepCoverFive;

  @NonNull
  public final RoundedImageView ivHomeBookOrderSepCoverFour;

  @NonNull
  public final RoundedImageView ivHomeBookOrderSepCoverSecond;

  @NonNull
  public final RoundedImageView ivHomeBookOrderSepCoverThird;

  @NonNull
  public final TextView tvHomeBookOrderSepDate;

  /**
   * findViewById's generic result is cast to TypefaceTextView when assigned in bind, so a plain
   * TextView with this ID in the layout would cause a ClassCastException there.
   */
  @NonNull
  public final TypefaceTextView tvHomeBookOrderSepTitle;

  @NonNull
  public final TextView tvHomePageBookOrderBottomMoreSep;

  private MainItemHomepageSubitemBookOrderSepBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivHomeBookOrderSepCoverFirst,
      @NonNull RoundedImageView ivHomeBookOrderSepCoverFive,
      @NonNull RoundedImageView ivHomeBookOrderSepCoverFour,
      @NonNull RoundedImageView ivHomeBookOrderSepCoverSecond,
      @NonNull RoundedImageView ivHomeBookOrderSepCoverThird,
      @NonNull TextView tvHomeBookOrderSepDate, @NonNull TypefaceTextView tvHomeBookOrderSepTitle,
      @NonNull TextView tvHomePageBookOrderBottomMoreSep) {
    this.rootView = rootView;
    this.ivHomeBookOrderSepCoverFirst = ivHomeBookOrderSepCoverFirst;
    this.ivHomeBookOrderSepCoverFive = ivHomeBookOrderSepCoverFive;
    this.ivHomeBookOrderSepCoverFour = ivHomeBookOrderSepCoverFour;
    this.ivHomeBookOrderSepCoverSecond = ivHomeBookOrderSepCoverSecond;
    this.ivHomeBookOrderSepCoverThird = ivHomeBookOrderSepCoverThird;
    this.tvHomeBookOrderSepDate = tvHomeBookOrderSepDate;
    this.tvHomeBookOrderSepTitle = tvHomeBookOrderSepTitle;
    this.tvHomePageBookOrderBottomMoreSep = tvHomePageBookOrderBottomMoreSep;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemHomepageSubitemBookOrderSepBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, no LayoutParams are built from a container and the view starts detached;
    // the caller must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemHomepageSubitemBookOrderSepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams because attachToRoot is false; the addView below
    // attaches, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.main_item_homepage_subitem_book_order_sep, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemHomepageSubitemBookOrderSepBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing ID is reported after the block.
    int id;
    // Covers are checked in alphabetical order of their names (first, five, four, second, third),
    // not numeric order, and only the first failure is reported. Example: if the fourth and second
    // covers are both missing, the first and five lookups pass, four fails, and the message names
    // iv_home_book_order_sep_cover_four. The second cover is never checked.
    missingId: {
      id = R.id.iv_home_book_order_sep_cover_first;
      RoundedImageView ivHomeBookOrderSepCoverFirst = rootView.findViewById(id);
      if (ivHomeBookOrderSepCoverFirst == null) {
        break missingId;
      }

      id = R.id.iv_home_book_order_sep_cover_five;
      RoundedImageView ivHomeBookOrderSepCoverFive = rootView.findViewById(id);
      if (ivHomeBookOrderSepCoverFive == null) {
        break missingId;
      }

      id = R.id.iv_home_book_order_sep_cover_four;
      RoundedImageView ivHomeBookOrderSepCoverFour = rootView.findViewById(id);
      if (ivHomeBookOrderSepCoverFour == null) {
        break missingId;
      }

      id = R.id.iv_home_book_order_sep_cover_second;
      RoundedImageView ivHomeBookOrderSepCoverSecond = rootView.findViewById(id);
      if (ivHomeBookOrderSepCoverSecond == null) {
        break missingId;
      }

      id = R.id.iv_home_book_order_sep_cover_third;
      RoundedImageView ivHomeBookOrderSepCoverThird = rootView.findViewById(id);
      if (ivHomeBookOrderSepCoverThird == null) {
        break missingId;
      }

      id = R.id.tv_home_book_order_sep_date;
      TextView tvHomeBookOrderSepDate = rootView.findViewById(id);
      if (tvHomeBookOrderSepDate == null) {
        break missingId;
      }

      id = R.id.tv_home_book_order_sep_title;
      TypefaceTextView tvHomeBookOrderSepTitle = rootView.findViewById(id);
      if (tvHomeBookOrderSepTitle == null) {
        break missingId;
      }

      id = R.id.tv_home_page_book_order_bottom_more_sep;
      TextView tvHomePageBookOrderBottomMoreSep = rootView.findViewById(id);
      if (tvHomePageBookOrderBottomMoreSep == null) {
        break missingId;
      }

      // The constructor's parameters follow the same alphabetical order as the lookups, so each
      // cover argument must stay aligned with its matching field when views are added or renamed.
      return new MainItemHomepageSubitemBookOrderSepBinding((ConstraintLayout) rootView,
          ivHomeBookOrderSepCoverFirst, ivHomeBookOrderSepCoverFive, ivHomeBookOrderSepCoverFour,
          ivHomeBookOrderSepCoverSecond, ivHomeBookOrderSepCoverThird, tvHomeBookOrderSepDate,
          tvHomeBookOrderSepTitle, tvHomePageBookOrderBottomMoreSep);
    }
    // The ID-to-name lookup runs only on failure, so a successful bind never reads Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
