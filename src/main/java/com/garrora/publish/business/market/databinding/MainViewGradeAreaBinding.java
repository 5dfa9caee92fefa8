/*
 * Binds the main_view_grade_area layout, whose ConstraintLayout root holds two included sections,
 * each wrapped in its own nested binding. bind finds each include container by ID and immediately
 * passes it to that section's bind. The outer holder therefore exposes the nested bindings rather
 * than raw views.
 */
package com.garrora.publish.business.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.market.R;
import com.garrora.publish.common.databinding.CommonAreachooseDialogBinding;
import com.garrora.publish.common.databinding.CommonGradechooseDialogBinding;

public final class MainViewGradeAreaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonAreachooseDialogBinding containerArea;

  @NonNull
  public final CommonGradechooseDialogBinding containerGrade;

  private MainViewGradeAreaBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonAreachooseDialogBinding containerArea,
      @NonNull CommonGradechooseDialogBinding containerGrade) {
    this.rootView = rootView;
    this.containerArea = containerArea;
    this.containerGrade = containerGrade;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainViewGradeAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainViewGradeAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_view_grade_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainViewGradeAreaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container_area;
      View containerArea = rootView.findViewById(id);
      if (containerArea == null) {
        break missingId;
      }
      // This nested bind runs before container_grade is looked up. Anything it throws propagates
      // at once, without the missing-view message built below.
      CommonAreachooseDialogBinding binding_containerArea = CommonAreachooseDialogBinding.bind(containerArea);

      id = R.id.container_grade;
      View containerGrade = rootView.findViewById(id);
      if (containerGrade == null) {
        break missingId;
      }
      CommonGradechooseDialogBinding binding_containerGrade = CommonGradechooseDialogBinding.bind(containerGrade);

      // The cast requires a ConstraintLayout root. Only the nested bindings are stored; the raw
      // container views are not kept.
      return new MainViewGradeAreaBinding((ConstraintLayout) rootView, binding_containerArea,
          binding_containerGrade);
    }
    // Example: if container_area is found but container_grade is absent, id holds
    // R.id.container_grade and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
