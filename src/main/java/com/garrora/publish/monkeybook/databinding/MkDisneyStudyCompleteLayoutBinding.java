/*
 * Binds the study-complete layout, whose root is a custom study-complete view holding two images.
 * inflate creates the layout and passes its root to bind. bind casts the root, looks up both
 * images by id, and throws a NullPointerException naming the first one it cannot find.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.garrora.publish.monkeybook.R;
import com.garrora.publish.monkeybook.disney.view.DisneyClassNativeStudyCompleteLayout;

public final class MkDisneyStudyCompleteLayoutBinding implements ViewBinding {
  @NonNull
  private final DisneyClassNativeStudyCompleteLayout rootView;

  /**
   * Refers to the same object as rootView, since bind passes the cast root twice.
   */
  @NonNull
  public final DisneyClassNativeStudyCompleteLayout clStudyComplete;

  @NonNull
  public final ImageView ivStudyAgain;

  @NonNull
  public final ImageView ivStudyBackList;

  private MkDisneyStudyCompleteLayoutBinding(@NonNull DisneyClassNativeStudyCompleteLayout rootView, @NonNull DisneyClassNativeStudyCompleteLayout clStudyComplete, @NonNull ImageView ivStudyAgain, @NonNull ImageView ivStudyBackList) {
    this.rootView = rootView;
    this.clStudyComplete = clStudyComplete;
    this.ivStudyAgain = ivStudyAgain;
    this.ivStudyBackList = ivStudyBackList;
  }

  @Override
  @NonNull
  public DisneyClassNativeStudyCompleteLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MkDisneyStudyCompleteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root is neither attached nor given container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkDisneyStudyCompleteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. Attaching is done below via addView only when asked, which requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.mk_disney_study_complete_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkDisneyStudyCompleteLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      DisneyClassNativeStudyCompleteLayout clStudyComplete = (DisneyClassNativeStudyCompleteLayout) rootView;
      // id is updated before each lookup so the error path reports the right view. If
      // iv_study_again exists but iv_study_back_list does not, id holds the latter at the break.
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
      return new MkDisneyStudyCompleteLayoutBinding((DisneyClassNativeStudyCompleteLayout) rootView, clStudyComplete, ivStudyAgain, ivStudyBackList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
