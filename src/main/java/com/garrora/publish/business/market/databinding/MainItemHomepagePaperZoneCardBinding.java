/*
 * Binds the paper-zone card layout, exposing its two Barrier helpers, a nested user-info
 * ConstraintLayout, two cover images, a marquee view and five TextViews as final fields. inflate
 * creates the tree from R.layout.main_item_homepage_paper_zone_card and always defers to bind.
 * bind checks each required child in a fixed order and only then calls the private constructor.
 * The root itself doubles as the card container, so getRoot and clPagerZoneCard return the same
 * ConstraintLayout object.
 */
package com.garrora.publish.business.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.home.views.MarqueeLayoutView;
import com.garrora.publish.business.market.R;
import com.garrora.publish.common.views.roundedImageView.RoundedImageView;

public final class MainItemHomepagePaperZoneCardBinding implements ViewBinding {
  /**
   * Same object as clPagerZoneCard; both come from the single rootView passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barriers position their sibling views and draw nothing themselves, but bind looks them up like
   * any other view, so removing one from the layout makes bind throw.
   */
  @NonNull
  public final Barrier barrieBottom;

  @NonNull
  public final Barrier barrieTop;

  /**
   * Not looked up by ID: bind casts the root itself, so this is the root view rather than one of
   * its descendants.
   */
  @NonNull
  public final ConstraintLayout clPagerZoneCard;

  @NonNull
  public final ConstraintLayout clPagerZoneCardUserInfo;

  @NonNull
  public final RoundedImageView ivCardBottomCover;

  @NonNull
  public final ImageView ivCardBottomCoverBoard;

  @NonNull
  public final MarqueeLayoutView mlPagerZoneCardUserInfo;

  @NonNull
  public final TextView tvCardBottomCoverDes;

  @NonNull
  public final TextView tvCardSchoolName;

  @NonNull
  public final TextView tvPagerZoneItemCardBottom;

  @NonNull
  public final TextView tvPagerZoneItemCardFlagOne;

  @NonNull
  public final TextView tvPagerZoneItemCardFlagTwo;

  private MainItemHomepagePaperZoneCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrieBottom, @NonNull Barrier barrieTop,
      @NonNull ConstraintLayout clPagerZoneCard,
      @NonNull ConstraintLayout clPagerZoneCardUserInfo,
      @NonNull RoundedImageView ivCardBottomCover, @NonNull ImageView ivCardBottomCoverBoard,
      @NonNull MarqueeLayoutView mlPagerZoneCardUserInfo, @NonNull TextView tvCardBottomCoverDes,
      @NonNull TextView tvCardSchoolName, @NonNull TextView tvPagerZoneItemCardBottom,
      @NonNull TextView tvPagerZoneItemCardFlagOne, @NonNull TextView tvPagerZoneItemCardFlagTwo) {
    this.rootView = rootView;
    this.barrieBottom = barrieBottom;
    this.barrieTop = barrieTop;
    this.clPagerZoneCard = clPagerZoneCard;
    this.clPagerZoneCardUserInfo = clPagerZoneCardUserInfo;
    this.ivCardBottomCover = ivCardBottomCover;
    this.ivCardBottomCoverBoard = ivCardBottomCoverBoard;
    this.mlPagerZoneCardUserInfo = mlPagerZoneCardUserInfo;
    this.tvCardBottomCoverDes = tvCardBottomCoverDes;
    this.tvCardSchoolName = tvCardSchoolName;
    this.tvPagerZoneItemCardBottom = tvPagerZoneItemCardBottom;
    this.tvPagerZoneItemCardFlagOne = tvPagerZoneItemCardFlagOne;
    this.tvPagerZoneItemCardFlagTwo = tvPagerZoneItemCardFlagTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemHomepagePaperZoneCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated tree is returned detached and the caller must add getRoot() to
    // a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemHomepagePaperZoneCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater only uses parent for LayoutParams; attaching is done
    // by the addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.main_item_homepage_paper_zone_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemHomepagePaperZoneCardBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing ID is reported after the block.
    int id;
    // A break from this labelled block carries the last assigned id out to the error path; the
    // success path returns from inside the block and never reaches the throw below.
    missingId: {
      id = R.id.barrie_bottom;
      Barrier barrieBottom = rootView.findViewById(id);
      if (barrieBottom == null) {
        break missingId;
      }

      id = R.id.barrie_top;
      Barrier barrieTop = rootView.findViewById(id);
      if (barrieTop == null) {
        break missingId;
      }

      // The root is cast directly instead of looked up, and id is not reassigned first. A
      // ClassCastException here would escape as it is rather than produce the missing-ID message.
      ConstraintLayout clPagerZoneCard = (ConstraintLayout) rootView;

      id = R.id.cl_pager_zone_card_user_info;
      // findViewById searches the whole tree under the root, so this nested container resolves the
      // same way as a direct child.
      ConstraintLayout clPagerZoneCardUserInfo = rootView.findViewById(id);
      if (clPagerZoneCardUserInfo == null) {
        break missingId;
      }

      id = R.id.iv_card_bottom_cover;
      RoundedImageView ivCardBottomCover = rootView.findViewById(id);
      if (ivCardBottomCover == null) {
        break missingId;
      }

      id = R.id.iv_card_bottom_cover_board;
      ImageView ivCardBottomCoverBoard = rootView.findViewById(id);
      if (ivCardBottomCoverBoard == null) {
        break missingId;
      }

      id = R.id.ml_pager_zone_card_user_info;
      MarqueeLayoutView mlPagerZoneCardUserInfo = rootView.findViewById(id);
      if (mlPagerZoneCardUserInfo == null) {
        break missingId;
      }

      id = R.id.tv_card_bottom_cover_des;
      TextView tvCardBottomCoverDes = rootView.findViewById(id);
      if (tvCardBottomCoverDes == null) {
        break missingId;
      }

      id = R.id.tv_card_school_name;
      TextView tvCardSchoolName = rootView.findViewById(id);
      if (tvCardSchoolName == null) {
        break missingId;
      }

      id = R.id.tv_pager_zone_item_card_bottom;
      TextView tvPagerZoneItemCardBottom = rootView.findViewById(id);
      if (tvPagerZoneItemCardBottom == null) {
        break missingId;
      }

      id = R.id.tv_pager_zone_item_card_flag_one;
      TextView tvPagerZoneItemCardFlagOne = rootView.findViewById(id);
      if (tvPagerZoneItemCardFlagOne == null) {
        break missingId;
      }

      id = R.id.tv_pager_zone_item_card_flag_two;
      TextView tvPagerZoneItemCardFlagTwo = rootView.findViewById(id);
      if (tvPagerZoneItemCardFlagTwo == null) {
        break missingId;
      }

      // All eleven child lookups passed. The root is passed twice, once as rootView and once as
      // clPagerZoneCard, which is why both fields hold the same object.
      return new MainItemHomepagePaperZoneCardBinding((ConstraintLayout) rootView, barrieBottom,
          barrieTop, clPagerZoneCard, clPagerZoneCardUserInfo, ivCardBottomCover, ivCardBottomCoverBoard, mlPagerZoneCardUserInfo, tvCardBottomCoverDes, tvCardSchoolName, tvPagerZoneItemCardBottom, tvPagerZoneItemCardFlagOne, tvPagerZoneItemCardFlagTwo);
    }
    // Example: if tv_card_school_name is missing, every earlier lookup succeeds, id was last set
    // to R.id.tv_card_school_name, and that ID's resource name goes into the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
