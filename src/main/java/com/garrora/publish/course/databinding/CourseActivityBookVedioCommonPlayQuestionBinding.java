/*
 * Binds the course_activity_book_vedio_common_play_question layout with only its root
 * ConstraintLayout as a field. inflate builds the tree, optionally adds it to a parent, and passes
 * the root to bind, which wraps it after a cast.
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

public final class CourseActivityBookVedioCommonPlayQuestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private CourseActivityBookVedioCommonPlayQuestionBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseActivityBookVedioCommonPlayQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseActivityBookVedioCommonPlayQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching, when asked, is done by the addView
    // that follows.
    View root = inflater.inflate(R.layout.course_activity_book_vedio_common_play_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseActivityBookVedioCommonPlayQuestionBinding bind(@NonNull View rootView) {
    // No child lookups are made, so bind has no missing-view case; a root of another type throws
    // ClassCastException.
    return new CourseActivityBookVedioCommonPlayQuestionBinding((ConstraintLayout) rootView);
  }
}
