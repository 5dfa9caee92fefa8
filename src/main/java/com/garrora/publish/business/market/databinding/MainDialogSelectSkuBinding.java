/*
 * Holds typed references to the fifteen child views of main_dialog_select_sku under a
 * ConstraintLayout root: six ImageViews, two RecyclerViews, six TextViews and a
 * MaxHeightNestedScrollView from the common views package. inflate creates the view tree, attaches
 * it to a parent when asked and passes it to bind, which searches each id in a fixed order. Only
 * when all fifteen lookups succeed does bind call the private constructor, so every public field
 * is non-null on a returned binding; the first failed lookup ends the search with an exception.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.market.R;
import com.garrora.publish.common.views.MaxHeightNestedScrollView;

public final class MainDialogSelectSkuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivReduction;

  @NonNull
  public final ImageView ivTagSelect;

  @NonNull
  public final ImageView ivTagStudy;

  @NonNull
  public final MaxHeightNestedScrollView nestView;

  @NonNull
  public final RecyclerView rvSku;

  @NonNull
  public final RecyclerView rvTop;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvCountLeft;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSelect;

  @NonNull
  public final TextView tvTip;

  /**
   * Private; its only caller is bind, after all fifteen lookups have returned non-null views.
   */
  private MainDialogSelectSkuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAdd, @NonNull ImageView ivClose, @NonNull ImageView ivCover,
      @NonNull ImageView ivReduction, @NonNull ImageView ivTagSelect,
      @NonNull ImageView ivTagStudy, @NonNull MaxHeightNestedScrollView nestView,
      @NonNull RecyclerView rvSku, @NonNull RecyclerView rvTop, @NonNull TextView tvConfirm,
      @NonNull TextView tvCount, @NonNull TextView tvCountLeft, @NonNull TextView tvPrice,
      @NonNull TextView tvSelect, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivClose = ivClose;
    this.ivCover = ivCover;
    this.ivReduction = ivReduction;
    this.ivTagSelect = ivTagSelect;
    this.ivTagStudy = ivTagStudy;
    this.nestView = nestView;
    this.rvSku = rvSku;
    this.rvTop = rvTop;
    this.tvConfirm = tvConfirm;
    this.tvCount = tvCount;
    this.tvCountLeft = tvCountLeft;
    this.tvPrice = tvPrice;
    this.tvSelect = tvSelect;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDialogSelectSkuBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the tree is created detached and gets no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDialogSelectSkuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_dialog_select_sku, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDialogSelectSkuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each id is stored in id before its search; on the first null the break skips every later
      // lookup, so a tree missing both rvSku and tvTip reports only rvSku.
      id = R.id.ivAdd;
      ImageView ivAdd = rootView.findViewById(id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivReduction;
      ImageView ivReduction = rootView.findViewById(id);
      if (ivReduction == null) {
        break missingId;
      }

      id = R.id.ivTagSelect;
      ImageView ivTagSelect = rootView.findViewById(id);
      if (ivTagSelect == null) {
        break missingId;
      }

      id = R.id.ivTagStudy;
      ImageView ivTagStudy = rootView.findViewById(id);
      if (ivTagStudy == null) {
        break missingId;
      }

      // findViewById's generic result is cast to MaxHeightNestedScrollView on assignment, so a
      // view of another class under this id throws ClassCastException instead of taking the
      // missing-id path.
      id = R.id.nestView;
      MaxHeightNestedScrollView nestView = rootView.findViewById(id);
      if (nestView == null) {
        break missingId;
      }

      id = R.id.rvSku;
      RecyclerView rvSku = rootView.findViewById(id);
      if (rvSku == null) {
        break missingId;
      }

      id = R.id.rvTop;
      RecyclerView rvTop = rootView.findViewById(id);
      if (rvTop == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvCountLeft;
      TextView tvCountLeft = rootView.findViewById(id);
      if (tvCountLeft == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvSelect;
      TextView tvSelect = rootView.findViewById(id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout; the argument order
      // must match the constructor's parameters, since many neighbours share a type and a swap
      // would still compile.
      return new MainDialogSelectSkuBinding((ConstraintLayout) rootView, ivAdd, ivClose, ivCover,
          ivReduction, ivTagSelect, ivTagStudy, nestView, rvSku, rvTop, tvConfirm, tvCount,
          tvCountLeft, tvPrice, tvSelect, tvTip);
    }
    // Reached only through a break, with id holding the failed lookup's id, which getResourceName
    // turns into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
