/*
 * Binds the widget_status_layout_error_compat layout, whose root is a FrameLayout rather than the
 * ConstraintLayout used by the other holders, and exposes a LinearLayout and two TextViews.
 * inflate passes the inflated root to bind, which checks ll_refresh, retryBtn and tvErrorMsg in
 * that order. It builds the holder only if all three are found.
 */
package com.garrora.publish.video.exo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.video.exo.R;

public final class WidgetStatusLayoutErrorCompatBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, so getRoot returns FrameLayout and bind casts the root to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llRefresh;

  @NonNull
  public final TextView retryBtn;

  @NonNull
  public final TextView tvErrorMsg;

  private WidgetStatusLayoutErrorCompatBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llRefresh, @NonNull TextView retryBtn, @NonNull TextView tvErrorMsg) {
    this.rootView = rootView;
    this.llRefresh = llRefresh;
    this.retryBtn = retryBtn;
    this.tvErrorMsg = tvErrorMsg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetStatusLayoutErrorCompatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetStatusLayoutErrorCompatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout params here. It must be non-null when attachToParent
    // is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.widget_status_layout_error_compat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetStatusLayoutErrorCompatBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ll_refresh;
      LinearLayout llRefresh = rootView.findViewById(id);
      if (llRefresh == null) {
        break missingId;
      }

      id = R.id.retryBtn;
      TextView retryBtn = rootView.findViewById(id);
      if (retryBtn == null) {
        break missingId;
      }

      id = R.id.tvErrorMsg;
      TextView tvErrorMsg = rootView.findViewById(id);
      if (tvErrorMsg == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, even after all three
      // lookups have succeeded.
      return new WidgetStatusLayoutErrorCompatBinding((FrameLayout) rootView, llRefresh, retryBtn,
          tvErrorMsg);
    }
    // Example: a layout missing only tvErrorMsg passes the first two checks, and the message names
    // tvErrorMsg's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
