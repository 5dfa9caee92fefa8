/*
 * Binds the book-order sub-item layout, giving typed access to its ConstraintLayout root, cover
 * image and title TextView. inflate builds the tree from
 * R.layout.main_item_homepage_subitem_book_order and passes it to bind. bind resolves the two
 * children and then calls the private constructor. getRoot and clSubitemBookOrder return the same
 * object.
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
import com.garrora.publish.common.views.roundedImageView.RoundedImageView;

public final class MainItemHomepageSubitemBookOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSubitemBookOrder;

  @NonNull
  public final RoundedImageView ivHomeBookOrderCover;

  @NonNull
  public final TextView tvHomeBookOrderBookTitle;

  private MainItemHomepageSubitemBookOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSubitemBookOrder,
      @NonNull RoundedImageView ivHomeBookOrderCover,
      @NonNull TextView tvHomeBookOrderBookTitle) {
    this.rootView = rootView;
    this.clSubitemBookOrder = clSubitemBookOrder;
    this.ivHomeBookOrderCover = ivHomeBookOrderCover;
    this.tvHomeBookOrderBookTitle = tvHomeBookOrderBookTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemHomepageSubitemBookOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemHomepageSubitemBookOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; parent only shapes LayoutParams, and the view is added explicitly
    // below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.main_item_homepage_subitem_book_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemHomepageSubitemBookOrderBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing ID is reported after the block.
    int id;
    // The root cast comes first and sets no id. Only the two child lookups can break out to the
    // missing-ID error, and a non-ConstraintLayout root throws ClassCastException before either of
    // them runs.
    missingId: {
      ConstraintLayout clSubitemBookOrder = (ConstraintLayout) rootView;

      id = R.id.iv_home_book_order_cover;
      RoundedImageView ivHomeBookOrderCover = rootView.findViewById(id);
      if (ivHomeBookOrderCover == null) {
        break missingId;
      }

      id = R.id.tv_home_book_order_book_title;
      TextView tvHomeBookOrderBookTitle = rootView.findViewById(id);
      if (tvHomeBookOrderBookTitle == null) {
        break missingId;
      }

      return new MainItemHomepageSubitemBookOrderBinding((ConstraintLayout) rootView,
          clSubitemBookOrder, ivHomeBookOrderCover, tvHomeBookOrderBookTitle);
    }
    // id is definitely assigned here because every break follows an id assignment. For example, a
    // missing title view reports the name of R.id.tv_home_book_order_book_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
