/*
 * Binds the discover_fragment layout: inflate builds the view tree, and bind resolves five
 * children by id and keeps them in final fields beside the ConstraintLayout root. The banner child
 * is not kept as a raw view; it is wrapped in a nested DiscoverBannerItemBinding, so callers reach
 * its views through bannerLayout. Lookups run in a fixed order and stop at the first missing id,
 * which is reported by resource name in a NullPointerException, so a partial binding is never
 * returned.
 */
package com.garrora.publish.discover.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.common.views.BookListHeaderView;
import com.garrora.publish.discover.R;

public final class DiscoverFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding built from the view with id bannerLayout rather than that view itself.
   */
  @NonNull
  public final DiscoverBannerItemBinding bannerLayout;

  @NonNull
  public final MultipleStatusView discoverMultipleStatusView;

  @NonNull
  public final RecyclerView discoverRecyclerView;

  @NonNull
  public final SmartRefreshLayout discoverRefreshLayout;

  @NonNull
  public final BookListHeaderView searchResultHeader;

  private DiscoverFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull DiscoverBannerItemBinding bannerLayout,
      @NonNull MultipleStatusView discoverMultipleStatusView,
      @NonNull RecyclerView discoverRecyclerView,
      @NonNull SmartRefreshLayout discoverRefreshLayout,
      @NonNull BookListHeaderView searchResultHeader) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.discoverMultipleStatusView = discoverMultipleStatusView;
    this.discoverRecyclerView = discoverRecyclerView;
    this.discoverRefreshLayout = discoverRefreshLayout;
    this.searchResultHeader = searchResultHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoverFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoverFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so it can supply layout params. The attachToParent flag is applied by
    // addView afterward, so passing true with a null parent fails there.
    View root = inflater.inflate(R.layout.discover_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported by name if that view is missing.
    int id;
    missingId: {
      id = R.id.bannerLayout;
      // Typed as a plain View because it is handed straight to the nested binding's bind.
      View bannerLayout = rootView.findViewById(id);
      if (bannerLayout == null) {
        break missingId;
      }
      // The nested bind runs before the other four ids are checked, so it runs even when a later
      // lookup fails.
      DiscoverBannerItemBinding binding_bannerLayout = DiscoverBannerItemBinding.bind(bannerLayout);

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

      id = R.id.search_result_header;
      BookListHeaderView searchResultHeader = rootView.findViewById(id);
      if (searchResultHeader == null) {
        break missingId;
      }

      // Reached only when all five lookups have succeeded; the cast requires the inflated root to
      // be a ConstraintLayout.
      return new DiscoverFragmentBinding((ConstraintLayout) rootView, binding_bannerLayout,
          discoverMultipleStatusView, discoverRecyclerView, discoverRefreshLayout,
          searchResultHeader);
    }
    // Example: if the banner and the status view exist but discover_recycler_view does not, id
    // still holds R.id.discover_recycler_view and the message ends in id/discover_recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
