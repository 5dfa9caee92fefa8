/*
 * Maps the exo_fragment_album_list_layout resource onto 27 typed, non-null view fields plus its
 * ConstraintLayout root, including an AppBarLayout, a CollapsingToolbarLayout, a RecyclerView and
 * a MultipleStatusView. Callers either inflate the resource through an inflate overload or pass an
 * existing view to bind. Every path ends in bind, which resolves each id in a fixed order and only
 * then calls the private constructor. A holder therefore never exists with a null field, and a
 * layout that lacks any listed id fails at once with a NullPointerException naming that id.
 */
package com.garrora.publish.video.exo.databinding;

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
import com.garrora.publish.video.exo.R;

/**
 * Holds only references to views found in one inflated tree and keeps no other state, so each
 * inflated copy of the layout needs its own holder.
 */
public final class ExoFragmentAlbumListLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ConstraintLayout clTitleBg;

  @NonNull
  public final CollapsingToolbarLayout collapsing;

  /**
   * The root is a ConstraintLayout, so after a successful bind this CoordinatorLayout is always a
   * separate descendant, never the root itself.
   */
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
  public final TextView headTvWifiPen;

  @NonNull
  public final TextView headTvWifiPenBind;

  @NonNull
  public final LinearLayout headWifiPenBtn;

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

  /**
   * Typed here as a plain RecyclerView, while the dialog binding looks up the same recycler_view
   * id as a MaxHeightRecyclerView. Each lookup is confined to its own root, so the shared id
   * constant never makes them clash.
   */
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
   * Found by lookup, not created here, so its state belongs to the inflated layout and lives as
   * long as that tree.
   */
  @NonNull
  public final MultipleStatusView viewStatus;

  /**
   * Private so that only bind can build an instance, and only after every lookup has succeeded.
   * The argument order in bind must match this list exactly: many neighbouring parameters share a
   * type, so a swap would still compile and silently cross two fields.
   */
  private ExoFragmentAlbumListLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ConstraintLayout clTitleBg,
      @NonNull CollapsingToolbarLayout collapsing, @NonNull CoordinatorLayout fragmentLayout,
      @NonNull ImageView headIvPlayAll, @NonNull ImageView headIvPlayAllChildBook,
      @NonNull LinearLayout headLayoutPlayAll, @NonNull LinearLayout headPlayAllLayout,
      @NonNull LinearLayout headPlayAllLayoutChildBook, @NonNull TextView headTvCount,
      @NonNull TextView headTvPlayAll, @NonNull TextView headTvTitle,
      @NonNull TextView headTvWifiPen, @NonNull TextView headTvWifiPenBind,
      @NonNull LinearLayout headWifiPenBtn, @NonNull ImageView ivBack,
      @NonNull AppCompatImageView ivSubBookAudioNum, @NonNull AppCompatImageView ivSubBookCover,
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
    this.headTvWifiPen = headTvWifiPen;
    this.headTvWifiPenBind = headTvWifiPenBind;
    this.headWifiPenBtn = headWifiPenBtn;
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

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and stays detached
   * until the caller attaches it.
   */
  @NonNull
  public static ExoFragmentAlbumListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExoFragmentAlbumListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so a given parent supplies layout params but attaching happens only
    // through the addView below. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.exo_fragment_album_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Even a freshly inflated tree goes through bind, so a layout missing any id fails here rather
    // than on first use of a field. If attachToParent was true and bind throws, the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Runs 27 lookups in field order. The labelled block lets any failed lookup jump straight to the
   * error path below, carrying the id that failed.
   */
  @NonNull
  public static ExoFragmentAlbumListLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step stores its id before the lookup; that order is what lets the error path report
      // the right name after a break.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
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

      id = R.id.head_tv_wifi_pen;
      TextView headTvWifiPen = rootView.findViewById(id);
      if (headTvWifiPen == null) {
        break missingId;
      }

      id = R.id.head_tv_wifi_pen_bind;
      TextView headTvWifiPenBind = rootView.findViewById(id);
      if (headTvWifiPenBind == null) {
        break missingId;
      }

      id = R.id.head_wifi_pen_btn;
      LinearLayout headWifiPenBtn = rootView.findViewById(id);
      if (headWifiPenBtn == null) {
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

      // The same resource name in other layouts means the same R.id constant. The search covers
      // only rootView's subtree, so only this layout's view is returned.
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

      // Last check: reaching the return below proves all 27 lookups found a view.
      id = R.id.view_status;
      MultipleStatusView viewStatus = rootView.findViewById(id);
      if (viewStatus == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a ConstraintLayout itself. A different
      // root type throws ClassCastException only after all children have been found.
      return new ExoFragmentAlbumListLayoutBinding((ConstraintLayout) rootView, appBarLayout,
          clTitleBg, collapsing, fragmentLayout, headIvPlayAll, headIvPlayAllChildBook,
          headLayoutPlayAll, headPlayAllLayout, headPlayAllLayoutChildBook, headTvCount,
          headTvPlayAll, headTvTitle, headTvWifiPen, headTvWifiPenBind, headWifiPenBtn, ivBack,
          ivSubBookAudioNum, ivSubBookCover, ivSubBookReflection, ivTitleBg, recyclerView, rlTitle,
          titleLayout, tvSubBookAudioNum, tvSubBookTitle, tvTitle, viewStatus);
    }
    // getResourceName gives the full package:type/entry form; for example, a layout without
    // view_status produces a message ending in id/view_status after the package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException, so callers that want to catch layout
    // mismatches must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
