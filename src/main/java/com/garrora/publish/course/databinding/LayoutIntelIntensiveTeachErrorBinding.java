/*
 * Binds the layout_intel_intensive_teach_error layout: a ScrollView root holding a close icon,
 * four photo ImageViews, three tip text views, a try-again TypefaceTextView and two plain Views.
 * inflate creates the tree and passes it to bind. bind checks the eleven children one after
 * another, in the order the fields are declared. Any absent child aborts the whole binding with an
 * exception that names it, so a holder either has all eleven references or is never created.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.course.R;
import com.garrora.publish.common.views.TypefaceTextView;

public final class LayoutIntelIntensiveTeachErrorBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView iconIntelErrorClose;

  @NonNull
  public final ImageView photo1Iv;

  @NonNull
  public final ImageView photo2Iv;

  @NonNull
  public final ImageView photo3Iv;

  @NonNull
  public final ImageView photo4Iv;

  @NonNull
  public final TextView photoTips1Tv;

  @NonNull
  public final TextView photoTips2Tv;

  /**
   * Typed as TypefaceTextView, so the view under this ID must be that class; a plain TextView
   * under the same ID would fail the assignment in bind.
   */
  @NonNull
  public final TypefaceTextView photoTipsTv;

  @NonNull
  public final TypefaceTextView tvIntelTryAgain;

  /**
   * Declared as a plain View, so any view type under this ID satisfies the binding.
   */
  @NonNull
  public final View viewFirstLine;

  @NonNull
  public final View viewSecondLine;

  /**
   * Private; only bind calls it, after every argument has been checked for null.
   */
  private LayoutIntelIntensiveTeachErrorBinding(@NonNull ScrollView rootView,
      @NonNull ImageView iconIntelErrorClose, @NonNull ImageView photo1Iv,
      @NonNull ImageView photo2Iv, @NonNull ImageView photo3Iv, @NonNull ImageView photo4Iv,
      @NonNull TextView photoTips1Tv, @NonNull TextView photoTips2Tv,
      @NonNull TypefaceTextView photoTipsTv, @NonNull TypefaceTextView tvIntelTryAgain,
      @NonNull View viewFirstLine, @NonNull View viewSecondLine) {
    this.rootView = rootView;
    this.iconIntelErrorClose = iconIntelErrorClose;
    this.photo1Iv = photo1Iv;
    this.photo2Iv = photo2Iv;
    this.photo3Iv = photo3Iv;
    this.photo4Iv = photo4Iv;
    this.photoTips1Tv = photoTips1Tv;
    this.photoTips2Tv = photoTips2Tv;
    this.photoTipsTv = photoTipsTv;
    this.tvIntelTryAgain = tvIntelTryAgain;
    this.viewFirstLine = viewFirstLine;
    this.viewSecondLine = viewSecondLine;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIntelIntensiveTeachErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIntelIntensiveTeachErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the inflated ScrollView rather than parent;
    // attaching, if asked for, is done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_intel_intensive_teach_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIntelIntensiveTeachErrorBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its ID.
    int id;
    // Lookups follow field order, so when several views are missing only the first in this
    // sequence, starting with icon_intel_error_close, is reported.
    missingId: {
      id = R.id.icon_intel_error_close;
      ImageView iconIntelErrorClose = rootView.findViewById(id);
      if (iconIntelErrorClose == null) {
        break missingId;
      }

      id = R.id.photo_1_iv;
      ImageView photo1Iv = rootView.findViewById(id);
      if (photo1Iv == null) {
        break missingId;
      }

      id = R.id.photo_2_iv;
      ImageView photo2Iv = rootView.findViewById(id);
      if (photo2Iv == null) {
        break missingId;
      }

      id = R.id.photo_3_iv;
      ImageView photo3Iv = rootView.findViewById(id);
      if (photo3Iv == null) {
        break missingId;
      }

      id = R.id.photo_4_iv;
      ImageView photo4Iv = rootView.findViewById(id);
      if (photo4Iv == null) {
        break missingId;
      }

      id = R.id.photo_tips_1_tv;
      TextView photoTips1Tv = rootView.findViewById(id);
      if (photoTips1Tv == null) {
        break missingId;
      }

      id = R.id.photo_tips_2_tv;
      TextView photoTips2Tv = rootView.findViewById(id);
      if (photoTips2Tv == null) {
        break missingId;
      }

      id = R.id.photo_tips_tv;
      // The generic findViewById result is cast to TypefaceTextView on assignment, so a view of
      // another type under this ID throws ClassCastException instead of reaching the break.
      TypefaceTextView photoTipsTv = rootView.findViewById(id);
      if (photoTipsTv == null) {
        break missingId;
      }

      id = R.id.tv_intel_try_again;
      TypefaceTextView tvIntelTryAgain = rootView.findViewById(id);
      if (tvIntelTryAgain == null) {
        break missingId;
      }

      id = R.id.view_first_line;
      View viewFirstLine = rootView.findViewById(id);
      if (viewFirstLine == null) {
        break missingId;
      }

      id = R.id.view_second_line;
      View viewSecondLine = rootView.findViewById(id);
      if (viewSecondLine == null) {
        break missingId;
      }

      // The ScrollView cast rejects any other root type with ClassCastException; the eleven
      // children are passed in the same order as the constructor's parameters.
      return new LayoutIntelIntensiveTeachErrorBinding((ScrollView) rootView, iconIntelErrorClose,
          photo1Iv, photo2Iv, photo3Iv, photo4Iv, photoTips1Tv, photoTips2Tv, photoTipsTv,
          tvIntelTryAgain, viewFirstLine, viewSecondLine);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
