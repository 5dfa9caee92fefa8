/*
 * Holds typed references to the views of the book search layout so callers don't have to look them
 * up again. Both inflate overloads build the view tree and pass its root to bind. bind looks up
 * six required children by id in a fixed order and builds the binding only if all of them are
 * found. The fields are set once in the private constructor and keep pointing at the views found
 * at bind time.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.monkeybook.R;

public final class ActivityBookSearchBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; it is the same object passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View btnBack;

  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout searchResultSmartRefresh;

  @NonNull
  public final MultipleStatusView searchResultStatusView;

  @NonNull
  public final AppCompatTextView tvSearch;

  private ActivityBookSearchBinding(@NonNull ConstraintLayout rootView, @NonNull View btnBack,
      @NonNull AppCompatEditText etSearch, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout searchResultSmartRefresh,
      @NonNull MultipleStatusView searchResultStatusView, @NonNull AppCompatTextView tvSearch) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.etSearch = etSearch;
    this.recyclerView = recyclerView;
    this.searchResultSmartRefresh = searchResultSmartRefresh;
    this.searchResultStatusView = searchResultStatusView;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater creates no layout params for the root, so the root's
    // layout_ attributes from the XML are dropped and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // left to the addView below, so bind always receives the inflated root itself and not the
    // parent.
    View root = inflater.inflate(R.layout.activity_book_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookSearchBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be reported by name.
    int id;
    // id is set before each lookup, so a null result breaks out with id still naming that view.
    // Only the first missing view in this order is reported; later views are not checked.
    missingId: {
      id = R.id.btn_back;
      View btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.et_search;
      AppCompatEditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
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

      id = R.id.tv_search;
      AppCompatTextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. A root that is not a ConstraintLayout fails
      // here with ClassCastException, not with the missing-view error.
      return new ActivityBookSearchBinding((ConstraintLayout) rootView, btnBack, etSearch,
          recyclerView, searchResultSmartRefresh, searchResultStatusView, tvSearch);
    }
    // getResourceName turns the int into a package:type/name string; for example, a missing
    // tv_search gives a message ending in ":id/tv_search".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
