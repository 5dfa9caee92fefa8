/*
 * Gives the level list activity typed access to its root ConstraintLayout and six child views,
 * among them a tab strip, a list and a status view. Callers get an instance from inflate, which
 * builds the layout and calls bind, or from bind on an existing root. bind looks each child up in
 * a fixed order and constructs the binding only when all are found.
 */
package com.garrora.publish.monkeybook.databinding;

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
import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.monkeybook.R;
import com.google.android.material.tabs.TabLayout;

public final class MkLevelListActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, because bind casts the root once and passes it for both
   * parameters.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivGoback;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final MultipleStatusView viewStatus;

  private MkLevelListActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clRoot, @NonNull ImageView ivGoback, @NonNull RecyclerView rvList, @NonNull TabLayout tabLayout, @NonNull TextView tvName, @NonNull TextView tvRight, @NonNull MultipleStatusView viewStatus) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivGoback = ivGoback;
    this.rvList = rvList;
    this.tabLayout = tabLayout;
    this.tvName = tvName;
    this.tvRight = tvRight;
    this.viewStatus = viewStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MkLevelListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkLevelListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false; a supplied parent only shapes layout parameters
    // until the addView below. That call needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.mk_level_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkLevelListActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast comes before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException rather than the missing-view error.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;
      // Each id is stored before its lookup, so a break still knows which view was missing.
      // Lookups stop at the first absence.
      id = R.id.iv_goback;
      ImageView ivGoback = rootView.findViewById(id);
      if (ivGoback == null) {
        break missingId;
      }
      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }
      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }
      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }
      id = R.id.tv_right;
      TextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }
      id = R.id.view_status;
      MultipleStatusView viewStatus = rootView.findViewById(id);
      if (viewStatus == null) {
        break missingId;
      }
      return new MkLevelListActivityBinding((ConstraintLayout) rootView, clRoot, ivGoback, rvList, tabLayout, tvName, tvRight, viewStatus);
    }
    // Only reached via break. For example, a missing view_status gives a message ending with its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
