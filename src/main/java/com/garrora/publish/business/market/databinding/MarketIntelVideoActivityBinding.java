/*
 * Binds the market_intel_video_activity layout: a player area, playback controls, definition and
 * speed pickers, loading and rights prompts, and guide overlays. inflate builds the tree and
 * passes its root to bind. bind must find all twenty-two child views before it builds an instance;
 * the first one missing stops the search and is named in a NullPointerException. The returned
 * object only holds references and has no state of its own. Its users read the public final fields
 * and call getRoot to obtain the view to display.
 */
package com.garrora.publish.business.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.market.R;
import com.garrora.publish.video.player.control.BookVpIntelControlView;
import com.garrora.publish.video.player.views.BookVpDefinitionView;
import com.garrora.publish.video.player.views.BookVpSpeedView;

public final class MarketIntelVideoActivityBinding implements ViewBinding {
  /**
   * Returned through getRoot, which narrows the ViewBinding return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnGoOpenRights;

  @NonNull
  public final BookVpIntelControlView controlView;

  @NonNull
  public final FrameLayout flPlayLayout;

  @NonNull
  public final ImageView goBack;

  /**
   * A ConstraintLayout Group sets visibility on the views it references, so changing it also
   * changes those views, which are separate from this field.
   */
  @NonNull
  public final Group groupRights;

  @NonNull
  public final LinearLayoutCompat guideNoRightsTip;

  @NonNull
  public final LinearLayoutCompat guideNoRightsTipContainer;

  /**
   * Also a Group, so its visibility applies to every view it references, not to a view of its own.
   */
  @NonNull
  public final Group guidePageRights;

  @NonNull
  public final LinearLayoutCompat guideToOpenRights;

  @NonNull
  public final ImageView ivGuideExplain;

  @NonNull
  public final AppCompatImageView ivGuideNoRightsClose;

  @NonNull
  public final AppCompatImageView ivRightsClose;

  @NonNull
  public final LinearLayoutCompat llLoading;

  @NonNull
  public final LinearLayoutCompat llRightsTip;

  /**
   * This field is typed AppCompatTextView, while the other text fields use plain TextView. A view
   * of another class under tv_content would throw ClassCastException when bind assigns it.
   */
  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final TextView tvGotoUpgrade;

  @NonNull
  public final TextView tvGuideContent;

  @NonNull
  public final TextView tvNoGotoBuy;

  @NonNull
  public final TextView tvNoRightTips;

  @NonNull
  public final TextView tvRightTips;

  /**
   * Declared with a view class from the player package, so the layout must place exactly that
   * class, or a subclass, under view_definition.
   */
  @NonNull
  public final BookVpDefinitionView viewDefinition;

  @NonNull
  public final BookVpSpeedView viewSpeed;

  /**
   * Private, so every instance passes through bind's checks. The parameter order must match the
   * argument order at the single call in bind.
   */
  private MarketIntelVideoActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnGoOpenRights, @NonNull BookVpIntelControlView controlView,
      @NonNull FrameLayout flPlayLayout, @NonNull ImageView goBack, @NonNull Group groupRights,
      @NonNull LinearLayoutCompat guideNoRightsTip,
      @NonNull LinearLayoutCompat guideNoRightsTipContainer, @NonNull Group guidePageRights,
      @NonNull LinearLayoutCompat guideToOpenRights, @NonNull ImageView ivGuideExplain,
      @NonNull AppCompatImageView ivGuideNoRightsClose, @NonNull AppCompatImageView ivRightsClose,
      @NonNull LinearLayoutCompat llLoading, @NonNull LinearLayoutCompat llRightsTip,
      @NonNull AppCompatTextView tvContent, @NonNull TextView tvGotoUpgrade,
      @NonNull TextView tvGuideContent, @NonNull TextView tvNoGotoBuy,
      @NonNull TextView tvNoRightTips, @NonNull TextView tvRightTips,
      @NonNull BookVpDefinitionView viewDefinition, @NonNull BookVpSpeedView viewSpeed) {
    this.rootView = rootView;
    this.btnGoOpenRights = btnGoOpenRights;
    this.controlView = controlView;
    this.flPlayLayout = flPlayLayout;
    this.goBack = goBack;
    this.groupRights = groupRights;
    this.guideNoRightsTip = guideNoRightsTip;
    this.guideNoRightsTipContainer = guideNoRightsTipContainer;
    this.guidePageRights = guidePageRights;
    this.guideToOpenRights = guideToOpenRights;
    this.ivGuideExplain = ivGuideExplain;
    this.ivGuideNoRightsClose = ivGuideNoRightsClose;
    this.ivRightsClose = ivRightsClose;
    this.llLoading = llLoading;
    this.llRightsTip = llRightsTip;
    this.tvContent = tvContent;
    this.tvGotoUpgrade = tvGotoUpgrade;
    this.tvGuideContent = tvGuideContent;
    this.tvNoGotoBuy = tvNoGotoBuy;
    this.tvNoRightTips = tvNoRightTips;
    this.tvRightTips = tvRightTips;
    this.viewDefinition = viewDefinition;
    this.viewSpeed = viewSpeed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketIntelVideoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent, so XML layout params on the root are not
    // resolved until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketIntelVideoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns this layout's root rather than the parent, which
    // bind needs.
    View root = inflater.inflate(R.layout.market_intel_video_activity, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketIntelVideoActivityBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Twenty-two lookups run in a fixed order, and any null breaks out. The break leaves id at the
    // failed lookup, so with ll_loading missing the message names ll_loading, not a later ID.
    // Views after the first missing one are never checked.
    missingId: {
      id = R.id.btn_go_open_rights;
      // findViewById returns the first view with this ID in rootView's subtree, rootView included.
      // A duplicate ID further down is ignored.
      Button btnGoOpenRights = rootView.findViewById(id);
      if (btnGoOpenRights == null) {
        break missingId;
      }

      // The lookup type comes from the variable, so a view under controlView that is not a
      // BookVpIntelControlView throws ClassCastException here, not the missing-view
      // NullPointerException.
      id = R.id.controlView;
      BookVpIntelControlView controlView = rootView.findViewById(id);
      if (controlView == null) {
        break missingId;
      }

      id = R.id.fl_play_layout;
      FrameLayout flPlayLayout = rootView.findViewById(id);
      if (flPlayLayout == null) {
        break missingId;
      }

      id = R.id.go_back;
      ImageView goBack = rootView.findViewById(id);
      if (goBack == null) {
        break missingId;
      }

      id = R.id.group_rights;
      Group groupRights = rootView.findViewById(id);
      if (groupRights == null) {
        break missingId;
      }

      id = R.id.guide_no_rights_tip;
      LinearLayoutCompat guideNoRightsTip = rootView.findViewById(id);
      if (guideNoRightsTip == null) {
        break missingId;
      }

      id = R.id.guide_no_rights_tip_container;
      LinearLayoutCompat guideNoRightsTipContainer = rootView.findViewById(id);
      if (guideNoRightsTipContainer == null) {
        break missingId;
      }

      id = R.id.guide_page_rights;
      Group guidePageRights = rootView.findViewById(id);
      if (guidePageRights == null) {
        break missingId;
      }

      id = R.id.guide_to_open_rights;
      LinearLayoutCompat guideToOpenRights = rootView.findViewById(id);
      if (guideToOpenRights == null) {
        break missingId;
      }

      id = R.id.iv_guide_explain;
      ImageView ivGuideExplain = rootView.findViewById(id);
      if (ivGuideExplain == null) {
        break missingId;
      }

      id = R.id.iv_guide_no_rights_close;
      AppCompatImageView ivGuideNoRightsClose = rootView.findViewById(id);
      if (ivGuideNoRightsClose == null) {
        break missingId;
      }

      id = R.id.iv_rights_close;
      AppCompatImageView ivRightsClose = rootView.findViewById(id);
      if (ivRightsClose == null) {
        break missingId;
      }

      id = R.id.ll_loading;
      LinearLayoutCompat llLoading = rootView.findViewById(id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.ll_rights_tip;
      LinearLayoutCompat llRightsTip = rootView.findViewById(id);
      if (llRightsTip == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_goto_upgrade;
      TextView tvGotoUpgrade = rootView.findViewById(id);
      if (tvGotoUpgrade == null) {
        break missingId;
      }

      id = R.id.tv_guide_content;
      TextView tvGuideContent = rootView.findViewById(id);
      if (tvGuideContent == null) {
        break missingId;
      }

      id = R.id.tv_no_goto_buy;
      TextView tvNoGotoBuy = rootView.findViewById(id);
      if (tvNoGotoBuy == null) {
        break missingId;
      }

      id = R.id.tv_no_right_tips;
      TextView tvNoRightTips = rootView.findViewById(id);
      if (tvNoRightTips == null) {
        break missingId;
      }

      id = R.id.tv_right_tips;
      TextView tvRightTips = rootView.findViewById(id);
      if (tvRightTips == null) {
        break missingId;
      }

      id = R.id.view_definition;
      BookVpDefinitionView viewDefinition = rootView.findViewById(id);
      if (viewDefinition == null) {
        break missingId;
      }

      id = R.id.view_speed;
      BookVpSpeedView viewSpeed = rootView.findViewById(id);
      if (viewSpeed == null) {
        break missingId;
      }

      // This is reached only when every lookup succeeded. The root must also be a
      // ConstraintLayout, or the cast throws ClassCastException.
      return new MarketIntelVideoActivityBinding((ConstraintLayout) rootView, btnGoOpenRights,
          controlView, flPlayLayout, goBack, groupRights, guideNoRightsTip, guideNoRightsTipContainer,
          guidePageRights, guideToOpenRights, ivGuideExplain, ivGuideNoRightsClose, ivRightsClose,
          llLoading, llRightsTip, tvContent, tvGotoUpgrade, tvGuideContent, tvNoGotoBuy,
          tvNoRightTips, tvRightTips, viewDefinition, viewSpeed);
    }
    // getResourceName expands the saved numeric ID into its package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
