/*
 * Binds the market_activity_book_video_common_play_semi_closed_question layout: a ConstraintLayout
 * root with a countdown text, a close image and a MultipleStatusView. inflate yields the root and
 * hands it to bind. bind checks the three children in order and builds the holder only when all
 * are present.
 */
package com.garrora.publish.business.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.market.R;
import com.garrora.publish.common.utils.data.MultipleStatusView;

public final class MarketActivityBookVideoCommonPlaySemiClosedQuestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView courseVideoPlayCountdown;

  @NonNull
  public final ImageView courseVideoPlaySemiClose;

  @NonNull
  public final MultipleStatusView courseVideoPlaySemiClosedMultipleStatus;

  private MarketActivityBookVideoCommonPlaySemiClosedQuestionBinding(
      @NonNull ConstraintLayout rootView, @NonNull TextView courseVideoPlayCountdown,
      @NonNull ImageView courseVideoPlaySemiClose,
      @NonNull MultipleStatusView courseVideoPlaySemiClosedMultipleStatus) {
    this.rootView = rootView;
    this.courseVideoPlayCountdown = courseVideoPlayCountdown;
    this.courseVideoPlaySemiClose = courseVideoPlaySemiClose;
    this.courseVideoPlaySemiClosedMultipleStatus = courseVideoPlaySemiClosedMultipleStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketActivityBookVideoCommonPlaySemiClosedQuestionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Gives a root with no parent; placing getRoot is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketActivityBookVideoCommonPlaySemiClosedQuestionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. When attachToParent is true the parent must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.market_activity_book_video_common_play_semi_closed_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketActivityBookVideoCommonPlaySemiClosedQuestionBinding bind(
      @NonNull View rootView) {
    int id;
    // id is stored before each findViewById, so a break leaves it naming the absent view. Views
    // after the first missing one are not looked up.
    missingId: {
      id = R.id.course_video_play_countdown;
      TextView courseVideoPlayCountdown = rootView.findViewById(id);
      if (courseVideoPlayCountdown == null) {
        break missingId;
      }

      id = R.id.course_video_play_semi_close;
      ImageView courseVideoPlaySemiClose = rootView.findViewById(id);
      if (courseVideoPlaySemiClose == null) {
        break missingId;
      }

      id = R.id.course_video_play_semi_closed_multiple_status;
      // The cast requires a MultipleStatusView or a subclass under this ID. Another type throws
      // ClassCastException before the null check is reached.
      MultipleStatusView courseVideoPlaySemiClosedMultipleStatus = rootView.findViewById(id);
      if (courseVideoPlaySemiClosedMultipleStatus == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new MarketActivityBookVideoCommonPlaySemiClosedQuestionBinding(
          (ConstraintLayout) rootView, courseVideoPlayCountdown, courseVideoPlaySemiClose,
          courseVideoPlaySemiClosedMultipleStatus);
    }
    // Example: if the countdown view is found but course_video_play_semi_close is absent, id holds
    // R.id.course_video_play_semi_close. The message then ends with a name of the form
    // package:id/course_video_play_semi_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
