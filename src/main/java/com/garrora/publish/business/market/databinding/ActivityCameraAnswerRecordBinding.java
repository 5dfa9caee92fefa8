/*
 * Holds typed references to the views of the activity_camera_answer_record layout so callers can
 * reach them without repeated lookups. An instance comes from inflate, which inflates the layout
 * and passes its root to bind, or from bind directly on a root inflated elsewhere. bind looks up
 * every required id under the root. It either builds the binding with all of them or throws naming
 * the first id it could not find, so a binding never exists with a missing view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.garrora.publish.business.market.R;
import com.garrora.publish.business.search.view.SearchResultListHeaderView;
import com.garrora.publish.common.utils.data.MultipleStatusView;

/**
 * Instances can only come from bind, since the constructor is private; getRoot exposes the
 * layout's top-level ConstraintLayout.
 */
public final class ActivityCameraAnswerRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field holds the view that bind found under the id of the matching name; the fields
   * are final and set once, so they point at the same views for the binding's whole lifetime.
   */
  @NonNull
  public final TextView cameraAnswerManage;

  @NonNull
  public final TextView cameraAnswerManageCancel;

  @NonNull
  public final TextView cameraAnswerManageDelete;

  @NonNull
  public final ConstraintLayout cameraAnswerManageDeleteLayout;

  @NonNull
  public final ImageView cbCameraAnswerManage;

  @NonNull
  public final TextView cbCameraAnswerManageSelectAll;

  @NonNull
  public final TextView chooseText;

  @NonNull
  public final ClassicsFooter cisCameraAnswerRecordFoot;

  @NonNull
  public final ConstraintLayout clCameraAnswerRecordBack;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final MultipleStatusView mvCameraAnswerRecordStatusView;

  @NonNull
  public final RecyclerView rlvCameraAnswerRecord;

  @NonNull
  public final SearchResultListHeaderView searchResultHeader;

  @NonNull
  public final SmartRefreshLayout srfCameraAnswerRecordResult;

  @NonNull
  public final View viewMsgChannelLine;

  /**
   * Only stores the views; every lookup and the missing-view check happen in bind before this
   * runs.
   */
  private ActivityCameraAnswerRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cameraAnswerManage, @NonNull TextView cameraAnswerManageCancel,
      @NonNull TextView cameraAnswerManageDelete,
      @NonNull ConstraintLayout cameraAnswerManageDeleteLayout,
      @NonNull ImageView cbCameraAnswerManage, @NonNull TextView cbCameraAnswerManageSelectAll,
      @NonNull TextView chooseText, @NonNull ClassicsFooter cisCameraAnswerRecordFoot,
      @NonNull ConstraintLayout clCameraAnswerRecordBack, @NonNull LinearLayout loadingView,
      @NonNull MultipleStatusView mvCameraAnswerRecordStatusView,
      @NonNull RecyclerView rlvCameraAnswerRecord,
      @NonNull SearchResultListHeaderView searchResultHeader,
      @NonNull SmartRefreshLayout srfCameraAnswerRecordResult, @NonNull View viewMsgChannelLine) {
    this.rootView = rootView;
    this.cameraAnswerManage = cameraAnswerManage;
    this.cameraAnswerManageCancel = cameraAnswerManageCancel;
    this.cameraAnswerManageDelete = cameraAnswerManageDelete;
    this.cameraAnswerManageDeleteLayout = cameraAnswerManageDeleteLayout;
    this.cbCameraAnswerManage = cbCameraAnswerManage;
    this.cbCameraAnswerManageSelectAll = cbCameraAnswerManageSelectAll;
    this.chooseText = chooseText;
    this.cisCameraAnswerRecordFoot = cisCameraAnswerRecordFoot;
    this.clCameraAnswerRecordBack = clCameraAnswerRecordBack;
    this.loadingView = loadingView;
    this.mvCameraAnswerRecordStatusView = mvCameraAnswerRecordStatusView;
    this.rlvCameraAnswerRecord = rlvCameraAnswerRecord;
    this.searchResultHeader = searchResultHeader;
    this.srfCameraAnswerRecordResult = srfCameraAnswerRecordResult;
    this.viewMsgChannelLine = viewMsgChannelLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument inflate with no parent, so the root is returned detached and
   * without layout parameters taken from a parent.
   */
  @NonNull
  public static ActivityCameraAnswerRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, otherwise addView throws a
   * NullPointerException.
   */
  @NonNull
  public static ActivityCameraAnswerRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a given parent only supplies layout parameters
    // for the root; attaching is done explicitly below, before bind runs.
    View root = inflater.inflate(R.layout.activity_camera_answer_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws ClassCastException if rootView is not a ConstraintLayout, and a NullPointerException
   * naming the resource when any of the fifteen ids is absent under rootView.
   */
  @NonNull
  public static ActivityCameraAnswerRecordBinding bind(@NonNull View rootView) {
    // Set before each findViewById, so after a break it still holds the id of the view that was
    // missing.
    int id;
    // Breaking out of this labelled block skips the constructor call and falls through to the
    // exception. Lookups run in the order below, so only the first missing id is reported even if
    // several are absent.
    missingId: {
      id = R.id.camera_answer_manage;
      TextView cameraAnswerManage = rootView.findViewById(id);
      if (cameraAnswerManage == null) {
        break missingId;
      }

      id = R.id.camera_answer_manage_cancel;
      TextView cameraAnswerManageCancel = rootView.findViewById(id);
      if (cameraAnswerManageCancel == null) {
        break missingId;
      }

      id = R.id.camera_answer_manage_delete;
      TextView cameraAnswerManageDelete = rootView.findViewById(id);
      if (cameraAnswerManageDelete == null) {
        break missingId;
      }

      id = R.id.camera_answer_manage_delete_layout;
      ConstraintLayout cameraAnswerManageDeleteLayout = rootView.findViewById(id);
      if (cameraAnswerManageDeleteLayout == null) {
        break missingId;
      }

      id = R.id.cb_camera_answer_manage;
      ImageView cbCameraAnswerManage = rootView.findViewById(id);
      if (cbCameraAnswerManage == null) {
        break missingId;
      }

      id = R.id.cb_camera_answer_manage_select_all;
      TextView cbCameraAnswerManageSelectAll = rootView.findViewById(id);
      if (cbCameraAnswerManageSelectAll == null) {
        break missingId;
      }

      id = R.id.chooseText;
      TextView chooseText = rootView.findViewById(id);
      if (chooseText == null) {
        break missingId;
      }

      id = R.id.cisCameraAnswerRecordFoot;
      ClassicsFooter cisCameraAnswerRecordFoot = rootView.findViewById(id);
      if (cisCameraAnswerRecordFoot == null) {
        break missingId;
      }

      id = R.id.clCameraAnswerRecordBack;
      ConstraintLayout clCameraAnswerRecordBack = rootView.findViewById(id);
      if (clCameraAnswerRecordBack == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LinearLayout loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.mvCameraAnswerRecordStatusView;
      MultipleStatusView mvCameraAnswerRecordStatusView = rootView.findViewById(id);
      if (mvCameraAnswerRecordStatusView == null) {
        break missingId;
      }

      id = R.id.rlvCameraAnswerRecord;
      RecyclerView rlvCameraAnswerRecord = rootView.findViewById(id);
      if (rlvCameraAnswerRecord == null) {
        break missingId;
      }

      id = R.id.search_result_header;
      SearchResultListHeaderView searchResultHeader = rootView.findViewById(id);
      if (searchResultHeader == null) {
        break missingId;
      }

      id = R.id.srfCameraAnswerRecordResult;
      SmartRefreshLayout srfCameraAnswerRecordResult = rootView.findViewById(id);
      if (srfCameraAnswerRecordResult == null) {
        break missingId;
      }

      id = R.id.viewMsgChannelLine;
      View viewMsgChannelLine = rootView.findViewById(id);
      if (viewMsgChannelLine == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the root cast happens here, after all
      // lookups.
      return new ActivityCameraAnswerRecordBinding((ConstraintLayout) rootView, cameraAnswerManage,
          cameraAnswerManageCancel, cameraAnswerManageDelete, cameraAnswerManageDeleteLayout,
          cbCameraAnswerManage, cbCameraAnswerManageSelectAll, chooseText, cisCameraAnswerRecordFoot,
          clCameraAnswerRecordBack, loadingView, mvCameraAnswerRecordStatusView,
          rlvCameraAnswerRecord, searchResultHeader, srfCameraAnswerRecordResult, viewMsgChannelLine);
    }
    // getResourceName turns the numeric id into its resource name in the package:type/entry form,
    // so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
