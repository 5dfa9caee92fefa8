/*
 * Gives a typed field for the main_mine_bottom_space_view layout, whose ConstraintLayout root
 * holds a single view looked up as view_item. inflate creates the tree and passes the root to
 * bind, which throws NullPointerException naming view_item if that child is absent.
 */
package com.garrora.publish.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.book.R;

public final class MainMineBottomSpaceViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View, so any view class at this ID is accepted.
   */
  @NonNull
  public final View viewItem;

  private MainMineBottomSpaceViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View viewItem) {
    this.rootView = rootView;
    this.viewItem = viewItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainMineBottomSpaceViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMineBottomSpaceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.main_mine_bottom_space_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMineBottomSpaceViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.view_item;
      View viewItem = rootView.findViewById(id);
      if (viewItem == null) {
        break missingId;
      }

      return new MainMineBottomSpaceViewBinding((ConstraintLayout) rootView, viewItem);
    }
    // Reached only after the single lookup failed; the message carries the resource name of
    // view_item.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
