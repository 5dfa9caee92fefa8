/*
 * Binds the thirteen required children of the discover_feed_fragment layout into typed fields: two
 * status views, three RecyclerViews, a refresh layout, empty and guide containers, three images, a
 * PAG animation view and a header. inflate builds the tree and passes its root to bind, which
 * looks up each view in field order and constructs the binding only when all are found. A missing
 * view stops the scan at once and throws with that view's resource name, so a partly filled
 * binding never reaches callers.
 */
package com.garrora.publish.discover.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.common.views.BookListHeaderView;
import com.garrora.publish.discover.R;

import org.libpag.PAGView;

/**
 * Holds references only; changing the visibility or content of these views is left to the code
 * that uses the binding.
 */
public final class DiscoverFeedFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * One of three RecyclerViews; discoverFeedRecView, discoverRecyclerView and topRcy are separate
   * views with separate ids, so an adapter set on one does not affect the others.
   */
  @NonNull
  public final RecyclerView discoverFeedRecView;

  /**
   * This and discoverMultipleStatusView are two distinct MultipleStatusView instances, each
   * resolved from its own id.
   */
  @NonNull
  public final MultipleStatusView discoverFeedStatusView;

  @NonNull
  public final MultipleStatusView discoverMultipleStatusView;

  @NonNull
  public final RecyclerView discoverRecyclerView;

  @NonNull
  public final SmartRefreshLayout discoverRefreshLayout;

  @NonNull
  public final FrameLayout emptyLayout;

  @NonNull
  public final FrameLayout feedGuide;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivTitleTab;

  /**
   * A PAGView from the org.libpag library, held like the other views and not set up here.
   */
  @NonNull
  public final PAGView pagFeedGuide;

  @NonNull
  public final BookListHeaderView searchResultHeader;

  @NonNull
  public final RecyclerView topRcy;

  /**
   * Private and reached only from bind after all thirteen lookups succeed, so no argument is null.
   */
  private DiscoverFeedFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView discoverFeedRecView,
      @NonNull MultipleStatusView discoverFeedStatusView,
      @NonNull MultipleStatusView discoverMultipleStatusView,
      @NonNull RecyclerView discoverRecyclerView,
      @NonNull SmartRefreshLayout discoverRefreshLayout, @NonNull FrameLayout emptyLayout,
      @NonNull FrameLayout feedGuide, @NonNull ImageView imageBack, @NonNull ImageView ivEmpty,
      @NonNull ImageView ivTitleTab, @NonNull PAGView pagFeedGuide,
      @NonNull BookListHeaderView searchResultHeader, @NonNull RecyclerView topRcy) {
    this.rootView = rootView;
    this.discoverFeedRecView = discoverFeedRecView;
    this.discoverFeedStatusView = discoverFeedStatusView;
    this.discoverMultipleStatusView = discoverMultipleStatusView;
    this.discoverRecyclerView = discoverRecyclerView;
    this.discoverRefreshLayout = discoverRefreshLayout;
    this.emptyLayout = emptyLayout;
    this.feedGuide = feedGuide;
    this.imageBack = imageBack;
    this.ivEmpty = ivEmpty;
    this.ivTitleTab = ivTitleTab;
    this.pagFeedGuide = pagFeedGuide;
    this.searchResultHeader = searchResultHeader;
    this.topRcy = topRcy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoverFeedFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is not attached and receives no layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoverFeedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root that bind needs; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.discover_feed_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverFeedFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Thirteen lookups run in a fixed order, and each null breaks out with id set to the view that
    // failed. For example, if every view up to feed_guide exists but imageBack does not, id ends
    // as R.id.imageBack and the message names that resource.
    missingId: {
      id = R.id.discover_feed_rec_view;
      RecyclerView discoverFeedRecView = rootView.findViewById(id);
      if (discoverFeedRecView == null) {
        break missingId;
      }

      id = R.id.discover_feed_status_view;
      MultipleStatusView discoverFeedStatusView = rootView.findViewById(id);
      if (discoverFeedStatusView == null) {
        break missingId;
      }

      id = R.id.discover_multiple_status_view;
      MultipleStatusView discoverMultipleStatusView = rootView.findViewById(id);
      if (discoverMultipleStatusView == null) {
        break missingId;
      }

      id = R.id.discover_recycler_view;
      RecyclerView discoverRecyclerView = rootView.findViewById(id);
      if (discoverRecyclerView == null) {
        break missingId;
      }

      id = R.id.discover_refresh_layout;
      SmartRefreshLayout discoverRefreshLayout = rootView.findViewById(id);
      if (discoverRefreshLayout == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      FrameLayout emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.feed_guide;
      FrameLayout feedGuide = rootView.findViewById(id);
      if (feedGuide == null) {
        break missingId;
      }

      id = R.id.imageBack;
      ImageView imageBack = rootView.findViewById(id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = rootView.findViewById(id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.iv_title_tab;
      ImageView ivTitleTab = rootView.findViewById(id);
      if (ivTitleTab == null) {
        break missingId;
      }

      id = R.id.pag_feed_guide;
      PAGView pagFeedGuide = rootView.findViewById(id);
      if (pagFeedGuide == null) {
        break missingId;
      }

      id = R.id.search_result_header;
      BookListHeaderView searchResultHeader = rootView.findViewById(id);
      if (searchResultHeader == null) {
        break missingId;
      }

      id = R.id.topRcy;
      RecyclerView topRcy = rootView.findViewById(id);
      if (topRcy == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new DiscoverFeedFragmentBinding((ConstraintLayout) rootView, discoverFeedRecView,
          discoverFeedStatusView, discoverMultipleStatusView, discoverRecyclerView,
          discoverRefreshLayout, emptyLayout, feedGuide, imageBack, ivEmpty, ivTitleTab,
          pagFeedGuide, searchResultHeader, topRcy);
    }
    // Only a break reaches this line, so id is always the first missing view's id, not the last
    // one found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
