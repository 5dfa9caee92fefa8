/*
 * Holds typed references to the views of the main_study_item_features_xs layout so callers can
 * reach them without repeated lookups. Either inflate overload creates the view tree and hands its
 * root to bind. bind resolves every required child by id and passes them all to the private
 * constructor, and it also works on a tree inflated elsewhere. The instance cannot be changed once
 * built and shares its view objects with the tree, so changes made through a field show up in the
 * displayed layout. Any missing child stops construction with a NullPointerException, so a partly
 * filled binding is never returned.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.course.R;

public final class MainStudyItemFeaturesXsBinding implements ViewBinding {
  /**
   * Same object as mainStudyFeatures: bind casts the root view it receives into both, and getRoot
   * returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is non-null once construction succeeds, because bind throws before it
   * reaches the constructor if any lookup returns null.
   */
  @NonNull
  public final CardView cardActiveBook;

  @NonNull
  public final CardView cardListen;

  @NonNull
  public final CardView cardScanBook;

  @NonNull
  public final ConstraintLayout clActiveBook;

  @NonNull
  public final ConstraintLayout clListen;

  @NonNull
  public final ConstraintLayout clScan;

  @NonNull
  public final ImageView ivCorrectIcon;

  @NonNull
  public final ImageView ivLearningAchievementIcon;

  @NonNull
  public final ImageView ivLearningDiscoverIcon;

  @NonNull
  public final ImageView ivLearningMaterialsIcon;

  @NonNull
  public final ImageView ivLearningReportIcon;

  @NonNull
  public final ImageView ivListenIcon;

  @NonNull
  public final ImageView ivScanIcon;

  @NonNull
  public final LinearLayout llLearningAchievement;

  @NonNull
  public final LinearLayout llLearningDiscover;

  @NonNull
  public final LinearLayout llLearningMaterials;

  @NonNull
  public final LinearLayout llLearningReport;

  /**
   * Not looked up by id: it is the root view itself, so it can never cause the missing-view error.
   */
  @NonNull
  public final ConstraintLayout mainStudyFeatures;

  @NonNull
  public final TextView tvActiveBook;

  @NonNull
  public final TextView tvActiveBookSub;

  @NonNull
  public final TextView tvLearningAchievement;

  @NonNull
  public final TextView tvLearningDiscover;

  @NonNull
  public final TextView tvLearningMaterials;

  @NonNull
  public final TextView tvLearningReport;

  @NonNull
  public final TextView tvListenBook;

  @NonNull
  public final TextView tvListenSub;

  @NonNull
  public final TextView tvScanTitle;

  @NonNull
  public final TextView tvScanTitleSub;

  /**
   * Private, so instances come only from bind. The arguments are positional and must keep the same
   * order as the call at the end of bind, because many of them share a type and a swap would
   * compile but wire the wrong view.
   */
  private MainStudyItemFeaturesXsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardActiveBook, @NonNull CardView cardListen,
      @NonNull CardView cardScanBook, @NonNull ConstraintLayout clActiveBook,
      @NonNull ConstraintLayout clListen, @NonNull ConstraintLayout clScan,
      @NonNull ImageView ivCorrectIcon, @NonNull ImageView ivLearningAchievementIcon,
      @NonNull ImageView ivLearningDiscoverIcon, @NonNull ImageView ivLearningMaterialsIcon,
      @NonNull ImageView ivLearningReportIcon, @NonNull ImageView ivListenIcon,
      @NonNull ImageView ivScanIcon, @NonNull LinearLayout llLearningAchievement,
      @NonNull LinearLayout llLearningDiscover, @NonNull LinearLayout llLearningMaterials,
      @NonNull LinearLayout llLearningReport, @NonNull ConstraintLayout mainStudyFeatures,
      @NonNull TextView tvActiveBook, @NonNull TextView tvActiveBookSub,
      @NonNull TextView tvLearningAchievement, @NonNull TextView tvLearningDiscover,
      @NonNull TextView tvLearningMaterials, @NonNull TextView tvLearningReport,
      @NonNull TextView tvListenBook, @NonNull TextView tvListenSub,
      @NonNull TextView tvScanTitle, @NonNull TextView tvScanTitleSub) {
    this.rootView = rootView;
    this.cardActiveBook = cardActiveBook;
    this.cardListen = cardListen;
    this.cardScanBook = cardScanBook;
    this.clActiveBook = clActiveBook;
    this.clListen = clListen;
    this.clScan = clScan;
    this.ivCorrectIcon = ivCorrectIcon;
    this.ivLearningAchievementIcon = ivLearningAchievementIcon;
    this.ivLearningDiscoverIcon = ivLearningDiscoverIcon;
    this.ivLearningMaterialsIcon = ivLearningMaterialsIcon;
    this.ivLearningReportIcon = ivLearningReportIcon;
    this.ivListenIcon = ivListenIcon;
    this.ivScanIcon = ivScanIcon;
    this.llLearningAchievement = llLearningAchievement;
    this.llLearningDiscover = llLearningDiscover;
    this.llLearningMaterials = llLearningMaterials;
    this.llLearningReport = llLearningReport;
    this.mainStudyFeatures = mainStudyFeatures;
    this.tvActiveBook = tvActiveBook;
    this.tvActiveBookSub = tvActiveBookSub;
    this.tvLearningAchievement = tvLearningAchievement;
    this.tvLearningDiscover = tvLearningDiscover;
    this.tvLearningMaterials = tvLearningMaterials;
    this.tvLearningReport = tvLearningReport;
    this.tvListenBook = tvListenBook;
    this.tvListenSub = tvListenSub;
    this.tvScanTitle = tvScanTitle;
    this.tvScanTitleSub = tvScanTitleSub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact view that bind received, typed as ConstraintLayout; the caller attaches it
    // when inflate was not told to attach.
    return rootView;
  }

  @NonNull
  public static MainStudyItemFeaturesXsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater has no container from which to build layout params for the
    // root, and the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainStudyItemFeaturesXsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when a parent is given. The parent still supplies
    // layout params for the root, while attaching is done below, so bind always receives the
    // layout's own root and not the parent.
    View root = inflater.inflate(R.layout.main_study_item_features_xs, parent, false);
    // Needs a non-null parent whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainStudyItemFeaturesXsBinding bind(@NonNull View rootView) {
    // Leaves the block with id holding the first view that was not found.
    int id;
    // Each step stores the id before its lookup, so at a break id names exactly the view that was
    // missing. Lookups run in a fixed order and stop at the first gap: if card_active_book is
    // found but card_listen is not, the block exits with id equal to R.id.card_listen and the
    // later views are never searched.
    missingId: {
      id = R.id.card_active_book;
      // findViewById searches the root and all its descendants; if two views share an id, the
      // first one reached in the tree walk is the one bound.
      CardView cardActiveBook = rootView.findViewById(id);
      if (cardActiveBook == null) {
        break missingId;
      }

      id = R.id.card_listen;
      CardView cardListen = rootView.findViewById(id);
      if (cardListen == null) {
        break missingId;
      }

      id = R.id.card_scan_book;
      CardView cardScanBook = rootView.findViewById(id);
      if (cardScanBook == null) {
        break missingId;
      }

      id = R.id.cl_active_book;
      ConstraintLayout clActiveBook = rootView.findViewById(id);
      if (clActiveBook == null) {
        break missingId;
      }

      id = R.id.cl_listen;
      ConstraintLayout clListen = rootView.findViewById(id);
      if (clListen == null) {
        break missingId;
      }

      id = R.id.cl_scan;
      ConstraintLayout clScan = rootView.findViewById(id);
      if (clScan == null) {
        break missingId;
      }

      id = R.id.iv_correct_icon;
      ImageView ivCorrectIcon = rootView.findViewById(id);
      if (ivCorrectIcon == null) {
        break missingId;
      }

      id = R.id.iv_learning_achievement_icon;
      ImageView ivLearningAchievementIcon = rootView.findViewById(id);
      if (ivLearningAchievementIcon == null) {
        break missingId;
      }

      id = R.id.iv_learning_discover_icon;
      ImageView ivLearningDiscoverIcon = rootView.findViewById(id);
      if (ivLearningDiscoverIcon == null) {
        break missingId;
      }

      id = R.id.iv_learning_materials_icon;
      ImageView ivLearningMaterialsIcon = rootView.findViewById(id);
      if (ivLearningMaterialsIcon == null) {
        break missingId;
      }

      id = R.id.iv_learning_report_icon;
      ImageView ivLearningReportIcon = rootView.findViewById(id);
      if (ivLearningReportIcon == null) {
        break missingId;
      }

      id = R.id.iv_listen_icon;
      ImageView ivListenIcon = rootView.findViewById(id);
      if (ivListenIcon == null) {
        break missingId;
      }

      id = R.id.iv_scan_icon;
      ImageView ivScanIcon = rootView.findViewById(id);
      if (ivScanIcon == null) {
        break missingId;
      }

      id = R.id.ll_learning_achievement;
      LinearLayout llLearningAchievement = rootView.findViewById(id);
      if (llLearningAchievement == null) {
        break missingId;
      }

      id = R.id.ll_learning_discover;
      LinearLayout llLearningDiscover = rootView.findViewById(id);
      if (llLearningDiscover == null) {
        break missingId;
      }

      id = R.id.ll_learning_materials;
      LinearLayout llLearningMaterials = rootView.findViewById(id);
      if (llLearningMaterials == null) {
        break missingId;
      }

      id = R.id.ll_learning_report;
      LinearLayout llLearningReport = rootView.findViewById(id);
      if (llLearningReport == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a ConstraintLayout fails here with
      // ClassCastException and not with the missing-view error.
      ConstraintLayout mainStudyFeatures = (ConstraintLayout) rootView;

      id = R.id.tv_active_book;
      TextView tvActiveBook = rootView.findViewById(id);
      if (tvActiveBook == null) {
        break missingId;
      }

      id = R.id.tv_active_book_sub;
      TextView tvActiveBookSub = rootView.findViewById(id);
      if (tvActiveBookSub == null) {
        break missingId;
      }

      id = R.id.tv_learning_achievement;
      TextView tvLearningAchievement = rootView.findViewById(id);
      if (tvLearningAchievement == null) {
        break missingId;
      }

      id = R.id.tv_learning_discover;
      TextView tvLearningDiscover = rootView.findViewById(id);
      if (tvLearningDiscover == null) {
        break missingId;
      }

      id = R.id.tv_learning_materials;
      TextView tvLearningMaterials = rootView.findViewById(id);
      if (tvLearningMaterials == null) {
        break missingId;
      }

      id = R.id.tv_learning_report;
      TextView tvLearningReport = rootView.findViewById(id);
      if (tvLearningReport == null) {
        break missingId;
      }

      id = R.id.tv_listen_book;
      TextView tvListenBook = rootView.findViewById(id);
      if (tvListenBook == null) {
        break missingId;
      }

      id = R.id.tv_listen_sub;
      TextView tvListenSub = rootView.findViewById(id);
      if (tvListenSub == null) {
        break missingId;
      }

      id = R.id.tv_scan_title;
      TextView tvScanTitle = rootView.findViewById(id);
      if (tvScanTitle == null) {
        break missingId;
      }

      id = R.id.tv_scan_title_sub;
      TextView tvScanTitleSub = rootView.findViewById(id);
      if (tvScanTitleSub == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast again for the private rootView
      // field, so rootView and mainStudyFeatures refer to the same view.
      return new MainStudyItemFeaturesXsBinding((ConstraintLayout) rootView, cardActiveBook,
          cardListen, cardScanBook, clActiveBook, clListen, clScan, ivCorrectIcon,
          ivLearningAchievementIcon, ivLearningDiscoverIcon, ivLearningMaterialsIcon,
          ivLearningReportIcon, ivListenIcon, ivScanIcon, llLearningAchievement, llLearningDiscover,
          llLearningMaterials, llLearningReport, mainStudyFeatures, tvActiveBook, tvActiveBookSub,
          tvLearningAchievement, tvLearningDiscover, tvLearningMaterials, tvLearningReport,
          tvListenBook, tvListenSub, tvScanTitle, tvScanTitleSub);
    }
    // Turns the numeric id into its resource name in package:type/entry form, so the message shows
    // which layout child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception also propagates out of inflate; when attachToParent was true, the root has
    // already been added to the parent by then and stays attached.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
