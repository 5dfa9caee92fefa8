/*
 * Gives typed access to the eight identified views of the activity_home_show_grade_area layout
 * under its ConstraintLayout root. inflate inflates the layout, adds it to the parent only on
 * request, and hands the root to bind. bind looks up all eight required ids and either constructs
 * the binding or throws naming the first id not found.
 */
package com.garrora.publish.business.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.market.R;
import com.garrora.publish.common.views.IScrollViewPager;

/**
 * Built only through bind, via the private constructor, so every public field is non-null once an
 * instance exists.
 */
public final class ActivityHomeShowGradeAreaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clIndicatorGrade;

  @NonNull
  public final RelativeLayout indicatorArea;

  @NonNull
  public final RelativeLayout indicatorGrade;

  @NonNull
  public final ImageView ivIndicatorGradeAreaLine;

  @NonNull
  public final IScrollViewPager svpShowGradeArea;

  @NonNull
  public final TextView tvIndicatorArea;

  @NonNull
  public final TextView tvIndicatorGrade;

  @NonNull
  public final View viewClickClose;

  private ActivityHomeShowGradeAreaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clIndicatorGrade, @NonNull RelativeLayout indicatorArea,
      @NonNull RelativeLayout indicatorGrade, @NonNull ImageView ivIndicatorGradeAreaLine,
      @NonNull IScrollViewPager svpShowGradeArea, @NonNull TextView tvIndicatorArea,
      @NonNull TextView tvIndicatorGrade, @NonNull View viewClickClose) {
    this.rootView = rootView;
    this.clIndicatorGrade = clIndicatorGrade;
    this.indicatorArea = indicatorArea;
    this.indicatorGrade = indicatorGrade;
    this.ivIndicatorGradeAreaLine = ivIndicatorGradeAreaLine;
    this.svpShowGradeArea = svpShowGradeArea;
    this.tvIndicatorArea = tvIndicatorArea;
    this.tvIndicatorGrade = tvIndicatorGrade;
    this.viewClickClose = viewClickClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeShowGradeAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeShowGradeAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent, if any, only contributes layout parameters; a
    // true attachToParent with a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.activity_home_show_grade_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeShowGradeAreaBinding bind(@NonNull View rootView) {
    // Set before every lookup, so when a lookup fails it holds the id of that missing view for the
    // message.
    int id;
    // Each null result breaks out of this block to the throw below. Lookups follow the listed
    // order, so if cl_indicator_grade and view_click_close are both absent, only
    // cl_indicator_grade is reported.
    missingId: {
      id = R.id.cl_indicator_grade;
      ConstraintLayout clIndicatorGrade = rootView.findViewById(id);
      if (clIndicatorGrade == null) {
        break missingId;
      }

      id = R.id.indicator_area;
      RelativeLayout indicatorArea = rootView.findViewById(id);
      if (indicatorArea == null) {
        break missingId;
      }

      id = R.id.indicator_grade;
      RelativeLayout indicatorGrade = rootView.findViewById(id);
      if (indicatorGrade == null) {
        break missingId;
      }

      id = R.id.iv_indicator_grade_area_line;
      ImageView ivIndicatorGradeAreaLine = rootView.findViewById(id);
      if (ivIndicatorGradeAreaLine == null) {
        break missingId;
      }

      id = R.id.svp_show_grade_area;
      IScrollViewPager svpShowGradeArea = rootView.findViewById(id);
      if (svpShowGradeArea == null) {
        break missingId;
      }

      id = R.id.tv_indicator_area;
      TextView tvIndicatorArea = rootView.findViewById(id);
      if (tvIndicatorArea == null) {
        break missingId;
      }

      id = R.id.tv_indicator_grade;
      TextView tvIndicatorGrade = rootView.findViewById(id);
      if (tvIndicatorGrade == null) {
        break missingId;
      }

      id = R.id.view_click_close;
      View viewClickClose = rootView.findViewById(id);
      if (viewClickClose == null) {
        break missingId;
      }

      // Reached only when all eight views were found; throws ClassCastException if the root is not
      // a ConstraintLayout.
      return new ActivityHomeShowGradeAreaBinding((ConstraintLayout) rootView, clIndicatorGrade,
          indicatorArea, indicatorGrade, ivIndicatorGradeAreaLine, svpShowGradeArea,
          tvIndicatorArea, tvIndicatorGrade, viewClickClose);
    }
    // Converts the numeric id into its resource name so the exception identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
