/*
 * Wraps the audio-list layout, whose root is a FrameLayout, and exposes it through getRoot and
 * content. Both fields hold the same view object, because bind casts rootView once for each and
 * looks up no child views.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.course.R;

public final class ActivityStudyAudioListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout content;

  private ActivityStudyAudioListBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudyAudioListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudyAudioListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, not the parent, while a
    // non-null parent can still supply layout params. The view is added to the parent by hand only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_study_audio_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudyAudioListBinding bind(@NonNull View rootView) {
    // A null view fails here by name, before any cast. A root that is not a FrameLayout fails at
    // the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    FrameLayout content = (FrameLayout) rootView;

    return new ActivityStudyAudioListBinding((FrameLayout) rootView, content);
  }
}
