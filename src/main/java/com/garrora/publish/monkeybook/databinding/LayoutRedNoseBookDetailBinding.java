/*
 * Binds the views of the book detail layout to typed, final fields, so callers reach them without
 * doing their own lookups. Both inflate overloads build the view tree from
 * R.layout.layout_red_nose_book_detail and hand its root to bind. bind resolves all 24 child views
 * by id and only then calls the private constructor, so an instance exists only when every field
 * is non-null. The root must be a ConstraintLayout, and getRoot returns that same object for the
 * caller to place on screen.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.monkeybook.R;

public final class LayoutRedNoseBookDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a ConstraintLayout to satisfy
   * the ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field holds one descendant of the root, looked up once in bind. The fields are
   * final, so they keep referring to these view objects for the life of the binding.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ConstraintLayout clTitleBg;

  @NonNull
  public final CollapsingToolbarLayout collapsing;

  @NonNull
  public final CoordinatorLayout fragmentLayout;

  @NonNull
  public final ImageView headIvPlayAll;

  @NonNull
  public final ImageView headIvPlayAllChildBook;

  @NonNull
  public final LinearLayout headLayoutPlayAll;

  @NonNull
  public final LinearLayout headPlayAllLayout;

  @NonNull
  public final LinearLayout headPlayAllLayoutChildBook;

  @NonNull
  public final TextView headTvCount;

  @NonNull
  public final TextView headTvPlayAll;

  @NonNull
  public final TextView headTvTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final AppCompatImageView ivSubBookAudioNum;

  @NonNull
  public final AppCompatImageView ivSubBookCover;

  @NonNull
  public final AppCompatImageView ivSubBookReflection;

  @NonNull
  public final ImageView ivTitleBg;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView tvSubBookAudioNum;

  @NonNull
  public final TextView tvSubBookTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as MultipleStatusView. If the view with id view_status is another class, bind fails with
   * a ClassCastException at its assignment rather than with the missing-id error.
   */
  @NonNull
  public final MultipleStatusView viewStatus;

  /**
   * Private, so bind is the only way to build an instance, and bind passes a non-null value for
   * every parameter. The constructor only stores the arguments and does no checks of its own.
   */
  private LayoutRedNoseBookDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ConstraintLayout clTitleBg,
      @NonNull CollapsingToolbarLayout collapsing, @NonNull CoordinatorLayout fragmentLayout,
      @NonNull ImageView headIvPlayAll, @NonNull ImageView headIvPlayAllChildBook,
      @NonNull LinearLayout headLayoutPlayAll, @NonNull LinearLayout headPlayAllLayout,
      @NonNull LinearLayout headPlayAllLayoutChildBook, @NonNull TextView headTvCount,
      @NonNull TextView headTvPlayAll, @NonNull TextView headTvTitle, @NonNull ImageView ivBack,
      @NonNull AppCompatImageView ivSubBookAudioNum,
      @NonNull AppCompatImageView ivSubBookCover,
      @NonNull AppCompatImageView ivSubBookReflection, @NonNull ImageView ivTitleBg,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlTitle,
      @NonNull LinearLayout titleLayout, @NonNull TextView tvSubBookAudioNum,
      @NonNull TextView tvSubBookTitle, @NonNull TextView tvTitle,
      @NonNull MultipleStatusView viewStatus) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.clTitleBg = clTitleBg;
    this.collapsing = collapsing;
    this.fragmentLayout = fragmentLayout;
    this.headIvPlayAll = headIvPlayAll;
    this.headIvPlayAllChildBook = headIvPlayAllChildBook;
    this.headLayoutPlayAll = headLayoutPlayAll;
    this.headPlayAllLayout = headPlayAllLayout;
    this.headPlayAllLayoutChildBook = headPlayAllLayoutChildBook;
    this.headTvCount = headTvCount;
    this.headTvPlayAll = headTvPlayAll;
    this.headTvTitle = headTvTitle;
    this.ivBack = ivBack;
    this.ivSubBookAudioNum = ivSubBookAudioNum;
    this.ivSubBookCover = ivSubBookCover;
    this.ivSubBookReflection = ivSubBookReflection;
    this.ivTitleBg = ivTitleBg;
    this.recyclerView = recyclerView;
    this.rlTitle = rlTitle;
    this.titleLayout = titleLayout;
    this.tvSubBookAudioNum = tvSubBookAudioNum;
    this.tvSubBookTitle = tvSubBookTitle;
    this.tvTitle = tvTitle;
    this.viewStatus = viewStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRedNoseBookDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot create layout params for the root from its layout_
    // attributes, so the caller must supply them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRedNoseBookDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, even when attachToParent is true. The parent only shapes the
    // layout params, and the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.layout_red_nose_book_detail, parent, false);
    // When attachToParent is true, parent must be non-null despite its Nullable mark, or addView
    // throws a NullPointerException. The view is added before bind runs, so a bind failure still
    // leaves it inside the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds the expected ids, not only one produced by inflate. rootView
   * itself must be a ConstraintLayout, or the cast before the return throws a ClassCastException.
   */
  @NonNull
  public static LayoutRedNoseBookDetailBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. On a failed lookup, the break leaves the block with this still
    // set to the missing id.
    int id;
    // Every step either continues or breaks out, and only a full run reaches the return. Reaching
    // the code after the block therefore means some id was missing.
    missingId: {
      id = R.id.appBarLayout;
      // findViewById searches rootView and its descendants. The result type is taken from the
      // local variable, so a view of the wrong class throws at this assignment.
      AppBarLayout appBarLayout = rootView.findViewById(id);
      // Lookups stop at the first missing id. If both appBarLayout and clTitleBg are absent, the
      // message names only appBarLayout.
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.clTitleBg;
      ConstraintLayout clTitleBg = rootView.findViewById(id);
      if (clTitleBg == null) {
        break missingId;
      }

      id = R.id.collapsing;
      CollapsingToolbarLayout collapsing = rootView.findViewById(id);
      if (collapsing == null) {
        break missingId;
      }

      id = R.id.fragment_layout;
      CoordinatorLayout fragmentLayout = rootView.findViewById(id);
      if (fragmentLayout == null) {
        break missingId;
      }

      id = R.id.head_iv_play_all;
      ImageView headIvPlayAll = rootView.findViewById(id);
      if (headIvPlayAll == null) {
        break missingId;
      }

      id = R.id.head_iv_play_all_child_book;
      ImageView headIvPlayAllChildBook = rootView.findViewById(id);
      if (headIvPlayAllChildBook == null) {
        break missingId;
      }

      id = R.id.head_layout_play_all;
      LinearLayout headLayoutPlayAll = rootView.findViewById(id);
      if (headLayoutPlayAll == null) {
        break missingId;
      }

      id = R.id.head_play_all_layout;
      LinearLayout headPlayAllLayout = rootView.findViewById(id);
      if (headPlayAllLayout == null) {
        break missingId;
      }

      id = R.id.head_play_all_layout_child_book;
      LinearLayout headPlayAllLayoutChildBook = rootView.findViewById(id);
      if (headPlayAllLayoutChildBook == null) {
        break missingId;
      }

      id = R.id.head_tv_count;
      TextView headTvCount = rootView.findViewById(id);
      if (headTvCount == null) {
        break missingId;
      }

      id = R.id.head_tv_play_all;
      TextView headTvPlayAll = rootView.findViewById(id);
      if (headTvPlayAll == null) {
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

      id = R.id.iv_sub_book_audio_num;
      AppCompatImageView ivSubBookAudioNum = rootView.findViewById(id);
      if (ivSubBookAudioNum == null) {
        break missingId;
      }

      id = R.id.iv_sub_book_cover;
      AppCompatImageView ivSubBookCover = rootView.findViewById(id);
      if (ivSubBookCover == null) {
        break missingId;
      }

      id = R.id.iv_sub_book_reflection;
      AppCompatImageView ivSubBookReflection = rootView.findViewById(id);
      if (ivSubBookReflection == null) {
        break missingId;
      }

      id = R.id.iv_title_bg;
      ImageView ivTitleBg = rootView.findViewById(id);
      if (ivTitleBg == null) {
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

      id = R.id.tv_sub_book_audio_num;
      TextView tvSubBookAudioNum = rootView.findViewById(id);
      if (tvSubBookAudioNum == null) {
        break missingId;
      }

      id = R.id.tv_sub_book_title;
      TextView tvSubBookTitle = rootView.findViewById(id);
      if (tvSubBookTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_status;
      MultipleStatusView viewStatus = rootView.findViewById(id);
      if (viewStatus == null) {
        break missingId;
      }

      // All 24 lookups succeeded. The cast now depends only on the class of the root itself.
      return new LayoutRedNoseBookDetailBinding((ConstraintLayout) rootView, appBarLayout,
          clTitleBg, collapsing, fragmentLayout, headIvPlayAll, headIvPlayAllChildBook,
          headLayoutPlayAll, headPlayAllLayout, headPlayAllLayoutChildBook, headTvCount,
          headTvPlayAll, headTvTitle, ivBack, ivSubBookAudioNum, ivSubBookCover,
          ivSubBookReflection, ivTitleBg, recyclerView, rlTitle, titleLayout, tvSubBookAudioNum,
          tvSubBookTitle, tvTitle, viewStatus);
    }
    // Turns the numeric id into its full package:type/entry resource name, so the error message
    // can name the view.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking a required view fails here at bind time instead of leaving a null field.
    // The message is the fixed prefix plus the resource name, for example one ending in
    // :id/recycler_view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
