/*
 * Binds one countdown digit layout, a ConstraintLayout holding a time text and a middle line
 * image, either from a fresh inflate or from an existing view passed to bind. The countdown row
 * binding calls bind on six views found inside its own layout, so both IDs must exist under each
 * of those views.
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

import com.garrora.publish.business.market.R;

public final class MainHomepageCountdownTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMiddleLine;

  @NonNull
  public final TextView tvTime;

  private MainHomepageCountdownTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMiddleLine, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivMiddleLine = ivMiddleLine;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainHomepageCountdownTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainHomepageCountdownTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root equal to the layout's own ConstraintLayout,
    // which bind casts. A parent is needed only when attachToParent is true, because addView is
    // then called on it.
    View root = inflater.inflate(R.layout.main_homepage_countdown_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainHomepageCountdownTextBinding bind(@NonNull View rootView) {
    int id;
    // On a miss, id holds the absent view's ID. iv_middle_line is checked before tvTime, so if
    // both are absent the message names iv_middle_line.
    missingId: {
      id = R.id.iv_middle_line;
      ImageView ivMiddleLine = rootView.findViewById(id);
      if (ivMiddleLine == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException; both children
      // are non-null here, matching the NonNull fields.
      return new MainHomepageCountdownTextBinding((ConstraintLayout) rootView, ivMiddleLine,
          tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
