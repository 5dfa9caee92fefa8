/*
 * Binds the message channel list layout to typed final fields, so code reaches its views without
 * repeated lookups. Both inflate methods build the layout and hand the root to bind. bind looks up
 * the five child views by id and creates the object through the private constructor. A view that
 * is not present stops binding with a NullPointerException that names its resource.
 */
package com.garrora.publish.business.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.garrora.publish.business.main.R;
import com.garrora.publish.business.main.views.PushNoticeLooperView;
import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityMsgChannelListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMsgChannelBack;

  @NonNull
  public final MultipleStatusView mvMsgChannelStatusView;

  @NonNull
  public final PushNoticeLooperView pushNoticeLooper;

  @NonNull
  public final RecyclerView rvMsgChannelList;

  @NonNull
  public final SmartRefreshLayout srfMsgChannelListResult;

  /**
   * Private, so instances come only from bind after every lookup succeeded, which keeps each field
   * non-null.
   */
  private ActivityMsgChannelListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMsgChannelBack,
      @NonNull MultipleStatusView mvMsgChannelStatusView,
      @NonNull PushNoticeLooperView pushNoticeLooper,
      @NonNull RecyclerView rvMsgChannelList,
      @NonNull SmartRefreshLayout srfMsgChannelListResult) {
    this.rootView = rootView;
    this.clMsgChannelBack = clMsgChannelBack;
    this.mvMsgChannelStatusView = mvMsgChannelStatusView;
    this.pushNoticeLooper = pushNoticeLooper;
    this.rvMsgChannelList = rvMsgChannelList;
    this.srfMsgChannelListResult = srfMsgChannelListResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMsgChannelListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the layout root's XML layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMsgChannelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the call returns the layout root itself rather than the
    // parent. The parent still supplies layout parameters, and addView attaches the root when
    // asked.
    View root = inflater.inflate(R.layout.activity_msg_channel_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMsgChannelListBinding bind(@NonNull View rootView) {
    // id lives outside the labeled block, so after a break it still holds the id that failed. For
    // example, if rv_msg_channel_list is absent, the message names that id rather than an earlier
    // one.
    int id;
    missingId: {
      id = R.id.cl_msg_channel_back;
      ConstraintLayout clMsgChannelBack = rootView.findViewById(id);
      if (clMsgChannelBack == null) {
        break missingId;
      }

      id = R.id.mv_msg_channel_status_view;
      MultipleStatusView mvMsgChannelStatusView = rootView.findViewById(id);
      if (mvMsgChannelStatusView == null) {
        break missingId;
      }

      id = R.id.push_notice_looper;
      PushNoticeLooperView pushNoticeLooper = rootView.findViewById(id);
      if (pushNoticeLooper == null) {
        break missingId;
      }

      id = R.id.rv_msg_channel_list;
      RecyclerView rvMsgChannelList = rootView.findViewById(id);
      if (rvMsgChannelList == null) {
        break missingId;
      }

      id = R.id.srf_msg_channel_list_result;
      SmartRefreshLayout srfMsgChannelListResult = rootView.findViewById(id);
      if (srfMsgChannelListResult == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root fails here with
      // a ClassCastException.
      return new ActivityMsgChannelListBinding((ConstraintLayout) rootView, clMsgChannelBack, mvMsgChannelStatusView, pushNoticeLooper, rvMsgChannelList, srfMsgChannelListResult);
    }
    // getResourceName gives the full package:type/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
