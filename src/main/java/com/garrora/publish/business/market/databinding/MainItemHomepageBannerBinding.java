/*
 * Binds a layout whose root is itself a Banner, so there is no child lookup; the same view is
 * returned by getRoot and held as bannerHomePage.
 */
package com.garrora.publish.business.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.market.R;
import com.youth.banner.Banner;

public final class MainItemHomepageBannerBinding implements ViewBinding {
  @NonNull
  private final Banner rootView;

  @NonNull
  public final Banner bannerHomePage;

  private MainItemHomepageBannerBinding(@NonNull Banner rootView,
      @NonNull Banner bannerHomePage) {
    this.rootView = rootView;
    this.bannerHomePage = bannerHomePage;
  }

  @Override
  @NonNull
  public Banner getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemHomepageBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemHomepageBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the Banner itself so the cast in bind holds. A non-null
    // parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.main_item_homepage_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemHomepageBannerBinding bind(@NonNull View rootView) {
    // Without any ID lookups there is no missing ID block, so a null argument is reported by this
    // check, naming rootView. A non-null root that is not a Banner fails on the cast below with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    Banner bannerHomePage = (Banner) rootView;

    return new MainItemHomepageBannerBinding((Banner) rootView, bannerHomePage);
  }
}
