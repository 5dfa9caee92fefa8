/*
 * Binds the learning banner tab item, a LinearLayout root holding a line view and an image, to
 * typed fields. inflate builds the layout and hands its root to bind, which looks up the two
 * children by id and fails on the first one that is missing.
 */
package com.garrora.publish.business.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.market.R;

public final class MainItemHomepageLearningBannerTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same view as the private root, because bind assigns the root itself rather than looking it up.
   */
  @NonNull
  public final LinearLayout bannerTabContainer;

  /**
   * Typed as plain View, so a widget of any type with this id satisfies the lookup.
   */
  @NonNull
  public final View bannerTabLine;

  @NonNull
  public final ImageView ivBannerHomePageTab;

  private MainItemHomepageLearningBannerTabBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bannerTabContainer, @NonNull View bannerTabLine,
      @NonNull ImageView ivBannerHomePageTab) {
    this.rootView = rootView;
    this.bannerTabContainer = bannerTabContainer;
    this.bannerTabLine = bannerTabLine;
    this.ivBannerHomePageTab = ivBannerHomePageTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemHomepageLearningBannerTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemHomepageLearningBannerTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root, which bind casts to
    // LinearLayout. parent only supplies layout params.
    View root = inflater.inflate(R.layout.main_item_homepage_learning_banner_tab, parent, false);
    // When this is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemHomepageLearningBannerTabBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // Throws ClassCastException if the root is not a LinearLayout. No id is involved, so this
      // step never leads to the missing-view message.
      LinearLayout bannerTabContainer = (LinearLayout) rootView;

      id = R.id.banner_tab_line;
      // No cast here, so this lookup fails only when the id is absent.
      View bannerTabLine = rootView.findViewById(id);
      if (bannerTabLine == null) {
        break missingId;
      }

      id = R.id.iv_banner_home_page_tab;
      ImageView ivBannerHomePageTab = rootView.findViewById(id);
      if (ivBannerHomePageTab == null) {
        break missingId;
      }

      return new MainItemHomepageLearningBannerTabBinding((LinearLayout) rootView,
          bannerTabContainer, bannerTabLine, ivBannerHomePageTab);
    }
    // Example: if the line view is found but iv_banner_home_page_tab is not, id is left at
    // R.id.iv_banner_home_page_tab and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
