/*
 * Binds the dialog_xt_age_layout layout, a LinearLayout root holding an ImageView and a WheelView,
 * to a holder object with final fields. Both inflate overloads lead into bind, which throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.contrarywind.view.WheelView;
import com.garrora.publish.monkeybook.R;

public final class DialogXtAgeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBtn;

  @NonNull
  public final WheelView xtWheelView;

  private DialogXtAgeLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBtn, @NonNull WheelView xtWheelView) {
    this.rootView = rootView;
    this.ivBtn = ivBtn;
    this.xtWheelView = xtWheelView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogXtAgeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach, so the root gets no layout params
    // derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogXtAgeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_xt_age_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogXtAgeLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The checks run iv_btn first, then xt_wheel_view; if both are absent, only iv_btn is
    // reported.
    missingId: {
      id = R.id.iv_btn;
      ImageView ivBtn = rootView.findViewById(id);
      if (ivBtn == null) {
        break missingId;
      }
      id = R.id.xt_wheel_view;
      WheelView xtWheelView = rootView.findViewById(id);
      if (xtWheelView == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the passed root is not a LinearLayout, even when
      // both children were found.
      return new DialogXtAgeLayoutBinding((LinearLayout) rootView, ivBtn, xtWheelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
