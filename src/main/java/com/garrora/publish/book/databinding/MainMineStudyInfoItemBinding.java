/*
 * Binds a main_mine_study_info_item hierarchy and exposes a TypefaceTextView number, a
 * ConstraintLayout and two TextViews as final fields. inflate builds the views and always finishes
 * through bind. bind finds each id in order and constructs the binding only after all four are
 * present; otherwise it throws naming the missing one.
 */
package com.garrora.publish.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.book.R;
import com.garrora.publish.common.views.TypefaceTextView;

/**
 * A view binding for {@link androidx.constraintlayout.widget.ConstraintLayout} based
 * layouts.
 */
public final class MainMineStudyInfoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TypefaceTextView infoNum;

  /**
   * Declared as ConstraintLayout, so whatever view carries info_num_text must be one. Any other
   * class fails with ClassCastException during bind rather than being reported as missing.
   */
  @NonNull
  public final ConstraintLayout infoNumText;

  @NonNull
  public final TextView infoSubTitle;

  @NonNull
  public final TextView infoTitle;

  private MainMineStudyInfoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TypefaceTextView infoNum, @NonNull ConstraintLayout infoNumText,
      @NonNull TextView infoSubTitle, @NonNull TextView infoTitle) {
    this.rootView = rootView;
    this.infoNum = infoNum;
    this.infoNumText = infoNumText;
    this.infoSubTitle = infoSubTitle;
    this.infoTitle = infoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainMineStudyInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-derived layout params and is not attached.
    // Use the three-argument overload with a parent and attachToParent false to get those params
    // without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMineStudyInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_mine_study_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMineStudyInfoItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The first null lookup ends the search, so at most one missing id is reported. For instance,
    // a missing info_sub_title leaves id at R.id.info_sub_title, and info_title is never looked
    // up.
    missingId: {
      id = R.id.info_num;
      TypefaceTextView infoNum = rootView.findViewById(id);
      if (infoNum == null) {
        break missingId;
      }

      id = R.id.info_num_text;
      ConstraintLayout infoNumText = rootView.findViewById(id);
      if (infoNumText == null) {
        break missingId;
      }

      id = R.id.info_sub_title;
      TextView infoSubTitle = rootView.findViewById(id);
      if (infoSubTitle == null) {
        break missingId;
      }

      id = R.id.info_title;
      TextView infoTitle = rootView.findViewById(id);
      if (infoTitle == null) {
        break missingId;
      }

      return new MainMineStudyInfoItemBinding((ConstraintLayout) rootView, infoNum, infoNumText,
          infoSubTitle, infoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
