/*
 * Binds the rt_download_layout, whose root is an RTDownloadLayout exposed both by getRoot and as
 * clDownloadLayout. The children are a back image, two PAGViews, a CustomProgressBar, a
 * LoadingTextView and a retry image. bind is reached from both inflate overloads and also from
 * RtActivityListBinding.bind, which passes in the view of its include_download; every child must
 * be present, or a NullPointerException names the first one absent.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.garrora.publish.monkeybook.R;
import com.garrora.publish.monkeybook.readtree.view.LoadingTextView;
import com.garrora.publish.monkeybook.readtree.view.RTDownloadLayout;
import com.garrora.publish.monkeybook.view.CustomProgressBar;
import org.libpag.PAGView;

public final class RtDownloadLayoutBinding implements ViewBinding {
  @NonNull
  private final RTDownloadLayout rootView;

  @NonNull
  public final RTDownloadLayout clDownloadLayout;

  @NonNull
  public final ImageView ivClassRoomDownloadBack;

  @NonNull
  public final PAGView pagLoadTip;

  @NonNull
  public final PAGView pagLoadingView;

  @NonNull
  public final CustomProgressBar pbDownloadProgress;

  @NonNull
  public final LoadingTextView textLoadTip;

  @NonNull
  public final ImageView tvRetry;

  private RtDownloadLayoutBinding(@NonNull RTDownloadLayout rootView, @NonNull RTDownloadLayout clDownloadLayout, @NonNull ImageView ivClassRoomDownloadBack, @NonNull PAGView pagLoadTip, @NonNull PAGView pagLoadingView, @NonNull CustomProgressBar pbDownloadProgress, @NonNull LoadingTextView textLoadTip, @NonNull ImageView tvRetry) {
    this.rootView = rootView;
    this.clDownloadLayout = clDownloadLayout;
    this.ivClassRoomDownloadBack = ivClassRoomDownloadBack;
    this.pagLoadTip = pagLoadTip;
    this.pagLoadingView = pagLoadingView;
    this.pbDownloadProgress = pbDownloadProgress;
    this.textLoadTip = textLoadTip;
    this.tvRetry = tvRetry;
  }

  @Override
  @NonNull
  public RTDownloadLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RtDownloadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RtDownloadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout params only; the root is added to parent afterwards when
    // attachToParent is true, and a null parent then fails at addView.
    View root = inflater.inflate(R.layout.rt_download_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RtDownloadLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any id lookup, so a root of another type throws ClassCastException
      // at once and no missing-id message is produced; clDownloadLayout and rootView are therefore
      // the same object.
      RTDownloadLayout clDownloadLayout = (RTDownloadLayout) rootView;
      // Lookups run in the order of the constructor arguments, and id is set just before each one
      // so the failure message names the view that returned null.
      id = R.id.iv_class_room_download_back;
      ImageView ivClassRoomDownloadBack = rootView.findViewById(id);
      if (ivClassRoomDownloadBack == null) {
        break missingId;
      }
      id = R.id.pag_load_tip;
      PAGView pagLoadTip = rootView.findViewById(id);
      if (pagLoadTip == null) {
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
      id = R.id.text_load_tip;
      LoadingTextView textLoadTip = rootView.findViewById(id);
      if (textLoadTip == null) {
        break missingId;
      }
      id = R.id.tv_retry;
      ImageView tvRetry = rootView.findViewById(id);
      if (tvRetry == null) {
        break missingId;
      }
      return new RtDownloadLayoutBinding((RTDownloadLayout) rootView, clDownloadLayout, ivClassRoomDownloadBack, pagLoadTip, pagLoadingView, pbDownloadProgress, textLoadTip, tvRetry);
    }
    // getResourceName converts the int id into its full resource name for the message; this is
    // reached only through a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
