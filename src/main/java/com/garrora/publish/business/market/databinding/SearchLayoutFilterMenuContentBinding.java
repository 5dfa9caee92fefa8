/*
 * Binds the search_layout_filter_menu_content layout: a LinearLayout root holding a GridView and
 * two TextViews. The inflate overloads create the root and pass it to bind, which resolves the
 * three children by id, fails on the first absent one, and stores them in final fields.
 */
package com.garrora.publish.business.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.market.R;

public final class SearchLayoutFilterMenuContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView gridView;

  @NonNull
  public final TextView tvSearchReset;

  @NonNull
  public final TextView tvSearchSure;

  private SearchLayoutFilterMenuContentBinding(@NonNull LinearLayout rootView,
      @NonNull GridView gridView, @NonNull TextView tvSearchReset, @NonNull TextView tvSearchSure) {
    this.rootView = rootView;
    this.gridView = gridView;
    this.tvSearchReset = tvSearchReset;
    this.tvSearchSure = tvSearchSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchLayoutFilterMenuContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment; the caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchLayoutFilterMenuContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, so the returned view is the layout root
    // rather than parent. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.search_layout_filter_menu_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchLayoutFilterMenuContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.grid_view;
      GridView gridView = rootView.findViewById(id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.tv_search_reset;
      TextView tvSearchReset = rootView.findViewById(id);
      if (tvSearchReset == null) {
        break missingId;
      }

      id = R.id.tv_search_sure;
      TextView tvSearchSure = rootView.findViewById(id);
      if (tvSearchSure == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; any other type throws
      // ClassCastException here.
      return new SearchLayoutFilterMenuContentBinding((LinearLayout) rootView, gridView,
          tvSearchReset, tvSearchSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
