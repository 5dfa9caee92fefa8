/*
 * Holds typed references to the include_red_nose_item_title row, which is an image and a text
 * under a LinearLayout root. inflate builds the row and passes it to bind. bind looks up the image
 * and the text under the root and throws NullPointerException naming the first one that is
 * missing.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.monkeybook.R;

public final class IncludeRedNoseItemTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRedNose;

  /**
   * Same object as getRoot, because bind takes it from the root instead of looking it up.
   */
  @NonNull
  public final LinearLayout redNoseTitle;

  @NonNull
  public final TextView tvRedNose;

  private IncludeRedNoseItemTitleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivRedNose, @NonNull LinearLayout redNoseTitle,
      @NonNull TextView tvRedNose) {
    this.rootView = rootView;
    this.ivRedNose = ivRedNose;
    this.redNoseTitle = redNoseTitle;
    this.tvRedNose = tvRedNose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeRedNoseItemTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeRedNoseItemTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching after inflation keeps the binding wrapped around the row root. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.include_red_nose_item_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeRedNoseItemTitleBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_red_nose;
      ImageView ivRedNose = rootView.findViewById(id);
      if (ivRedNose == null) {
        break missingId;
      }

      // The root itself fills this role, so it needs no null check and can never be the reported
      // missing view. A root that is not a LinearLayout fails this cast with ClassCastException.
      LinearLayout redNoseTitle = (LinearLayout) rootView;

      id = R.id.tv_red_nose;
      TextView tvRedNose = rootView.findViewById(id);
      if (tvRedNose == null) {
        break missingId;
      }

      return new IncludeRedNoseItemTitleBinding((LinearLayout) rootView, ivRedNose, redNoseTitle,
          tvRedNose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
