/*
 * Binds the message sublist layout to final fields: its back area, status view, list, refresh
 * layout and title text. Both inflate methods end in bind. bind finds each view by id in a fixed
 * order and throws a NullPointerException with the resource name at the first one not present.
 */
package com.garrora.publish.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.garrora.publish.business.main.R;
import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityMsgSublistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMsgSubListBack;

  @NonNull
  public final MultipleStatusView mvMsgSubListStatusView;

  @NonNull
  public final RecyclerView rvMsgSubListList;

  @NonNull
  public final SmartRefreshLayout srfMsgSubListListResult;

  @NonNull
  public final TextView tvMsgSubListTitle;

  /**
   * Only bind calls this constructor, and only after all five lookups succeeded.
   */
  private ActivityMsgSublistBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMsgSubListBack,
      @NonNull MultipleStatusView mvMsgSubListStatusView,
      @NonNull RecyclerView rvMsgSubListList,
      @NonNull SmartRefreshLayout srfMsgSubListListResult,
      @NonNull TextView tvMsgSubListTitle) {
    this.rootView = rootView;
    this.clMsgSubListBack = clMsgSubListBack;
    this.mvMsgSubListStatusView = mvMsgSubListStatusView;
    this.rvMsgSubListList = rvMsgSubListList;
    this.srfMsgSubListListResult = srfMsgSubListListResult;
    this.tvMsgSubListTitle = tvMsgSubListTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMsgSublistBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached view with no parent, so the caller adds the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMsgSublistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root, since a true flag would make
    // inflate return the parent instead. The parent's layout parameters still apply.
    View root = inflater.inflate(R.layout.activity_msg_sublist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMsgSublistBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block exits on the first null lookup, and the five checks run in the order
    // shown. For example, with tv_msg_sub_list_title absent, the other four are found first and id
    // ends on the title id.
    missingId: {
      id = R.id.cl_msg_sub_list_back;
      ConstraintLayout clMsgSubListBack = rootView.findViewById(id);
      if (clMsgSubListBack == null) {
        break missingId;
      }

      id = R.id.mv_msg_sub_list_status_view;
      MultipleStatusView mvMsgSubListStatusView = rootView.findViewById(id);
      if (mvMsgSubListStatusView == null) {
        break missingId;
      }

      id = R.id.rv_msg_sub_list_list;
      RecyclerView rvMsgSubListList = rootView.findViewById(id);
      if (rvMsgSubListList == null) {
        break missingId;
      }

      id = R.id.srf_msg_sub_list_list_result;
      SmartRefreshLayout srfMsgSubListListResult = rootView.findViewById(id);
      if (srfMsgSubListListResult == null) {
        break missingId;
      }

      id = R.id.tv_msg_sub_list_title;
      TextView tvMsgSubListTitle = rootView.findViewById(id);
      if (tvMsgSubListTitle == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout for this cast to pass.
      return new ActivityMsgSublistBinding((ConstraintLayout) rootView, clMsgSubListBack, mvMsgSubListStatusView, rvMsgSubListList, srfMsgSubListListResult, tvMsgSubListTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name of the first view not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
