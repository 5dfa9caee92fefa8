/*
 * Maps the mk_class_native_download_layout layout onto typed fields: two back ImageViews, a
 * PAGView, a CustomProgressBar and two TextViews, all inside a root of type
 * ClassNativeDownloadLayout. The root doubles as clDownloadLayout, so that field and getRoot
 * return the same view. bind checks the six child ids in sequence and stops at the first one that
 * is absent. MkClassroomActivityBinding reaches this code through its include_download lookup.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.garrora.publish.monkeybook.R;
import com.garrora.publish.monkeybook.main.view.ClassNativeDownloadLayout;
import com.garrora.publish.monkeybook.view.CustomProgressBar;
import org.libpag.PAGView;

public final class MkClassNativeDownloadLayoutBinding implements ViewBinding {
  @NonNull
  private final ClassNativeDownloadLayout rootView;

  /**
   * Alias for the root, obtained by casting rather than by findViewById, so it is never null once
   * bind returns.
   */
  @NonNull
  public final ClassNativeDownloadLayout clDownloadLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClassRoomDownloadBack;

  /**
   * Typed as the libpag PAGView; the layout must declare that class under pag_loading_view, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final PAGView pagLoadingView;

  @NonNull
  public final CustomProgressBar pbDownloadProgress;

  @NonNull
  public final TextView tvLoadTip;

  @NonNull
  public final TextView tvRetry;

  private MkClassNativeDownloadLayoutBinding(@NonNull ClassNativeDownloadLayout rootView, @NonNull ClassNativeDownloadLayout clDownloadLayout, @NonNull ImageView ivBack, @NonNull ImageView ivClassRoomDownloadBack, @NonNull PAGView pagLoadingView, @NonNull CustomProgressBar pbDownloadProgress, @NonNull TextView tvLoadTip, @NonNull TextView tvRetry) {
    this.rootView = rootView;
    this.clDownloadLayout = clDownloadLayout;
    this.ivBack = ivBack;
    this.ivClassRoomDownloadBack = ivClassRoomDownloadBack;
    this.pagLoadingView = pagLoadingView;
    this.pbDownloadProgress = pbDownloadProgress;
    this.tvLoadTip = tvLoadTip;
    this.tvRetry = tvRetry;
  }

  @Override
  @NonNull
  public ClassNativeDownloadLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MkClassNativeDownloadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkClassNativeDownloadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the view is returned detached. With true, addView appends it as
    // the parent's last child, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.mk_class_native_download_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkClassNativeDownloadLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens before any lookup, so a wrong root type fails with ClassCastException
      // rather than the missing-id error.
      ClassNativeDownloadLayout clDownloadLayout = (ClassNativeDownloadLayout) rootView;
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }
      id = R.id.iv_class_room_download_back;
      ImageView ivClassRoomDownloadBack = rootView.findViewById(id);
      if (ivClassRoomDownloadBack == null) {
        break missingId;
      }
      id = R.id.pag_loading_view;
      PAGView pagLoadingView = rootView.findViewById(id);
      if (pagLoadingView == null) {
        break missingId;
      }
      id = R.id.pb_download_progress;
      CustomProgressBar pbDownloadProgress = rootView.findViewById(id);
      if (pbDownloadProgress == null) {
        break missingId;
      }
      id = R.id.tv_load_tip;
      TextView tvLoadTip = rootView.findViewById(id);
      if (tvLoadTip == null) {
        break missingId;
      }
      id = R.id.tv_retry;
      TextView tvRetry = rootView.findViewById(id);
      if (tvRetry == null) {
        break missingId;
      }
      // Reached only when all six lookups returned non-null views.
      return new MkClassNativeDownloadLayoutBinding((ClassNativeDownloadLayout) rootView, clDownloadLayout, ivBack, ivClassRoomDownloadBack, pagLoadingView, pbDownloadProgress, tvLoadTip, tvRetry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
