/*
 * Binds a layout whose crop overlay and image view are attached straight into a parent the caller
 * supplies. inflate adds the content to that parent and then binds against the parent itself, so
 * getRoot returns the parent and not a view of its own. bind resolves both children by ID and
 * throws, naming the first one missing.
 */
package com.garrora.publish.business.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.intelligence.view.crop.CropOverlayView;
import com.garrora.publish.business.market.R;

public final class InterlCropCenterImageViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CropOverlayView CropOverlayView;

  @NonNull
  public final ImageView ImageViewImage;

  private InterlCropCenterImageViewBinding(@NonNull View rootView,
      @NonNull CropOverlayView CropOverlayView, @NonNull ImageView ImageViewImage) {
    this.rootView = rootView;
    this.CropOverlayView = CropOverlayView;
    this.ImageViewImage = ImageViewImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InterlCropCenterImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The NonNull annotation is not enforced at run time, so this check makes a null parent fail
    // early with the message parent, before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent. That is why bind is called on
    // parent and not on the inflate result.
    inflater.inflate(R.layout.interl_crop_center_image_view, parent);
    return bind(parent);
  }

  @NonNull
  public static InterlCropCenterImageViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.CropOverlayView;
      CropOverlayView CropOverlayView = rootView.findViewById(id);
      if (CropOverlayView == null) {
        break missingId;
      }

      id = R.id.ImageView_image;
      ImageView ImageViewImage = rootView.findViewById(id);
      if (ImageViewImage == null) {
        break missingId;
      }

      // No cast is applied to rootView, so any parent type is accepted as the binding's root.
      return new InterlCropCenterImageViewBinding(rootView, CropOverlayView, ImageViewImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
