/*
 * Binds video_playing_only_end by holding just its ConstraintLayout root; with no child fields,
 * bind does no ID lookups and its only failure is a wrong root type.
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

public final class VideoPlayingOnlyEndBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private VideoPlayingOnlyEndBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayingOnlyEndBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayingOnlyEndBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_playing_only_end, parent, false);
    // addView runs on parent, so true must come with a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayingOnlyEndBinding bind(@NonNull View rootView) {
    // Casting is the whole check here; any ConstraintLayout passes, whatever layout it came from.
    return new VideoPlayingOnlyEndBinding((ConstraintLayout) rootView);
  }
}
