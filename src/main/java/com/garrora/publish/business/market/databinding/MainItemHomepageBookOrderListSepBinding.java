/*
 * Binds a layout whose root is a RecyclerView. bind checks only for null and casts, and the same
 * view is returned by getRoot and held as rvHomePageOrderListSep.
 */
package com.garrora.publish.business.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.market.R;

public final class MainItemHomepageBookOrderListSepBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvHomePageOrderListSep;

  private MainItemHomepageBookOrderListSepBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvHomePageOrderListSep) {
    this.rootView = rootView;
    this.rvHomePageOrderListSep = rvHomePageOrderListSep;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemHomepageBookOrderListSepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemHomepageBookOrderListSepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the RecyclerView itself so the cast in bind holds. The
    // parent, if given, supplies layout params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.main_item_homepage_book_order_list_sep, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemHomepageBookOrderListSepBinding bind(@NonNull View rootView) {
    // With no child IDs to look up, a null argument is reported directly by this check instead of
    // through a resource name. A non-null root that is not a RecyclerView fails on the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView rvHomePageOrderListSep = (RecyclerView) rootView;

    return new MainItemHomepageBookOrderListSepBinding((RecyclerView) rootView,
        rvHomePageOrderListSep);
  }
}
