/*
 * Binds the book video play screen: the player, the definition and speed list views, a text view,
 * and three included sub-layouts that each get their own binding. inflate() creates the layout
 * detached and passes its root to bind(). bind() finds each required child by id in a fixed order
 * and stops at the first one that is absent. The included views are found here as plain Views and
 * then passed to their own bind(), so a failure inside one of them reports that sub-layout's
 * missing id. Every reference is fixed at construction.
 */
package com.garrora.publish.business.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.market.R;
import com.garrora.publish.video.player.ui.BookVpCommVideoPlayer;
import com.garrora.publish.video.player.views.BookVpDefinitionView;
import com.garrora.publish.video.player.views.BookVpSpeedView;

public final class MarketActivityBookVideoPlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BookVpCommVideoPlayer videoCommomPlayer;

  @NonNull
  public final BookVpDefinitionView videoCommonDefinitionListView;

  @NonNull
  public final BookVpSpeedView videoCommonSpeedListView;

  @NonNull
  public final TextView videoFidShowTv;

  /**
   * Binding for the view included under video_play_questions. Its root is that included view, not
   * this class's root.
   */
  @NonNull
  public final MarketActivityBookVedioCommonPlayQuestionBinding videoPlayQuestions;

  @NonNull
  public final MarketActivityBookVideoCommonPlaySemiClosedQuestionBinding videoPlaySemiClosedQuestions;

  /**
   * The bind() of this binding casts its root to ConstraintLayout, so the view under
   * video_play_tip_interaction must be a ConstraintLayout.
   */
  @NonNull
  public final MarketActivityBookVideoCommonPlayTipInteractionBinding videoPlayTipInteraction;

  private MarketActivityBookVideoPlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull BookVpCommVideoPlayer videoCommomPlayer,
      @NonNull BookVpDefinitionView videoCommonDefinitionListView,
      @NonNull BookVpSpeedView videoCommonSpeedListView, @NonNull TextView videoFidShowTv,
      @NonNull MarketActivityBookVedioCommonPlayQuestionBinding videoPlayQuestions,
      @NonNull MarketActivityBookVideoCommonPlaySemiClosedQuestionBinding videoPlaySemiClosedQuestions,
      @NonNull MarketActivityBookVideoCommonPlayTipInteractionBinding videoPlayTipInteraction) {
    this.rootView = rootView;
    this.videoCommomPlayer = videoCommomPlayer;
    this.videoCommonDefinitionListView = videoCommonDefinitionListView;
    this.videoCommonSpeedListView = videoCommonSpeedListView;
    this.videoFidShowTv = videoFidShowTv;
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
  public static MarketActivityBookVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand overload that leaves the root detached, with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketActivityBookVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view by hand, so bind() always receives the
    // layout root. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.market_activity_book_video_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketActivityBookVideoPlayBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the exception code. At that point
    // id holds the id looked up last, which is the one reported.
    missingId: {
      id = R.id.video_commom_player;
      // If a view exists under this id but has another type, this throws ClassCastException
      // instead of the missing-view exception.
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

      id = R.id.video_play_questions;
      View videoPlayQuestions = rootView.findViewById(id);
      if (videoPlayQuestions == null) {
        break missingId;
      }
      // The sub-layout is bound right after its own lookup, so its missing children are reported
      // before later ids here are checked. For example, an include that lacks a child fails inside
      // the nested bind() even if video_play_tip_interaction is also absent.
      MarketActivityBookVedioCommonPlayQuestionBinding binding_videoPlayQuestions = MarketActivityBookVedioCommonPlayQuestionBinding.bind(videoPlayQuestions);

      id = R.id.video_play_semi_closed_questions;
      View videoPlaySemiClosedQuestions = rootView.findViewById(id);
      if (videoPlaySemiClosedQuestions == null) {
        break missingId;
      }
      MarketActivityBookVideoCommonPlaySemiClosedQuestionBinding binding_videoPlaySemiClosedQuestions = MarketActivityBookVideoCommonPlaySemiClosedQuestionBinding.bind(videoPlaySemiClosedQuestions);

      id = R.id.video_play_tip_interaction;
      View videoPlayTipInteraction = rootView.findViewById(id);
      if (videoPlayTipInteraction == null) {
        break missingId;
      }
      MarketActivityBookVideoCommonPlayTipInteractionBinding binding_videoPlayTipInteraction = MarketActivityBookVideoCommonPlayTipInteractionBinding.bind(videoPlayTipInteraction);

      // Reached only after every lookup and every nested bind has succeeded.
      return new MarketActivityBookVideoPlayBinding((ConstraintLayout) rootView, videoCommomPlayer,
          videoCommonDefinitionListView, videoCommonSpeedListView, videoFidShowTv,
          binding_videoPlayQuestions, binding_videoPlaySemiClosedQuestions,
          binding_videoPlayTipInteraction);
    }
    // Reached only through a break, with id set to the first missing view. The
    // NullPointerException carries that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
