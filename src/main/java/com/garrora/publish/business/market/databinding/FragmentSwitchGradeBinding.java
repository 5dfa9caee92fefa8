/*
 * Binds the grade switch layout: a RecyclerView list plus confirm and subtitle text views under a
 * ConstraintLayout root, which is also exposed as clSwitchGrade. Inflating and binding follow one
 * path: inflate builds the tree, and bind resolves each child by ID in order or throws, naming the
 * first missing one.
 */
package com.garrora.publish.business.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.market.R;

public final class FragmentSwitchGradeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same instance as rootView, obtained by casting the root rather than by an ID
   * lookup.
   */
  @NonNull
  public final ConstraintLayout clSwitchGrade;

  @NonNull
  public final RecyclerView rvGradeList;

  @NonNull
  public final TextView tvGradeConfirm;

  @NonNull
  public final TextView tvGradeSubTitle;

  private FragmentSwitchGradeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSwitchGrade, @NonNull RecyclerView rvGradeList,
      @NonNull TextView tvGradeConfirm, @NonNull TextView tvGradeSubTitle) {
    this.rootView = rootView;
    this.clSwitchGrade = clSwitchGrade;
    this.rvGradeList = rvGradeList;
    this.tvGradeConfirm = tvGradeConfirm;
    this.tvGradeSubTitle = tvGradeSubTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSwitchGradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSwitchGradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params. Attaching is done by addView below, so
    // a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_switch_grade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSwitchGradeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      // The cast fails with ClassCastException, not the missing-view error, when the layout's top
      // element is not a ConstraintLayout.
      ConstraintLayout clSwitchGrade = (ConstraintLayout) rootView;

      id = R.id.rv_grade_list;
      // If both rv_grade_list and tv_grade_sub_title are missing, the exception names
      // rv_grade_list, because it is checked first.
      RecyclerView rvGradeList = rootView.findViewById(id);
      if (rvGradeList == null) {
        break missingId;
      }

      id = R.id.tv_grade_confirm;
      TextView tvGradeConfirm = rootView.findViewById(id);
      if (tvGradeConfirm == null) {
        break missingId;
      }

      id = R.id.tv_grade_sub_title;
      TextView tvGradeSubTitle = rootView.findViewById(id);
      if (tvGradeSubTitle == null) {
        break missingId;
      }

      return new FragmentSwitchGradeBinding((ConstraintLayout) rootView, clSwitchGrade, rvGradeList,
          tvGradeConfirm, tvGradeSubTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
