/*
 * Binds the search_multiple_choices_drawer_item layout, whose root is a ConstraintLayout
 * containing a LinearLayout container, a check ImageView and a title TextView. The inflate
 * overloads create the root and hand it to bind, which resolves the children by id in a fixed
 * order and throws on the first one not found. The result keeps final references for the life of
 * the binding.
 */
package com.garrora.publish.business.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.market.R;

public final class SearchMultipleChoicesDrawerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCategoryCheck;

  /**
   * Looked up by id, so it is a descendant LinearLayout, not the ConstraintLayout returned by
   * getRoot().
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final TextView tvCategoryTitle;

  private SearchMultipleChoicesDrawerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCategoryCheck, @NonNull LinearLayout rootContainer,
      @NonNull TextView tvCategoryTitle) {
    this.rootView = rootView;
    this.ivCategoryCheck = ivCategoryCheck;
    this.rootContainer = rootContainer;
    this.tvCategoryTitle = tvCategoryTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchMultipleChoicesDrawerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchMultipleChoicesDrawerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root; attachToParent true with
    // a null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.search_multiple_choices_drawer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchMultipleChoicesDrawerItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.iv_category_check;
      ImageView ivCategoryCheck = rootView.findViewById(id);
      if (ivCategoryCheck == null) {
        break missingId;
      }

      id = R.id.root_container;
      LinearLayout rootContainer = rootView.findViewById(id);
      if (rootContainer == null) {
        break missingId;
      }

      id = R.id.tv_category_title;
      TextView tvCategoryTitle = rootView.findViewById(id);
      if (tvCategoryTitle == null) {
        break missingId;
      }

      return new SearchMultipleChoicesDrawerItemBinding((ConstraintLayout) rootView, ivCategoryCheck,
          rootContainer, tvCategoryTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
