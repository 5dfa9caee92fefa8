/*
 * Binds the discover_banner_item layout, whose only required child is a Banner view, so callers
 * get that view as a typed field. inflate passes the inflated root to bind, which either returns
 * the binding or throws, naming the missing banner id.
 */
package com.garrora.publish.discover.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.discover.R;
import com.youth.banner.Banner;

public final class DiscoverBannerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner discoverBanner;

  private DiscoverBannerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Banner discoverBanner) {
    this.rootView = rootView;
    this.discoverBanner = discoverBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoverBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoverBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so that bind sees the layout root; attachment happens
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.discover_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverBannerItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // With a single lookup, the only failure path is a missing discover_banner, and id holds that
    // id when the block is left.
    missingId: {
      id = R.id.discover_banner;
      Banner discoverBanner = rootView.findViewById(id);
      if (discoverBanner == null) {
        break missingId;
      }

      return new DiscoverBannerItemBinding((ConstraintLayout) rootView, discoverBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
