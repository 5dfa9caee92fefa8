/*
 * Typed access to activity_resource_download_layout, whose children include a horizontal scroll
 * view, a tab row, a background image, a recycler list and two included layouts. inflate creates
 * the tree and always calls bind, which checks six required IDs in order, wraps the error_view and
 * title_layout includes in their own bindings, and builds the instance only when every lookup
 * succeeds. The first failed lookup aborts with an exception naming that ID, so callers may use
 * every field without null checks.
 */
package com.garrora.hardware.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.hardware.R;

public final class ActivityResourceDownloadLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HardwareDataErrorViewBinding errorView;

  @NonNull
  public final ImageView imageBg;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * scrollView and tabLayout are found by separate IDs from the root, not by walking the scroll
   * view, so each stays reachable wherever it sits as long as both IDs remain in the tree.
   */
  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final LinearLayout tabLayout;

  @NonNull
  public final TitleBarLayoutBinding titleLayout;

  private ActivityResourceDownloadLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull HardwareDataErrorViewBinding errorView, @NonNull ImageView imageBg,
      @NonNull RecyclerView recyclerView, @NonNull HorizontalScrollView scrollView,
      @NonNull LinearLayout tabLayout, @NonNull TitleBarLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.imageBg = imageBg;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.tabLayout = tabLayout;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResourceDownloadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResourceDownloadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens through addView when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_resource_download_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResourceDownloadLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups in field order; with image_bg missing, the error_view binding is built, then id
    // becomes R.id.image_bg, the break fires and the remaining four IDs are never checked.
    missingId: {
      id = R.id.error_view;
      View errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }
      HardwareDataErrorViewBinding binding_errorView = HardwareDataErrorViewBinding.bind(errorView);

      id = R.id.image_bg;
      ImageView imageBg = rootView.findViewById(id);
      if (imageBg == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      HorizontalScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      LinearLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }
      TitleBarLayoutBinding binding_titleLayout = TitleBarLayoutBinding.bind(titleLayout);

      return new ActivityResourceDownloadLayoutBinding((ConstraintLayout) rootView,
          binding_errorView, imageBg, recyclerView, scrollView, tabLayout, binding_titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
