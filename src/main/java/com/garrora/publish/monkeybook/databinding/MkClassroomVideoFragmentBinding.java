/*
 * Binds the mk_classroom_video_fragment layout, a ConstraintLayout holding a back ImageView, a
 * title TextView and a platform VideoView, into an object with final fields. inflate creates the
 * view tree and then calls bind, which resolves the three ids in order and throws on the first one
 * that is absent.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.garrora.publish.monkeybook.R;

public final class MkClassroomVideoFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivStudyCompleteBack;

  @NonNull
  public final TextView tvVideoTitle;

  /**
   * The standard android.widget.VideoView; the binding only stores the reference and sets up no
   * playback.
   */
  @NonNull
  public final VideoView videoView;

  private MkClassroomVideoFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivStudyCompleteBack, @NonNull TextView tvVideoTitle, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.ivStudyCompleteBack = ivStudyCompleteBack;
    this.tvVideoTitle = tvVideoTitle;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MkClassroomVideoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater creates no layout params for the root, so use the
    // three-argument form when the view will live in a known container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkClassroomVideoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mk_classroom_video_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkClassroomVideoFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The order is iv_study_complete_back, tv_video_title, video_view; it decides which id appears
    // in the error when several are missing.
    missingId: {
      id = R.id.iv_study_complete_back;
      ImageView ivStudyCompleteBack = rootView.findViewById(id);
      if (ivStudyCompleteBack == null) {
        break missingId;
      }
      id = R.id.tv_video_title;
      TextView tvVideoTitle = rootView.findViewById(id);
      if (tvVideoTitle == null) {
        break missingId;
      }
      id = R.id.video_view;
      VideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }
      return new MkClassroomVideoFragmentBinding((ConstraintLayout) rootView, ivStudyCompleteBack, tvVideoTitle, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
