/*
 * Binds the market_activity_book_vedio_common_play_question layout: a ConstraintLayout root
 * holding text views, a close image, two Lottie animation views, a LottieStatusView and a
 * MultipleStatusView. Both inflate overloads yield the root and call bind. bind fetches all ten
 * children once, in declaration order, and throws on the first absent one. Two children are kept
 * as plain View, so their concrete class is never checked.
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

import com.airbnb.lottie.LottieAnimationView;
import com.garrora.publish.business.market.R;
import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.common.views.LottieStatusView;

public final class MarketActivityBookVedioCommonPlayQuestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView courseVedioPlayAutoClose;

  @NonNull
  public final TextView courseVedioPlayAutoCloseMinutes;

  @NonNull
  public final ImageView courseVedioPlayClose;

  @NonNull
  public final LottieAnimationView courseVedioPlayErrorLottie;

  @NonNull
  public final LottieStatusView courseVedioPlayLottieStatus;

  @NonNull
  public final TextView courseVedioPlayLottieText;

  /**
   * Typed as plain View because bind does not cast this child, so the layout may use any view
   * class under this ID.
   */
  @NonNull
  public final View courseVedioPlayLottieTextFlag;

  @NonNull
  public final MultipleStatusView courseVedioPlayMultipleStatus;

  @NonNull
  public final LottieAnimationView courseVedioPlayRightLottie;

  /**
   * Also a plain View, found without a cast, like courseVedioPlayLottieTextFlag.
   */
  @NonNull
  public final View courseVedioPlayShow;

  private MarketActivityBookVedioCommonPlayQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView courseVedioPlayAutoClose, @NonNull TextView courseVedioPlayAutoCloseMinutes,
      @NonNull ImageView courseVedioPlayClose,
      @NonNull LottieAnimationView courseVedioPlayErrorLottie,
      @NonNull LottieStatusView courseVedioPlayLottieStatus, @NonNull TextView courseVedioPlayLottieText,
      @NonNull View courseVedioPlayLottieTextFlag, @NonNull MultipleStatusView courseVedioPlayMultipleStatus,
      @NonNull LottieAnimationView courseVedioPlayRightLottie, @NonNull View courseVedioPlayShow) {
    this.rootView = rootView;
    this.courseVedioPlayAutoClose = courseVedioPlayAutoClose;
    this.courseVedioPlayAutoCloseMinutes = courseVedioPlayAutoCloseMinutes;
    this.courseVedioPlayClose = courseVedioPlayClose;
    this.courseVedioPlayErrorLottie = courseVedioPlayErrorLottie;
    this.courseVedioPlayLottieStatus = courseVedioPlayLottieStatus;
    this.courseVedioPlayLottieText = courseVedioPlayLottieText;
    this.courseVedioPlayLottieTextFlag = courseVedioPlayLottieTextFlag;
    this.courseVedioPlayMultipleStatus = courseVedioPlayMultipleStatus;
    this.courseVedioPlayRightLottie = courseVedioPlayRightLottie;
    this.courseVedioPlayShow = courseVedioPlayShow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketActivityBookVedioCommonPlayQuestionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Produces a root with no parent, so its XML layout params are not resolved against one. The
    // caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketActivityBookVedioCommonPlayQuestionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent only supplies layout params and the
    // explicit addView below does the attaching. That path requires a non-null parent.
    View root = inflater.inflate(R.layout.market_activity_book_vedio_common_play_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketActivityBookVedioCommonPlayQuestionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id. Breaking out of this block skips construction and
    // leaves id naming the first missing view.
    missingId: {
      id = R.id.course_vedio_play_auto_close;
      TextView courseVedioPlayAutoClose = rootView.findViewById(id);
      if (courseVedioPlayAutoClose == null) {
        break missingId;
      }

      id = R.id.course_vedio_play_auto_close_minutes;
      TextView courseVedioPlayAutoCloseMinutes = rootView.findViewById(id);
      if (courseVedioPlayAutoCloseMinutes == null) {
        break missingId;
      }

      id = R.id.course_vedio_play_close;
      ImageView courseVedioPlayClose = rootView.findViewById(id);
      if (courseVedioPlayClose == null) {
        break missingId;
      }

      id = R.id.course_vedio_play_error_lottie;
      // The cast to LottieAnimationView means a child of another type under this ID throws
      // ClassCastException, not the missing-view NullPointerException.
      LottieAnimationView courseVedioPlayErrorLottie = rootView.findViewById(id);
      if (courseVedioPlayErrorLottie == null) {
        break missingId;
      }

      id = R.id.course_vedio_play_lottie_status;
      // The cast requires this child to be a LottieStatusView or a subclass of it.
      LottieStatusView courseVedioPlayLottieStatus = rootView.findViewById(id);
      if (courseVedioPlayLottieStatus == null) {
        break missingId;
      }

      id = R.id.course_vedio_play_lottie_text;
      TextView courseVedioPlayLottieText = rootView.findViewById(id);
      if (courseVedioPlayLottieText == null) {
        break missingId;
      }

      id = R.id.course_vedio_play_lottie_text_flag;
      // No cast here, so only the presence of this ID is checked.
      View courseVedioPlayLottieTextFlag = rootView.findViewById(id);
      if (courseVedioPlayLottieTextFlag == null) {
        break missingId;
      }

      id = R.id.course_vedio_play_multiple_status;
      MultipleStatusView courseVedioPlayMultipleStatus = rootView.findViewById(id);
      if (courseVedioPlayMultipleStatus == null) {
        break missingId;
      }

      id = R.id.course_vedio_play_right_lottie;
      LottieAnimationView courseVedioPlayRightLottie = rootView.findViewById(id);
      if (courseVedioPlayRightLottie == null) {
        break missingId;
      }

      id = R.id.course_vedio_play_show;
      View courseVedioPlayShow = rootView.findViewById(id);
      if (courseVedioPlayShow == null) {
        break missingId;
      }

      // All ten children have been found by this point. The cast requires the layout root to be a
      // ConstraintLayout.
      return new MarketActivityBookVedioCommonPlayQuestionBinding((ConstraintLayout) rootView,
          courseVedioPlayAutoClose, courseVedioPlayAutoCloseMinutes, courseVedioPlayClose,
          courseVedioPlayErrorLottie, courseVedioPlayLottieStatus, courseVedioPlayLottieText,
          courseVedioPlayLottieTextFlag, courseVedioPlayMultipleStatus, courseVedioPlayRightLottie,
          courseVedioPlayShow);
    }
    // Example: if the seven views before course_vedio_play_multiple_status exist but it is absent,
    // id holds R.id.course_vedio_play_multiple_status. The message then ends with a name of the
    // form package:id/course_vedio_play_multiple_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
