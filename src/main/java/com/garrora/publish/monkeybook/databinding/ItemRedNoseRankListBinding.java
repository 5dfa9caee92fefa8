/*
 * Binds item_red_nose_rank_list, a ConstraintLayout with a TabLayout, a ViewPager2 and two
 * ImageViews. inflate creates the tree from the layout resource and passes it to bind. bind
 * resolves the four children by ID in a fixed order and throws a NullPointerException naming the
 * first one absent. The root's ConstraintLayout type is enforced by a cast when the object is
 * constructed.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.garrora.publish.monkeybook.R;

public final class ItemRedNoseRankListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * hotNavigation and hotViewPager are only stored side by side. Nothing in this class links tabs
   * to pages, so any connection between them is left to the caller.
   */
  @NonNull
  public final TabLayout hotNavigation;

  @NonNull
  public final ViewPager2 hotViewPager;

  @NonNull
  public final ImageView redNoseArrow;

  @NonNull
  public final ImageView redNoseHotIcon;

  private ItemRedNoseRankListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout hotNavigation, @NonNull ViewPager2 hotViewPager,
      @NonNull ImageView redNoseArrow, @NonNull ImageView redNoseHotIcon) {
    this.rootView = rootView;
    this.hotNavigation = hotNavigation;
    this.hotViewPager = hotViewPager;
    this.redNoseArrow = redNoseArrow;
    this.redNoseHotIcon = redNoseHotIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRedNoseRankListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRedNoseRankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is deferred to addView below, so the returned root is always the inflated layout and
    // never the parent.
    View root = inflater.inflate(R.layout.item_red_nose_rank_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRedNoseRankListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The tab strip is checked first. If the layout lacks both hot_navigation and
      // red_nose_hot_icon, the message names hot_navigation.
      id = R.id.hot_navigation;
      TabLayout hotNavigation = rootView.findViewById(id);
      if (hotNavigation == null) {
        break missingId;
      }

      id = R.id.hot_view_pager;
      ViewPager2 hotViewPager = rootView.findViewById(id);
      if (hotViewPager == null) {
        break missingId;
      }

      id = R.id.red_nose_arrow;
      ImageView redNoseArrow = rootView.findViewById(id);
      if (redNoseArrow == null) {
        break missingId;
      }

      id = R.id.red_nose_hot_icon;
      ImageView redNoseHotIcon = rootView.findViewById(id);
      if (redNoseHotIcon == null) {
        break missingId;
      }

      return new ItemRedNoseRankListBinding((ConstraintLayout) rootView, hotNavigation,
          hotViewPager, redNoseArrow, redNoseHotIcon);
    }
    // Builds the message from the ID of the lookup that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
