/*
 * Binds the parents item layout, whose root is a ConstraintLayout, to fifteen named child views.
 * inflate creates the tree and passes its root to bind, which runs one findViewById per field in a
 * fixed order. The result is either a binding whose fields are all non-null or a
 * NullPointerException naming the first ID not found. Several fields are typed only as View, so
 * any view class with those IDs is accepted for them.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.course.R;

public final class ActivityStudyContentItemParentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomSpace;

  @NonNull
  public final ImageView boxBackground;

  @NonNull
  public final ImageView boxIcon;

  @NonNull
  public final TextView boxTextview;

  @NonNull
  public final ConstraintLayout expCl;

  @NonNull
  public final ImageView imageExp;

  @NonNull
  public final ConstraintLayout infoCL;

  @NonNull
  public final ImageView ivTitleImg;

  @NonNull
  public final View parentFoot;

  @NonNull
  public final View parentHead;

  @NonNull
  public final View parentWaist;

  @NonNull
  public final TextView planText;

  @NonNull
  public final View replaceView;

  @NonNull
  public final View titleBottomLine;

  @NonNull
  public final TextView titleKey;

  private ActivityStudyContentItemParentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomSpace, @NonNull ImageView boxBackground, @NonNull ImageView boxIcon,
      @NonNull TextView boxTextview, @NonNull ConstraintLayout expCl, @NonNull ImageView imageExp,
      @NonNull ConstraintLayout infoCL, @NonNull ImageView ivTitleImg, @NonNull View parentFoot,
      @NonNull View parentHead, @NonNull View parentWaist, @NonNull TextView planText,
      @NonNull View replaceView, @NonNull View titleBottomLine, @NonNull TextView titleKey) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.boxBackground = boxBackground;
    this.boxIcon = boxIcon;
    this.boxTextview = boxTextview;
    this.expCl = expCl;
    this.imageExp = imageExp;
    this.infoCL = infoCL;
    this.ivTitleImg = ivTitleImg;
    this.parentFoot = parentFoot;
    this.parentHead = parentHead;
    this.parentWaist = parentWaist;
    this.planText = planText;
    this.replaceView = replaceView;
    this.titleBottomLine = titleBottomLine;
    this.titleKey = titleKey;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudyContentItemParentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no parent layout params are applied and the root is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudyContentItemParentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root rather than the parent. The
    // root is added to the parent afterwards only on request, and that step requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_study_content_item_parents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudyContentItemParentsBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks here with id holding that lookup's ID, which the code after the
    // block turns into the error message. Later lookups are skipped, so only one missing ID is
    // reported per call.
    missingId: {
      id = R.id.bottomSpace;
      // The declared type is View, so whatever view class carries this ID is accepted without a
      // cast.
      View bottomSpace = rootView.findViewById(id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.box_background;
      // The ImageView type is checked only on assignment from findViewById's generic result. A
      // view of another class with this ID throws ClassCastException here rather than taking the
      // missing-view path.
      ImageView boxBackground = rootView.findViewById(id);
      if (boxBackground == null) {
        break missingId;
      }

      id = R.id.box_icon;
      ImageView boxIcon = rootView.findViewById(id);
      if (boxIcon == null) {
        break missingId;
      }

      id = R.id.box_textview;
      TextView boxTextview = rootView.findViewById(id);
      if (boxTextview == null) {
        break missingId;
      }

      id = R.id.expCl;
      ConstraintLayout expCl = rootView.findViewById(id);
      if (expCl == null) {
        break missingId;
      }

      id = R.id.image_exp;
      ImageView imageExp = rootView.findViewById(id);
      if (imageExp == null) {
        break missingId;
      }

      id = R.id.infoCL;
      ConstraintLayout infoCL = rootView.findViewById(id);
      if (infoCL == null) {
        break missingId;
      }

      id = R.id.iv_title_img;
      ImageView ivTitleImg = rootView.findViewById(id);
      if (ivTitleImg == null) {
        break missingId;
      }

      id = R.id.parent_foot;
      View parentFoot = rootView.findViewById(id);
      if (parentFoot == null) {
        break missingId;
      }

      id = R.id.parent_head;
      View parentHead = rootView.findViewById(id);
      if (parentHead == null) {
        break missingId;
      }

      id = R.id.parent_waist;
      View parentWaist = rootView.findViewById(id);
      if (parentWaist == null) {
        break missingId;
      }

      id = R.id.planText;
      TextView planText = rootView.findViewById(id);
      if (planText == null) {
        break missingId;
      }

      id = R.id.replaceView;
      View replaceView = rootView.findViewById(id);
      if (replaceView == null) {
        break missingId;
      }

      id = R.id.title_bottom_line;
      View titleBottomLine = rootView.findViewById(id);
      if (titleBottomLine == null) {
        break missingId;
      }

      id = R.id.title_key;
      TextView titleKey = rootView.findViewById(id);
      if (titleKey == null) {
        break missingId;
      }

      // This line is reached only after all fifteen lookups succeed. The root is cast to
      // ConstraintLayout here, so a root of another type fails even when every child was found.
      return new ActivityStudyContentItemParentsBinding((ConstraintLayout) rootView, bottomSpace,
          boxBackground, boxIcon, boxTextview, expCl, imageExp, infoCL, ivTitleImg, parentFoot,
          parentHead, parentWaist, planText, replaceView, titleBottomLine, titleKey);
    }
    // getResourceName gives the full name of the failing ID, for example one ending in
    // id/title_key when only the last lookup fails. That name is appended to the fixed message
    // prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
