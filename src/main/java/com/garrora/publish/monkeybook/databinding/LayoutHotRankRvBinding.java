/*
 * Binds layout_hot_rank_rv, a ConstraintLayout root with one required RecyclerView. inflate
 * creates the tree and bind checks the single child before wrapping both views.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.monkeybook.R;

public final class LayoutHotRankRvBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView itemHotRv;

  private LayoutHotRankRvBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView itemHotRv) {
    this.rootView = rootView;
    this.itemHotRv = itemHotRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHotRankRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHotRankRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; when a parent is given, it only shapes layout parameters until
    // addView below.
    View root = inflater.inflate(R.layout.layout_hot_rank_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHotRankRvBinding bind(@NonNull View rootView) {
    int id = R.id.item_hot_rv;
    RecyclerView itemHotRv = rootView.findViewById(id);
    if (itemHotRv == null) {
      // Throws at once with the full resource name of item_hot_rv, so a layout lacking it fails at
      // bind time rather than on later use.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    return new LayoutHotRankRvBinding((ConstraintLayout) rootView, itemHotRv);
  }
}
