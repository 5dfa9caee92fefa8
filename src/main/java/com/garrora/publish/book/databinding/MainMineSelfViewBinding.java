/*
 * Wraps one inflated main_mine_self_view hierarchy and exposes eighteen of its descendant views as
 * typed final fields, so callers need no id lookups. Either inflate overload builds the hierarchy
 * and hands it to bind. bind resolves every id in a fixed order and only then calls the private
 * constructor, so an instance exists only when all views were found. The root itself must be a
 * ConstraintLayout, and getRoot returns that same object every time.
 */
package com.garrora.publish.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.book.R;

/**
 * A view binding for {@link androidx.constraintlayout.widget.ConstraintLayout} based
 * layouts.
 */
public final class MainMineSelfViewBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot. It is the view passed to bind, cast to
   * ConstraintLayout, not a looked-up child.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView background;

  /**
   * Unlike the vip card binding, cl_root here is searched for with findViewById. The result may be
   * the root itself or any descendant carrying that id.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final AppCompatImageView coverImage;

  @NonNull
  public final AppCompatImageView coverImageBottom;

  @NonNull
  public final AppCompatTextView freeGet;

  @NonNull
  public final TextView mainStudyReportText;

  @NonNull
  public final ConstraintLayout myStudyContent;

  @NonNull
  public final AppCompatTextView notvipText;

  @NonNull
  public final RecyclerView rcMyStudyInfo;

  @NonNull
  public final RecyclerView rcMyStudyTools;

  @NonNull
  public final View spaceView;

  @NonNull
  public final ConstraintLayout studyLoadError;

  @NonNull
  public final TextView studyLoadErrorTip;

  @NonNull
  public final TextView studyLoadErrorTip2;

  @NonNull
  public final TextView viewMyStudyInfoTitle;

  @NonNull
  public final TextView viewMyStudyToolsTitle;

  @NonNull
  public final AppCompatImageView vipDetailIcon;

  @NonNull
  public final AppCompatTextView vipText;

  /**
   * Private, so only bind can create instances; this keeps the rule that every field is non-null.
   */
  private MainMineSelfViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView background, @NonNull ConstraintLayout clRoot,
      @NonNull AppCompatImageView coverImage, @NonNull AppCompatImageView coverImageBottom,
      @NonNull AppCompatTextView freeGet, @NonNull TextView mainStudyReportText,
      @NonNull ConstraintLayout myStudyContent, @NonNull AppCompatTextView notvipText,
      @NonNull RecyclerView rcMyStudyInfo, @NonNull RecyclerView rcMyStudyTools,
      @NonNull View spaceView, @NonNull ConstraintLayout studyLoadError,
      @NonNull TextView studyLoadErrorTip, @NonNull TextView studyLoadErrorTip2,
      @NonNull TextView viewMyStudyInfoTitle, @NonNull TextView viewMyStudyToolsTitle,
      @NonNull AppCompatImageView vipDetailIcon, @NonNull AppCompatTextView vipText) {
    this.rootView = rootView;
    this.background = background;
    this.clRoot = clRoot;
    this.coverImage = coverImage;
    this.coverImageBottom = coverImageBottom;
    this.freeGet = freeGet;
    this.mainStudyReportText = mainStudyReportText;
    this.myStudyContent = myStudyContent;
    this.notvipText = notvipText;
    this.rcMyStudyInfo = rcMyStudyInfo;
    this.rcMyStudyTools = rcMyStudyTools;
    this.spaceView = spaceView;
    this.studyLoadError = studyLoadError;
    this.studyLoadErrorTip = studyLoadErrorTip;
    this.studyLoadErrorTip2 = studyLoadErrorTip2;
    this.viewMyStudyInfoTitle = viewMyStudyInfoTitle;
    this.viewMyStudyToolsTitle = viewMyStudyToolsTitle;
    this.vipDetailIcon = vipDetailIcon;
    this.vipText = vipText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainMineSelfViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and is not
    // attached anywhere. The caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMineSelfViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attachToParent is true. The parent, if given,
    // is still used to build the root's layout params, and attaching happens in the next step
    // instead.
    View root = inflater.inflate(R.layout.main_mine_self_view, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly. The one-argument overload never takes this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMineSelfViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup writes its id into id before searching, so when a break leaves the block, id
    // already names the view that was not found. For example, if background and cl_root are found
    // but coverImage is absent, the third check breaks with id equal to R.id.coverImage.
    missingId: {
      id = R.id.background;
      // findViewById is generic over the result type. A view with this id but another class fails
      // with ClassCastException on assignment rather than being treated as missing.
      AppCompatImageView background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.cl_root;
      ConstraintLayout clRoot = rootView.findViewById(id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.coverImage;
      AppCompatImageView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.coverImageBottom;
      AppCompatImageView coverImageBottom = rootView.findViewById(id);
      if (coverImageBottom == null) {
        break missingId;
      }

      id = R.id.free_get;
      AppCompatTextView freeGet = rootView.findViewById(id);
      if (freeGet == null) {
        break missingId;
      }

      id = R.id.main_study_report_text;
      TextView mainStudyReportText = rootView.findViewById(id);
      if (mainStudyReportText == null) {
        break missingId;
      }

      id = R.id.my_study_content;
      ConstraintLayout myStudyContent = rootView.findViewById(id);
      if (myStudyContent == null) {
        break missingId;
      }

      id = R.id.notvip_text;
      AppCompatTextView notvipText = rootView.findViewById(id);
      if (notvipText == null) {
        break missingId;
      }

      id = R.id.rc_my_study_info;
      RecyclerView rcMyStudyInfo = rootView.findViewById(id);
      if (rcMyStudyInfo == null) {
        break missingId;
      }

      id = R.id.rc_my_study_tools;
      RecyclerView rcMyStudyTools = rootView.findViewById(id);
      if (rcMyStudyTools == null) {
        break missingId;
      }

      id = R.id.spaceView;
      View spaceView = rootView.findViewById(id);
      if (spaceView == null) {
        break missingId;
      }

      id = R.id.study_load_error;
      ConstraintLayout studyLoadError = rootView.findViewById(id);
      if (studyLoadError == null) {
        break missingId;
      }

      id = R.id.study_load_error_tip;
      TextView studyLoadErrorTip = rootView.findViewById(id);
      if (studyLoadErrorTip == null) {
        break missingId;
      }

      id = R.id.study_load_error_tip2;
      TextView studyLoadErrorTip2 = rootView.findViewById(id);
      if (studyLoadErrorTip2 == null) {
        break missingId;
      }

      id = R.id.view_my_study_info_title;
      TextView viewMyStudyInfoTitle = rootView.findViewById(id);
      if (viewMyStudyInfoTitle == null) {
        break missingId;
      }

      id = R.id.view_my_study_tools_title;
      TextView viewMyStudyToolsTitle = rootView.findViewById(id);
      if (viewMyStudyToolsTitle == null) {
        break missingId;
      }

      id = R.id.vip_detail_icon;
      AppCompatImageView vipDetailIcon = rootView.findViewById(id);
      if (vipDetailIcon == null) {
        break missingId;
      }

      id = R.id.vip_text;
      AppCompatTextView vipText = rootView.findViewById(id);
      if (vipText == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null. The cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new MainMineSelfViewBinding((ConstraintLayout) rootView, background, clRoot,
          coverImage, coverImageBottom, freeGet, mainStudyReportText, myStudyContent, notvipText,
          rcMyStudyInfo, rcMyStudyTools, spaceView, studyLoadError, studyLoadErrorTip,
          studyLoadErrorTip2, viewMyStudyInfoTitle, viewMyStudyToolsTitle, vipDetailIcon, vipText);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/coverImage
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failures surface as an unchecked NullPointerException from bind or inflate. It names only
    // the first missing view, so later missing views go unreported until that one exists.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
