/*
 * Binds main_shelf_manage_activity: a ConstraintLayout root with an ImageView, a RecyclerView, a
 * CheckBox and two TextViews. Either inflate overload, or a direct bind call on an existing view,
 * leads to the same five ID lookups, and an instance exists only if all of them succeed.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.garrora.publish.course.R;

public final class MainShelfManageActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView exit;

  @NonNull
  public final RecyclerView rcy;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView allreadyChoose;

  @NonNull
  public final TextView move;

  private MainShelfManageActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView exit, @NonNull RecyclerView rcy, @NonNull CheckBox checkBox, @NonNull TextView allreadyChoose, @NonNull TextView move) {
    this.rootView = rootView;
    this.exit = exit;
    this.rcy = rcy;
    this.checkBox = checkBox;
    this.allreadyChoose = allreadyChoose;
    this.move = move;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainShelfManageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainShelfManageActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps its layout params while still returning
    // the layout root.
    View root = inflater.inflate(R.layout.main_shelf_manage_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainShelfManageActivityBinding bind(@NonNull View rootView) {
    int id;
    // Checks exit, rcy, checkBox, allreadyChoose and move in that order; id is updated before each
    // findViewById so the break leaves the failing ID in it.
    missingId: {
      id = R.id.exit;
      ImageView exit = rootView.findViewById(id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.rcy;
      RecyclerView rcy = rootView.findViewById(id);
      if (rcy == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.allreadyChoose;
      TextView allreadyChoose = rootView.findViewById(id);
      if (allreadyChoose == null) {
        break missingId;
      }

      id = R.id.move;
      TextView move = rootView.findViewById(id);
      if (move == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top view is a ConstraintLayout; a different root
      // type throws ClassCastException here even when all five children exist.
      return new MainShelfManageActivityBinding((ConstraintLayout) rootView, exit, rcy, checkBox, allreadyChoose, move);
    }
    // The message names the ID in package:type/entry form, e.g. ending in id/rcy when the
    // RecyclerView is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
