/*
 * Binds the xt book detail fragment layout, a ConstraintLayout root with five required children: a
 * back image, a list and three text views. inflate creates the layout and forwards it to bind.
 * bind finds the children in a fixed order and throws a NullPointerException naming the first
 * absent one.
 */
package com.garrora.publish.monkeybook.databinding;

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
import com.garrora.publish.monkeybook.R;

public final class MkXtBookDetailFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvPlayAll;

  @NonNull
  public final TextView tvTitle;

  private MkXtBookDetailFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack, @NonNull RecyclerView recyclerView, @NonNull TextView tvCount, @NonNull TextView tvPlayAll, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.recyclerView = recyclerView;
    this.tvCount = tvCount;
    this.tvPlayAll = tvPlayAll;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MkXtBookDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkXtBookDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, and the parent, if any, only affects layout parameters. The
    // explicit addView below runs when attachToParent is true and requires a non-null parent.
    View root = inflater.inflate(R.layout.mk_xt_book_detail_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkXtBookDetailFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id tracks the view currently being looked up. For example, if tv_play_all is missing, the
      // break leaves id at R.id.tv_play_all and the lookup for tv_title never runs.
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }
      id = R.id.tv_play_all;
      TextView tvPlayAll = rootView.findViewById(id);
      if (tvPlayAll == null) {
        break missingId;
      }
      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }
      // The root is cast to ConstraintLayout only after all lookups, so any other root type throws
      // ClassCastException here.
      return new MkXtBookDetailFragmentBinding((ConstraintLayout) rootView, ivBack, recyclerView, tvCount, tvPlayAll, tvTitle);
    }
    // Reached only through break; the message carries the missing view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
