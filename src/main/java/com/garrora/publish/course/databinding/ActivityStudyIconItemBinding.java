/*
 * Binds the icon item layout: inflate creates the view tree and passes its root to bind. bind
 * finds the icon image, its container, its title and a second image by ID, and keeps them with the
 * ConstraintLayout root in final fields. Either all four lookups succeed or bind throws before
 * constructing anything.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.course.R;

public final class ActivityStudyIconItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout iconContainer;

  @NonNull
  public final TextView iconTitle;

  @NonNull
  public final ImageView imgNew;

  private ActivityStudyIconItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull ConstraintLayout iconContainer, @NonNull TextView iconTitle,
      @NonNull ImageView imgNew) {
    this.rootView = rootView;
    this.icon = icon;
    this.iconContainer = iconContainer;
    this.iconTitle = iconTitle;
    this.imgNew = imgNew;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudyIconItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudyIconItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_study_icon_item, parent, false);
    // Attaching happens by hand after inflating, so bind always receives the item's own root.
    // Calling with attachToParent true and a null parent throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudyIconItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, and the first null one breaks out with id still set to its
    // ID. For example, if icon and icon_container exist but icon_title does not, img_new is never
    // searched and icon_title is named in the error.
    missingId: {
      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_container;
      ConstraintLayout iconContainer = rootView.findViewById(id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.icon_title;
      TextView iconTitle = rootView.findViewById(id);
      if (iconTitle == null) {
        break missingId;
      }

      id = R.id.img_new;
      ImageView imgNew = rootView.findViewById(id);
      if (imgNew == null) {
        break missingId;
      }

      // All four children were found at this point. The root cast to ConstraintLayout is the last
      // check that can fail.
      return new ActivityStudyIconItemBinding((ConstraintLayout) rootView, icon, iconContainer,
          iconTitle, imgNew);
    }
    // The numeric ID is turned into its resource name so the NullPointerException says which view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
