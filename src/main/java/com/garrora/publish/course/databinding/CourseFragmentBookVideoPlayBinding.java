/*
 * Wraps one inflated course_fragment_book_video_play view tree and exposes its player, definition
 * and speed views, a text view and five nested bindings as final fields. Instances come only from
 * inflate or bind: inflate builds the tree and delegates to bind, which looks up every required
 * child, builds each nested binding from its include root and throws if anything is absent. The
 * private constructor assigns every field once, so an instance always holds a full set of non-null
 * references tied to a single tree.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.course.R;
import com.garrora.publish.video.player.ui.BookVpCommVideoPlayer;
import com.garrora.publish.video.player.views.BookVpDefinitionView;
import com.garrora.publish.video.player.views.BookVpSpeedView;

public final class CourseFragmentBookVideoPlayBinding implements ViewBinding {
  /**
   * Same object as parentView, since bind takes both from the one root it was given; getRoot and
   * parentView therefore always return one instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout parentView;

  @NonNull
  public final BookVpCommVideoPlayer videoCommomPlayer;

  @NonNull
  public final BookVpDefinitionView videoCommonDefinitionListView;

  @NonNull
  public final BookVpSpeedView videoCommonSpeedListView;

  @NonNull
  public final TextView videoFidShowTv;

  /**
   * The nested bindings are built by calling each nested class's bind on the include's root view,
   * so their own child views are resolved during this class's bind as well.
   */
  @NonNull
  public final VideoPlayingOnlyEndBinding videoPlayEnd;

  @NonNull
  public final VideoPlayingListBinding videoPlayList;

  @NonNull
  public final CourseActivityBookVedioCommonPlayQuestionBinding videoPlayQuestions;

  @NonNull
  public final CourseActivityBookVideoCommonPlaySemiClosedQuestionBinding videoPlaySemiClosedQuestions;

  @NonNull
  public final CourseActivityBookVideoCommonPlayTipInteractionBinding videoPlayTipInteraction;

  private CourseFragmentBookVideoPlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout parentView, @NonNull BookVpCommVideoPlayer videoCommomPlayer,
      @NonNull BookVpDefinitionView videoCommonDefinitionListView,
      @NonNull BookVpSpeedView videoCommonSpeedListView, @NonNull TextView videoFidShowTv,
      @NonNull VideoPlayingOnlyEndBinding videoPlayEnd, @NonNull VideoPlayingListBinding videoPlayList,
      @NonNull CourseActivityBookVedioCommonPlayQuestionBinding videoPlayQuestions,
      @NonNull CourseActivityBookVideoCommonPlaySemiClosedQuestionBinding videoPlaySemiClosedQuestions,
      @NonNull CourseActivityBookVideoCommonPlayTipInteractionBinding videoPlayTipInteraction) {
    this.rootView = rootView;
    this.parentView = parentView;
    this.videoCommomPlayer = videoCommomPlayer;
    this.videoCommonDefinitionListView = videoCommonDefinitionListView;
    this.videoCommonSpeedListView = videoCommonSpeedListView;
    this.videoFidShowTv = videoFidShowTv;
    this.videoPlayEnd = videoPlayEnd;
    this.videoPlayList = videoPlayList;
    this.videoPlayQuestions = videoPlayQuestions;
    this.videoPlaySemiClosedQuestions = videoPlaySemiClosedQuestions;
    this.videoPlayTipInteraction = videoPlayTipInteraction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseFragmentBookVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseFragmentBookVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always false here and is done by the addView below instead, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.course_fragment_book_video_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseFragmentBookVideoPlayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup below sets id before calling findViewById, so a break leaves id on the first
    // required view that was not found. For example, if video_fid_show_tv is absent, the player,
    // definition and speed views are found, id is left at R.id.video_fid_show_tv, and the message
    // names that entry.
    missingId: {
      // The root itself serves as parentView; this cast throws ClassCastException if the view
      // passed in is not a ConstraintLayout.
      ConstraintLayout parentView = (ConstraintLayout) rootView;

      id = R.id.video_commom_player;
      // findViewById checks rootView and then its descendants and returns the first match. The
      // typed assignment then casts it, so a view of another class under this id fails with
      // ClassCastException rather than the missing-view exception.
      BookVpCommVideoPlayer videoCommomPlayer = rootView.findViewById(id);
      if (videoCommomPlayer == null) {
        break missingId;
      }

      id = R.id.video_common_definition_list_view;
      BookVpDefinitionView videoCommonDefinitionListView = rootView.findViewById(id);
      if (videoCommonDefinitionListView == null) {
        break missingId;
      }

      id = R.id.video_common_speed_list_view;
      BookVpSpeedView videoCommonSpeedListView = rootView.findViewById(id);
      if (videoCommonSpeedListView == null) {
        break missingId;
      }

      id = R.id.video_fid_show_tv;
      TextView videoFidShowTv = rootView.findViewById(id);
      if (videoFidShowTv == null) {
        break missingId;
      }

      id = R.id.video_play_end;
      // Only the include's root is looked up here. Its inner views are checked by
      // VideoPlayingOnlyEndBinding.bind on the next step, which can throw its own exception before
      // this class's later lookups run.
      View videoPlayEnd = rootView.findViewById(id);
      if (videoPlayEnd == null) {
        break missingId;
      }
      VideoPlayingOnlyEndBinding binding_videoPlayEnd = VideoPlayingOnlyEndBinding.bind(videoPlayEnd);

      id = R.id.video_play_list;
      View videoPlayList = rootView.findViewById(id);
      if (videoPlayList == null) {
        break missingId;
      }
      VideoPlayingListBinding binding_videoPlayList = VideoPlayingListBinding.bind(videoPlayList);

      id = R.id.video_play_questions;
      View videoPlayQuestions = rootView.findViewById(id);
      if (videoPlayQuestions == null) {
        break missingId;
      }
      CourseActivityBookVedioCommonPlayQuestionBinding binding_videoPlayQuestions = CourseActivityBookVedioCommonPlayQuestionBinding.bind(videoPlayQuestions);

      id = R.id.video_play_semi_closed_questions;
      View videoPlaySemiClosedQuestions = rootView.findViewById(id);
      if (videoPlaySemiClosedQuestions == null) {
        break missingId;
      }
      CourseActivityBookVideoCommonPlaySemiClosedQuestionBinding binding_videoPlaySemiClosedQuestions = CourseActivityBookVideoCommonPlaySemiClosedQuestionBinding.bind(videoPlaySemiClosedQuestions);

      id = R.id.video_play_tip_interaction;
      View videoPlayTipInteraction = rootView.findViewById(id);
      if (videoPlayTipInteraction == null) {
        break missingId;
      }
      CourseActivityBookVideoCommonPlayTipInteractionBinding binding_videoPlayTipInteraction = CourseActivityBookVideoCommonPlayTipInteractionBinding.bind(videoPlayTipInteraction);

      return new CourseFragmentBookVideoPlayBinding((ConstraintLayout) rootView, parentView,
          videoCommomPlayer, videoCommonDefinitionListView, videoCommonSpeedListView,
          videoFidShowTv, binding_videoPlayEnd, binding_videoPlayList, binding_videoPlayQuestions,
          binding_videoPlaySemiClosedQuestions, binding_videoPlayTipInteraction);
    }
    // getResourceName gives the qualified package:type/entry name of the failing id, and this name
    // is appended to the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
