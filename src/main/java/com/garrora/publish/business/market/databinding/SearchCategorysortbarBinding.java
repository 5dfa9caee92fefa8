/*
 * Holds typed references to the views of the search_categorysortbar layout, whose root is a
 * RelativeLayout. Either inflate overload produces that root and hands it to bind, which looks up
 * each required child by id and builds the instance; bind can also be called on a view inflated
 * elsewhere. All fields are final and set once in the private constructor, so a binding always
 * reflects the tree it was bound to.
 */
package com.garrora.publish.business.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.market.R;

public final class SearchCategorysortbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flSearchAllRound;

  @NonNull
  public final FrameLayout flSearchPrice;

  @NonNull
  public final FrameLayout flSearchTeacherGroupRating;

  @NonNull
  public final LinearLayout llSearchFilter;

  /**
   * Not looked up by id: bind assigns the root view itself here, so llSort and getRoot() return
   * the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout llSort;

  @NonNull
  public final TextView tvSearchAllRound;

  @NonNull
  public final TextView tvSearchFilter;

  @NonNull
  public final TextView tvSearchPrice;

  @NonNull
  public final TextView tvSearchTeacherGroupRating;

  private SearchCategorysortbarBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flSearchAllRound, @NonNull FrameLayout flSearchPrice,
      @NonNull FrameLayout flSearchTeacherGroupRating, @NonNull LinearLayout llSearchFilter,
      @NonNull RelativeLayout llSort, @NonNull TextView tvSearchAllRound,
      @NonNull TextView tvSearchFilter, @NonNull TextView tvSearchPrice,
      @NonNull TextView tvSearchTeacherGroupRating) {
    this.rootView = rootView;
    this.flSearchAllRound = flSearchAllRound;
    this.flSearchPrice = flSearchPrice;
    this.flSearchTeacherGroupRating = flSearchTeacherGroupRating;
    this.llSearchFilter = llSearchFilter;
    this.llSort = llSort;
    this.tvSearchAllRound = tvSearchAllRound;
    this.tvSearchFilter = tvSearchFilter;
    this.tvSearchPrice = tvSearchPrice;
    this.tvSearchTeacherGroupRating = tvSearchTeacherGroupRating;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchCategorysortbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchCategorysortbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater build layout params suited to parent,
    // and the view is added separately below. If attachToParent is true with a null parent,
    // parent.addView throws NullPointerException.
    View root = inflater.inflate(R.layout.search_categorysortbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchCategorysortbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.fl_search_all_round;
      FrameLayout flSearchAllRound = rootView.findViewById(id);
      if (flSearchAllRound == null) {
        break missingId;
      }

      id = R.id.fl_search_price;
      FrameLayout flSearchPrice = rootView.findViewById(id);
      if (flSearchPrice == null) {
        break missingId;
      }

      id = R.id.fl_search_teacher_group_rating;
      FrameLayout flSearchTeacherGroupRating = rootView.findViewById(id);
      if (flSearchTeacherGroupRating == null) {
        break missingId;
      }

      id = R.id.ll_search_filter;
      LinearLayout llSearchFilter = rootView.findViewById(id);
      if (llSearchFilter == null) {
        break missingId;
      }

      RelativeLayout llSort = (RelativeLayout) rootView;

      id = R.id.tv_search_all_round;
      TextView tvSearchAllRound = rootView.findViewById(id);
      if (tvSearchAllRound == null) {
        break missingId;
      }

      id = R.id.tv_search_filter;
      TextView tvSearchFilter = rootView.findViewById(id);
      if (tvSearchFilter == null) {
        break missingId;
      }

      id = R.id.tv_search_price;
      TextView tvSearchPrice = rootView.findViewById(id);
      if (tvSearchPrice == null) {
        break missingId;
      }

      id = R.id.tv_search_teacher_group_rating;
      TextView tvSearchTeacherGroupRating = rootView.findViewById(id);
      if (tvSearchTeacherGroupRating == null) {
        break missingId;
      }

      return new SearchCategorysortbarBinding((RelativeLayout) rootView, flSearchAllRound,
          flSearchPrice, flSearchTeacherGroupRating, llSearchFilter, llSort, tvSearchAllRound,
          tvSearchFilter, tvSearchPrice, tvSearchTeacherGroupRating);
    }
    // Reached only by a break; getResourceName turns the numeric id into its package:type/entry
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
