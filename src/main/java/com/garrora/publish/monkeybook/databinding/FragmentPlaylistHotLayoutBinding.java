/*
 * Binds the hot playlist layout, which holds a scroll container, back and title-background images,
 * a list, a title row with a tab bar, and a title label. It has no refresh container or status
 * view. The inflate overloads create the tree, and bind resolves seven required ids in order. bind
 * returns a complete binding or throws, naming the first id that was absent.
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
import com.garrora.publish.monkeybook.R;

public final class FragmentPlaylistHotLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; callers use it as the fragment's view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConsecutiveScrollerLayout csl;

  @NonNull
  public final ImageView ivBack;

  /**
   * Bound as AppCompatImageView, while ivBack is a plain ImageView; each field's type is the
   * target of findViewById's generic return.
   */
  @NonNull
  public final AppCompatImageView ivTitleBg;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvTitle;

  private FragmentPlaylistHotLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConsecutiveScrollerLayout csl, @NonNull ImageView ivBack,
      @NonNull AppCompatImageView ivTitleBg, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlTitle, @NonNull TabLayout tabLayout, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.csl = csl;
    this.ivBack = ivBack;
    this.ivTitleBg = ivTitleBg;
    this.recyclerView = recyclerView;
    this.rlTitle = rlTitle;
    this.tabLayout = tabLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlaylistHotLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created detached and its layout_ attributes have no parent to
    // apply to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlaylistHotLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done by addView afterwards, so
    // bind always gets the layout's own root.
    View root = inflater.inflate(R.layout.fragment_playlist_hot_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlaylistHotLayoutBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be reported by name.
    int id;
    // id is updated before every lookup and is left unchanged on a null break, which is how the
    // catch-all lines below know which view was absent.
    missingId: {
      id = R.id.csl;
      ConsecutiveScrollerLayout csl = rootView.findViewById(id);
      if (csl == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_title_bg;
      AppCompatImageView ivTitleBg = rootView.findViewById(id);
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

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // findViewById casts its result to the declared type. A view with this id that is not a
      // TextView fails with ClassCastException at this point, before the null check runs.
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Constructed only after all seven views resolve. The root must itself be a ConstraintLayout
      // or the cast throws.
      return new FragmentPlaylistHotLayoutBinding((ConstraintLayout) rootView, csl, ivBack,
          ivTitleBg, recyclerView, rlTitle, tabLayout, tvTitle);
    }
    // For example, if tab_layout is missing, the message ends with ":id/tab_layout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
