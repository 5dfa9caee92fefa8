/*
 * Binds the views of the discover_activity layout into typed fields, so callers reach them without
 * repeated lookups. inflate builds the view tree and hands its root to bind. bind finds each
 * required child by id and either returns a fully populated instance or throws, naming the first
 * absent view. Instances cannot change once built, so a changed layout needs a new bind.
 */
package com.garrora.publish.discover.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.common.views.BookListHeaderView;
import com.garrora.publish.discover.R;

/**
 * Every field is final and non-null once the constructor runs, because bind calls it only after
 * all seven lookups succeed.
 */
public final class DiscoverActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MultipleStatusView discoverMultipleStatusView;

  @NonNull
  public final RecyclerView discoverRecyclerView;

  @NonNull
  public final SmartRefreshLayout discoverRefreshLayout;

  @NonNull
  public final BookListHeaderView searchResultHeader;

  @NonNull
  public final ImageView studyContentBack;

  @NonNull
  public final TextView title;

  @NonNull
  public final RecyclerView topRcy;

  /**
   * Private, so bind is the only path to an instance and its null checks cannot be skipped.
   */
  private DiscoverActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull MultipleStatusView discoverMultipleStatusView,
      @NonNull RecyclerView discoverRecyclerView,
      @NonNull SmartRefreshLayout discoverRefreshLayout,
      @NonNull BookListHeaderView searchResultHeader, @NonNull ImageView studyContentBack,
      @NonNull TextView title, @NonNull RecyclerView topRcy) {
    this.rootView = rootView;
    this.discoverMultipleStatusView = discoverMultipleStatusView;
    this.discoverRecyclerView = discoverRecyclerView;
    this.discoverRefreshLayout = discoverRefreshLayout;
    this.searchResultHeader = searchResultHeader;
    this.studyContentBack = studyContentBack;
    this.title = title;
    this.topRcy = topRcy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoverActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is not attached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoverActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so inflate returns the layout root itself, which
    // is what bind expects; attachment, if asked for, happens on the next lines. parent must be
    // non-null when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.discover_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id that was
    // not found, so the code after the block can name it. For example, if the first two views
    // exist but discover_refresh_layout does not, id ends as R.id.discover_refresh_layout and the
    // exception names that resource.
    missingId: {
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

      id = R.id.study_content_back;
      ImageView studyContentBack = rootView.findViewById(id);
      if (studyContentBack == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topRcy;
      RecyclerView topRcy = rootView.findViewById(id);
      if (topRcy == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new DiscoverActivityBinding((ConstraintLayout) rootView, discoverMultipleStatusView,
          discoverRecyclerView, discoverRefreshLayout, searchResultHeader, studyContentBack, title,
          topRcy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
