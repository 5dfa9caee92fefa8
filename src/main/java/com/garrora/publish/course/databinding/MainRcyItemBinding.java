/*
 * Holds typed references to the views of the main_rcy_item layout so callers can reach each child
 * without looking it up themselves. A binding comes only from inflate or bind. inflate creates the
 * view tree from the layout and hands its root to bind. bind finds all eighteen children by ID and
 * passes them, with the root, to the private constructor. Every field is final and set once, so a
 * binding stays tied to the one view tree it was built from.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.views.roundedImageView.RoundedImageView;
import com.garrora.publish.course.R;

public final class MainRcyItemBinding implements ViewBinding {
  /**
   * Root of the inflated tree, cast to ConstraintLayout in bind; getRoot returns it, and every
   * child field below is a view found inside it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView hotText;

  @NonNull
  public final ImageView imageStudyStatus;

  @NonNull
  public final View itemBottomBg;

  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final FrameLayout itemDivider;

  @NonNull
  public final TextView itemGrade;

  @NonNull
  public final TextView itemSemester;

  @NonNull
  public final TextView itemSubject;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final ImageView itemTitleImage;

  @NonNull
  public final View itemTopBg;

  @NonNull
  public final ImageView ivIntelligentTagIcon;

  @NonNull
  public final View lineView;

  @NonNull
  public final View spaceView;

  @NonNull
  public final TextView studyBookPassed;

  @NonNull
  public final TextView studyBookStatus;

  /**
   * Found by ID like the others, so the layout's view with this ID must be a RoundedImageView, or
   * the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final RoundedImageView surfaceImg;

  @NonNull
  public final FrameLayout titleContainer;

  /**
   * Private, so a binding can only come from bind, which has already checked that none of these
   * views is null.
   */
  private MainRcyItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView hotText,
      @NonNull ImageView imageStudyStatus, @NonNull View itemBottomBg,
      @NonNull LinearLayout itemContainer, @NonNull FrameLayout itemDivider,
      @NonNull TextView itemGrade, @NonNull TextView itemSemester, @NonNull TextView itemSubject,
      @NonNull TextView itemTitle, @NonNull ImageView itemTitleImage, @NonNull View itemTopBg,
      @NonNull ImageView ivIntelligentTagIcon, @NonNull View lineView, @NonNull View spaceView,
      @NonNull TextView studyBookPassed, @NonNull TextView studyBookStatus,
      @NonNull RoundedImageView surfaceImg, @NonNull FrameLayout titleContainer) {
    this.rootView = rootView;
    this.hotText = hotText;
    this.imageStudyStatus = imageStudyStatus;
    this.itemBottomBg = itemBottomBg;
    this.itemContainer = itemContainer;
    this.itemDivider = itemDivider;
    this.itemGrade = itemGrade;
    this.itemSemester = itemSemester;
    this.itemSubject = itemSubject;
    this.itemTitle = itemTitle;
    this.itemTitleImage = itemTitleImage;
    this.itemTopBg = itemTopBg;
    this.ivIntelligentTagIcon = ivIntelligentTagIcon;
    this.lineView = lineView;
    this.spaceView = spaceView;
    this.studyBookPassed = studyBookPassed;
    this.studyBookStatus = studyBookStatus;
    this.surfaceImg = surfaceImg;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object on every call, and that object is the view to add to a parent.
    return rootView;
  }

  @NonNull
  public static MainRcyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params from the layout file are not resolved
    // against any container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainRcyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params that fit the parent,
    // while attaching is left to the explicit addView below. If attachToParent is true, parent
    // must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.main_rcy_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing the exception is thrown after the root
    // has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static MainRcyItemBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    // Each lookup stores its ID in id before searching, so when a break leaves the block, id still
    // names the missing view. For example, if hotText and image_study_status are found but
    // itemBottomBg is not, id holds R.id.itemBottomBg at the throw.
    missingId: {
      id = R.id.hotText;
      TextView hotText = rootView.findViewById(id);
      if (hotText == null) {
        break missingId;
      }

      id = R.id.image_study_status;
      ImageView imageStudyStatus = rootView.findViewById(id);
      if (imageStudyStatus == null) {
        break missingId;
      }

      id = R.id.itemBottomBg;
      View itemBottomBg = rootView.findViewById(id);
      if (itemBottomBg == null) {
        break missingId;
      }

      id = R.id.item_container;
      LinearLayout itemContainer = rootView.findViewById(id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.itemDivider;
      FrameLayout itemDivider = rootView.findViewById(id);
      if (itemDivider == null) {
        break missingId;
      }

      id = R.id.item_grade;
      TextView itemGrade = rootView.findViewById(id);
      if (itemGrade == null) {
        break missingId;
      }

      id = R.id.item_semester;
      TextView itemSemester = rootView.findViewById(id);
      if (itemSemester == null) {
        break missingId;
      }

      id = R.id.item_subject;
      TextView itemSubject = rootView.findViewById(id);
      if (itemSubject == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = rootView.findViewById(id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.item_title_image;
      ImageView itemTitleImage = rootView.findViewById(id);
      if (itemTitleImage == null) {
        break missingId;
      }

      id = R.id.itemTopBg;
      View itemTopBg = rootView.findViewById(id);
      if (itemTopBg == null) {
        break missingId;
      }

      id = R.id.iv_intelligent_tag_icon;
      ImageView ivIntelligentTagIcon = rootView.findViewById(id);
      if (ivIntelligentTagIcon == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = rootView.findViewById(id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.spaceView;
      View spaceView = rootView.findViewById(id);
      if (spaceView == null) {
        break missingId;
      }

      id = R.id.study_book_passed;
      TextView studyBookPassed = rootView.findViewById(id);
      if (studyBookPassed == null) {
        break missingId;
      }

      id = R.id.study_book_status;
      TextView studyBookStatus = rootView.findViewById(id);
      if (studyBookStatus == null) {
        break missingId;
      }

      id = R.id.surfaceImg;
      RoundedImageView surfaceImg = rootView.findViewById(id);
      if (surfaceImg == null) {
        break missingId;
      }

      id = R.id.title_container;
      FrameLayout titleContainer = rootView.findViewById(id);
      if (titleContainer == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; the cast throws ClassCastException if
      // the passed view is not a ConstraintLayout, even though every child was found.
      return new MainRcyItemBinding((ConstraintLayout) rootView, hotText, imageStudyStatus,
          itemBottomBg, itemContainer, itemDivider, itemGrade, itemSemester, itemSubject, itemTitle,
          itemTitleImage, itemTopBg, ivIntelligentTagIcon, lineView, spaceView, studyBookPassed,
          studyBookStatus, surfaceImg, titleContainer);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message names
    // the view rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
