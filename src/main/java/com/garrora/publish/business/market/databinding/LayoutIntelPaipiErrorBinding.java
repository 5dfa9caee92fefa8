/*
 * Binds the layout_intel_paipi_error layout, which uses the same view IDs and types as the
 * intensive-teach error binding. Those views are a ScrollView root, a close icon, four photo
 * ImageViews, two TextView tips, two TypefaceTextViews and two plain Views. Both inflate overloads
 * lead into bind, which resolves the children in a fixed sequence. bind stops at the first absent
 * child with a NullPointerException that carries its resource name; the only difference from the
 * other error binding is the layout resource inflated.
 */
package com.garrora.publish.business.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.market.R;
import com.garrora.publish.common.views.TypefaceTextView;

public final class LayoutIntelPaipiErrorBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Like every field here, this is non-null once bind returns, since bind throws rather than pass
   * a null.
   */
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
   * Declared with the TypefaceTextView subtype, so the view under photo_tips_tv must be that class
   * or bind's assignment throws ClassCastException.
   */
  @NonNull
  public final TypefaceTextView photoTipsTv;

  @NonNull
  public final TypefaceTextView tvIntelTryAgain;

  /**
   * A bare View, so bind accepts whatever widget carries this ID.
   */
  @NonNull
  public final View viewFirstLine;

  @NonNull
  public final View viewSecondLine;

  /**
   * Private, leaving bind as the single way to create a fully populated holder.
   */
  private LayoutIntelPaipiErrorBinding(@NonNull ScrollView rootView,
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
  public static LayoutIntelPaipiErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIntelPaipiErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the ScrollView itself; with attachToParent true
    // the next lines add it to parent, which then must not be null.
    View root = inflater.inflate(R.layout.layout_intel_paipi_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIntelPaipiErrorBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its ID.
    int id;
    // Assigning id before each findViewById is what lets the code after this block report exactly
    // which lookup failed.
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
      TypefaceTextView photoTipsTv = rootView.findViewById(id);
      if (photoTipsTv == null) {
        break missingId;
      }

      // The same subtype rule as photo_tips_tv applies: another view class here throws
      // ClassCastException rather than reaching the break.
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

      // The root must be a ScrollView or this cast throws; the argument order matches the
      // constructor's parameter list.
      return new LayoutIntelPaipiErrorBinding((ScrollView) rootView, iconIntelErrorClose, photo1Iv,
          photo2Iv, photo3Iv, photo4Iv, photoTips1Tv, photoTips2Tv, photoTipsTv, tvIntelTryAgain,
          viewFirstLine, viewSecondLine);
    }
    // Resolves the failing id to its full resource name; this line runs only through one of the
    // breaks above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
