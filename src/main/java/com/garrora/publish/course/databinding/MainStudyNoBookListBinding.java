/*
 * Binds the root and three child views of the main_study_no_book_list layout to typed fields. The
 * inflate overloads build the tree and call bind, which resolves the children by id and builds the
 * binding, or throws NullPointerException naming the first missing id.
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

import com.garrora.publish.common.views.roundedImageView.RoundedImageView;
import com.garrora.publish.course.R;

public final class MainStudyNoBookListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView activate;

  /**
   * Same object as rootView: bind casts the root into it and does not search for an id.
   */
  @NonNull
  public final ConstraintLayout listEmptyCard;

  @NonNull
  public final RoundedImageView listEmptyImage;

  @NonNull
  public final ImageView listEmptyImageTopBg;

  private MainStudyNoBookListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView activate, @NonNull ConstraintLayout listEmptyCard,
      @NonNull RoundedImageView listEmptyImage, @NonNull ImageView listEmptyImageTopBg) {
    this.rootView = rootView;
    this.activate = activate;
    this.listEmptyCard = listEmptyCard;
    this.listEmptyImage = listEmptyImage;
    this.listEmptyImageTopBg = listEmptyImageTopBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainStudyNoBookListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainStudyNoBookListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that bind gets the layout root even when a parent is supplied.
    // Attaching is done separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.main_study_no_book_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainStudyNoBookListBinding bind(@NonNull View rootView) {
    // Leaves the block with id holding the first view that was not found.
    int id;
    missingId: {
      id = R.id.activate;
      TextView activate = rootView.findViewById(id);
      if (activate == null) {
        break missingId;
      }

      // This cast sits between lookups but cannot trigger the break; a root of another type throws
      // ClassCastException here instead.
      ConstraintLayout listEmptyCard = (ConstraintLayout) rootView;

      id = R.id.list_empty_image;
      RoundedImageView listEmptyImage = rootView.findViewById(id);
      if (listEmptyImage == null) {
        break missingId;
      }

      id = R.id.list_empty_image_top_bg;
      ImageView listEmptyImageTopBg = rootView.findViewById(id);
      if (listEmptyImageTopBg == null) {
        break missingId;
      }

      return new MainStudyNoBookListBinding((ConstraintLayout) rootView, activate,
          listEmptyCard, listEmptyImage, listEmptyImageTopBg);
    }
    // id holds the last id checked. If activate is found but list_empty_image is not, it equals
    // R.id.list_empty_image, and list_empty_image_top_bg is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
