/*
 * Binds item_tab_red_nose_hot, a ConstraintLayout holding an ImageView, a TextView, a plain View
 * and a ConstraintLayout Group. inflate builds the tree and always returns through bind. bind
 * finds each of the four children in turn and stops at the first missing one. It then throws a
 * NullPointerException with that view's resource name.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.monkeybook.R;

public final class ItemTabRedNoseHotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView redNoseBtnEnd;

  @NonNull
  public final TextView redNoseHotTitle;

  /**
   * Typed as plain View, so only generic View operations such as visibility or background are
   * available through it.
   */
  @NonNull
  public final View redNoseTitleBottom;

  /**
   * A ConstraintLayout Group applies its visibility and elevation to every view it references. It
   * draws nothing itself, so selectedView is the handle for showing or hiding that set at once.
   */
  @NonNull
  public final Group selectedView;

  private ItemTabRedNoseHotBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView redNoseBtnEnd, @NonNull TextView redNoseHotTitle,
      @NonNull View redNoseTitleBottom, @NonNull Group selectedView) {
    this.rootView = rootView;
    this.redNoseBtnEnd = redNoseBtnEnd;
    this.redNoseHotTitle = redNoseHotTitle;
    this.redNoseTitleBottom = redNoseTitleBottom;
    this.selectedView = selectedView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabRedNoseHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabRedNoseHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the layout root as the return value, and the parent still
    // supplies layout parameters when one is passed.
    View root = inflater.inflate(R.layout.item_tab_red_nose_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabRedNoseHotBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.red_nose_btn_end;
      ImageView redNoseBtnEnd = rootView.findViewById(id);
      if (redNoseBtnEnd == null) {
        break missingId;
      }

      id = R.id.red_nose_hot_title;
      TextView redNoseHotTitle = rootView.findViewById(id);
      if (redNoseHotTitle == null) {
        break missingId;
      }

      id = R.id.red_nose_title_bottom;
      View redNoseTitleBottom = rootView.findViewById(id);
      if (redNoseTitleBottom == null) {
        break missingId;
      }

      // The Group is looked up last, so it is reported only when the three views before it were
      // all found.
      id = R.id.selected_view;
      Group selectedView = rootView.findViewById(id);
      if (selectedView == null) {
        break missingId;
      }

      return new ItemTabRedNoseHotBinding((ConstraintLayout) rootView, redNoseBtnEnd, redNoseHotTitle,
          redNoseTitleBottom, selectedView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
