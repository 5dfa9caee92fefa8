/*
 * Binds activity_pen_manage: inflate builds the tree, bind locates the item_layout container and
 * the title_layout include, and the constructor stores them with the root. Lookups run in field
 * order and the first missing one ends binding with an exception, so a returned instance never
 * holds a null view.
 */
package com.garrora.hardware.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.hardware.R;

public final class ActivityPenManageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found with a ConstraintLayout target type; if the view under item_layout is of another class,
   * the assignment from findViewById fails with ClassCastException rather than taking the
   * missing-ID path.
   */
  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final TitleBarLayoutBinding titleLayout;

  private ActivityPenManageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemLayout, @NonNull TitleBarLayoutBinding titleLayout) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPenManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPenManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pen_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPenManageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_layout;
      ConstraintLayout itemLayout = rootView.findViewById(id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }
      TitleBarLayoutBinding binding_titleLayout = TitleBarLayoutBinding.bind(titleLayout);

      return new ActivityPenManageBinding((ConstraintLayout) rootView, itemLayout,
          binding_titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reaching here means a break fired: if item_layout is present but title_layout is not, id is
    // R.id.title_layout and the message carries its resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
