/*
 * Binds the layout_book_shelf_delete_popup layout, whose ConstraintLayout root holds two image
 * views. bind looks up both by id inside a labeled block and reports the first missing one by
 * resource name. Otherwise it passes them with the root to the private constructor, and
 * delPopupRoot and getRoot return the same root object.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.course.R;

public final class LayoutBookShelfDeletePopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root view itself, cast in bind. It is kept as a public field alongside the private
   * rootView that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout delPopupRoot;

  @NonNull
  public final ImageView ivDeleteBg;

  @NonNull
  public final ImageView ivDeleteIcon;

  private LayoutBookShelfDeletePopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout delPopupRoot, @NonNull ImageView ivDeleteBg,
      @NonNull ImageView ivDeleteIcon) {
    this.rootView = rootView;
    this.delPopupRoot = delPopupRoot;
    this.ivDeleteBg = ivDeleteBg;
    this.ivDeleteIcon = ivDeleteIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBookShelfDeletePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBookShelfDeletePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_book_shelf_delete_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBookShelfDeletePopupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type fails with ClassCastException
      // even when both images exist.
      ConstraintLayout delPopupRoot = (ConstraintLayout) rootView;

      id = R.id.iv_delete_bg;
      ImageView ivDeleteBg = rootView.findViewById(id);
      if (ivDeleteBg == null) {
        break missingId;
      }

      id = R.id.iv_delete_icon;
      ImageView ivDeleteIcon = rootView.findViewById(id);
      if (ivDeleteIcon == null) {
        break missingId;
      }

      return new LayoutBookShelfDeletePopupBinding((ConstraintLayout) rootView, delPopupRoot,
          ivDeleteBg, ivDeleteIcon);
    }
    // Reached only by break. At that point id holds iv_delete_bg if the background is missing, or
    // iv_delete_icon if only the icon is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
