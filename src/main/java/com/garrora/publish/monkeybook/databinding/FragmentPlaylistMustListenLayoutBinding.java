/*
 * Binds a must-listen playlist layout: a back icon, a top background view, a tab bar, a list
 * inside a refresh container, and a status view, all under a ConstraintLayout root. inflate
 * creates the tree and passes its root to bind. bind looks up the six required ids in order and
 * either returns a binding with all fields set or throws, naming the first id it could not find.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.monkeybook.R;

public final class FragmentPlaylistMustListenLayoutBinding implements ViewBinding {
  /**
   * The root handed out by getRoot; it is the view passed to bind, after the cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Declared as a plain View, so any view type carrying the view_bg_top id satisfies the lookup.
   */
  @NonNull
  public final View viewBgTop;

  @NonNull
  public final MultipleStatusView viewStatus;

  private FragmentPlaylistMustListenLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout srl, @NonNull TabLayout tabLayout, @NonNull View viewBgTop,
      @NonNull MultipleStatusView viewStatus) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.recyclerView = recyclerView;
    this.srl = srl;
    this.tabLayout = tabLayout;
    this.viewBgTop = viewBgTop;
    this.viewStatus = viewStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlaylistMustListenLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no layout params from the
    // XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlaylistMustListenLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build matching layout params. Attaching is handled
    // separately below, so bind always gets the layout's own root.
    View root = inflater.inflate(R.layout.fragment_playlist_must_listen_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlaylistMustListenLayoutBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be reported by name.
    int id;
    // Each assignment to id comes before its lookup, so a null break leaves id on the view that
    // was not found. Views after that one are never searched.
    missingId: {
      id = R.id.iv_back;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.srl;
      SmartRefreshLayout srl = rootView.findViewById(id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_bg_top;
      // The parent's own id is not needed here, because findViewById also checks the root itself
      // as well as its descendants.
      View viewBgTop = rootView.findViewById(id);
      if (viewBgTop == null) {
        break missingId;
      }

      id = R.id.view_status;
      MultipleStatusView viewStatus = rootView.findViewById(id);
      if (viewStatus == null) {
        break missingId;
      }

      // Built only when all six views resolve. A root of another type fails here with
      // ClassCastException.
      return new FragmentPlaylistMustListenLayoutBinding((ConstraintLayout) rootView, ivBack,
          recyclerView, srl, tabLayout, viewBgTop, viewStatus);
    }
    // For example, a missing view_status yields a message ending in ":id/view_status".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
