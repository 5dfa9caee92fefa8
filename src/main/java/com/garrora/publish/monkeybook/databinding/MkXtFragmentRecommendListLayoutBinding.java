/*
 * Binds the recommend list screen layout, whose root is a CoordinatorLayout, to typed fields for
 * its app bar, collapsing header, title bars, empty-state views and RecyclerView. Either inflate
 * overload inflates the layout and passes the root to bind. bind resolves seventeen children by id
 * in a fixed order, reuses the root itself as fragmentLayout and hands all nineteen references to
 * the private constructor. A binding exists only when every lookup succeeded, so callers never
 * need null checks on its fields. When a child is missing, bind throws a NullPointerException
 * naming the first absent id in lookup order.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.garrora.publish.monkeybook.R;

public final class MkXtFragmentRecommendListLayoutBinding implements ViewBinding {
  /**
   * Same object as fragmentLayout; getRoot returns it typed as CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ConstraintLayout clEmpty;

  @NonNull
  public final CollapsingToolbarLayout collapsing;

  /**
   * Not a separate child: bind fills it by casting the root, so it always equals getRoot().
   */
  @NonNull
  public final CoordinatorLayout fragmentLayout;

  @NonNull
  public final LinearLayout headPlayAllLayout;

  @NonNull
  public final TextView headTvCount;

  @NonNull
  public final TextView headTvTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final AppCompatImageView ivEmpty;

  @NonNull
  public final ImageView ivTitleBg;

  @NonNull
  public final ImageView ivTitlePlayAll;

  @NonNull
  public final ImageView recommendTitleImg;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final LinearLayout titleLayout;

  /**
   * Declared as AppCompatTextView, unlike the other text fields, so the assignment in bind throws
   * ClassCastException if the view found under tv_text is not an AppCompatTextView.
   */
  @NonNull
  public final AppCompatTextView tvText;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleDate;

  private MkXtFragmentRecommendListLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ConstraintLayout clEmpty,
      @NonNull CollapsingToolbarLayout collapsing, @NonNull CoordinatorLayout fragmentLayout,
      @NonNull LinearLayout headPlayAllLayout, @NonNull TextView headTvCount,
      @NonNull TextView headTvTitle, @NonNull ImageView ivBack,
      @NonNull AppCompatImageView ivEmpty, @NonNull ImageView ivTitleBg,
      @NonNull ImageView ivTitlePlayAll, @NonNull ImageView recommendTitleImg,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlTitle,
      @NonNull LinearLayout titleLayout, @NonNull AppCompatTextView tvText,
      @NonNull TextView tvTitle, @NonNull TextView tvTitleDate) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.clEmpty = clEmpty;
    this.collapsing = collapsing;
    this.fragmentLayout = fragmentLayout;
    this.headPlayAllLayout = headPlayAllLayout;
    this.headTvCount = headTvCount;
    this.headTvTitle = headTvTitle;
    this.ivBack = ivBack;
    this.ivEmpty = ivEmpty;
    this.ivTitleBg = ivTitleBg;
    this.ivTitlePlayAll = ivTitlePlayAll;
    this.recommendTitleImg = recommendTitleImg;
    this.recyclerView = recyclerView;
    this.rlTitle = rlTitle;
    this.titleLayout = titleLayout;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
    this.tvTitleDate = tvTitleDate;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MkXtFragmentRecommendListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkXtFragmentRecommendListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent, which bind relies on when it casts that root to CoordinatorLayout.
    View root = inflater.inflate(R.layout.mk_xt_fragment_recommend_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkXtFragmentRecommendListLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing leaves the block with its id.
    int id;
    // Lookups follow alphabetical field order, which only matters for which id the exception
    // reports when several are absent.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.cl_empty;
      ConstraintLayout clEmpty = rootView.findViewById(id);
      if (clEmpty == null) {
        break missingId;
      }

      id = R.id.collapsing;
      CollapsingToolbarLayout collapsing = rootView.findViewById(id);
      if (collapsing == null) {
        break missingId;
      }

      // The root itself fills this field by cast rather than lookup, so no missing-view check
      // applies; a root that is not a CoordinatorLayout fails here with ClassCastException before
      // any later child is checked.
      CoordinatorLayout fragmentLayout = (CoordinatorLayout) rootView;

      id = R.id.head_play_all_layout;
      LinearLayout headPlayAllLayout = rootView.findViewById(id);
      if (headPlayAllLayout == null) {
        break missingId;
      }

      id = R.id.head_tv_count;
      TextView headTvCount = rootView.findViewById(id);
      if (headTvCount == null) {
        break missingId;
      }

      id = R.id.head_tv_title;
      TextView headTvTitle = rootView.findViewById(id);
      if (headTvTitle == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      AppCompatImageView ivEmpty = rootView.findViewById(id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.iv_title_bg;
      ImageView ivTitleBg = rootView.findViewById(id);
      if (ivTitleBg == null) {
        break missingId;
      }

      id = R.id.iv_title_play_all;
      ImageView ivTitlePlayAll = rootView.findViewById(id);
      if (ivTitlePlayAll == null) {
        break missingId;
      }

      id = R.id.recommend_title_img;
      ImageView recommendTitleImg = rootView.findViewById(id);
      if (recommendTitleImg == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_text;
      AppCompatTextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_date;
      TextView tvTitleDate = rootView.findViewById(id);
      if (tvTitleDate == null) {
        break missingId;
      }

      // The second cast repeats the one made for fragmentLayout, so rootView and fragmentLayout
      // point to the same view.
      return new MkXtFragmentRecommendListLayoutBinding((CoordinatorLayout) rootView, appBarLayout,
          clEmpty, collapsing, fragmentLayout, headPlayAllLayout, headTvCount, headTvTitle, ivBack,
          ivEmpty, ivTitleBg, ivTitlePlayAll, recommendTitleImg, recyclerView, rlTitle,
          titleLayout, tvText, tvTitle, tvTitleDate);
    }
    // getResourceName maps the last assigned id back to its name, so a layout lacking only
    // recycler_view yields a message ending in that entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
