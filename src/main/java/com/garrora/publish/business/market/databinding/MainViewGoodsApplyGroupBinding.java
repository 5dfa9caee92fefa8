/*
 * Gives typed access to the main_view_goods_apply_group layout: its FrameLayout root, a
 * LinearLayout and a RecyclerView. inflate builds the tree and passes its root to bind. bind
 * resolves the two children and throws if either is missing.
 */
package com.garrora.publish.business.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.market.R;

public final class MainViewGoodsApplyGroupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the root view itself, not a looked-up child, so it is always the same object that
   * getRoot returns.
   */
  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RecyclerView rvApply;

  private MainViewGoodsApplyGroupBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flContent, @NonNull LinearLayout llContent,
      @NonNull RecyclerView rvApply) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.llContent = llContent;
    this.rvApply = rvApply;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainViewGoodsApplyGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainViewGoodsApplyGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the inflater returns the layout root rather than the parent. Attaching
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.main_view_goods_apply_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainViewGoodsApplyGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup happens here: the root is cast directly, so this step cannot break out. A root
      // that is not a FrameLayout throws ClassCastException instead.
      FrameLayout flContent = (FrameLayout) rootView;

      id = R.id.llContent;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rvApply;
      RecyclerView rvApply = rootView.findViewById(id);
      if (rvApply == null) {
        break missingId;
      }

      return new MainViewGoodsApplyGroupBinding((FrameLayout) rootView, flContent, llContent,
          rvApply);
    }
    // At this point id is R.id.llContent or R.id.rvApply, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
