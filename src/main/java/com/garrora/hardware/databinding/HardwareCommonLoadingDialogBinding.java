/*
 * Keeps ready references to the children of the hardware_common_loading_dialog layout: a Lottie
 * animation view and a text view under a ConstraintLayout root. Both inflate overloads build the
 * layout and pass its root to bind. bind looks each child up by id, in order, and calls the
 * private constructor only once all are found. A missing child makes bind throw a
 * NullPointerException naming that id, so the fields are never null after construction.
 */
package com.garrora.hardware.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.garrora.hardware.R;

/**
 * <p>描述：加载View</p>
 * 
 */
public final class HardwareCommonLoadingDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView lottieArea;

  @NonNull
  public final TextView lottieTv;

  private HardwareCommonLoadingDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView lottieArea, @NonNull TextView lottieTv) {
    this.rootView = rootView;
    this.lottieArea = lottieArea;
    this.lottieTv = lottieTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HardwareCommonLoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HardwareCommonLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can create matching layout params; attaching is
    // left to the next step.
    View root = inflater.inflate(R.layout.hardware_common_loading_dialog, parent, false);
    // With attachToParent true the caller must pass a non-null parent, since addView is called on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HardwareCommonLoadingDialogBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the id that was not
    // found.
    int id;
    missingId: {
      id = R.id.lottie_area;
      LottieAnimationView lottieArea = rootView.findViewById(id);
      if (lottieArea == null) {
        break missingId;
      }

      id = R.id.lottie_tv;
      TextView lottieTv = rootView.findViewById(id);
      if (lottieTv == null) {
        break missingId;
      }

      return new HardwareCommonLoadingDialogBinding((ConstraintLayout) rootView, lottieArea,
          lottieTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
