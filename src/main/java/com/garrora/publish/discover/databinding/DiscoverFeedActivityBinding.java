/*
 * Wraps the discover_feed_activity layout, whose FrameLayout root has no child views bound by id,
 * so the binding carries only the root.
 */
package com.garrora.publish.discover.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.discover.R;

public final class DiscoverFeedActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private DiscoverFeedActivityBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoverFeedActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoverFeedActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.discover_feed_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverFeedActivityBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this explicit check is the only null guard, and it
    // rejects a null root with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a FrameLayout.
    return new DiscoverFeedActivityBinding((FrameLayout) rootView);
  }
}
