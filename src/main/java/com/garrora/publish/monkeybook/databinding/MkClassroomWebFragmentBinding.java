/*
 * Holds typed references for the mk_classroom_web_fragment layout: two FrameLayouts, a
 * ClassroomWebView and a back ImageView, inside a ConstraintLayout root that is also exposed as
 * classroomRoot. bind mixes the root cast in among the id lookups and gives up at the first id it
 * cannot find, reporting it by resource name.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.garrora.publish.monkeybook.R;
import com.garrora.publish.monkeybook.web.view.ClassroomWebView;

public final class MkClassroomWebFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomWebFrameView;

  /**
   * The root itself, the same view that getRoot returns; it is cast, never searched for by id.
   */
  @NonNull
  public final ConstraintLayout classroomRoot;

  /**
   * Typed as ClassroomWebView, so the view under course_web_view must be that class, or bind fails
   * with ClassCastException.
   */
  @NonNull
  public final ClassroomWebView courseWebView;

  @NonNull
  public final ImageView ivStudyCompleteBack;

  @NonNull
  public final FrameLayout topWebFrameView;

  private MkClassroomWebFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout bottomWebFrameView, @NonNull ConstraintLayout classroomRoot, @NonNull ClassroomWebView courseWebView, @NonNull ImageView ivStudyCompleteBack, @NonNull FrameLayout topWebFrameView) {
    this.rootView = rootView;
    this.bottomWebFrameView = bottomWebFrameView;
    this.classroomRoot = classroomRoot;
    this.courseWebView = courseWebView;
    this.ivStudyCompleteBack = ivStudyCompleteBack;
    this.topWebFrameView = topWebFrameView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MkClassroomWebFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkClassroomWebFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mk_classroom_web_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkClassroomWebFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_web_frame_view;
      FrameLayout bottomWebFrameView = rootView.findViewById(id);
      if (bottomWebFrameView == null) {
        break missingId;
      }
      // Unlike the other bindings here, the root cast sits after the first lookup. A missing
      // bottom_web_frame_view is therefore reported before a wrong root type is detected.
      ConstraintLayout classroomRoot = (ConstraintLayout) rootView;
      id = R.id.course_web_view;
      ClassroomWebView courseWebView = rootView.findViewById(id);
      if (courseWebView == null) {
        break missingId;
      }
      id = R.id.iv_study_complete_back;
      ImageView ivStudyCompleteBack = rootView.findViewById(id);
      if (ivStudyCompleteBack == null) {
        break missingId;
      }
      id = R.id.top_web_frame_view;
      FrameLayout topWebFrameView = rootView.findViewById(id);
      if (topWebFrameView == null) {
        break missingId;
      }
      // The root is cast twice, once for classroomRoot and once for rootView; both casts yield the
      // same object.
      return new MkClassroomWebFragmentBinding((ConstraintLayout) rootView, bottomWebFrameView, classroomRoot, courseWebView, ivStudyCompleteBack, topWebFrameView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the int into the resource's full name so the message is readable; the
    // exception type is NullPointerException even though nothing was dereferenced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
