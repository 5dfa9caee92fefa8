/*
 * Binds the homepage leads item layout to typed references, so callers reach its cover image,
 * three round avatar images, title, subtitle, two extra text lines, button text and pre-serve
 * label without repeated lookups. Callers either inflate, which builds the layout and then
 * delegates to bind, or call bind on a view they already hold. bind resolves every child by id and
 * creates an instance only when all of them are found. After that, every field is final and points
 * at the same views for the life of the binding.
 */
package com.garrora.publish.business.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.market.R;
import com.garrora.publish.common.views.CircleImageView;
import com.garrora.publish.common.views.roundedImageView.RoundedImageView;

/**
 * Holds one inflated leads item. The root is private and reached through getRoot, while each child
 * view is a public final field.
 */
public final class MainItemHomepageLeadsBinding implements ViewBinding {
  /**
   * Same object as clLeadsRoot, because bind uses the root view for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHeads;

  @NonNull
  public final ConstraintLayout clLeadsRoot;

  @NonNull
  public final RoundedImageView ivLeadsCover;

  @NonNull
  public final CircleImageView ivPreSerImg1;

  @NonNull
  public final CircleImageView ivPreSerImg2;

  @NonNull
  public final CircleImageView ivPreSerImg3;

  @NonNull
  public final AppCompatTextView tvLeadExt1;

  @NonNull
  public final AppCompatTextView tvLeadExt2;

  @NonNull
  public final AppCompatTextView tvLeadsBtn;

  @NonNull
  public final AppCompatTextView tvLeadsSubtitle;

  @NonNull
  public final AppCompatTextView tvLeadsTitle;

  @NonNull
  public final AppCompatTextView tvPreServe;

  /**
   * Private, so instances come only from bind, which has already confirmed every argument is
   * non-null.
   */
  private MainItemHomepageLeadsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHeads, @NonNull ConstraintLayout clLeadsRoot,
      @NonNull RoundedImageView ivLeadsCover, @NonNull CircleImageView ivPreSerImg1,
      @NonNull CircleImageView ivPreSerImg2, @NonNull CircleImageView ivPreSerImg3,
      @NonNull AppCompatTextView tvLeadExt1, @NonNull AppCompatTextView tvLeadExt2,
      @NonNull AppCompatTextView tvLeadsBtn, @NonNull AppCompatTextView tvLeadsSubtitle,
      @NonNull AppCompatTextView tvLeadsTitle, @NonNull AppCompatTextView tvPreServe) {
    this.rootView = rootView;
    this.clHeads = clHeads;
    this.clLeadsRoot = clLeadsRoot;
    this.ivLeadsCover = ivLeadsCover;
    this.ivPreSerImg1 = ivPreSerImg1;
    this.ivPreSerImg2 = ivPreSerImg2;
    this.ivPreSerImg3 = ivPreSerImg3;
    this.tvLeadExt1 = tvLeadExt1;
    this.tvLeadExt2 = tvLeadExt2;
    this.tvLeadsBtn = tvLeadsBtn;
    this.tvLeadsSubtitle = tvLeadsSubtitle;
    this.tvLeadsTitle = tvLeadsTitle;
    this.tvPreServe = tvPreServe;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemHomepageLeadsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and comes back
    // unattached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemHomepageLeadsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the returned view is the layout root rather
    // than parent, which is what bind expects. parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.main_item_homepage_leads, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemHomepageLeadsBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.cl_heads;
      // findViewById searches rootView and all of its descendants and returns the first match.
      // Null means this id is absent from the inflated tree.
      ConstraintLayout clHeads = rootView.findViewById(id);
      if (clHeads == null) {
        break missingId;
      }

      // Taken from the root itself with no id lookup, so it cannot fail as a missing view. The
      // cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout clLeadsRoot = (ConstraintLayout) rootView;

      id = R.id.iv_leads_cover;
      RoundedImageView ivLeadsCover = rootView.findViewById(id);
      if (ivLeadsCover == null) {
        break missingId;
      }

      id = R.id.iv_pre_ser_img_1;
      CircleImageView ivPreSerImg1 = rootView.findViewById(id);
      if (ivPreSerImg1 == null) {
        break missingId;
      }

      id = R.id.iv_pre_ser_img_2;
      CircleImageView ivPreSerImg2 = rootView.findViewById(id);
      if (ivPreSerImg2 == null) {
        break missingId;
      }

      id = R.id.iv_pre_ser_img_3;
      CircleImageView ivPreSerImg3 = rootView.findViewById(id);
      if (ivPreSerImg3 == null) {
        break missingId;
      }

      id = R.id.tv_lead_ext_1;
      AppCompatTextView tvLeadExt1 = rootView.findViewById(id);
      if (tvLeadExt1 == null) {
        break missingId;
      }

      id = R.id.tv_lead_ext_2;
      AppCompatTextView tvLeadExt2 = rootView.findViewById(id);
      if (tvLeadExt2 == null) {
        break missingId;
      }

      id = R.id.tv_leads_btn;
      AppCompatTextView tvLeadsBtn = rootView.findViewById(id);
      if (tvLeadsBtn == null) {
        break missingId;
      }

      id = R.id.tv_leads_subtitle;
      AppCompatTextView tvLeadsSubtitle = rootView.findViewById(id);
      if (tvLeadsSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_leads_title;
      AppCompatTextView tvLeadsTitle = rootView.findViewById(id);
      if (tvLeadsTitle == null) {
        break missingId;
      }

      id = R.id.tv_pre_serve;
      AppCompatTextView tvPreServe = rootView.findViewById(id);
      if (tvPreServe == null) {
        break missingId;
      }

      // The first argument and clLeadsRoot are the same view, cast twice.
      return new MainItemHomepageLeadsBinding((ConstraintLayout) rootView, clHeads, clLeadsRoot,
          ivLeadsCover, ivPreSerImg1, ivPreSerImg2, ivPreSerImg3, tvLeadExt1, tvLeadExt2, tvLeadsBtn,
          tvLeadsSubtitle, tvLeadsTitle, tvPreServe);
    }
    // id still holds the last id tried. For example, if iv_pre_ser_img_2 is absent, the first
    // lookups pass, id is left at R.id.iv_pre_ser_img_2, and the message ends with its name in the
    // form package:id/iv_pre_ser_img_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
