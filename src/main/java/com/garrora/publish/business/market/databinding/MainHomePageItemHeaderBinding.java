/*
 * Wraps the home page header layout and keeps typed references to its banner, its barrier, its
 * root ConstraintLayout and its bottom FrameLayout. Callers either inflate the layout with one of
 * the two inflate methods or pass an already inflated view to bind. Both paths end in bind, which
 * looks up each child by ID and builds the immutable holder. If a child is missing, bind throws a
 * NullPointerException that names the resource, so a layout edit that drops or renames an ID fails
 * on the first bind.
 */
package com.garrora.publish.business.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.market.R;
import com.youth.banner.Banner;

public final class MainHomePageItemHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner bannerHeadView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ConstraintLayout clHeadRoot;

  @NonNull
  public final FrameLayout flHeadBottom;

  private MainHomePageItemHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Banner bannerHeadView, @NonNull Barrier barrier,
      @NonNull ConstraintLayout clHeadRoot, @NonNull FrameLayout flHeadBottom) {
    this.rootView = rootView;
    this.bannerHeadView = bannerHeadView;
    this.barrier = barrier;
    this.clHeadRoot = clHeadRoot;
    this.flHeadBottom = flHeadBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainHomePageItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainHomePageItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false even when a parent is given, so the parent
    // only supplies layout params. With true, LayoutInflater would return the parent, and bind
    // would search and cast the wrong view. Attaching is done by hand below, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.main_home_page_item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainHomePageItemHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup and breaks out of this block if the view is
    // absent. After the block, id therefore holds the first missing ID in lookup order
    // (bannerHeadView, barrier, flHeadBottom).
    missingId: {
      id = R.id.bannerHeadView;
      Banner bannerHeadView = rootView.findViewById(id);
      if (bannerHeadView == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      // clHeadRoot is the root view itself, not a child, so it needs no lookup and cannot be
      // missing; the same object is also stored as rootView.
      ConstraintLayout clHeadRoot = (ConstraintLayout) rootView;

      id = R.id.flHeadBottom;
      FrameLayout flHeadBottom = rootView.findViewById(id);
      if (flHeadBottom == null) {
        break missingId;
      }

      return new MainHomePageItemHeaderBinding((ConstraintLayout) rootView, bannerHeadView,
          barrier, clHeadRoot, flHeadBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
