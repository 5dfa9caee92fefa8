/*
 * Binds the discover_banner_item_item layout, a single rounded image, into a typed field. inflate
 * creates the view tree, and bind confirms that bannerImg exists before returning; otherwise it
 * throws with that id's resource name.
 */
package com.garrora.publish.discover.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.views.roundedImageView.RoundedImageView;
import com.garrora.publish.discover.R;

public final class DiscoverBannerItemItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView bannerImg;

  private DiscoverBannerItemItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView bannerImg) {
    this.rootView = rootView;
    this.bannerImg = bannerImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoverBannerItemItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the returned root is not attached and gets no layout params derived from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoverBannerItemItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here so that bind gets the root; the flag only controls the addView
    // call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.discover_banner_item_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverBannerItemItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.bannerImg;
      RoundedImageView bannerImg = rootView.findViewById(id);
      if (bannerImg == null) {
        break missingId;
      }

      // Casting to ConstraintLayout throws ClassCastException if the root element is of another
      // type.
      return new DiscoverBannerItemItemBinding((ConstraintLayout) rootView, bannerImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
