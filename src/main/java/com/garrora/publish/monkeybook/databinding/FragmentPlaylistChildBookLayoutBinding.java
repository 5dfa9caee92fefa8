/*
 * Binds the layout for a child-book playlist page. It has a title bar, cover, reflection and
 * audio-count images, text labels, tabs, a list, a refresh container and a status view, all inside
 * a ConstraintLayout root. inflate builds the tree and hands the root to bind. bind looks up
 * fifteen required ids one after another and constructs the binding only when every one resolves.
 * If any id is missing it throws, so a caller never receives a binding with a null field. All
 * references are final and are captured once, so replacing a view in the hierarchy later does not
 * update them.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.monkeybook.R;

public final class FragmentPlaylistChildBookLayoutBinding implements ViewBinding {
  /**
   * Exposed only via getRoot; it is the object bind received, after the cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up under the camel-case id clTitleBg, unlike the snake_case ids used for the other
   * views.
   */
  @NonNull
  public final ConstraintLayout clTitleBg;

  /**
   * Bound under the id csl.
   */
  @NonNull
  public final ConsecutiveScrollerLayout csl;

  @NonNull
  public final ImageView headIvPlayAllChildBook;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final AppCompatImageView ivSubBookAudioNum;

  @NonNull
  public final AppCompatImageView ivSubBookCover;

  @NonNull
  public final AppCompatImageView ivSubBookReflection;

  /**
   * recycler_view is a shared id constant, but the lookup is scoped to this root, so only a list
   * inside this layout can be bound here.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlTitle;

  /**
   * Bound under the id srl.
   */
  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvSubBookAudioNum;

  @NonNull
  public final TextView tvSubBookTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final MultipleStatusView viewStatus;

  private FragmentPlaylistChildBookLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitleBg, @NonNull ConsecutiveScrollerLayout csl,
      @NonNull ImageView headIvPlayAllChildBook, @NonNull ImageView ivBack,
      @NonNull AppCompatImageView ivSubBookAudioNum, @NonNull AppCompatImageView ivSubBookCover,
      @NonNull AppCompatImageView ivSubBookReflection, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlTitle, @NonNull SmartRefreshLayout srl,
      @NonNull TabLayout tabLayout, @NonNull TextView tvSubBookAudioNum,
      @NonNull TextView tvSubBookTitle, @NonNull TextView tvTitle,
      @NonNull MultipleStatusView viewStatus) {
    this.rootView = rootView;
    this.clTitleBg = clTitleBg;
    this.csl = csl;
    this.headIvPlayAllChildBook = headIvPlayAllChildBook;
    this.ivBack = ivBack;
    this.ivSubBookAudioNum = ivSubBookAudioNum;
    this.ivSubBookCover = ivSubBookCover;
    this.ivSubBookReflection = ivSubBookReflection;
    this.recyclerView = recyclerView;
    this.rlTitle = rlTitle;
    this.srl = srl;
    this.tabLayout = tabLayout;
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
  public static FragmentPlaylistChildBookLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so nothing is attached and the root gets no layout params from the
    // XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlaylistChildBookLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never handed to the inflater. The optional addView below attaches the view
    // instead, which keeps the returned root equal to the layout root.
    View root = inflater.inflate(R.layout.fragment_playlist_child_book_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlaylistChildBookLayoutBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be reported by name.
    int id;
    // Lookups follow the constructor's argument order. For example, if both iv_back (4th) and
    // tv_title (14th) are absent, only iv_back is named, because the block exits at the first null
    // and checks nothing after it.
    missingId: {
      id = R.id.clTitleBg;
      ConstraintLayout clTitleBg = rootView.findViewById(id);
      if (clTitleBg == null) {
        break missingId;
      }

      id = R.id.csl;
      ConsecutiveScrollerLayout csl = rootView.findViewById(id);
      if (csl == null) {
        break missingId;
      }

      id = R.id.head_iv_play_all_child_book;
      // findViewById searches the root and all its descendants. If two views in the tree share an
      // id, the first one the search reaches is bound.
      ImageView headIvPlayAllChildBook = rootView.findViewById(id);
      if (headIvPlayAllChildBook == null) {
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

      id = R.id.srl;
      SmartRefreshLayout srl = rootView.findViewById(id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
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

      // Runs only after all fifteen lookups are non-null. If the root is not a ConstraintLayout, a
      // ClassCastException is thrown here rather than the missing-view error.
      return new FragmentPlaylistChildBookLayoutBinding((ConstraintLayout) rootView, clTitleBg, csl,
          headIvPlayAllChildBook, ivBack, ivSubBookAudioNum, ivSubBookCover, ivSubBookReflection,
          recyclerView, rlTitle, srl, tabLayout, tvSubBookAudioNum, tvSubBookTitle, tvTitle,
          viewStatus);
    }
    // id still holds the failing lookup, and getResourceName renders it as package:type/name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
