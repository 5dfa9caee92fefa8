/*
 * Binds the views of the search_multiple_filter_conditions_view layout to typed fields, so callers
 * can reach the filter panel's containers, price EditTexts, reset and sure text views, mask and
 * divider without doing their own lookups. Either inflate method builds the view tree and hands
 * its root to bind. bind looks up each required ID in a fixed order and passes the twenty results,
 * plus the root, to the private constructor. A binding exists only when every view was found; the
 * first absent ID ends binding with a NullPointerException naming that ID. The fields are final
 * and never reassigned, so one binding stays tied to one view tree.
 */
package com.garrora.publish.business.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.market.R;
import com.garrora.publish.business.search.view.MultipleCategoryChoicesDrawerView;
import com.garrora.publish.business.search.view.flowlayout.view.SearchFoldLayout;
import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.common.views.BookNestScrollView;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 */
public final class SearchMultipleFilterConditionsViewBinding implements ViewBinding {
  /**
   * Root of the bound tree, typed as ConstraintLayout because bind casts the root to that class;
   * callers reach it through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomBtnContainer;

  @NonNull
  public final MultipleCategoryChoicesDrawerView categoryMoreDrawer;

  @NonNull
  public final BookNestScrollView filterScrollView;

  @NonNull
  public final MultipleStatusView llFilterContainer;

  @NonNull
  public final LinearLayout llSearchFilterCategory;

  @NonNull
  public final LinearLayout llSearchFilterPriceRange;

  @NonNull
  public final LinearLayout llSearchFilterService;

  @NonNull
  public final RecyclerView recyclerFilter;

  @NonNull
  public final SearchFoldLayout searchFilterCategory;

  @NonNull
  public final EditText searchFilterPriceMax;

  @NonNull
  public final EditText searchFilterPriceMin;

  @NonNull
  public final SearchFoldLayout searchFilterServiceFold;

  @NonNull
  public final TextView tvMultipleFilterReset;

  @NonNull
  public final TextView tvMultipleFilterSure;

  @NonNull
  public final TextView tvSearchFilterCategoryHint;

  @NonNull
  public final TextView tvSearchFilterCategoryName;

  @NonNull
  public final TextView tvSearchFilterServiceName;

  /**
   * vMask and viewLine are plain View, so bind accepts any view class under those IDs; every other
   * field needs a view of its declared type or a subclass.
   */
  @NonNull
  public final View vMask;

  @NonNull
  public final View viewLine;

  /**
   * Only stores references and never checks them for null; it relies on bind having found all
   * twenty views before calling it.
   */
  private SearchMultipleFilterConditionsViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomBtnContainer,
      @NonNull MultipleCategoryChoicesDrawerView categoryMoreDrawer,
      @NonNull BookNestScrollView filterScrollView, @NonNull MultipleStatusView llFilterContainer,
      @NonNull LinearLayout llSearchFilterCategory,
      @NonNull LinearLayout llSearchFilterPriceRange,
      @NonNull LinearLayout llSearchFilterService, @NonNull RecyclerView recyclerFilter,
      @NonNull SearchFoldLayout searchFilterCategory, @NonNull EditText searchFilterPriceMax,
      @NonNull EditText searchFilterPriceMin,
      @NonNull SearchFoldLayout searchFilterServiceFold, @NonNull TextView tvMultipleFilterReset,
      @NonNull TextView tvMultipleFilterSure, @NonNull TextView tvSearchFilterCategoryHint,
      @NonNull TextView tvSearchFilterCategoryName, @NonNull TextView tvSearchFilterServiceName,
      @NonNull View vMask, @NonNull View viewLine) {
    this.rootView = rootView;
    this.bottomBtnContainer = bottomBtnContainer;
    this.categoryMoreDrawer = categoryMoreDrawer;
    this.filterScrollView = filterScrollView;
    this.llFilterContainer = llFilterContainer;
    this.llSearchFilterCategory = llSearchFilterCategory;
    this.llSearchFilterPriceRange = llSearchFilterPriceRange;
    this.llSearchFilterService = llSearchFilterService;
    this.recyclerFilter = recyclerFilter;
    this.searchFilterCategory = searchFilterCategory;
    this.searchFilterPriceMax = searchFilterPriceMax;
    this.searchFilterPriceMin = searchFilterPriceMin;
    this.searchFilterServiceFold = searchFilterServiceFold;
    this.tvMultipleFilterReset = tvMultipleFilterReset;
    this.tvMultipleFilterSure = tvMultipleFilterSure;
    this.tvSearchFilterCategoryHint = tvSearchFilterCategoryHint;
    this.tvSearchFilterCategoryName = tvSearchFilterCategoryName;
    this.tvSearchFilterServiceName = tvSearchFilterServiceName;
    this.vMask = vMask;
    this.viewLine = viewLine;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers need no cast; it returns
   * the same object that was passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root stays detached and the inflater has no parent from which
   * to build layout params for it.
   */
  @NonNull
  public static SearchMultipleFilterConditionsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets the inflater give the root layout params that match that parent, even
   * though attaching is decided separately.
   */
  @NonNull
  public static SearchMultipleFilterConditionsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because it would then return the parent instead of
    // this layout's root, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.search_multiple_filter_conditions_view, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws NullPointerException. The
      // root is added before bind runs, so a missing ID throws after the root is already in the
      // parent.
      parent.addView(root);
    }
    // Binding on the inflated root keeps findViewById inside this subtree rather than searching
    // the whole parent.
    return bind(root);
  }

  /**
   * Works on any view whose tree holds all twenty IDs, not only one produced by inflate.
   */
  @NonNull
  public static SearchMultipleFilterConditionsViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before the lookup, so when a break leaves the block, id still
    // holds the ID that was not found. Only the first missing ID is reported, and later lookups
    // are skipped.
    missingId: {
      id = R.id.bottom_btn_container;
      // findViewById checks the root and its descendants. If the view under this ID has another
      // class, the assignment throws ClassCastException instead of breaking out.
      LinearLayout bottomBtnContainer = rootView.findViewById(id);
      if (bottomBtnContainer == null) {
        break missingId;
      }

      id = R.id.categoryMoreDrawer;
      MultipleCategoryChoicesDrawerView categoryMoreDrawer = rootView.findViewById(id);
      if (categoryMoreDrawer == null) {
        break missingId;
      }

      id = R.id.filter_scroll_view;
      BookNestScrollView filterScrollView = rootView.findViewById(id);
      if (filterScrollView == null) {
        break missingId;
      }

      id = R.id.ll_filter_container;
      MultipleStatusView llFilterContainer = rootView.findViewById(id);
      if (llFilterContainer == null) {
        break missingId;
      }

      id = R.id.ll_search_filter_category;
      LinearLayout llSearchFilterCategory = rootView.findViewById(id);
      if (llSearchFilterCategory == null) {
        break missingId;
      }

      id = R.id.ll_search_filter_price_range;
      LinearLayout llSearchFilterPriceRange = rootView.findViewById(id);
      if (llSearchFilterPriceRange == null) {
        break missingId;
      }

      id = R.id.ll_search_filter_service;
      LinearLayout llSearchFilterService = rootView.findViewById(id);
      if (llSearchFilterService == null) {
        break missingId;
      }

      id = R.id.recycler_filter;
      RecyclerView recyclerFilter = rootView.findViewById(id);
      if (recyclerFilter == null) {
        break missingId;
      }

      id = R.id.search_filter_category;
      SearchFoldLayout searchFilterCategory = rootView.findViewById(id);
      if (searchFilterCategory == null) {
        break missingId;
      }

      id = R.id.search_filter_price_max;
      EditText searchFilterPriceMax = rootView.findViewById(id);
      if (searchFilterPriceMax == null) {
        break missingId;
      }

      id = R.id.search_filter_price_min;
      EditText searchFilterPriceMin = rootView.findViewById(id);
      if (searchFilterPriceMin == null) {
        break missingId;
      }

      id = R.id.search_filter_service_fold;
      SearchFoldLayout searchFilterServiceFold = rootView.findViewById(id);
      if (searchFilterServiceFold == null) {
        break missingId;
      }

      id = R.id.tv_multiple_filter_reset;
      TextView tvMultipleFilterReset = rootView.findViewById(id);
      if (tvMultipleFilterReset == null) {
        break missingId;
      }

      id = R.id.tv_multiple_filter_sure;
      TextView tvMultipleFilterSure = rootView.findViewById(id);
      if (tvMultipleFilterSure == null) {
        break missingId;
      }

      id = R.id.tv_search_filter_category_hint;
      TextView tvSearchFilterCategoryHint = rootView.findViewById(id);
      if (tvSearchFilterCategoryHint == null) {
        break missingId;
      }

      id = R.id.tv_search_filter_category_name;
      TextView tvSearchFilterCategoryName = rootView.findViewById(id);
      if (tvSearchFilterCategoryName == null) {
        break missingId;
      }

      id = R.id.tv_search_filter_service_name;
      TextView tvSearchFilterServiceName = rootView.findViewById(id);
      if (tvSearchFilterServiceName == null) {
        break missingId;
      }

      id = R.id.v_mask;
      View vMask = rootView.findViewById(id);
      if (vMask == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The cast throws ClassCastException if rootView is
      // not a ConstraintLayout.
      return new SearchMultipleFilterConditionsViewBinding((ConstraintLayout) rootView,
          bottomBtnContainer, categoryMoreDrawer, filterScrollView, llFilterContainer,
          llSearchFilterCategory, llSearchFilterPriceRange, llSearchFilterService, recyclerFilter,
          searchFilterCategory, searchFilterPriceMax, searchFilterPriceMin, searchFilterServiceFold,
          tvMultipleFilterReset, tvMultipleFilterSure, tvSearchFilterCategoryHint,
          tvSearchFilterCategoryName, tvSearchFilterServiceName, vMask, viewLine);
    }
    // Turns the failing numeric ID into its full package:type/entry resource name. For example, an
    // absent view_line yields a message ending in id/view_line.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException rather than as a layout-specific
    // exception type, so callers that catch failures must expect that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
