/*
 * Binds the activity_study_content layout to typed, non-null fields so callers reach its views
 * without their own lookups. inflate builds the view tree and hands the root to bind. bind looks
 * up each required child by id in a fixed order, binds two included sub-layouts through their own
 * binding classes, and only then constructs the instance. If a required view is absent, bind stops
 * at the first miss and throws with that id's resource name, so a returned binding has every field
 * set. getRoot returns the ConstraintLayout the tree hangs from.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.course.R;

public final class ActivityStudyContentBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; bind casts the passed view to ConstraintLayout, so the
   * layout's root must be one or a ClassCastException follows.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final View studyContentBack;

  @NonNull
  public final View searchIcon;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final RecyclerView topRcy;

  @NonNull
  public final MultipleStatusView studyContentMultipleStatusView;

  @NonNull
  public final RecyclerView studyContentInfoRcy;

  @NonNull
  public final MultipleStatusView studyContentFloatMultipleStatusView;

  @NonNull
  public final ImageView floatPag;

  @NonNull
  public final ImageView teacherIcon;

  @NonNull
  public final ConstraintLayout teacherCl;

  @NonNull
  public final TextView teacherTextValue;

  @NonNull
  public final TextView teacherSign;

  @NonNull
  public final ImageView teacherCloseImg;

  /**
   * Included layouts are held as their own bindings, giving typed access to the views inside them
   * through one more field step.
   */
  @NonNull
  public final StudyContentSearchLayoutBinding searchLayout;

  @NonNull
  public final StudyContentSearchResultLayoutBinding searchResultLayout;

  /**
   * Private, so instances come only from bind, after it has found every argument.
   */
  private ActivityStudyContentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title, @NonNull View studyContentBack, @NonNull View searchIcon, @NonNull NestedScrollView nsv, @NonNull RecyclerView topRcy, @NonNull MultipleStatusView studyContentMultipleStatusView, @NonNull RecyclerView studyContentInfoRcy, @NonNull MultipleStatusView studyContentFloatMultipleStatusView, @NonNull ImageView floatPag, @NonNull ImageView teacherIcon, @NonNull ConstraintLayout teacherCl, @NonNull TextView teacherTextValue, @NonNull TextView teacherSign, @NonNull ImageView teacherCloseImg, @NonNull StudyContentSearchLayoutBinding searchLayout, @NonNull StudyContentSearchResultLayoutBinding searchResultLayout) {
    this.rootView = rootView;
    this.title = title;
    this.studyContentBack = studyContentBack;
    this.searchIcon = searchIcon;
    this.nsv = nsv;
    this.topRcy = topRcy;
    this.studyContentMultipleStatusView = studyContentMultipleStatusView;
    this.studyContentInfoRcy = studyContentInfoRcy;
    this.studyContentFloatMultipleStatusView = studyContentFloatMultipleStatusView;
    this.floatPag = floatPag;
    this.teacherIcon = teacherIcon;
    this.teacherCl = teacherCl;
    this.teacherTextValue = teacherTextValue;
    this.teacherSign = teacherSign;
    this.teacherCloseImg = teacherCloseImg;
    this.searchLayout = searchLayout;
    this.searchResultLayout = searchResultLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params from XML are dropped and the view stays
   * detached.
   */
  @NonNull
  public static ActivityStudyContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudyContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the parent only supplies layout params; the explicit
    // addView below does the attaching when asked.
    View root = inflater.inflate(R.layout.activity_study_content, parent, false);
    if (attachToParent) {
      // Adding after inflation rather than through the inflater means the same root is returned
      // and bound either way.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudyContentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the view
    // that was missing.
    int id;
    // Each lookup breaks out of this block on null. Reaching the return at its end means all views
    // were found.
    missingId: {
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.study_content_back;
      View studyContentBack = rootView.findViewById(id);
      if (studyContentBack == null) {
        break missingId;
      }

      id = R.id.search_icon;
      View searchIcon = rootView.findViewById(id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView nsv = rootView.findViewById(id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.top_rcy;
      RecyclerView topRcy = rootView.findViewById(id);
      if (topRcy == null) {
        break missingId;
      }

      id = R.id.study_content_multiple_status_view;
      MultipleStatusView studyContentMultipleStatusView = rootView.findViewById(id);
      if (studyContentMultipleStatusView == null) {
        break missingId;
      }

      id = R.id.study_content_info_rcy;
      RecyclerView studyContentInfoRcy = rootView.findViewById(id);
      if (studyContentInfoRcy == null) {
        break missingId;
      }

      id = R.id.study_content_float_multiple_status_view;
      MultipleStatusView studyContentFloatMultipleStatusView = rootView.findViewById(id);
      if (studyContentFloatMultipleStatusView == null) {
        break missingId;
      }

      id = R.id.floatPag;
      ImageView floatPag = rootView.findViewById(id);
      if (floatPag == null) {
        break missingId;
      }

      id = R.id.teacherIcon;
      ImageView teacherIcon = rootView.findViewById(id);
      if (teacherIcon == null) {
        break missingId;
      }

      id = R.id.teacherCl;
      ConstraintLayout teacherCl = rootView.findViewById(id);
      if (teacherCl == null) {
        break missingId;
      }

      id = R.id.teacherTextValue;
      TextView teacherTextValue = rootView.findViewById(id);
      if (teacherTextValue == null) {
        break missingId;
      }

      id = R.id.teacherSign;
      TextView teacherSign = rootView.findViewById(id);
      if (teacherSign == null) {
        break missingId;
      }

      id = R.id.teacherCloseImg;
      ImageView teacherCloseImg = rootView.findViewById(id);
      if (teacherCloseImg == null) {
        break missingId;
      }

      // Included layouts are found by their include id and then bound as a whole; a null here
      // breaks out like any other missing view.
      id = R.id.search_layout;
      View searchLayoutView = rootView.findViewById(id);
      if (searchLayoutView == null) {
        break missingId;
      }
      StudyContentSearchLayoutBinding searchLayout = StudyContentSearchLayoutBinding.bind(searchLayoutView);

      id = R.id.search_result_layout;
      View searchResultLayoutView = rootView.findViewById(id);
      if (searchResultLayoutView == null) {
        break missingId;
      }
      StudyContentSearchResultLayoutBinding searchResultLayout = StudyContentSearchResultLayoutBinding.bind(searchResultLayoutView);

      // The root is cast only after all lookups succeed, so a missing child is reported before a
      // wrong root type would be.
      return new ActivityStudyContentBinding((ConstraintLayout) rootView, title, studyContentBack, searchIcon, nsv, topRcy, studyContentMultipleStatusView, studyContentInfoRcy, studyContentFloatMultipleStatusView, floatPag, teacherIcon, teacherCl, teacherTextValue, teacherSign, teacherCloseImg, searchLayout, searchResultLayout);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form, so the
    // exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
