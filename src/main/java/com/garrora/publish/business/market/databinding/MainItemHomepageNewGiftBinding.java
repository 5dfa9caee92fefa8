/*
 * Binds the new gift item, whose whole layout is one RoundedImageView, so the root and
 * ivHomeNewGiftItem are the same view. bind only checks for null and casts. There are no child
 * lookups, so there is no missing-view error.
 */
package com.garrora.publish.business.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.market.R;
import com.garrora.publish.common.views.roundedImageView.RoundedImageView;

public final class MainItemHomepageNewGiftBinding implements ViewBinding {
  @NonNull
  private final RoundedImageView rootView;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final RoundedImageView ivHomeNewGiftItem;

  private MainItemHomepageNewGiftBinding(@NonNull RoundedImageView rootView,
      @NonNull RoundedImageView ivHomeNewGiftItem) {
    this.rootView = rootView;
    this.ivHomeNewGiftItem = ivHomeNewGiftItem;
  }

  @Override
  @NonNull
  public RoundedImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemHomepageNewGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is unattached, and callers add it to a container themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemHomepageNewGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the image itself, since attachToRoot is false.
    View root = inflater.inflate(R.layout.main_item_homepage_new_gift, parent, false);
    // parent must not be null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemHomepageNewGiftBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so this check keeps a null root from reaching the
    // constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a RoundedImageView.
    RoundedImageView ivHomeNewGiftItem = (RoundedImageView) rootView;

    return new MainItemHomepageNewGiftBinding((RoundedImageView) rootView, ivHomeNewGiftItem);
  }
}
