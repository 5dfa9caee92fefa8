/*
 * Binds a main_mine_set_list_view hierarchy, exposing an arrow image, an icon, a name text and a
 * view_item view as final fields. inflate produces the hierarchy and delegates to bind. bind looks
 * up the four ids in order and either returns a fully populated binding or throws naming the first
 * id it could not find. The root must be a ConstraintLayout.
 */
package com.garrora.publish.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.book.R;

/**
 * A view binding for {@link androidx.constraintlayout.widget.ConstraintLayout} based
 * layouts.
 */
public final class MainMineSetListViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View viewItem;

  private MainMineSetListViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivArrow, @NonNull ImageView ivIcon, @NonNull TextView tvName,
      @NonNull View viewItem) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
    this.viewItem = viewItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainMineSetListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMineSetListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_mine_set_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the freshly inflated root whether or not it was attached, so the lookups see
    // the same hierarchy either way.
    return bind(root);
  }

  @NonNull
  public static MainMineSetListViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Worked case: if iv_arrow and iv_icon exist but tv_name does not, the third check breaks with
    // id set to R.id.tv_name. The message then ends with that entry's resource name, and view_item
    // is never searched.
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view_item;
      View viewItem = rootView.findViewById(id);
      if (viewItem == null) {
        break missingId;
      }

      // The root is cast, not checked; a layout whose root is another ViewGroup type fails here
      // with ClassCastException.
      return new MainMineSetListViewBinding((ConstraintLayout) rootView, ivArrow, ivIcon, tvName,
          viewItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
