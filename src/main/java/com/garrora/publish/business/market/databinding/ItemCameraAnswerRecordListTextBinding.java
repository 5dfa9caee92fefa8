/*
 * Keeps typed references to the two text views of the item_camera_answer_record_list_text layout.
 * inflate builds the tree and passes its root to bind. bind finds cameraText and point by ID,
 * throws if either is missing, and stores both with the root in a new instance.
 */
package com.garrora.publish.business.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.market.R;

public final class ItemCameraAnswerRecordListTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cameraText;

  @NonNull
  public final TextView point;

  private ItemCameraAnswerRecordListTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cameraText, @NonNull TextView point) {
    this.rootView = rootView;
    this.cameraText = cameraText;
    this.point = point;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCameraAnswerRecordListTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent means the root gets no container layout params, so whoever
    // attaches it must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCameraAnswerRecordListTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_camera_answer_record_list_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCameraAnswerRecordListTextBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and the first miss ends the block, so with both views absent the
    // message names camera_text, not point.
    missingId: {
      id = R.id.camera_text;
      TextView cameraText = rootView.findViewById(id);
      if (cameraText == null) {
        break missingId;
      }

      id = R.id.point;
      TextView point = rootView.findViewById(id);
      if (point == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ItemCameraAnswerRecordListTextBinding((ConstraintLayout) rootView, cameraText,
          point);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
