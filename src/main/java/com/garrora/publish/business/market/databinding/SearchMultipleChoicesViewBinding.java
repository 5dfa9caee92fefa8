/*
 * Binds the search_multiple_choices_view layout: a ConstraintLayout root with a back ImageView, a
 * confirm TextView, title and content LinearLayouts, a RelativeLayout list container, a
 * RecyclerView and a mask view. The inflate overloads produce the root and call bind, which
 * resolves all seven children by id in declaration order and builds the binding only when every
 * one is present. Callers then reach the views through the final fields, and reach the
 * ConstraintLayout itself through getRoot().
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.market.R;

public final class SearchMultipleChoicesViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMultipleChoicesBack;

  @NonNull
  public final RelativeLayout listContainer;

  @NonNull
  public final LinearLayout llContent;

  /**
   * Only the view is bound; no adapter or layout manager is set anywhere in this class.
   */
  @NonNull
  public final RecyclerView recyclerFirstLevel;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final TextView tvMultipleChoicesSure;

  /**
   * Held as a plain View because bind does not cast it, so the layout may use any view type for
   * v_category_mask.
   */
  @NonNull
  public final View vCategoryMask;

  private SearchMultipleChoicesViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMultipleChoicesBack, @NonNull RelativeLayout listContainer,
      @NonNull LinearLayout llContent, @NonNull RecyclerView recyclerFirstLevel,
      @NonNull LinearLayout titleContainer, @NonNull TextView tvMultipleChoicesSure,
      @NonNull View vCategoryMask) {
    this.rootView = rootView;
    this.ivMultipleChoicesBack = ivMultipleChoicesBack;
    this.listContainer = listContainer;
    this.llContent = llContent;
    this.recyclerFirstLevel = recyclerFirstLevel;
    this.titleContainer = titleContainer;
    this.tvMultipleChoicesSure = tvMultipleChoicesSure;
    this.vCategoryMask = vCategoryMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchMultipleChoicesViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no parent-derived layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchMultipleChoicesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the layout's own root. The view is attached afterwards only
    // when asked, and a null parent then throws at addView.
    View root = inflater.inflate(R.layout.search_multiple_choices_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchMultipleChoicesViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.iv_multiple_choices_back;
      ImageView ivMultipleChoicesBack = rootView.findViewById(id);
      if (ivMultipleChoicesBack == null) {
        break missingId;
      }

      id = R.id.list_container;
      RelativeLayout listContainer = rootView.findViewById(id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.recycler_first_level;
      RecyclerView recyclerFirstLevel = rootView.findViewById(id);
      if (recyclerFirstLevel == null) {
        break missingId;
      }

      id = R.id.title_container;
      LinearLayout titleContainer = rootView.findViewById(id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.tv_multiple_choices_sure;
      TextView tvMultipleChoicesSure = rootView.findViewById(id);
      if (tvMultipleChoicesSure == null) {
        break missingId;
      }

      id = R.id.v_category_mask;
      View vCategoryMask = rootView.findViewById(id);
      if (vCategoryMask == null) {
        break missingId;
      }

      return new SearchMultipleChoicesViewBinding((ConstraintLayout) rootView, ivMultipleChoicesBack,
          listContainer, llContent, recyclerFirstLevel, titleContainer, tvMultipleChoicesSure,
          vCategoryMask);
    }
    // Reached only through a break, with id naming the missing view; the message prefix plus its
    // resource name becomes the NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
