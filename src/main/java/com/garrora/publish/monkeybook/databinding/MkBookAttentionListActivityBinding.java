/*
 * Gives typed access to the mk_book_attention_list_activity layout: a back ImageView, a
 * RecyclerView, two TextViews and a MultipleStatusView, under a ConstraintLayout root. The static
 * inflate methods create the view tree and pass it to bind. bind can also be called directly on a
 * tree inflated elsewhere. In both paths all five ids must resolve, or construction fails before
 * any binding object exists.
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

public final class MkBookAttentionListActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGoback;

  @NonNull
  public final RecyclerView rcyInfo;

  /**
   * Bound by the id report and typed as TextView; if the layout puts another view class under this
   * id, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView report;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final MultipleStatusView viewStatus;

  private MkBookAttentionListActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivGoback, @NonNull RecyclerView rcyInfo, @NonNull TextView report, @NonNull TextView tvName, @NonNull MultipleStatusView viewStatus) {
    this.rootView = rootView;
    this.ivGoback = ivGoback;
    this.rcyInfo = rcyInfo;
    this.report = report;
    this.tvName = tvName;
    this.viewStatus = viewStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MkBookAttentionListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkBookAttentionListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params. Attaching is done by hand so that bind
    // always receives the inflated root itself, not the parent.
    View root = inflater.inflate(R.layout.mk_book_attention_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkBookAttentionListActivityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the order of the fields; the first one that returns null breaks out with id
    // still holding its value.
    missingId: {
      id = R.id.iv_goback;
      ImageView ivGoback = rootView.findViewById(id);
      if (ivGoback == null) {
        break missingId;
      }
      id = R.id.rcy_info;
      RecyclerView rcyInfo = rootView.findViewById(id);
      if (rcyInfo == null) {
        break missingId;
      }
      id = R.id.report;
      TextView report = rootView.findViewById(id);
      if (report == null) {
        break missingId;
      }
      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }
      id = R.id.view_status;
      MultipleStatusView viewStatus = rootView.findViewById(id);
      if (viewStatus == null) {
        break missingId;
      }
      return new MkBookAttentionListActivityBinding((ConstraintLayout) rootView, ivGoback, rcyInfo, report, tvName, viewStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
