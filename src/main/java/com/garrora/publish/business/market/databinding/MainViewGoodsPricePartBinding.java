/*
 * Holds typed references to the seventeen views of the main_view_goods_price_part layout, whose
 * root is a ConstraintLayout. The views include image icons, ConstraintLayout Layer helpers, a
 * RecyclerView and several text views. Callers obtain an instance from inflate, or from bind on an
 * existing tree. bind resolves every child once, in a fixed order, and only constructs the object
 * if all of them are found. Otherwise it throws, naming the first id that failed. One field,
 * clPriceRootView, is the root itself and needs no lookup.
 */
package com.garrora.publish.business.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.market.R;

public final class MainViewGoodsPricePartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clActivity;

  /**
   * This is the same object as rootView, assigned from a cast in bind rather than found by id.
   */
  @NonNull
  public final ConstraintLayout clPriceRootView;

  @NonNull
  public final ImageView ivActivityGoto;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivRecommend;

  @NonNull
  public final ImageView ivTagSelect;

  @NonNull
  public final ImageView ivTop;

  /**
   * Both Layer fields are ConstraintLayout helper views. They are bound like any other child and
   * must exist under their ids.
   */
  @NonNull
  public final Layer lyNoReason;

  @NonNull
  public final Layer lySku;

  @NonNull
  public final RelativeLayout rlTagArrow;

  /**
   * This field is declared as LinearLayout. Because findViewById is generic, a view with this id
   * but a different class causes a ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final LinearLayout rlTagContainer;

  @NonNull
  public final RecyclerView rvSku;

  @NonNull
  public final AppCompatTextView tvActivityTag;

  @NonNull
  public final AppCompatTextView tvActivityTitle;

  @NonNull
  public final TextView tvNoReason;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  private MainViewGoodsPricePartBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clActivity, @NonNull ConstraintLayout clPriceRootView,
      @NonNull ImageView ivActivityGoto, @NonNull ImageView ivArrow,
      @NonNull ImageView ivRecommend, @NonNull ImageView ivTagSelect, @NonNull ImageView ivTop,
      @NonNull Layer lyNoReason, @NonNull Layer lySku, @NonNull RelativeLayout rlTagArrow,
      @NonNull LinearLayout rlTagContainer, @NonNull RecyclerView rvSku,
      @NonNull AppCompatTextView tvActivityTag, @NonNull AppCompatTextView tvActivityTitle,
      @NonNull TextView tvNoReason, @NonNull TextView tvPrice, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clActivity = clActivity;
    this.clPriceRootView = clPriceRootView;
    this.ivActivityGoto = ivActivityGoto;
    this.ivArrow = ivArrow;
    this.ivRecommend = ivRecommend;
    this.ivTagSelect = ivTagSelect;
    this.ivTop = ivTop;
    this.lyNoReason = lyNoReason;
    this.lySku = lySku;
    this.rlTagArrow = rlTagArrow;
    this.rlTagContainer = rlTagContainer;
    this.rvSku = rvSku;
    this.tvActivityTag = tvActivityTag;
    this.tvActivityTitle = tvActivityTitle;
    this.tvNoReason = tvNoReason;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainViewGoodsPricePartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainViewGoodsPricePartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the return value is the layout root, not the parent. Attaching
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.main_view_goods_price_part, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainViewGoodsPricePartBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before testing for null, so a break leaves the failing id in place. The
    // cast of the root in the middle of the block sets no id and cannot break out.
    missingId: {
      // Some ids here use underscore names, such as cl_activity and tv_activity_tag, while the
      // fields use camel case. Renaming an id in the layout means changing the matching R.id
      // reference in this method.
      id = R.id.cl_activity;
      ConstraintLayout clActivity = rootView.findViewById(id);
      if (clActivity == null) {
        break missingId;
      }

      // Placed after the cl_activity lookup, this cast throws ClassCastException at once if the
      // root is not a ConstraintLayout.
      ConstraintLayout clPriceRootView = (ConstraintLayout) rootView;

      id = R.id.iv_activity_goto;
      ImageView ivActivityGoto = rootView.findViewById(id);
      if (ivActivityGoto == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivRecommend;
      ImageView ivRecommend = rootView.findViewById(id);
      if (ivRecommend == null) {
        break missingId;
      }

      id = R.id.ivTagSelect;
      ImageView ivTagSelect = rootView.findViewById(id);
      if (ivTagSelect == null) {
        break missingId;
      }

      id = R.id.ivTop;
      ImageView ivTop = rootView.findViewById(id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.lyNoReason;
      Layer lyNoReason = rootView.findViewById(id);
      if (lyNoReason == null) {
        break missingId;
      }

      id = R.id.lySku;
      Layer lySku = rootView.findViewById(id);
      if (lySku == null) {
        break missingId;
      }

      id = R.id.rlTagArrow;
      RelativeLayout rlTagArrow = rootView.findViewById(id);
      if (rlTagArrow == null) {
        break missingId;
      }

      id = R.id.rlTagContainer;
      LinearLayout rlTagContainer = rootView.findViewById(id);
      if (rlTagContainer == null) {
        break missingId;
      }

      id = R.id.rvSku;
      RecyclerView rvSku = rootView.findViewById(id);
      if (rvSku == null) {
        break missingId;
      }

      id = R.id.tv_activity_tag;
      // The assignment target is AppCompatTextView, so the view with this id must be an instance
      // of that class, or the assignment throws ClassCastException.
      AppCompatTextView tvActivityTag = rootView.findViewById(id);
      if (tvActivityTag == null) {
        break missingId;
      }

      id = R.id.tv_activity_title;
      AppCompatTextView tvActivityTitle = rootView.findViewById(id);
      if (tvActivityTitle == null) {
        break missingId;
      }

      id = R.id.tvNoReason;
      TextView tvNoReason = rootView.findViewById(id);
      if (tvNoReason == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast a second time here, for the constructor's rootView parameter. The result
      // is the same object as clPriceRootView.
      return new MainViewGoodsPricePartBinding((ConstraintLayout) rootView, clActivity,
          clPriceRootView, ivActivityGoto, ivArrow, ivRecommend, ivTagSelect, ivTop, lyNoReason,
          lySku, rlTagArrow, rlTagContainer, rvSku, tvActivityTag, tvActivityTitle, tvNoReason,
          tvPrice, tvTitle);
    }
    // For example, if the layout lacks tvNoReason but has every view before it, id equals
    // R.id.tvNoReason and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
