/*
 * Binds the tab layout to typed fields for its indicator image, its title text and its root.
 * inflate builds the tree and passes the root to bind, which looks up the two children by id and
 * reuses the root itself as llTabModelRoot before calling the private constructor. Missing
 * children make bind throw rather than return a binding with null fields.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.monkeybook.R;

public final class MkMustListenItemTabModelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivTabIndicator;

  @NonNull
  public final LinearLayout llTabModelRoot;

  @NonNull
  public final TextView tvTabTitle;

  private MkMustListenItemTabModelBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivTabIndicator, @NonNull LinearLayout llTabModelRoot,
      @NonNull TextView tvTabTitle) {
    this.rootView = rootView;
    this.ivTabIndicator = ivTabIndicator;
    this.llTabModelRoot = llTabModelRoot;
    this.tvTabTitle = tvTabTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MkMustListenItemTabModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkMustListenItemTabModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Declining attachment in the inflater and calling addView afterwards means the layout's own
    // root, never the parent, is what reaches bind.
    View root = inflater.inflate(R.layout.mk_must_listen_item_tab_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkMustListenItemTabModelBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing leaves the block with its id.
    int id;
    missingId: {
      id = R.id.iv_tab_indicator;
      AppCompatImageView ivTabIndicator = rootView.findViewById(id);
      if (ivTabIndicator == null) {
        break missingId;
      }

      // Taken by cast instead of a lookup, so this field has no null check, and llTabModelRoot and
      // getRoot() return the same object.
      LinearLayout llTabModelRoot = (LinearLayout) rootView;

      id = R.id.tv_tab_title;
      TextView tvTabTitle = rootView.findViewById(id);
      if (tvTabTitle == null) {
        break missingId;
      }

      return new MkMustListenItemTabModelBinding((LinearLayout) rootView, ivTabIndicator,
          llTabModelRoot, tvTabTitle);
    }
    // Only iv_tab_indicator or tv_tab_title can reach here, since the root needs no lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
