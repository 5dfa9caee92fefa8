/*
 * Wraps the download panel layout, whose root is a custom download layout view, with typed
 * references to seven of its children. inflate builds the layout and hands its root to bind. bind
 * also serves roots already in a tree, as the classroom binding does for its included download
 * panel. A binding is only produced when every child is found.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.garrora.publish.monkeybook.R;
import com.garrora.publish.monkeybook.disney.view.DisneyClassNativeDownloadLayout;
import com.garrora.publish.monkeybook.view.CustomProgressBar;
import org.libpag.PAGView;

public final class MkDisneyDownloadLayoutBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot with its custom view type rather than plain View.
   */
  @NonNull
  private final DisneyClassNativeDownloadLayout rootView;

  /**
   * Same object as rootView, because bind passes the one cast root for both parameters.
   */
  @NonNull
  public final DisneyClassNativeDownloadLayout clDownloadLayout;

  @NonNull
  public final Space downloadSpaceStatus;

  @NonNull
  public final ImageView ivClassRoomDownloadBack;

  @NonNull
  public final LinearLayout llDownloadTop;

  @NonNull
  public final PAGView pagLoadingView;

  @NonNull
  public final CustomProgressBar pbDownloadProgress;

  @NonNull
  public final TextView tvLoadTip;

  @NonNull
  public final TextView tvRetry;

  private MkDisneyDownloadLayoutBinding(@NonNull DisneyClassNativeDownloadLayout rootView, @NonNull DisneyClassNativeDownloadLayout clDownloadLayout, @NonNull Space downloadSpaceStatus, @NonNull ImageView ivClassRoomDownloadBack, @NonNull LinearLayout llDownloadTop, @NonNull PAGView pagLoadingView, @NonNull CustomProgressBar pbDownloadProgress, @NonNull TextView tvLoadTip, @NonNull TextView tvRetry) {
    this.rootView = rootView;
    this.clDownloadLayout = clDownloadLayout;
    this.downloadSpaceStatus = downloadSpaceStatus;
    this.ivClassRoomDownloadBack = ivClassRoomDownloadBack;
    this.llDownloadTop = llDownloadTop;
    this.pagLoadingView = pagLoadingView;
    this.pbDownloadProgress = pbDownloadProgress;
    this.tvLoadTip = tvLoadTip;
    this.tvRetry = tvRetry;
  }

  @Override
  @NonNull
  public DisneyClassNativeDownloadLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MkDisneyDownloadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkDisneyDownloadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout parameters here. The root is added below only
    // when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.mk_disney_download_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkDisneyDownloadLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not the custom download layout throws
      // ClassCastException even when every child exists, and no missing-id message is produced.
      DisneyClassNativeDownloadLayout clDownloadLayout = (DisneyClassNativeDownloadLayout) rootView;
      // Each lookup first stores its id, so a break leaves id naming the missing view. If several
      // are missing, the one earliest in this sequence is named.
      id = R.id.download_space_status;
      Space downloadSpaceStatus = rootView.findViewById(id);
      if (downloadSpaceStatus == null) {
        break missingId;
      }
      id = R.id.iv_class_room_download_back;
      ImageView ivClassRoomDownloadBack = rootView.findViewById(id);
      if (ivClassRoomDownloadBack == null) {
        break missingId;
      }
      id = R.id.ll_download_top;
      LinearLayout llDownloadTop = rootView.findViewById(id);
      if (llDownloadTop == null) {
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
      return new MkDisneyDownloadLayoutBinding((DisneyClassNativeDownloadLayout) rootView, clDownloadLayout, downloadSpaceStatus, ivClassRoomDownloadBack, llDownloadTop, pagLoadingView, pbDownloadProgress, tvLoadTip, tvRetry);
    }
    // Reached only by break. getResourceName expands the id to its full package:id/entry form,
    // e.g. ending in tv_retry when only the retry text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
