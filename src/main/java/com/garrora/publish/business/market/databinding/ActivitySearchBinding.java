/*
 * Resolves the twenty-five required child views of the search screen layout and holds them as
 * final fields. These include the app bar, filter drawer, history and discovery lists, result list
 * with its refresh container, sort bar and several status views. Both inflate overloads pass the
 * inflated root to bind, the sole creator of instances, which returns a complete binding or
 * throws. No public field refers to the root, and its ConstraintLayout cast is deferred until
 * every lookup has passed.
 */
package com.garrora.publish.business.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.garrora.publish.business.market.R;
import com.garrora.publish.business.market.recommend.GoodsRecommendView;
import com.garrora.publish.business.search.view.MultipleFilterFactorDrawerView;
import com.garrora.publish.business.search.view.MySearchAssociateView;
import com.garrora.publish.business.search.view.MySearchTitleView;
import com.garrora.publish.business.search.view.SearchResultListHeaderView;
import com.garrora.publish.business.search.view.SearchSortBar;
import com.garrora.publish.business.search.view.flowlayout.view.SearchFoldLayout;
import com.garrora.publish.common.utils.data.MultipleStatusView;

/**
 * Holds only view references set once in the constructor; it keeps no other state and does not
 * follow later changes to the view tree.
 */
public final class ActivitySearchBinding implements ViewBinding {
  /**
   * Its ConstraintLayout type is why bind's final cast requires the layout root to be exactly that
   * kind of view or a subclass.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * One of three MultipleStatusView fields, alongside flSearchResultContainer and
   * searchResultStatusView. They differ only by the id each was found under, so choose by field
   * name, not type.
   */
  @NonNull
  public final MultipleStatusView emptyErrorLoadingView;

  @NonNull
  public final MultipleFilterFactorDrawerView filterDrawer;

  @NonNull
  public final MultipleStatusView flSearchResultContainer;

  @NonNull
  public final ImageView imgSearchFindOpen;

  @NonNull
  public final LinearLayout linSearchFind;

  @NonNull
  public final LinearLayout linSearchFindClose;

  @NonNull
  public final LinearLayout linSearchFindOpen;

  @NonNull
  public final LinearLayout linSearchHistoryDelete;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final MySearchAssociateView mySearchAssociateView;

  @NonNull
  public final MySearchTitleView mySearchTitleViewSearchBox;

  @NonNull
  public final ImageView searchDeleteImg;

  /**
   * Shares the SearchFoldLayout type with searchFlowList. The two are told apart only by their
   * ids, search_find_flow_list and search_flow_list.
   */
  @NonNull
  public final SearchFoldLayout searchFindFlowList;

  @NonNull
  public final SearchFoldLayout searchFlowList;

  @NonNull
  public final LinearLayout searchHistoryFindLin;

  @NonNull
  public final LinearLayout searchHistoryLin;

  @NonNull
  public final SearchResultListHeaderView searchResultHeader;

  @NonNull
  public final GoodsRecommendView searchResultRecycler;

  @NonNull
  public final SmartRefreshLayout searchResultSmartRefresh;

  @NonNull
  public final MultipleStatusView searchResultStatusView;

  @NonNull
  public final SearchSortBar searchSortBar;

  @NonNull
  public final TextView searchTxFind;

  @NonNull
  public final TextView searchTxFindHide;

  @NonNull
  public final TextView searchTxHistory;

  /**
   * Private so only bind constructs it. Many adjacent parameters share a type (LinearLayout,
   * MultipleStatusView, TextView), so a misordered call would compile yet bind the wrong views.
   */
  private ActivitySearchBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull MultipleStatusView emptyErrorLoadingView,
      @NonNull MultipleFilterFactorDrawerView filterDrawer,
      @NonNull MultipleStatusView flSearchResultContainer, @NonNull ImageView imgSearchFindOpen,
      @NonNull LinearLayout linSearchFind, @NonNull LinearLayout linSearchFindClose,
      @NonNull LinearLayout linSearchFindOpen, @NonNull LinearLayout linSearchHistoryDelete,
      @NonNull LinearLayout loadingView, @NonNull MySearchAssociateView mySearchAssociateView,
      @NonNull MySearchTitleView mySearchTitleViewSearchBox, @NonNull ImageView searchDeleteImg,
      @NonNull SearchFoldLayout searchFindFlowList, @NonNull SearchFoldLayout searchFlowList,
      @NonNull LinearLayout searchHistoryFindLin, @NonNull LinearLayout searchHistoryLin,
      @NonNull SearchResultListHeaderView searchResultHeader,
      @NonNull GoodsRecommendView searchResultRecycler,
      @NonNull SmartRefreshLayout searchResultSmartRefresh,
      @NonNull MultipleStatusView searchResultStatusView, @NonNull SearchSortBar searchSortBar,
      @NonNull TextView searchTxFind, @NonNull TextView searchTxFindHide,
      @NonNull TextView searchTxHistory) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.emptyErrorLoadingView = emptyErrorLoadingView;
    this.filterDrawer = filterDrawer;
    this.flSearchResultContainer = flSearchResultContainer;
    this.imgSearchFindOpen = imgSearchFindOpen;
    this.linSearchFind = linSearchFind;
    this.linSearchFindClose = linSearchFindClose;
    this.linSearchFindOpen = linSearchFindOpen;
    this.linSearchHistoryDelete = linSearchHistoryDelete;
    this.loadingView = loadingView;
    this.mySearchAssociateView = mySearchAssociateView;
    this.mySearchTitleViewSearchBox = mySearchTitleViewSearchBox;
    this.searchDeleteImg = searchDeleteImg;
    this.searchFindFlowList = searchFindFlowList;
    this.searchFlowList = searchFlowList;
    this.searchHistoryFindLin = searchHistoryFindLin;
    this.searchHistoryLin = searchHistoryLin;
    this.searchResultHeader = searchResultHeader;
    this.searchResultRecycler = searchResultRecycler;
    this.searchResultSmartRefresh = searchResultSmartRefresh;
    this.searchResultStatusView = searchResultStatusView;
    this.searchSortBar = searchSortBar;
    this.searchTxFind = searchTxFind;
    this.searchTxFindHide = searchTxFindHide;
    this.searchTxHistory = searchTxHistory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // No field references the root view apart from this private one, so this is the only way
    // callers reach it.
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent-derived layout params; the caller attaches
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the return value is the layout root, not the
    // container, and bind can cast it. A non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails on the first missing view in the order the fields are declared. Passing a tree inflated
   * from a different layout usually stops at appBar, the first id checked.
   */
  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any break from this block carries id as the missing view's id. Normal completion returns
    // from inside the block, so the throwing code after it runs only on a missing view.
    missingId: {
      id = R.id.appBar;
      // Each cast relies on the layout's declared class. A view found under the id but of another
      // class throws ClassCastException here, which bypasses the named missing-view message.
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.empty_error_loading_view;
      MultipleStatusView emptyErrorLoadingView = rootView.findViewById(id);
      if (emptyErrorLoadingView == null) {
        break missingId;
      }

      id = R.id.filter_drawer;
      MultipleFilterFactorDrawerView filterDrawer = rootView.findViewById(id);
      if (filterDrawer == null) {
        break missingId;
      }

      id = R.id.fl_search_result_container;
      MultipleStatusView flSearchResultContainer = rootView.findViewById(id);
      if (flSearchResultContainer == null) {
        break missingId;
      }

      id = R.id.img_search_find_open;
      ImageView imgSearchFindOpen = rootView.findViewById(id);
      if (imgSearchFindOpen == null) {
        break missingId;
      }

      id = R.id.lin_search_find;
      LinearLayout linSearchFind = rootView.findViewById(id);
      if (linSearchFind == null) {
        break missingId;
      }

      id = R.id.lin_search_find_close;
      LinearLayout linSearchFindClose = rootView.findViewById(id);
      if (linSearchFindClose == null) {
        break missingId;
      }

      id = R.id.lin_search_find_open;
      LinearLayout linSearchFindOpen = rootView.findViewById(id);
      if (linSearchFindOpen == null) {
        break missingId;
      }

      id = R.id.lin_searchHistory_delete;
      LinearLayout linSearchHistoryDelete = rootView.findViewById(id);
      if (linSearchHistoryDelete == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LinearLayout loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.mySearchAssociateView;
      MySearchAssociateView mySearchAssociateView = rootView.findViewById(id);
      if (mySearchAssociateView == null) {
        break missingId;
      }

      id = R.id.mySearchTitleView_searchBox;
      MySearchTitleView mySearchTitleViewSearchBox = rootView.findViewById(id);
      if (mySearchTitleViewSearchBox == null) {
        break missingId;
      }

      id = R.id.search_deleteImg;
      ImageView searchDeleteImg = rootView.findViewById(id);
      if (searchDeleteImg == null) {
        break missingId;
      }

      id = R.id.search_find_flow_list;
      SearchFoldLayout searchFindFlowList = rootView.findViewById(id);
      if (searchFindFlowList == null) {
        break missingId;
      }

      id = R.id.search_flow_list;
      SearchFoldLayout searchFlowList = rootView.findViewById(id);
      if (searchFlowList == null) {
        break missingId;
      }

      id = R.id.search_historyFind_lin;
      LinearLayout searchHistoryFindLin = rootView.findViewById(id);
      if (searchHistoryFindLin == null) {
        break missingId;
      }

      id = R.id.search_history_lin;
      LinearLayout searchHistoryLin = rootView.findViewById(id);
      if (searchHistoryLin == null) {
        break missingId;
      }

      id = R.id.search_result_header;
      SearchResultListHeaderView searchResultHeader = rootView.findViewById(id);
      if (searchResultHeader == null) {
        break missingId;
      }

      id = R.id.search_result_recycler;
      // Cast to GoodsRecommendView, so the view under search_result_recycler must be that class or
      // a subclass.
      GoodsRecommendView searchResultRecycler = rootView.findViewById(id);
      if (searchResultRecycler == null) {
        break missingId;
      }

      id = R.id.search_result_smart_refresh;
      SmartRefreshLayout searchResultSmartRefresh = rootView.findViewById(id);
      if (searchResultSmartRefresh == null) {
        break missingId;
      }

      id = R.id.search_result_status_view;
      MultipleStatusView searchResultStatusView = rootView.findViewById(id);
      if (searchResultStatusView == null) {
        break missingId;
      }

      // Worked case: if only search_sort_bar is absent, the twenty-one lookups before it succeed,
      // this one breaks with id equal to R.id.search_sort_bar, and the exception names that id.
      id = R.id.search_sort_bar;
      SearchSortBar searchSortBar = rootView.findViewById(id);
      if (searchSortBar == null) {
        break missingId;
      }

      id = R.id.search_tx_find;
      TextView searchTxFind = rootView.findViewById(id);
      if (searchTxFind == null) {
        break missingId;
      }

      id = R.id.search_tx_find_hide;
      TextView searchTxFindHide = rootView.findViewById(id);
      if (searchTxFindHide == null) {
        break missingId;
      }

      id = R.id.search_tx_history;
      TextView searchTxHistory = rootView.findViewById(id);
      if (searchTxHistory == null) {
        break missingId;
      }

      // The root is cast only here, after all twenty-five lookups have passed. A tree missing any
      // view therefore reports the missing id, and a complete tree whose root is not a
      // ConstraintLayout fails with ClassCastException.
      return new ActivitySearchBinding((ConstraintLayout) rootView, appBar, emptyErrorLoadingView,
          filterDrawer, flSearchResultContainer, imgSearchFindOpen, linSearchFind,
          linSearchFindClose, linSearchFindOpen, linSearchHistoryDelete, loadingView,
          mySearchAssociateView, mySearchTitleViewSearchBox, searchDeleteImg, searchFindFlowList,
          searchFlowList, searchHistoryFindLin, searchHistoryLin, searchResultHeader,
          searchResultRecycler, searchResultSmartRefresh, searchResultStatusView, searchSortBar,
          searchTxFind, searchTxFindHide, searchTxHistory);
    }
    // Turns the id left by the break into its resource entry name, so the message names the view
    // rather than giving a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so a caller must catch that type explicitly to
    // recover from a layout that lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
