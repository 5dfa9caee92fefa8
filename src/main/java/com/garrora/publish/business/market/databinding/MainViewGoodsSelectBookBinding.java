/*
 * Gives typed access to the main_view_goods_select_book layout, whose root is a ConstraintLayout,
 * and to the views nested in it. Both inflate overloads produce the root and pass it to bind. bind
 * finds each required child once, in a fixed order, and builds the holder only when all of them
 * are present. The root is stored twice, as rootView and as clContent, so getRoot and clContent
 * return the same object.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.market.R;

public final class MainViewGoodsSelectBookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final FrameLayout flInfo;

  @NonNull
  public final ImageView ivDot;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final LinearLayout layer;

  @NonNull
  public final RecyclerView rvHead;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvBottom1;

  /**
   * Typed as ImageView because bind casts the tvBottom2 view to ImageView. The layout must declare
   * an ImageView or a subclass under that ID, or binding fails with ClassCastException.
   */
  @NonNull
  public final ImageView tvBottom2;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvRecommend;

  private MainViewGoodsSelectBookBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull FrameLayout flInfo, @NonNull ImageView ivDot,
      @NonNull ImageView ivInfo, @NonNull ImageView ivLevel, @NonNull ImageView ivTop,
      @NonNull LinearLayout layer, @NonNull RecyclerView rvHead, @NonNull RecyclerView rvList,
      @NonNull TextView tvBottom1, @NonNull ImageView tvBottom2, @NonNull TextView tvDes,
      @NonNull TextView tvRecommend) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.flInfo = flInfo;
    this.ivDot = ivDot;
    this.ivInfo = ivInfo;
    this.ivLevel = ivLevel;
    this.ivTop = ivTop;
    this.layer = layer;
    this.rvHead = rvHead;
    this.rvList = rvList;
    this.tvBottom1 = tvBottom1;
    this.tvBottom2 = tvBottom2;
    this.tvDes = tvDes;
    this.tvRecommend = tvRecommend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainViewGoodsSelectBookBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller is responsible for placing
    // getRoot into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainViewGoodsSelectBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params because attachToRoot is false here.
    // attachToParent true requires a non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.main_view_goods_select_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainViewGoodsSelectBookBinding bind(@NonNull View rootView) {
    // The root view itself serves as clContent.
    ConstraintLayout clContent = (ConstraintLayout) rootView;
    int id;
    // Each step sets id before calling findViewById, so a break leaves id naming the first absent
    // view. Views after that one are not checked.
    missingId: {
      id = R.id.flInfo;
      FrameLayout flInfo = rootView.findViewById(id);
      if (flInfo == null) {
        break missingId;
      }

      id = R.id.ivDot;
      ImageView ivDot = rootView.findViewById(id);
      if (ivDot == null) {
        break missingId;
      }

      id = R.id.ivInfo;
      ImageView ivInfo = rootView.findViewById(id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.ivLevel;
      ImageView ivLevel = rootView.findViewById(id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.ivTop;
      ImageView ivTop = rootView.findViewById(id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.layer;
      LinearLayout layer = rootView.findViewById(id);
      if (layer == null) {
        break missingId;
      }

      id = R.id.rvHead;
      RecyclerView rvHead = rootView.findViewById(id);
      if (rvHead == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tvBottom1;
      TextView tvBottom1 = rootView.findViewById(id);
      if (tvBottom1 == null) {
        break missingId;
      }

      id = R.id.tvBottom2;
      ImageView tvBottom2 = rootView.findViewById(id);
      if (tvBottom2 == null) {
        break missingId;
      }

      id = R.id.tvDes;
      TextView tvDes = rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tvRecommend;
      TextView tvRecommend = rootView.findViewById(id);
      if (tvRecommend == null) {
        break missingId;
      }

      // rootView and clContent receive the same instance. A root that is not a ConstraintLayout
      // would already have failed with ClassCastException at the clContent cast, before any lookup
      // ran.
      return new MainViewGoodsSelectBookBinding((ConstraintLayout) rootView, clContent, flInfo,
          ivDot, ivInfo, ivLevel, ivTop, layer, rvHead, rvList, tvBottom1, tvBottom2, tvDes,
          tvRecommend);
    }
    // Example: if flInfo through layer all exist but rvHead is absent, id holds R.id.rvHead at the
    // break, and the NullPointerException message ends with a name of the form package:id/rvHead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
