/*
 * Holds typed references to the views of the course_activity_book_camera_new layout, so callers
 * can reach them without doing their own lookups. Each inflate method inflates the layout and
 * hands the root to bind. bind looks up every required id in a fixed order, stops at the first one
 * it does not find, and otherwise passes all the views to the private constructor. Because bind is
 * the only way to get an instance, every public field is set once and is non-null afterwards. The
 * view with id intel_error_dialog is wrapped in its own LayoutIntelIntensiveTeachErrorBinding
 * rather than kept as a plain view, so its children are reached through that nested object.
 */
package com.garrora.publish.course.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.market.databinding.LayoutIntelIntensiveTeachErrorBinding;
import com.garrora.publish.common.views.LottieStatusView;
import com.garrora.publish.common.views.TypefaceTextView;
import com.garrora.publish.course.R;
import com.garrora.publish.course.activity.camera.BookCameraScanView;
import com.garrora.publish.course.widget.DashedRectView;
import com.garrora.publish.course.widget.scrolltab.RecyclerViewHorizontalCustom;

/**
 * Implements ViewBinding so generic code can get the root through getRoot. All state is final and
 * fixed at construction.
 */
public final class CourseActivityBookCameraNewBinding implements ViewBinding {
  /**
   * The inflated layout root. It stays private and is exposed only through getRoot, which narrows
   * the return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BookCameraScanView bookCameraScanView;

  /**
   * Typed only as View, so a caller that needs a subclass method must cast it.
   */
  @NonNull
  public final View bottom;

  @NonNull
  public final ConstraintLayout bottomCl;

  @NonNull
  public final View cameraBottomLayout;

  @NonNull
  public final ImageButton cameraCaptureIv;

  @NonNull
  public final ImageView cameraCloseIv;

  @NonNull
  public final View cameraCloseViewLayout;

  /**
   * A CameraX PreviewView. This class only stores the reference and never configures it.
   */
  @NonNull
  public final PreviewView cameraFinder;

  @NonNull
  public final FrameLayout cameraFinderLayout;

  @NonNull
  public final ImageButton cameraFlashlightIv;

  @NonNull
  public final View cameraHintBlcBg;

  @NonNull
  public final FrameLayout cameraScanLayout;

  @NonNull
  public final View cameraSplitHintBottom;

  @NonNull
  public final View cameraSplitHintContent;

  @NonNull
  public final View cameraSplitHintContentBottom;

  @NonNull
  public final View cameraSplitHintContentTop;

  @NonNull
  public final View cameraSplitHintTop;

  @NonNull
  public final View cameraTitleLayout;

  @NonNull
  public final TextView compText;

  /**
   * Nothing in this class sets an adapter or items on this list view; it is only the found
   * reference.
   */
  @NonNull
  public final RecyclerViewHorizontalCustom custIndicator;

  @NonNull
  public final DashedRectView dashedRectView;

  @NonNull
  public final ConstraintLayout imageGroup;

  /**
   * Held as a plain ConstraintLayout, not as a nested binding, so its child views cannot be
   * reached through this object.
   */
  @NonNull
  public final ConstraintLayout includePaipiError;

  /**
   * Unlike the other fields, this is a nested binding, not a view. bind builds it by passing the
   * view found under intel_error_dialog to that binding's own bind.
   */
  @NonNull
  public final LayoutIntelIntensiveTeachErrorBinding intelErrorDialog;

  @NonNull
  public final ImageView ivPreviewResult;

  @NonNull
  public final View left;

  @NonNull
  public final LottieStatusView loadingLottie;

  @NonNull
  public final ImageView noticeBottom;

  @NonNull
  public final ConstraintLayout noticeCL;

  @NonNull
  public final ImageView noticeIv;

  @NonNull
  public final TextView noticeText;

  @NonNull
  public final ImageView noticeTop;

  @NonNull
  public final ImageView photoImageView;

  @NonNull
  public final ConstraintLayout picCl;

  @NonNull
  public final ImageView picIcon;

  @NonNull
  public final TextView picText;

  @NonNull
  public final ConstraintLayout rewakeCl;

  @NonNull
  public final View right;

  @NonNull
  public final TypefaceTextView scanNoticeText;

  @NonNull
  public final Space space;

  @NonNull
  public final ConstraintLayout subCl;

  @NonNull
  public final ImageView subIcon;

  @NonNull
  public final TextView subNumber;

  @NonNull
  public final TextView subText;

  @NonNull
  public final ImageView takePlace;

  @NonNull
  public final ConstraintLayout textCl;

  @NonNull
  public final View top;

  @NonNull
  public final View topBg;

  @NonNull
  public final TextView zwExampleText;

  @NonNull
  public final TextView zwReportText;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The parameter order must match the argument order of the call in bind: many parameters share
   * the type View, so a swap would compile without error and silently mix up fields.
   */
  private CourseActivityBookCameraNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull BookCameraScanView bookCameraScanView, @NonNull View bottom,
      @NonNull ConstraintLayout bottomCl, @NonNull View cameraBottomLayout,
      @NonNull ImageButton cameraCaptureIv, @NonNull ImageView cameraCloseIv,
      @NonNull View cameraCloseViewLayout, @NonNull PreviewView cameraFinder,
      @NonNull FrameLayout cameraFinderLayout, @NonNull ImageButton cameraFlashlightIv,
      @NonNull View cameraHintBlcBg, @NonNull FrameLayout cameraScanLayout,
      @NonNull View cameraSplitHintBottom, @NonNull View cameraSplitHintContent,
      @NonNull View cameraSplitHintContentBottom, @NonNull View cameraSplitHintContentTop,
      @NonNull View cameraSplitHintTop, @NonNull View cameraTitleLayout, @NonNull TextView compText,
      @NonNull RecyclerViewHorizontalCustom custIndicator, @NonNull DashedRectView dashedRectView,
      @NonNull ConstraintLayout imageGroup, @NonNull ConstraintLayout includePaipiError,
      @NonNull LayoutIntelIntensiveTeachErrorBinding intelErrorDialog,
      @NonNull ImageView ivPreviewResult, @NonNull View left, @NonNull LottieStatusView loadingLottie,
      @NonNull ImageView noticeBottom, @NonNull ConstraintLayout noticeCL,
      @NonNull ImageView noticeIv, @NonNull TextView noticeText, @NonNull ImageView noticeTop,
      @NonNull ImageView photoImageView, @NonNull ConstraintLayout picCl,
      @NonNull ImageView picIcon, @NonNull TextView picText, @NonNull ConstraintLayout rewakeCl,
      @NonNull View right, @NonNull TypefaceTextView scanNoticeText, @NonNull Space space,
      @NonNull ConstraintLayout subCl, @NonNull ImageView subIcon, @NonNull TextView subNumber,
      @NonNull TextView subText, @NonNull ImageView takePlace, @NonNull ConstraintLayout textCl,
      @NonNull View top, @NonNull View topBg, @NonNull TextView zwExampleText,
      @NonNull TextView zwReportText) {
    // Plain field assignments; no view is touched, measured or configured here.
    this.rootView = rootView;
    this.bookCameraScanView = bookCameraScanView;
    this.bottom = bottom;
    this.bottomCl = bottomCl;
    this.cameraBottomLayout = cameraBottomLayout;
    this.cameraCaptureIv = cameraCaptureIv;
    this.cameraCloseIv = cameraCloseIv;
    this.cameraCloseViewLayout = cameraCloseViewLayout;
    this.cameraFinder = cameraFinder;
    this.cameraFinderLayout = cameraFinderLayout;
    this.cameraFlashlightIv = cameraFlashlightIv;
    this.cameraHintBlcBg = cameraHintBlcBg;
    this.cameraScanLayout = cameraScanLayout;
    this.cameraSplitHintBottom = cameraSplitHintBottom;
    this.cameraSplitHintContent = cameraSplitHintContent;
    this.cameraSplitHintContentBottom = cameraSplitHintContentBottom;
    this.cameraSplitHintContentTop = cameraSplitHintContentTop;
    this.cameraSplitHintTop = cameraSplitHintTop;
    this.cameraTitleLayout = cameraTitleLayout;
    this.compText = compText;
    this.custIndicator = custIndicator;
    this.dashedRectView = dashedRectView;
    this.imageGroup = imageGroup;
    this.includePaipiError = includePaipiError;
    this.intelErrorDialog = intelErrorDialog;
    this.ivPreviewResult = ivPreviewResult;
    this.left = left;
    this.loadingLottie = loadingLottie;
    this.noticeBottom = noticeBottom;
    this.noticeCL = noticeCL;
    this.noticeIv = noticeIv;
    this.noticeText = noticeText;
    this.noticeTop = noticeTop;
    this.photoImageView = photoImageView;
    this.picCl = picCl;
    this.picIcon = picIcon;
    this.picText = picText;
    this.rewakeCl = rewakeCl;
    this.right = right;
    this.scanNoticeText = scanNoticeText;
    this.space = space;
    this.subCl = subCl;
    this.subIcon = subIcon;
    this.subNumber = subNumber;
    this.subText = subText;
    this.takePlace = takePlace;
    this.textCl = textCl;
    this.top = top;
    this.topBg = topBg;
    this.zwExampleText = zwExampleText;
    this.zwReportText = zwReportText;
  }

  /**
   * Returns the same root that was passed to bind and cast to ConstraintLayout there.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attach, so the root is built without a parent to
   * generate its layout params from.
   */
  @NonNull
  public static CourseActivityBookCameraNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null; a null parent makes the addView call
   * below throw NullPointerException.
   */
  @NonNull
  public static CourseActivityBookCameraNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attach even when a parent is given. The parent is still used to create
    // layout params for the root, and attaching is done separately below, so that bind receives
    // the layout root itself rather than the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.course_activity_book_camera_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a lookup in bind fails, the exception is thrown with the
    // root already added to the parent.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, because the success path casts it, and it must contain
   * every id below. findViewById searches rootView and all of its descendants, so how deeply a
   * view is nested in the layout does not matter.
   */
  @NonNull
  @SuppressLint("ResourceType")
  public static CourseActivityBookCameraNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Every lookup sets id before searching, so when a check breaks out, id still names the view
    // that was missing. Only the first missing view in this order is reported, even if later ones
    // are also absent. For example, if both bottom and top are missing, the message names bottom.
    missingId: {
      id = R.id.book_camera_scan_view;
      // findViewById is generic, so the result is cast to BookCameraScanView on assignment. A view
      // of another type under this id throws ClassCastException here instead of being reported as
      // missing.
      BookCameraScanView bookCameraScanView = rootView.findViewById(id);
      if (bookCameraScanView == null) {
        break missingId;
      }

      // bottom, left, right and top are looked up as plain View, so any view type in the layout is
      // accepted for them. Typed lookups such as bottomCl throw on a type mismatch.
      id = R.id.bottom;
      View bottom = rootView.findViewById(id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.bottom_cl;
      ConstraintLayout bottomCl = rootView.findViewById(id);
      if (bottomCl == null) {
        break missingId;
      }

      id = R.id.camera_bottom_layout;
      View cameraBottomLayout = rootView.findViewById(id);
      if (cameraBottomLayout == null) {
        break missingId;
      }

      id = R.id.camera_capture_iv;
      ImageButton cameraCaptureIv = rootView.findViewById(id);
      if (cameraCaptureIv == null) {
        break missingId;
      }

      id = R.id.camera_close_iv;
      ImageView cameraCloseIv = rootView.findViewById(id);
      if (cameraCloseIv == null) {
        break missingId;
      }

      id = R.id.camera_close_view_layout;
      View cameraCloseViewLayout = rootView.findViewById(id);
      if (cameraCloseViewLayout == null) {
        break missingId;
      }

      id = R.id.camera_finder;
      PreviewView cameraFinder = rootView.findViewById(id);
      if (cameraFinder == null) {
        break missingId;
      }

      id = R.id.camera_finder_layout;
      FrameLayout cameraFinderLayout = rootView.findViewById(id);
      if (cameraFinderLayout == null) {
        break missingId;
      }

      id = R.id.camera_flashlight_iv;
      ImageButton cameraFlashlightIv = rootView.findViewById(id);
      if (cameraFlashlightIv == null) {
        break missingId;
      }

      id = R.id.camera_hint_blc_bg;
      View cameraHintBlcBg = rootView.findViewById(id);
      if (cameraHintBlcBg == null) {
        break missingId;
      }

      id = R.id.cameraScanLayout;
      FrameLayout cameraScanLayout = rootView.findViewById(id);
      if (cameraScanLayout == null) {
        break missingId;
      }

      id = R.id.camera_split_hint_bottom;
      View cameraSplitHintBottom = rootView.findViewById(id);
      if (cameraSplitHintBottom == null) {
        break missingId;
      }

      id = R.id.camera_split_hint_content;
      View cameraSplitHintContent = rootView.findViewById(id);
      if (cameraSplitHintContent == null) {
        break missingId;
      }

      id = R.id.camera_split_hint_content_bottom;
      View cameraSplitHintContentBottom = rootView.findViewById(id);
      if (cameraSplitHintContentBottom == null) {
        break missingId;
      }

      id = R.id.camera_split_hint_content_top;
      View cameraSplitHintContentTop = rootView.findViewById(id);
      if (cameraSplitHintContentTop == null) {
        break missingId;
      }

      id = R.id.camera_split_hint_top;
      View cameraSplitHintTop = rootView.findViewById(id);
      if (cameraSplitHintTop == null) {
        break missingId;
      }

      id = R.id.camera_title_layout;
      View cameraTitleLayout = rootView.findViewById(id);
      if (cameraTitleLayout == null) {
        break missingId;
      }

      id = R.id.compText;
      TextView compText = rootView.findViewById(id);
      if (compText == null) {
        break missingId;
      }

      id = R.id.custIndicator;
      RecyclerViewHorizontalCustom custIndicator = rootView.findViewById(id);
      if (custIndicator == null) {
        break missingId;
      }

      id = R.id.dashed_rect_view;
      DashedRectView dashedRectView = rootView.findViewById(id);
      if (dashedRectView == null) {
        break missingId;
      }

      id = R.id.imageGroup;
      ConstraintLayout imageGroup = rootView.findViewById(id);
      if (imageGroup == null) {
        break missingId;
      }

      id = R.id.include_paipi_error;
      ConstraintLayout includePaipiError = rootView.findViewById(id);
      if (includePaipiError == null) {
        break missingId;
      }

      // Looked up as a plain View because only the nested binding needs its contents; that view's
      // own children are resolved in the next step.
      id = R.id.intel_error_dialog;
      View intelErrorDialog = rootView.findViewById(id);
      if (intelErrorDialog == null) {
        break missingId;
      }
      // Runs the nested binding's bind on the found view before the remaining lookups, so any
      // checks there happen first. The local uses a binding_ prefix so it does not clash with the
      // view variable of the same name.
      LayoutIntelIntensiveTeachErrorBinding binding_intelErrorDialog = LayoutIntelIntensiveTeachErrorBinding.bind(intelErrorDialog);

      id = R.id.iv_preview_result;
      ImageView ivPreviewResult = rootView.findViewById(id);
      if (ivPreviewResult == null) {
        break missingId;
      }

      id = R.id.left;
      View left = rootView.findViewById(id);
      if (left == null) {
        break missingId;
      }

      id = R.id.loading_lottie;
      LottieStatusView loadingLottie = rootView.findViewById(id);
      if (loadingLottie == null) {
        break missingId;
      }

      id = R.id.noticeBottom;
      ImageView noticeBottom = rootView.findViewById(id);
      if (noticeBottom == null) {
        break missingId;
      }

      id = R.id.noticeCL;
      ConstraintLayout noticeCL = rootView.findViewById(id);
      if (noticeCL == null) {
        break missingId;
      }

      id = R.id.noticeIv;
      ImageView noticeIv = rootView.findViewById(id);
      if (noticeIv == null) {
        break missingId;
      }

      id = R.id.noticeText;
      TextView noticeText = rootView.findViewById(id);
      if (noticeText == null) {
        break missingId;
      }

      id = R.id.noticeTop;
      ImageView noticeTop = rootView.findViewById(id);
      if (noticeTop == null) {
        break missingId;
      }

      id = R.id.photoImageView;
      ImageView photoImageView = rootView.findViewById(id);
      if (photoImageView == null) {
        break missingId;
      }

      id = R.id.pic_cl;
      ConstraintLayout picCl = rootView.findViewById(id);
      if (picCl == null) {
        break missingId;
      }

      id = R.id.pic_icon;
      ImageView picIcon = rootView.findViewById(id);
      if (picIcon == null) {
        break missingId;
      }

      id = R.id.pic_text;
      TextView picText = rootView.findViewById(id);
      if (picText == null) {
        break missingId;
      }

      id = R.id.rewakeCl;
      ConstraintLayout rewakeCl = rootView.findViewById(id);
      if (rewakeCl == null) {
        break missingId;
      }

      id = R.id.right;
      View right = rootView.findViewById(id);
      if (right == null) {
        break missingId;
      }

      id = R.id.scanNoticeText;
      TypefaceTextView scanNoticeText = rootView.findViewById(id);
      if (scanNoticeText == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.sub_cl;
      ConstraintLayout subCl = rootView.findViewById(id);
      if (subCl == null) {
        break missingId;
      }

      id = R.id.sub_icon;
      ImageView subIcon = rootView.findViewById(id);
      if (subIcon == null) {
        break missingId;
      }

      id = R.id.sub_number;
      TextView subNumber = rootView.findViewById(id);
      if (subNumber == null) {
        break missingId;
      }

      id = R.id.sub_text;
      TextView subText = rootView.findViewById(id);
      if (subText == null) {
        break missingId;
      }

      id = R.id.take_place;
      ImageView takePlace = rootView.findViewById(id);
      if (takePlace == null) {
        break missingId;
      }

      id = R.id.textCl;
      ConstraintLayout textCl = rootView.findViewById(id);
      if (textCl == null) {
        break missingId;
      }

      id = R.id.top;
      View top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      id = R.id.topBg;
      View topBg = rootView.findViewById(id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.zw_example_text;
      TextView zwExampleText = rootView.findViewById(id);
      if (zwExampleText == null) {
        break missingId;
      }

      // The last required id; getting past this check means all 50 lookups succeeded.
      id = R.id.zw_report_text;
      TextView zwReportText = rootView.findViewById(id);
      if (zwReportText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here, even after every lookup has passed. Arguments follow the
      // constructor's parameter order, with the nested binding in place of the raw
      // intel_error_dialog view.
      return new CourseActivityBookCameraNewBinding((ConstraintLayout) rootView,
          bookCameraScanView, bottom, bottomCl, cameraBottomLayout, cameraCaptureIv, cameraCloseIv,
          cameraCloseViewLayout, cameraFinder, cameraFinderLayout, cameraFlashlightIv,
          cameraHintBlcBg, cameraScanLayout, cameraSplitHintBottom, cameraSplitHintContent,
          cameraSplitHintContentBottom, cameraSplitHintContentTop, cameraSplitHintTop,
          cameraTitleLayout, compText, custIndicator, dashedRectView, imageGroup, includePaipiError,
          binding_intelErrorDialog, ivPreviewResult, left, loadingLottie, noticeBottom, noticeCL,
          noticeIv, noticeText, noticeTop, photoImageView, picCl, picIcon, picText, rewakeCl, right,
          scanNoticeText, space, subCl, subIcon, subNumber, subText, takePlace, textCl, top, topBg,
          zwExampleText, zwReportText);
    }
    // Reached only through a break, so id holds one of the R.id values assigned above.
    // getResourceName turns it into the package:type/entry form, which makes the message name the
    // missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here makes a missing view show up at bind time rather than later, at the first use
    // of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
