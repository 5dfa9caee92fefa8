/*
 * Binds the area switch layout: province and city NumberPickerViews, confirm and other text views,
 * and a divider view inside a ConstraintLayout root. Both inflate overloads end in bind, which
 * checks each required child in order and throws, naming the first one that is absent. The root is
 * bound twice: privately as rootView and publicly as clSwitchArea.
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

import com.garrora.publish.business.home.views.NumberPickerView;
import com.garrora.publish.business.market.R;

public final class FragmentSwitchAreaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView. It is assigned by a cast in bind, not found by ID, so it
   * can never be the missing view.
   */
  @NonNull
  public final ConstraintLayout clSwitchArea;

  @NonNull
  public final NumberPickerView npvAreaCity;

  @NonNull
  public final NumberPickerView npvAreaProvince;

  @NonNull
  public final TextView tvAreaConfirm;

  @NonNull
  public final TextView tvAreaLast;

  @NonNull
  public final TextView tvAreaSubTitle;

  @NonNull
  public final View viewMiddleLine;

  private FragmentSwitchAreaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSwitchArea, @NonNull NumberPickerView npvAreaCity,
      @NonNull NumberPickerView npvAreaProvince, @NonNull TextView tvAreaConfirm,
      @NonNull TextView tvAreaLast, @NonNull TextView tvAreaSubTitle,
      @NonNull View viewMiddleLine) {
    this.rootView = rootView;
    this.clSwitchArea = clSwitchArea;
    this.npvAreaCity = npvAreaCity;
    this.npvAreaProvince = npvAreaProvince;
    this.tvAreaConfirm = tvAreaConfirm;
    this.tvAreaLast = tvAreaLast;
    this.tvAreaSubTitle = tvAreaSubTitle;
    this.viewMiddleLine = viewMiddleLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSwitchAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root's own layout attributes do not become layout params
    // until some parent adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSwitchAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so only its layout params are used. The separate
    // addView makes a true flag with a null parent throw a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_switch_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSwitchAreaBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      // The cast throws ClassCastException if the root is not a ConstraintLayout, before any ID
      // lookup runs.
      ConstraintLayout clSwitchArea = (ConstraintLayout) rootView;

      id = R.id.npv_area_city;
      // Lookups go in declaration order. If npv_area_city and view_middle_line are both absent,
      // the message names npv_area_city.
      NumberPickerView npvAreaCity = rootView.findViewById(id);
      if (npvAreaCity == null) {
        break missingId;
      }

      id = R.id.npv_area_province;
      NumberPickerView npvAreaProvince = rootView.findViewById(id);
      if (npvAreaProvince == null) {
        break missingId;
      }

      id = R.id.tv_area_confirm;
      TextView tvAreaConfirm = rootView.findViewById(id);
      if (tvAreaConfirm == null) {
        break missingId;
      }

      id = R.id.tv_area_last;
      TextView tvAreaLast = rootView.findViewById(id);
      if (tvAreaLast == null) {
        break missingId;
      }

      id = R.id.tv_area_sub_title;
      TextView tvAreaSubTitle = rootView.findViewById(id);
      if (tvAreaSubTitle == null) {
        break missingId;
      }

      id = R.id.view_middle_line;
      View viewMiddleLine = rootView.findViewById(id);
      if (viewMiddleLine == null) {
        break missingId;
      }

      return new FragmentSwitchAreaBinding((ConstraintLayout) rootView, clSwitchArea, npvAreaCity,
          npvAreaProvince, tvAreaConfirm, tvAreaLast, tvAreaSubTitle, viewMiddleLine);
    }
    // id holds whichever ID broke out of the block, so the message names the exact view that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
