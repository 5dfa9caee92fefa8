/*
 * Maps the activity_intelligence_image_crop layout onto typed final fields. Inflate builds the
 * tree and calls bind. Bind checks each required id in a fixed order, wraps the error-dialog view
 * in LayoutIntelPaipiErrorBinding, and throws for the first id that is missing. Only a fully
 * resolved set of views reaches the private constructor, so no field of a built instance is ever
 * null.
 */
package com.garrora.publish.business.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.intelligence.view.crop.CropImageView;
import com.garrora.publish.business.market.R;
import com.garrora.publish.common.views.LottieStatusView;

public final class ActivityIntelligenceImageCropBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomPlaceholde;

  @NonNull
  public final CropImageView civInterCenter;

  /**
   * Declared as ConstraintLayout, so the view under this id must be that class or a subclass, or
   * the assignment in bind throws ClassCastException; the same holds for flIntelReturnCamera.
   */
  @NonNull
  public final ConstraintLayout flIntelCropBtn;

  @NonNull
  public final ConstraintLayout flIntelReturnCamera;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ConstraintLayout includePaipiErrror;

  @NonNull
  public final LottieStatusView lvLoadingIntelCrop;

  /**
   * This holds a nested binding, not a view, and its type differs from the one the camera screen
   * wraps under the same sv_intel_error_dialog id.
   */
  @NonNull
  public final LayoutIntelPaipiErrorBinding svIntelErrorDialog;

  @NonNull
  public final TextView tvIntelCameraTrips;

  @NonNull
  public final View viewErrorBg;

  /**
   * The private constructor only stores references; bind has already guaranteed every argument is
   * non-null.
   */
  private ActivityIntelligenceImageCropBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomPlaceholde, @NonNull CropImageView civInterCenter,
      @NonNull ConstraintLayout flIntelCropBtn, @NonNull ConstraintLayout flIntelReturnCamera,
      @NonNull ImageView icon1, @NonNull ImageView icon2, @NonNull ConstraintLayout includePaipiErrror,
      @NonNull LottieStatusView lvLoadingIntelCrop,
      @NonNull LayoutIntelPaipiErrorBinding svIntelErrorDialog,
      @NonNull TextView tvIntelCameraTrips, @NonNull View viewErrorBg) {
    this.rootView = rootView;
    this.bottomPlaceholde = bottomPlaceholde;
    this.civInterCenter = civInterCenter;
    this.flIntelCropBtn = flIntelCropBtn;
    this.flIntelReturnCamera = flIntelReturnCamera;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.includePaipiErrror = includePaipiErrror;
    this.lvLoadingIntelCrop = lvLoadingIntelCrop;
    this.svIntelErrorDialog = svIntelErrorDialog;
    this.tvIntelCameraTrips = tvIntelCameraTrips;
    this.viewErrorBg = viewErrorBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's XML layout params are not applied
   * against any container.
   */
  @NonNull
  public static ActivityIntelligenceImageCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntelligenceImageCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is handled after inflating rather than passed to inflate, so the returned
    // root is always this layout's own view and never parent. A true flag with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.activity_intelligence_image_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup covers rootView and its whole subtree, so a missing id anywhere stops the scan at
   * that point and the later ids are never checked.
   */
  @NonNull
  public static ActivityIntelligenceImageCropBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.bottom_placeholde;
      View bottomPlaceholde = rootView.findViewById(id);
      if (bottomPlaceholde == null) {
        break missingId;
      }

      id = R.id.civ_inter_center;
      CropImageView civInterCenter = rootView.findViewById(id);
      if (civInterCenter == null) {
        break missingId;
      }

      id = R.id.fl_intel_crop_btn;
      ConstraintLayout flIntelCropBtn = rootView.findViewById(id);
      if (flIntelCropBtn == null) {
        break missingId;
      }

      id = R.id.fl_intel_return_camera;
      ConstraintLayout flIntelReturnCamera = rootView.findViewById(id);
      if (flIntelReturnCamera == null) {
        break missingId;
      }

      id = R.id.icon1;
      ImageView icon1 = rootView.findViewById(id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.icon2;
      ImageView icon2 = rootView.findViewById(id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.include_paipi_errror;
      ConstraintLayout includePaipiErrror = rootView.findViewById(id);
      if (includePaipiErrror == null) {
        break missingId;
      }

      id = R.id.lv_loading_intel_crop;
      LottieStatusView lvLoadingIntelCrop = rootView.findViewById(id);
      if (lvLoadingIntelCrop == null) {
        break missingId;
      }

      id = R.id.sv_intel_error_dialog;
      View svIntelErrorDialog = rootView.findViewById(id);
      if (svIntelErrorDialog == null) {
        break missingId;
      }
      // The nested bind runs before tv_intel_camera_trips and view_error_bg are looked up; if it
      // throws, those two are never reached.
      LayoutIntelPaipiErrorBinding binding_svIntelErrorDialog = LayoutIntelPaipiErrorBinding.bind(svIntelErrorDialog);

      id = R.id.tv_intel_camera_trips;
      TextView tvIntelCameraTrips = rootView.findViewById(id);
      if (tvIntelCameraTrips == null) {
        break missingId;
      }

      id = R.id.view_error_bg;
      View viewErrorBg = rootView.findViewById(id);
      if (viewErrorBg == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, or it throws ClassCastException
      // despite all ids being found.
      return new ActivityIntelligenceImageCropBinding((ConstraintLayout) rootView, bottomPlaceholde,
          civInterCenter, flIntelCropBtn, flIntelReturnCamera, icon1, icon2, includePaipiErrror,
          lvLoadingIntelCrop, binding_svIntelErrorDialog, tvIntelCameraTrips, viewErrorBg);
    }
    // The id keeps the lookup that failed. Example: if lv_loading_intel_crop is absent, the seven
    // earlier lookups succeed and the message names package:id/lv_loading_intel_crop.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
