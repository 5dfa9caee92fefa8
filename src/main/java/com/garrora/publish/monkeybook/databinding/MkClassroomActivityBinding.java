/*
 * Binds the mk_classroom_activity layout: a fragment container, a TabLayout and three included
 * sections, under a ConstraintLayout root. For each include, bind first finds the include's view
 * by id and then hands it to the matching nested binding's bind. The result is a tree of binding
 * objects that mirrors the layout. Lookups and nested binds run strictly in order, and a missing
 * id or an exception from a nested bind stops the whole build.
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
import com.google.android.material.tabs.TabLayout;

public final class MkClassroomActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Built by MkClassNativeBookRightLayoutBinding.bind, which casts the include view to
   * ClassNativeBookRightLayout and requires its three children.
   */
  @NonNull
  public final MkClassNativeBookRightLayoutBinding includeBookRight;

  /**
   * Built by MkClassNativeDownloadLayoutBinding.bind from the include_download view; its six
   * children must all exist too.
   */
  @NonNull
  public final MkClassNativeDownloadLayoutBinding includeDownload;

  @NonNull
  public final RtClassroomStudyCompleteLayoutBinding includeStudyComplete;

  @NonNull
  public final TabLayout tabLayout;

  private MkClassroomActivityBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout fragmentContainer, @NonNull MkClassNativeBookRightLayoutBinding includeBookRight, @NonNull MkClassNativeDownloadLayoutBinding includeDownload, @NonNull RtClassroomStudyCompleteLayoutBinding includeStudyComplete, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.includeBookRight = includeBookRight;
    this.includeDownload = includeDownload;
    this.includeStudyComplete = includeStudyComplete;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MkClassroomActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkClassroomActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mk_classroom_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkClassroomActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }
      id = R.id.include_book_right;
      View includeBookRight = rootView.findViewById(id);
      if (includeBookRight == null) {
        break missingId;
      }
      // Runs before include_download and tab_layout are checked, so an error in the book-right
      // section is raised first. For example, a missing tv_book_right_tip is reported over a
      // missing tab_layout.
      MkClassNativeBookRightLayoutBinding binding_includeBookRight = MkClassNativeBookRightLayoutBinding.bind(includeBookRight);
      id = R.id.include_download;
      View includeDownload = rootView.findViewById(id);
      if (includeDownload == null) {
        break missingId;
      }
      MkClassNativeDownloadLayoutBinding binding_includeDownload = MkClassNativeDownloadLayoutBinding.bind(includeDownload);
      id = R.id.include_study_complete;
      View includeStudyComplete = rootView.findViewById(id);
      if (includeStudyComplete == null) {
        break missingId;
      }
      // The third include follows the same pattern: find the view by id, then pass it to the
      // nested bind.
      RtClassroomStudyCompleteLayoutBinding binding_includeStudyComplete = RtClassroomStudyCompleteLayoutBinding.bind(includeStudyComplete);
      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }
      // Passes the nested bindings, not the raw include views, so callers reach the included
      // children through includeBookRight, includeDownload and includeStudyComplete.
      return new MkClassroomActivityBinding((ConstraintLayout) rootView, fragmentContainer, binding_includeBookRight, binding_includeDownload, binding_includeStudyComplete, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
