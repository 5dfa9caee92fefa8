/*
 * Maps the main_view_goods_bottom layout, whose root is a LinearLayout, to eleven typed child
 * views: frames, icons, containers and text labels. Callers get an instance from inflate, or from
 * bind on an existing tree. In both cases every child is resolved once, up front, and stored in a
 * final field. A binding only exists if all eleven children are present; otherwise bind throws and
 * names the first one missing.
 */
package com.garrora.publish.business.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.market.R;

public final class MainViewGoodsBottomBinding implements ViewBinding {
  /**
   * This field and the LinearLayout returned by getRoot are the same object; bind's cast fixes its
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flBuyNow;

  @NonNull
  public final ImageView ivCarIcon;

  @NonNull
  public final ImageView ivServiceIcon;

  @NonNull
  public final LinearLayout llCar;

  @NonNull
  public final LinearLayout llService;

  @NonNull
  public final TextView tvAddCar;

  @NonNull
  public final TextView tvBuyNow;

  @NonNull
  public final TextView tvCarCount;

  @NonNull
  public final TextView tvCarText;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvServiceText;

  private MainViewGoodsBottomBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flBuyNow, @NonNull ImageView ivCarIcon,
      @NonNull ImageView ivServiceIcon, @NonNull LinearLayout llCar,
      @NonNull LinearLayout llService, @NonNull TextView tvAddCar, @NonNull TextView tvBuyNow,
      @NonNull TextView tvCarCount, @NonNull TextView tvCarText, @NonNull TextView tvPrice,
      @NonNull TextView tvServiceText) {
    this.rootView = rootView;
    this.flBuyNow = flBuyNow;
    this.ivCarIcon = ivCarIcon;
    this.ivServiceIcon = ivServiceIcon;
    this.llCar = llCar;
    this.llService = llService;
    this.tvAddCar = tvAddCar;
    this.tvBuyNow = tvBuyNow;
    this.tvCarCount = tvCarCount;
    this.tvCarText = tvCarText;
    this.tvPrice = tvPrice;
    this.tvServiceText = tvServiceText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainViewGoodsBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainViewGoodsBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view, so it hands back the layout root instead of the
    // parent. The parent only provides layout params. A true attachToParent requires a non-null
    // parent, because addView is called on it.
    View root = inflater.inflate(R.layout.main_view_goods_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainViewGoodsBottomBinding bind(@NonNull View rootView) {
    int id;
    // Eleven lookups run in declaration order, and each one sets id first. A break therefore
    // leaves id naming the earliest absent child, and no later lookups run.
    missingId: {
      id = R.id.flBuyNow;
      // findViewById is generic, so a view that has this id but is not a FrameLayout throws
      // ClassCastException on assignment rather than breaking out of the block.
      FrameLayout flBuyNow = rootView.findViewById(id);
      if (flBuyNow == null) {
        break missingId;
      }

      id = R.id.ivCarIcon;
      ImageView ivCarIcon = rootView.findViewById(id);
      if (ivCarIcon == null) {
        break missingId;
      }

      id = R.id.ivServiceIcon;
      ImageView ivServiceIcon = rootView.findViewById(id);
      if (ivServiceIcon == null) {
        break missingId;
      }

      id = R.id.llCar;
      LinearLayout llCar = rootView.findViewById(id);
      if (llCar == null) {
        break missingId;
      }

      id = R.id.llService;
      LinearLayout llService = rootView.findViewById(id);
      if (llService == null) {
        break missingId;
      }

      id = R.id.tvAddCar;
      TextView tvAddCar = rootView.findViewById(id);
      if (tvAddCar == null) {
        break missingId;
      }

      id = R.id.tvBuyNow;
      TextView tvBuyNow = rootView.findViewById(id);
      if (tvBuyNow == null) {
        break missingId;
      }

      id = R.id.tvCarCount;
      TextView tvCarCount = rootView.findViewById(id);
      if (tvCarCount == null) {
        break missingId;
      }

      id = R.id.tvCarText;
      TextView tvCarText = rootView.findViewById(id);
      if (tvCarText == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvServiceText;
      TextView tvServiceText = rootView.findViewById(id);
      if (tvServiceText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout with a different top-level type throws
      // ClassCastException here.
      return new MainViewGoodsBottomBinding((LinearLayout) rootView, flBuyNow, ivCarIcon,
          ivServiceIcon, llCar, llService, tvAddCar, tvBuyNow, tvCarCount, tvCarText, tvPrice,
          tvServiceText);
    }
    // For example, if only tvCarCount and tvPrice were missing, the block would stop at
    // tvCarCount, and only that name would appear in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
