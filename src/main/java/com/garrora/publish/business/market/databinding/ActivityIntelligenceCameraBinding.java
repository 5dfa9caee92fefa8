/*
 * Holds typed references to every view in the activity_intelligence_camera layout, so callers can
 * skip their own findViewById lookups. Either inflate overload builds the view tree and passes it
 * to bind. Bind looks up each required id under the root, stops at the first one missing and
 * throws, and otherwise hands all of them to the private constructor. During that same pass the
 * error-dialog view is wrapped in its own nested binding. Every field is final and set once, so
 * one instance always refers to a single view tree.
 */
package com.garrora.publish.business.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.intelligence.camera.FocusView;
import com.garrora.publish.business.intelligence.view.ReferenceLine;
import com.garrora.publish.business.market.R;
import com.garrora.publish.common.views.scrolltab.RecyclerViewHorizontalCustom;

public final class ActivityIntelligenceCameraBinding implements ViewBinding {
  /**
   * This is the same view object given to bind, cast to ConstraintLayout, and getRoot returns it
   * unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomPlaceholde;

  @NonNull
  public final FrameLayout flIntelClose;

  @NonNull
  public final FrameLayout flIntelRecordHistory;

  @NonNull
  public final FrameLayout flIntelSelectAlbum;

  @NonNull
  public final ConstraintLayout includePaipiErrror;

  @NonNull
  public final ImageView ivIntelCameraBtn;

  @NonNull
  public final ImageView ivIntelLamp;

  @NonNull
  public final LinearLayout llIntelLamp;

  @NonNull
  public final ReferenceLine rfIntelCenter;

  @NonNull
  public final RecyclerViewHorizontalCustom rvHorizontalTitle;

  /**
   * This field is not a plain view: bind wraps the view with id sv_intel_error_dialog in
   * LayoutIntelIntensiveTeachErrorBinding, so that dialog's inner views are reached through this
   * object.
   */
  @NonNull
  public final LayoutIntelIntensiveTeachErrorBinding svIntelErrorDialog;

  @NonNull
  public final PreviewView takePhotoContainer;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvIntelCameraCenterTrips;

  @NonNull
  public final TextView tvIntelLamp;

  @NonNull
  public final FocusView viewIntelFocus;

  @NonNull
  public final View viewOperationArea;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null; it only stores references and does no lookups.
   */
  private ActivityIntelligenceCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomPlaceholde, @NonNull FrameLayout flIntelClose,
      @NonNull FrameLayout flIntelRecordHistory, @NonNull FrameLayout flIntelSelectAlbum,
      @NonNull ConstraintLayout includePaipiErrror, @NonNull ImageView ivIntelCameraBtn,
      @NonNull ImageView ivIntelLamp, @NonNull LinearLayout llIntelLamp,
      @NonNull ReferenceLine rfIntelCenter, @NonNull RecyclerViewHorizontalCustom rvHorizontalTitle,
      @NonNull LayoutIntelIntensiveTeachErrorBinding svIntelErrorDialog,
      @NonNull PreviewView takePhotoContainer, @NonNull TextView tvHelp,
      @NonNull TextView tvIntelCameraCenterTrips, @NonNull TextView tvIntelLamp,
      @NonNull FocusView viewIntelFocus, @NonNull View viewOperationArea) {
    this.rootView = rootView;
    this.bottomPlaceholde = bottomPlaceholde;
    this.flIntelClose = flIntelClose;
    this.flIntelRecordHistory = flIntelRecordHistory;
    this.flIntelSelectAlbum = flIntelSelectAlbum;
    this.includePaipiErrror = includePaipiErrror;
    this.ivIntelCameraBtn = ivIntelCameraBtn;
    this.ivIntelLamp = ivIntelLamp;
    this.llIntelLamp = llIntelLamp;
    this.rfIntelCenter = rfIntelCenter;
    this.rvHorizontalTitle = rvHorizontalTitle;
    this.svIntelErrorDialog = svIntelErrorDialog;
    this.takePhotoContainer = takePhotoContainer;
    this.tvHelp = tvHelp;
    this.tvIntelCameraCenterTrips = tvIntelCameraCenterTrips;
    this.tvIntelLamp = tvIntelLamp;
    this.viewIntelFocus = viewIntelFocus;
    this.viewOperationArea = viewOperationArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout parameters are not resolved against any
   * container and nothing is attached.
   */
  @NonNull
  public static ActivityIntelligenceCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToParent false and adds the root by hand afterward. This way the
   * layout params are computed against parent, while bind still receives the layout's own root
   * rather than parent. When attachToParent is true, parent must be non-null, or addView throws a
   * NullPointerException.
   */
  @NonNull
  public static ActivityIntelligenceCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_intelligence_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree contains the layout's ids, because findViewById searches
   * rootView itself and all its descendants. The ids are checked in a fixed order, so only the
   * first missing one is reported even if several are absent.
   */
  @NonNull
  public static ActivityIntelligenceCameraBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.bottom_placeholde;
      View bottomPlaceholde = rootView.findViewById(id);
      if (bottomPlaceholde == null) {
        break missingId;
      }

      id = R.id.fl_intel_close;
      FrameLayout flIntelClose = rootView.findViewById(id);
      if (flIntelClose == null) {
        break missingId;
      }

      id = R.id.fl_intel_record_history;
      FrameLayout flIntelRecordHistory = rootView.findViewById(id);
      if (flIntelRecordHistory == null) {
        break missingId;
      }

      id = R.id.fl_intel_select_album;
      FrameLayout flIntelSelectAlbum = rootView.findViewById(id);
      if (flIntelSelectAlbum == null) {
        break missingId;
      }

      id = R.id.include_paipi_errror;
      ConstraintLayout includePaipiErrror = rootView.findViewById(id);
      if (includePaipiErrror == null) {
        break missingId;
      }

      id = R.id.iv_intel_camera_btn;
      ImageView ivIntelCameraBtn = rootView.findViewById(id);
      if (ivIntelCameraBtn == null) {
        break missingId;
      }

      id = R.id.iv_intel_lamp;
      ImageView ivIntelLamp = rootView.findViewById(id);
      if (ivIntelLamp == null) {
        break missingId;
      }

      id = R.id.ll_intel_lamp;
      LinearLayout llIntelLamp = rootView.findViewById(id);
      if (llIntelLamp == null) {
        break missingId;
      }

      id = R.id.rf_intel_center;
      ReferenceLine rfIntelCenter = rootView.findViewById(id);
      if (rfIntelCenter == null) {
        break missingId;
      }

      id = R.id.rv_horizontal_title;
      RecyclerViewHorizontalCustom rvHorizontalTitle = rootView.findViewById(id);
      if (rvHorizontalTitle == null) {
        break missingId;
      }

      id = R.id.sv_intel_error_dialog;
      View svIntelErrorDialog = rootView.findViewById(id);
      if (svIntelErrorDialog == null) {
        break missingId;
      }
      // The nested binding is built as soon as its container is found; if that call throws,
      // take_photo_container and the ids after it are never checked.
      LayoutIntelIntensiveTeachErrorBinding binding_svIntelErrorDialog = LayoutIntelIntensiveTeachErrorBinding.bind(svIntelErrorDialog);

      id = R.id.take_photo_container;
      PreviewView takePhotoContainer = rootView.findViewById(id);
      if (takePhotoContainer == null) {
        break missingId;
      }

      id = R.id.tv_help;
      TextView tvHelp = rootView.findViewById(id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tv_intel_camera_center_trips;
      TextView tvIntelCameraCenterTrips = rootView.findViewById(id);
      if (tvIntelCameraCenterTrips == null) {
        break missingId;
      }

      id = R.id.tv_intel_lamp;
      TextView tvIntelLamp = rootView.findViewById(id);
      if (tvIntelLamp == null) {
        break missingId;
      }

      id = R.id.view_intel_focus;
      FocusView viewIntelFocus = rootView.findViewById(id);
      if (viewIntelFocus == null) {
        break missingId;
      }

      id = R.id.view_operation_area;
      View viewOperationArea = rootView.findViewById(id);
      if (viewOperationArea == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; a different root type that still
      // holds all the ids would throw ClassCastException here.
      return new ActivityIntelligenceCameraBinding((ConstraintLayout) rootView, bottomPlaceholde,
          flIntelClose, flIntelRecordHistory, flIntelSelectAlbum, includePaipiErrror,
          ivIntelCameraBtn, ivIntelLamp, llIntelLamp, rfIntelCenter, rvHorizontalTitle,
          binding_svIntelErrorDialog, takePhotoContainer, tvHelp, tvIntelCameraCenterTrips,
          tvIntelLamp, viewIntelFocus, viewOperationArea);
    }
    // Reached only through a break, with id still holding the lookup that failed. Example: if
    // tv_help is absent, every lookup up to take_photo_container succeeds, id is R.id.tv_help, and
    // the message ends with a name of the form package:id/tv_help.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
