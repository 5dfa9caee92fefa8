/*
 * Binds the intelligent learning banner block, a FrameLayout root whose children are a Banner and
 * a LinearLayout tab strip. inflate creates the layout, using the parent only for layout params,
 * and passes the result to bind. bind resolves the banner first and the tab strip second, and
 * returns a holder only when both exist.
 */
package com.garrora.publish.business.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.market.R;
import com.youth.banner.Banner;

public final class MainItemHomepageIntelligentLearningBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Banner intelligentLearnHomePage;

  /**
   * bind casts the view with this ID to LinearLayout, so the smart_banner_tab element must be a
   * LinearLayout or subclass.
   */
  @NonNull
  public final LinearLayout smartBannerTab;

  private MainItemHomepageIntelligentLearningBannerBinding(@NonNull FrameLayout rootView,
      @NonNull Banner intelligentLearnHomePage, @NonNull LinearLayout smartBannerTab) {
    this.rootView = rootView;
    this.intelligentLearnHomePage = intelligentLearnHomePage;
    this.smartBannerTab = smartBannerTab;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemHomepageIntelligentLearningBannerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemHomepageIntelligentLearningBannerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the FrameLayout that bind casts; attaching by hand needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.main_item_homepage_intelligent_learning_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemHomepageIntelligentLearningBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.intelligent_learn_home_page;
      Banner intelligentLearnHomePage = rootView.findViewById(id);
      if (intelligentLearnHomePage == null) {
        break missingId;
      }

      id = R.id.smart_banner_tab;
      LinearLayout smartBannerTab = rootView.findViewById(id);
      if (smartBannerTab == null) {
        break missingId;
      }

      return new MainItemHomepageIntelligentLearningBannerBinding((FrameLayout) rootView,
          intelligentLearnHomePage, smartBannerTab);
    }
    // Reached only after a break. If both children are missing, the message names
    // intelligent_learn_home_page because it is checked first. A null rootView fails earlier, on
    // findViewById, with a NullPointerException that carries no ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
