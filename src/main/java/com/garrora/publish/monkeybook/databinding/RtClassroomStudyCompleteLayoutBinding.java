/*
 * Binds the rt_classroom_study_complete_layout, whose root is itself an
 * RTClassroomNativeStudyCompleted view. The root is exposed twice, through getRoot and as
 * clStudyComplete, and both are the same object, next to a continue button, three image views and
 * a PAGView. bind checks btn_continue_study, casts the root, then checks the remaining ids in
 * order, throwing a NullPointerException that names the first absent id; only a complete set
 * reaches the private constructor.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.garrora.publish.monkeybook.R;
import com.garrora.publish.monkeybook.readtree.view.RTClassroomNativeStudyCompleted;
import org.libpag.PAGView;

public final class RtClassroomStudyCompleteLayoutBinding implements ViewBinding {
  @NonNull
  private final RTClassroomNativeStudyCompleted rootView;

  @NonNull
  public final TextView btnContinueStudy;

  @NonNull
  public final RTClassroomNativeStudyCompleted clStudyComplete;

  @NonNull
  public final ImageView ivStudyAgain;

  @NonNull
  public final ImageView ivStudyBackList;

  @NonNull
  public final ImageView ivStudyCompleteBack;

  @NonNull
  public final PAGView ivStudyCompleteBox;

  private RtClassroomStudyCompleteLayoutBinding(@NonNull RTClassroomNativeStudyCompleted rootView, @NonNull TextView btnContinueStudy, @NonNull RTClassroomNativeStudyCompleted clStudyComplete, @NonNull ImageView ivStudyAgain, @NonNull ImageView ivStudyBackList, @NonNull ImageView ivStudyCompleteBack, @NonNull PAGView ivStudyCompleteBox) {
    this.rootView = rootView;
    this.btnContinueStudy = btnContinueStudy;
    this.clStudyComplete = clStudyComplete;
    this.ivStudyAgain = ivStudyAgain;
    this.ivStudyBackList = ivStudyBackList;
    this.ivStudyCompleteBack = ivStudyCompleteBack;
    this.ivStudyCompleteBox = ivStudyCompleteBox;
  }

  @Override
  @NonNull
  public RTClassroomNativeStudyCompleted getRoot() {
    return rootView;
  }

  @NonNull
  public static RtClassroomStudyCompleteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RtClassroomStudyCompleteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root to parent afterwards only when attachToParent
    // is true; a null parent with true fails at addView.
    View root = inflater.inflate(R.layout.rt_classroom_study_complete_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RtClassroomStudyCompleteLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so the message after the block names the
    // one that came back null.
    missingId: {
      id = R.id.btn_continue_study;
      TextView btnContinueStudy = rootView.findViewById(id);
      if (btnContinueStudy == null) {
        break missingId;
      }
      // No lookup here: the root is cast directly, so a root of another type throws
      // ClassCastException after btn_continue_study was found but before the image views are
      // checked.
      RTClassroomNativeStudyCompleted clStudyComplete = (RTClassroomNativeStudyCompleted) rootView;
      id = R.id.iv_study_again;
      ImageView ivStudyAgain = rootView.findViewById(id);
      if (ivStudyAgain == null) {
        break missingId;
      }
      id = R.id.iv_study_back_list;
      ImageView ivStudyBackList = rootView.findViewById(id);
      if (ivStudyBackList == null) {
        break missingId;
      }
      id = R.id.iv_study_complete_back;
      ImageView ivStudyCompleteBack = rootView.findViewById(id);
      if (ivStudyCompleteBack == null) {
        break missingId;
      }
      id = R.id.iv_study_complete_box;
      PAGView ivStudyCompleteBox = rootView.findViewById(id);
      if (ivStudyCompleteBox == null) {
        break missingId;
      }
      return new RtClassroomStudyCompleteLayoutBinding((RTClassroomNativeStudyCompleted) rootView, btnContinueStudy, clStudyComplete, ivStudyAgain, ivStudyBackList, ivStudyCompleteBack, ivStudyCompleteBox);
    }
    // Example: if iv_study_back_list is absent, id still equals R.id.iv_study_back_list at the
    // break, and its resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
