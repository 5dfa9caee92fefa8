/*
 * Binds the item_select_sku_option layout, a FrameLayout root with a TextView tag inside.
 * flContent is the root itself rather than a looked-up child, so bind only has to find tvTag by ID
 * before building the holder.
 */
package com.garrora.publish.business.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.market.R;

public final class ItemSelectSkuOptionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same FrameLayout as rootView.
   */
  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final TextView tvTag;

  private ItemSelectSkuOptionBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flContent, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectSkuOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectSkuOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated root as the return value; the parent only supplies its
    // layout params.
    View root = inflater.inflate(R.layout.item_select_sku_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectSkuOptionBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Cast without a null or type check; a root that is not a FrameLayout throws
      // ClassCastException here.
      FrameLayout flContent = (FrameLayout) rootView;

      id = R.id.tvTag;
      TextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      return new ItemSelectSkuOptionBinding((FrameLayout) rootView, flContent, tvTag);
    }
    // The only id that can reach this line is tvTag's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
