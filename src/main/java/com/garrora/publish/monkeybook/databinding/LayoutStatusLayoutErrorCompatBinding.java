/*
 * Gives typed access to the three views of the error-state layout, whose root is a FrameLayout.
 * inflate builds the tree and passes it to bind, which looks up ll_refresh, retryBtn and
 * tvErrorMsg in that order. The binding is built only if all three exist; otherwise bind throws,
 * naming the first missing id.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.monkeybook.R;

public final class LayoutStatusLayoutErrorCompatBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llRefresh;

  @NonNull
  public final TextView retryBtn;

  @NonNull
  public final TextView tvErrorMsg;

  /**
   * Reached only from bind, after all three lookups have returned non-null views.
   */
  private LayoutStatusLayoutErrorCompatBinding(@NonNull FrameLayout rootView,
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
  public static LayoutStatusLayoutErrorCompatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStatusLayoutErrorCompatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_status_layout_error_compat, parent, false);
    // A null parent combined with attachToParent true fails here with a NullPointerException. The
    // view is attached before bind checks its children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStatusLayoutErrorCompatBinding bind(@NonNull View rootView) {
    int id;
    // If retryBtn is missing, the break leaves id as R.id.retryBtn, and the message names that id
    // even if tvErrorMsg is also absent.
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

      // Throws a ClassCastException if the layout root is not a FrameLayout.
      return new LayoutStatusLayoutErrorCompatBinding((FrameLayout) rootView, llRefresh, retryBtn,
          tvErrorMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
