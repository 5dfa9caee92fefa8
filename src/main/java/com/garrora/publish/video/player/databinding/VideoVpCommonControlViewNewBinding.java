/*
 * Binds the views of the video_vp_common_control_view_new layout to typed final fields, so callers
 * reach each control without their own findViewById calls. Either inflate overload builds the view
 * tree and passes its root to bind. bind looks up every required id once, in a fixed order, and
 * hands the results to the private constructor. The root must be a ConstraintLayout, and it is
 * exposed both through getRoot and as controlViewRlRoot. If any id is absent, bind throws instead
 * of returning a partly filled binding, so every public field is non-null for the whole life of a
 * binding.
 */
package com.garrora.publish.video.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.video.player.R;
import com.garrora.publish.video.player.views.BookVpSeekBarBubbleContainerView;
import com.garrora.publish.video.player.views.BookVpSeekBarBubbleMonkeyContainerView;
import com.garrora.publish.video.player.views.RoundImageView;

public final class VideoVpCommonControlViewNewBinding implements ViewBinding {
  /**
   * The inflated layout root; bind passes the same object here and to controlViewRlRoot, so the
   * two always refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView coinValue;

  @NonNull
  public final View controlViewBottomActionLayout;

  @NonNull
  public final TextView controlViewBottomAnthologyTv;

  @NonNull
  public final TextView controlViewBottomDefinitionTv;

  @NonNull
  public final View controlViewBottomLayout;

  @NonNull
  public final TextView controlViewBottomSpeedTv;

  @NonNull
  public final View controlViewCenterView;

  /**
   * Not looked up by id: bind fills it by casting the root itself, so it is the same view that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout controlViewRlRoot;

  @NonNull
  public final View controlViewTopLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final View ivBackLayout;

  @NonNull
  public final ImageView ivEyeProtection;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivTvProjection;

  @NonNull
  public final LinearLayout llChooseAudioTrack;

  @NonNull
  public final LinearLayout llChooseTeacher;

  @NonNull
  public final LinearLayout llEyeProtectionModeTip;

  @NonNull
  public final View rlControlLayout;

  @NonNull
  public final BookVpSeekBarBubbleContainerView seekbarContainer;

  @NonNull
  public final BookVpSeekBarBubbleMonkeyContainerView seekbarMonkey;

  @NonNull
  public final Guideline spaceBottomLeft;

  @NonNull
  public final Guideline spaceBottomRight;

  @NonNull
  public final RoundImageView teacherAvatar;

  @NonNull
  public final TextView teacherName;

  @NonNull
  public final ImageView tipEyeImg;

  @NonNull
  public final TextView tipEyeTv;

  @NonNull
  public final TextView trackName;

  @NonNull
  public final TextView videoTitle;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is ever null and the
   * constructor only stores the references.
   */
  private VideoVpCommonControlViewNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView coinValue, @NonNull View controlViewBottomActionLayout,
      @NonNull TextView controlViewBottomAnthologyTv, @NonNull TextView controlViewBottomDefinitionTv,
      @NonNull View controlViewBottomLayout, @NonNull TextView controlViewBottomSpeedTv,
      @NonNull View controlViewCenterView, @NonNull ConstraintLayout controlViewRlRoot,
      @NonNull View controlViewTopLayout, @NonNull ImageView ivBack, @NonNull View ivBackLayout,
      @NonNull ImageView ivEyeProtection, @NonNull ImageView ivPlay,
      @NonNull ImageView ivTvProjection, @NonNull LinearLayout llChooseAudioTrack,
      @NonNull LinearLayout llChooseTeacher, @NonNull LinearLayout llEyeProtectionModeTip,
      @NonNull View rlControlLayout, @NonNull BookVpSeekBarBubbleContainerView seekbarContainer,
      @NonNull BookVpSeekBarBubbleMonkeyContainerView seekbarMonkey,
      @NonNull Guideline spaceBottomLeft, @NonNull Guideline spaceBottomRight,
      @NonNull RoundImageView teacherAvatar, @NonNull TextView teacherName,
      @NonNull ImageView tipEyeImg, @NonNull TextView tipEyeTv, @NonNull TextView trackName,
      @NonNull TextView videoTitle) {
    this.rootView = rootView;
    this.coinValue = coinValue;
    this.controlViewBottomActionLayout = controlViewBottomActionLayout;
    this.controlViewBottomAnthologyTv = controlViewBottomAnthologyTv;
    this.controlViewBottomDefinitionTv = controlViewBottomDefinitionTv;
    this.controlViewBottomLayout = controlViewBottomLayout;
    this.controlViewBottomSpeedTv = controlViewBottomSpeedTv;
    this.controlViewCenterView = controlViewCenterView;
    this.controlViewRlRoot = controlViewRlRoot;
    this.controlViewTopLayout = controlViewTopLayout;
    this.ivBack = ivBack;
    this.ivBackLayout = ivBackLayout;
    this.ivEyeProtection = ivEyeProtection;
    this.ivPlay = ivPlay;
    this.ivTvProjection = ivTvProjection;
    this.llChooseAudioTrack = llChooseAudioTrack;
    this.llChooseTeacher = llChooseTeacher;
    this.llEyeProtectionModeTip = llEyeProtectionModeTip;
    this.rlControlLayout = rlControlLayout;
    this.seekbarContainer = seekbarContainer;
    this.seekbarMonkey = seekbarMonkey;
    this.spaceBottomLeft = spaceBottomLeft;
    this.spaceBottomRight = spaceBottomRight;
    this.teacherAvatar = teacherAvatar;
    this.teacherName = teacherName;
    this.tipEyeImg = tipEyeImg;
    this.tipEyeTv = tipEyeTv;
    this.trackName = trackName;
    this.videoTitle = videoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no container to produce
   * LayoutParams for, and the view is left detached; the caller must add it somewhere itself.
   */
  @NonNull
  public static VideoVpCommonControlViewNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because addView is called
   * on it directly.
   */
  @NonNull
  public static VideoVpCommonControlViewNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so the root's layout_ attributes become LayoutParams for that
    // parent type. Attachment is always done by addView below, so inflate returns the inflated
    // root rather than the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.video_vp_common_control_view_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if an id is missing the exception is thrown with the view
    // already added to parent.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a ConstraintLayout holding all the required ids, whether
   * it was inflated here or elsewhere; findViewById searches the root and all its descendants.
   */
  @NonNull
  public static VideoVpCommonControlViewNewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported below.
    int id;
    // A failed lookup's break skips the constructor call and lands on the throw below. Because id
    // is reassigned just before each lookup, it still holds the resource id that came back null.
    missingId: {
      id = R.id.coinValue;
      TextView coinValue = rootView.findViewById(id);
      if (coinValue == null) {
        break missingId;
      }

      id = R.id.control_view_bottom_action_layout;
      View controlViewBottomActionLayout = rootView.findViewById(id);
      if (controlViewBottomActionLayout == null) {
        break missingId;
      }

      id = R.id.control_view_bottom_anthology_tv;
      TextView controlViewBottomAnthologyTv = rootView.findViewById(id);
      if (controlViewBottomAnthologyTv == null) {
        break missingId;
      }

      id = R.id.control_view_bottom_definition_tv;
      TextView controlViewBottomDefinitionTv = rootView.findViewById(id);
      if (controlViewBottomDefinitionTv == null) {
        break missingId;
      }

      id = R.id.control_view_bottom_layout;
      View controlViewBottomLayout = rootView.findViewById(id);
      if (controlViewBottomLayout == null) {
        break missingId;
      }

      id = R.id.control_view_bottom_speed_tv;
      TextView controlViewBottomSpeedTv = rootView.findViewById(id);
      if (controlViewBottomSpeedTv == null) {
        break missingId;
      }

      id = R.id.control_view_center_view;
      View controlViewCenterView = rootView.findViewById(id);
      if (controlViewCenterView == null) {
        break missingId;
      }

      // The root is cast here rather than searched for, and only after the first seven lookups. A
      // root of another type that has those seven ids fails at this point with ClassCastException,
      // not with the missing-view message.
      ConstraintLayout controlViewRlRoot = (ConstraintLayout) rootView;

      id = R.id.control_view_top_layout;
      View controlViewTopLayout = rootView.findViewById(id);
      if (controlViewTopLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_back_layout;
      View ivBackLayout = rootView.findViewById(id);
      if (ivBackLayout == null) {
        break missingId;
      }

      id = R.id.iv_eye_protection;
      ImageView ivEyeProtection = rootView.findViewById(id);
      if (ivEyeProtection == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_tv_projection;
      ImageView ivTvProjection = rootView.findViewById(id);
      if (ivTvProjection == null) {
        break missingId;
      }

      id = R.id.ll_chooseAudioTrack;
      LinearLayout llChooseAudioTrack = rootView.findViewById(id);
      if (llChooseAudioTrack == null) {
        break missingId;
      }

      id = R.id.ll_chooseTeacher;
      LinearLayout llChooseTeacher = rootView.findViewById(id);
      if (llChooseTeacher == null) {
        break missingId;
      }

      id = R.id.ll_eye_protection_mode_tip;
      LinearLayout llEyeProtectionModeTip = rootView.findViewById(id);
      if (llEyeProtectionModeTip == null) {
        break missingId;
      }

      id = R.id.rl_control_layout;
      View rlControlLayout = rootView.findViewById(id);
      if (rlControlLayout == null) {
        break missingId;
      }

      id = R.id.seekbar_container;
      BookVpSeekBarBubbleContainerView seekbarContainer = rootView.findViewById(id);
      if (seekbarContainer == null) {
        break missingId;
      }

      id = R.id.seekbar_monkey;
      BookVpSeekBarBubbleMonkeyContainerView seekbarMonkey = rootView.findViewById(id);
      if (seekbarMonkey == null) {
        break missingId;
      }

      id = R.id.spaceBottomLeft;
      // Guidelines are looked up like any other view and are required too, so removing one from
      // the layout makes bind throw.
      Guideline spaceBottomLeft = rootView.findViewById(id);
      if (spaceBottomLeft == null) {
        break missingId;
      }

      id = R.id.spaceBottomRight;
      Guideline spaceBottomRight = rootView.findViewById(id);
      if (spaceBottomRight == null) {
        break missingId;
      }

      id = R.id.teacher_avatar;
      RoundImageView teacherAvatar = rootView.findViewById(id);
      if (teacherAvatar == null) {
        break missingId;
      }

      id = R.id.teacher_name;
      TextView teacherName = rootView.findViewById(id);
      if (teacherName == null) {
        break missingId;
      }

      id = R.id.tip_eye_img;
      ImageView tipEyeImg = rootView.findViewById(id);
      if (tipEyeImg == null) {
        break missingId;
      }

      id = R.id.tip_eye_tv;
      TextView tipEyeTv = rootView.findViewById(id);
      if (tipEyeTv == null) {
        break missingId;
      }

      id = R.id.track_name;
      TextView trackName = rootView.findViewById(id);
      if (trackName == null) {
        break missingId;
      }

      id = R.id.video_title;
      TextView videoTitle = rootView.findViewById(id);
      if (videoTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again for the rootView
      // parameter, giving the same object as controlViewRlRoot.
      return new VideoVpCommonControlViewNewBinding((ConstraintLayout) rootView, coinValue,
          controlViewBottomActionLayout, controlViewBottomAnthologyTv,
          controlViewBottomDefinitionTv, controlViewBottomLayout, controlViewBottomSpeedTv,
          controlViewCenterView, controlViewRlRoot, controlViewTopLayout, ivBack, ivBackLayout,
          ivEyeProtection, ivPlay, ivTvProjection, llChooseAudioTrack, llChooseTeacher,
          llEyeProtectionModeTip, rlControlLayout, seekbarContainer, seekbarMonkey, spaceBottomLeft,
          spaceBottomRight, teacherAvatar, teacherName, tipEyeImg, tipEyeTv, trackName, videoTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name; for example, a
    // layout lacking iv_play yields a message ending in id/iv_play, which points at the entry to
    // restore.
    String missingId = rootView.getResources().getResourceName(id);
    // The search stops at the first missing id, so only one name is reported even when several
    // views are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
