/*
 * Binds a layout made of a single ConstraintLayout and exposes it both as the root and as
 * clHomePageOrderSepMoreBg. inflate builds it from
 * R.layout.main_item_homepage_subitem_book_order_sep_more and passes it to bind, which needs no
 * child lookups and only casts the root.
 */
package com.garrora.publish.business.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.market.R;

public final class MainItemHomepageSubitemBookOrderSepMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHomePageOrderSepMoreBg;

  private MainItemHomepageSubitemBookOrderSepMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHomePageOrderSepMoreBg) {
    this.rootView = rootView;
    this.clHomePageOrderSepMoreBg = clHomePageOrderSepMoreBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemHomepageSubitemBookOrderSepMoreBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemHomepageSubitemBookOrderSepMoreBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false. When attachToParent is true, the view is added by addView, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.main_item_homepage_subitem_book_order_sep_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemHomepageSubitemBookOrderSepMoreBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would yield a binding with
    // null fields. Instead it fails at once with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a ConstraintLayout; the same object is
    // then stored in both fields.
    ConstraintLayout clHomePageOrderSepMoreBg = (ConstraintLayout) rootView;

    return new MainItemHomepageSubitemBookOrderSepMoreBinding((ConstraintLayout) rootView,
        clHomePageOrderSepMoreBg);
  }
}
