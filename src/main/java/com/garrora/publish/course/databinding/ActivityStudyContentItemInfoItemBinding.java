/*
 * Binds an info item layout with a ConstraintLayout root. inflate builds the view tree and passes
 * its root to bind, which finds eleven child views by ID in a fixed order and stores them with the
 * root in final fields. A binding is returned only when every lookup succeeds. Otherwise the first
 * missing ID is reported in a NullPointerException, so callers never receive a binding with null
 * fields.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.course.R;

public final class ActivityStudyContentItemInfoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomArea;

  @NonNull
  public final ConstraintLayout commonCl;

  @NonNull
  public final TextView infoEndBtn;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final ImageView infoImageType;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final AppCompatImageView lastLearn;

  @NonNull
  public final ConstraintLayout parentCl;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final ConstraintLayout teachersCl;

  @NonNull
  public final RecyclerView teachersRcy;

  private ActivityStudyContentItemInfoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomArea, @NonNull ConstraintLayout commonCl,
      @NonNull TextView infoEndBtn, @NonNull ImageView infoIcon, @NonNull ImageView infoImageType,
      @NonNull LinearLayout infoLayout, @NonNull TextView infoText,
      @NonNull AppCompatImageView lastLearn, @NonNull ConstraintLayout parentCl,
      @NonNull ImageView statusIcon, @NonNull ConstraintLayout teachersCl,
      @NonNull RecyclerView teachersRcy) {
    this.rootView = rootView;
    this.bottomArea = bottomArea;
    this.commonCl = commonCl;
    this.infoEndBtn = infoEndBtn;
    this.infoIcon = infoIcon;
    this.infoImageType = infoImageType;
    this.infoLayout = infoLayout;
    this.infoText = infoText;
    this.lastLearn = lastLearn;
    this.parentCl = parentCl;
    this.statusIcon = statusIcon;
    this.teachersCl = teachersCl;
    this.teachersRcy = teachersRcy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudyContentItemInfoItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no parent layout params and stays unattached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudyContentItemInfoItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout's own root, rather than the parent, reaches bind. A
    // true attachToParent with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_study_content_item_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudyContentItemInfoItemBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id set to the ID that failed, and the lookups after it never run. Only the
    // first missing view in this order is reported, even if several are absent.
    missingId: {
      id = R.id.bottom_area;
      ConstraintLayout bottomArea = rootView.findViewById(id);
      if (bottomArea == null) {
        break missingId;
      }

      id = R.id.common_cl;
      ConstraintLayout commonCl = rootView.findViewById(id);
      if (commonCl == null) {
        break missingId;
      }

      id = R.id.info_end_btn;
      TextView infoEndBtn = rootView.findViewById(id);
      if (infoEndBtn == null) {
        break missingId;
      }

      id = R.id.info_icon;
      ImageView infoIcon = rootView.findViewById(id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.info_image_type;
      ImageView infoImageType = rootView.findViewById(id);
      if (infoImageType == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout infoLayout = rootView.findViewById(id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = rootView.findViewById(id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.lastLearn;
      AppCompatImageView lastLearn = rootView.findViewById(id);
      if (lastLearn == null) {
        break missingId;
      }

      // parentCl is not looked up: it is the root itself cast to ConstraintLayout. So parentCl and
      // getRoot return the same view, parentCl can never be reported missing, and a root of
      // another type throws ClassCastException here.
      ConstraintLayout parentCl = (ConstraintLayout) rootView;

      id = R.id.statusIcon;
      ImageView statusIcon = rootView.findViewById(id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.teachers_cl;
      ConstraintLayout teachersCl = rootView.findViewById(id);
      if (teachersCl == null) {
        break missingId;
      }

      id = R.id.teachers_rcy;
      RecyclerView teachersRcy = rootView.findViewById(id);
      if (teachersRcy == null) {
        break missingId;
      }

      // This line runs only when all eleven lookups found views, so every field is non-null. The
      // root is cast again for the rootView field.
      return new ActivityStudyContentItemInfoItemBinding((ConstraintLayout) rootView, bottomArea,
          commonCl, infoEndBtn, infoIcon, infoImageType, infoLayout, infoText, lastLearn, parentCl,
          statusIcon, teachersCl, teachersRcy);
    }
    // getResourceName turns the failing int ID into its full resource name. For example, if only
    // the RecyclerView is absent, the name ends in id/teachers_rcy, and the thrown
    // NullPointerException carries it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
