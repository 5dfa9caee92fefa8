/*
 * Gives typed access to the views of the main_rcy_manage_item layout, which adds a CheckBox and an
 * introduceText TextView to the views found in the other item layouts. inflate creates the tree
 * and passes its root to bind. bind finds each child by ID, stops and throws at the first one
 * missing, and otherwise hands all of them to the private constructor. itemLayout is not looked up
 * by ID; it is the root itself, so itemLayout and getRoot() return the same object.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.views.roundedImageView.RoundedImageView;
import com.garrora.publish.course.R;

public final class MainRcyManageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView hotText;

  @NonNull
  public final ImageView imageStudyStatus;

  @NonNull
  public final TextView introduceText;

  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final TextView itemGrade;

  /**
   * Same object as rootView, so padding, listeners or visibility set through itemLayout apply to
   * the whole item root.
   */
  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final TextView itemSemester;

  @NonNull
  public final TextView itemSubject;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final View lineView;

  @NonNull
  public final View spaceView;

  @NonNull
  public final TextView studyBookStatus;

  @NonNull
  public final RoundedImageView surfaceImg;

  /**
   * Bound as a LinearLayout here, while the view with the same ID in main_rcy_item is bound as a
   * FrameLayout, so code shared between the two bindings cannot assume either type.
   */
  @NonNull
  public final LinearLayout titleContainer;

  /**
   * Private; bind is the only caller, and it passes the root view twice, once as rootView and once
   * as itemLayout.
   */
  private MainRcyManageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkBox, @NonNull TextView hotText, @NonNull ImageView imageStudyStatus,
      @NonNull TextView introduceText, @NonNull LinearLayout itemContainer,
      @NonNull TextView itemGrade, @NonNull ConstraintLayout itemLayout,
      @NonNull TextView itemSemester, @NonNull TextView itemSubject, @NonNull TextView itemTitle,
      @NonNull View lineView, @NonNull View spaceView, @NonNull TextView studyBookStatus,
      @NonNull RoundedImageView surfaceImg, @NonNull LinearLayout titleContainer) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.hotText = hotText;
    this.imageStudyStatus = imageStudyStatus;
    this.introduceText = introduceText;
    this.itemContainer = itemContainer;
    this.itemGrade = itemGrade;
    this.itemLayout = itemLayout;
    this.itemSemester = itemSemester;
    this.itemSubject = itemSubject;
    this.itemTitle = itemTitle;
    this.lineView = lineView;
    this.spaceView = spaceView;
    this.studyBookStatus = studyBookStatus;
    this.surfaceImg = surfaceImg;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainRcyManageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainRcyManageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attaching is the explicit addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.main_rcy_manage_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainRcyManageItemBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    // id is set before every lookup, so after a break it names the failing view. For example, if
    // checkBox through item_title are found but lineView is not, id holds R.id.lineView.
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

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

      id = R.id.introduceText;
      TextView introduceText = rootView.findViewById(id);
      if (introduceText == null) {
        break missingId;
      }

      id = R.id.item_container;
      LinearLayout itemContainer = rootView.findViewById(id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.item_grade;
      TextView itemGrade = rootView.findViewById(id);
      if (itemGrade == null) {
        break missingId;
      }

      // No lookup and no change to id here: the root is reused as itemLayout, so a later break
      // still reports the child that was missing, not the root. This cast also throws
      // ClassCastException early if the root is not a ConstraintLayout.
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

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
      LinearLayout titleContainer = rootView.findViewById(id);
      if (titleContainer == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the root was already cast for itemLayout,
      // so this second cast on the same object cannot fail.
      return new MainRcyManageItemBinding((ConstraintLayout) rootView, checkBox, hotText,
          imageStudyStatus, introduceText, itemContainer, itemGrade, itemLayout, itemSemester,
          itemSubject, itemTitle, lineView, spaceView, studyBookStatus, surfaceImg, titleContainer);
    }
    // The message uses the resource name of the last ID tried, which is the first required child
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
