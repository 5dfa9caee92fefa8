/*
 * Holds typed references to the views of the classroom activity layout. Callers either call
 * inflate, which builds the layout and then calls bind, or pass an existing root to bind. bind
 * checks a frame container and three included sub-layouts, wrapping each include in its own
 * binding whose bind checks that sub-layout's children. All fields are final and set once, so a
 * binding stays tied to one view tree.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.garrora.publish.monkeybook.R;

public final class MkDisneyClassroomActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final MkDisneyDownloadLayoutBinding includeDownload;

  @NonNull
  public final MkDisneySectionTopLayoutBinding includeSectionTop;

  @NonNull
  public final MkDisneyStudyCompleteLayoutBinding includeStudyComplete;

  private MkDisneyClassroomActivityBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout fragmentContainer, @NonNull MkDisneyDownloadLayoutBinding includeDownload, @NonNull MkDisneySectionTopLayoutBinding includeSectionTop, @NonNull MkDisneyStudyCompleteLayoutBinding includeStudyComplete) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.includeDownload = includeDownload;
    this.includeSectionTop = includeSectionTop;
    this.includeStudyComplete = includeStudyComplete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MkDisneyClassroomActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkDisneyClassroomActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets a given parent supply layout parameters without
    // adding the root. The root is added below only on request, and then parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.mk_disney_classroom_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkDisneyClassroomActivityBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a null result breaks out it still holds the missing
    // view's id. The first missing view in this order is the one reported.
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }
      id = R.id.include_download;
      View includeDownload = rootView.findViewById(id);
      if (includeDownload == null) {
        break missingId;
      }
      // This nested bind throws on its own if a child inside the include is missing, and the
      // message then names that child.
      MkDisneyDownloadLayoutBinding binding_includeDownload = MkDisneyDownloadLayoutBinding.bind(includeDownload);
      id = R.id.include_section_top;
      View includeSectionTop = rootView.findViewById(id);
      if (includeSectionTop == null) {
        break missingId;
      }
      MkDisneySectionTopLayoutBinding binding_includeSectionTop = MkDisneySectionTopLayoutBinding.bind(includeSectionTop);
      id = R.id.include_study_complete;
      View includeStudyComplete = rootView.findViewById(id);
      if (includeStudyComplete == null) {
        break missingId;
      }
      MkDisneyStudyCompleteLayoutBinding binding_includeStudyComplete = MkDisneyStudyCompleteLayoutBinding.bind(includeStudyComplete);
      // The ConstraintLayout cast runs only after every lookup passes, so a root of another type
      // fails with ClassCastException instead of the missing-view error.
      return new MkDisneyClassroomActivityBinding((ConstraintLayout) rootView, fragmentContainer, binding_includeDownload, binding_includeSectionTop, binding_includeStudyComplete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
