/*
 * Binds the six required views of the search_multiple_filter_data_expand_shrink layout to typed
 * fields: an AutoFilterLayout, an ImageView, two LinearLayout containers and two TextViews.
 * inflate creates the tree and passes its root to bind. bind finds each ID in turn and builds the
 * binding only when all six exist; otherwise it throws NullPointerException with the missing ID's
 * resource name.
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
import com.garrora.publish.business.search.view.AutoFilterLayout;

public final class SearchMultipleFilterDataExpandShrinkBinding implements ViewBinding {
  /**
   * Stored as ConstraintLayout because bind casts the root to that class; a root of another class
   * makes bind throw ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AutoFilterLayout autoFilterExpandShrink;

  @NonNull
  public final ImageView ivImageUpDown;

  @NonNull
  public final LinearLayout llExpandShrinkDataTitle;

  @NonNull
  public final LinearLayout llRightSelectedTitleContainer;

  @NonNull
  public final TextView tvExpandShrinkDataTitle;

  @NonNull
  public final TextView tvRightSelectedTitle;

  private SearchMultipleFilterDataExpandShrinkBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoFilterLayout autoFilterExpandShrink, @NonNull ImageView ivImageUpDown,
      @NonNull LinearLayout llExpandShrinkDataTitle,
      @NonNull LinearLayout llRightSelectedTitleContainer,
      @NonNull TextView tvExpandShrinkDataTitle, @NonNull TextView tvRightSelectedTitle) {
    this.rootView = rootView;
    this.autoFilterExpandShrink = autoFilterExpandShrink;
    this.ivImageUpDown = ivImageUpDown;
    this.llExpandShrinkDataTitle = llExpandShrinkDataTitle;
    this.llRightSelectedTitleContainer = llRightSelectedTitleContainer;
    this.tvExpandShrinkDataTitle = tvExpandShrinkDataTitle;
    this.tvRightSelectedTitle = tvRightSelectedTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchMultipleFilterDataExpandShrinkBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is passed, so the root stays detached and gets no layout params built from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchMultipleFilterDataExpandShrinkBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, which would then return the parent instead of this
    // layout's root.
    View root = inflater.inflate(R.layout.search_multiple_filter_data_expand_shrink, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null. The view is
      // added before bind checks its children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchMultipleFilterDataExpandShrinkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after any break it names the missing view. For example, if
    // iv_image_up_down is absent, the message names that ID and the four later lookups never run.
    missingId: {
      id = R.id.auto_filter_expand_shrink;
      // A view of another class under this ID throws ClassCastException at the assignment instead
      // of being reported as missing.
      AutoFilterLayout autoFilterExpandShrink = rootView.findViewById(id);
      if (autoFilterExpandShrink == null) {
        break missingId;
      }

      id = R.id.iv_image_up_down;
      ImageView ivImageUpDown = rootView.findViewById(id);
      if (ivImageUpDown == null) {
        break missingId;
      }

      id = R.id.ll_expand_shrink_data_title;
      LinearLayout llExpandShrinkDataTitle = rootView.findViewById(id);
      if (llExpandShrinkDataTitle == null) {
        break missingId;
      }

      id = R.id.ll_right_selected_title_container;
      LinearLayout llRightSelectedTitleContainer = rootView.findViewById(id);
      if (llRightSelectedTitleContainer == null) {
        break missingId;
      }

      id = R.id.tv_expand_shrink_data_title;
      TextView tvExpandShrinkDataTitle = rootView.findViewById(id);
      if (tvExpandShrinkDataTitle == null) {
        break missingId;
      }

      id = R.id.tv_right_selected_title;
      TextView tvRightSelectedTitle = rootView.findViewById(id);
      if (tvRightSelectedTitle == null) {
        break missingId;
      }

      return new SearchMultipleFilterDataExpandShrinkBinding((ConstraintLayout) rootView,
          autoFilterExpandShrink, ivImageUpDown, llExpandShrinkDataTitle,
          llRightSelectedTitleContainer, tvExpandShrinkDataTitle, tvRightSelectedTitle);
    }
    // getResourceName supplies the full package:type/entry name of the failing ID for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
