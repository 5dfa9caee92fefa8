/*
 * Wraps the root of the video_playing_list layout; the binding exposes only the ConstraintLayout
 * root, so bind performs no ID lookups and cannot fail on a missing child.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.garrora.publish.course.R;

public final class VideoPlayingListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private VideoPlayingListBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayingListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root, not the parent, is returned and passed to bind.
    View root = inflater.inflate(R.layout.video_playing_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayingListBinding bind(@NonNull View rootView) {
    // Only the root type is checked: a view that is not a ConstraintLayout makes this cast throw
    // ClassCastException.
    return new VideoPlayingListBinding((ConstraintLayout) rootView);
  }
}
