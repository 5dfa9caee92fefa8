/*
 * Binds text_progress_layout, a FrameLayout root holding a ProgressBar and a progress-info
 * TextView. inflate builds the layout and passes its root to bind. bind looks up text_progress_bar
 * first, then tv_progress_info, and calls the private constructor only when both exist. A missing
 * child raises a NullPointerException whose message holds that child's resource name.
 */
package com.garrora.hardware.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.hardware.R;

public final class TextProgressLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar textProgressBar;

  @NonNull
  public final TextView tvProgressInfo;

  private TextProgressLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar textProgressBar, @NonNull TextView tvProgressInfo) {
    this.rootView = rootView;
    this.textProgressBar = textProgressBar;
    this.tvProgressInfo = tvProgressInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.text_progress_layout, parent, false);
    // When attachToParent is true a null parent fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextProgressLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text_progress_bar;
      ProgressBar textProgressBar = rootView.findViewById(id);
      if (textProgressBar == null) {
        break missingId;
      }

      id = R.id.tv_progress_info;
      TextView tvProgressInfo = rootView.findViewById(id);
      if (tvProgressInfo == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; a root of another type fails with ClassCastException
      // even when both children are present.
      return new TextProgressLayoutBinding((FrameLayout) rootView, textProgressBar, tvProgressInfo);
    }
    // id still holds whichever lookup failed, so if only tv_progress_info is absent the message
    // names it, not text_progress_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
