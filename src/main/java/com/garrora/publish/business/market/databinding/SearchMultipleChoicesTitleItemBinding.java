/*
 * Binds the search_multiple_choices_title_item layout, a ConstraintLayout holding a title TextView
 * and a line ImageView. inflate creates the root and passes it to bind, which finds both children
 * by id and stores them. Any absent child aborts the bind with a NullPointerException naming its
 * id.
 */
package com.garrora.publish.business.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.market.R;

public final class SearchMultipleChoicesTitleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleItem;

  @NonNull
  public final ImageView titleItemLine;

  private SearchMultipleChoicesTitleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleItem, @NonNull ImageView titleItemLine) {
    this.rootView = rootView;
    this.titleItem = titleItem;
    this.titleItemLine = titleItemLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchMultipleChoicesTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchMultipleChoicesTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_multiple_choices_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchMultipleChoicesTitleItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.title_item;
      TextView titleItem = rootView.findViewById(id);
      if (titleItem == null) {
        break missingId;
      }

      id = R.id.title_item_line;
      ImageView titleItemLine = rootView.findViewById(id);
      if (titleItemLine == null) {
        break missingId;
      }

      return new SearchMultipleChoicesTitleItemBinding((ConstraintLayout) rootView, titleItem,
          titleItemLine);
    }
    // id still holds the value of the lookup that failed, since each step assigns it before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
