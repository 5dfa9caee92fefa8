/*
 * Keeps typed references to the views of the item_camera_answer_record_list_img layout so callers
 * reach them without repeated lookups. Both inflate methods build the view tree from that layout
 * and pass its root to bind. bind can also be called on a root inflated elsewhere. bind finds the
 * four child views by ID, throws if any is absent, and wraps them with the ConstraintLayout root
 * in a new instance whose fields never change.
 */
package com.garrora.publish.business.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.market.R;
import com.garrora.publish.common.views.roundedImageView.RoundedImageView;

public final class ItemCameraAnswerRecordListImgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView cameraImg;

  @NonNull
  public final TextView cameraImgTags;

  @NonNull
  public final ImageView cbCameraAnswerImg;

  @NonNull
  public final AppCompatImageView vline;

  private ItemCameraAnswerRecordListImgBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView cameraImg, @NonNull TextView cameraImgTags,
      @NonNull ImageView cbCameraAnswerImg, @NonNull AppCompatImageView vline) {
    this.rootView = rootView;
    this.cameraImg = cameraImg;
    this.cameraImgTags = cameraImgTags;
    this.cbCameraAnswerImg = cbCameraAnswerImg;
    this.vline = vline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCameraAnswerRecordListImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCameraAnswerRecordListImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // stays false here and is done by hand below, so attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.item_camera_answer_record_list_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCameraAnswerRecordListImgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every lookup, so a break leaves it holding the first ID not found. If
    // camera_img is found but camera_img_tags is not, the message names camera_img_tags and vline
    // is never searched.
    missingId: {
      id = R.id.camera_img;
      RoundedImageView cameraImg = rootView.findViewById(id);
      if (cameraImg == null) {
        break missingId;
      }

      id = R.id.camera_img_tags;
      TextView cameraImgTags = rootView.findViewById(id);
      if (cameraImgTags == null) {
        break missingId;
      }

      id = R.id.cb_camera_answer_img;
      ImageView cbCameraAnswerImg = rootView.findViewById(id);
      if (cbCameraAnswerImg == null) {
        break missingId;
      }

      id = R.id.vline;
      AppCompatImageView vline = rootView.findViewById(id);
      if (vline == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new ItemCameraAnswerRecordListImgBinding((ConstraintLayout) rootView, cameraImg,
          cameraImgTags, cbCameraAnswerImg, vline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
