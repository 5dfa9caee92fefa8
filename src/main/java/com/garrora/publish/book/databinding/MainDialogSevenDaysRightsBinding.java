/*
 * Gives typed, final fields for the views of the main_dialog_seven_days_rights layout, so callers
 * reach them without repeated lookups. Callers get an instance only through inflate or bind.
 * inflate builds the view tree from the layout resource and passes its root to bind. bind finds
 * each child by ID and hands them all to the private constructor. The root must be a
 * ConstraintLayout and every listed child must exist, or bind throws before any instance is
 * created.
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
import com.garrora.publish.common.views.roundedImageView.RoundedImageView;

public final class MainDialogSevenDaysRightsBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is the same object that was passed to bind, cast
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageCloseRights;

  @NonNull
  public final ImageView imageSevenDaysRights;

  /**
   * Typed as the project's RoundedImageView, so the typed lookup in bind casts to that class; a
   * plain ImageView at this ID would throw ClassCastException.
   */
  @NonNull
  public final RoundedImageView imageSevenDaysRightsOverDue;

  @NonNull
  public final ImageView ivSevenDaysRightsClose;

  @NonNull
  public final ConstraintLayout sevenDaysRightsStyleOne;

  @NonNull
  public final ConstraintLayout sevenDaysRightsStyleTwo;

  @NonNull
  public final TextView tvSevenDaysRightsContent;

  @NonNull
  public final TextView tvSevenDaysRightsHint;

  @NonNull
  public final TextView tvSevenDaysRightsTitle;

  private MainDialogSevenDaysRightsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageCloseRights, @NonNull ImageView imageSevenDaysRights,
      @NonNull RoundedImageView imageSevenDaysRightsOverDue,
      @NonNull ImageView ivSevenDaysRightsClose,
      @NonNull ConstraintLayout sevenDaysRightsStyleOne,
      @NonNull ConstraintLayout sevenDaysRightsStyleTwo,
      @NonNull TextView tvSevenDaysRightsContent, @NonNull TextView tvSevenDaysRightsHint,
      @NonNull TextView tvSevenDaysRightsTitle) {
    this.rootView = rootView;
    this.imageCloseRights = imageCloseRights;
    this.imageSevenDaysRights = imageSevenDaysRights;
    this.imageSevenDaysRightsOverDue = imageSevenDaysRightsOverDue;
    this.ivSevenDaysRightsClose = ivSevenDaysRightsClose;
    this.sevenDaysRightsStyleOne = sevenDaysRightsStyleOne;
    this.sevenDaysRightsStyleTwo = sevenDaysRightsStyleTwo;
    this.tvSevenDaysRightsContent = tvSevenDaysRightsContent;
    this.tvSevenDaysRightsHint = tvSevenDaysRightsHint;
    this.tvSevenDaysRightsTitle = tvSevenDaysRightsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDialogSevenDaysRightsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's XML layout params are not applied and the root stays
    // detached; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDialogSevenDaysRightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false even when attaching, so parent only supplies layout params and the
    // addView below does the attaching. A true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.main_dialog_seven_days_rights, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDialogSevenDaysRightsBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. When a lookup fails, the break leaves it at that ID,
    // so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.image_close_rights;
      ImageView imageCloseRights = rootView.findViewById(id);
      if (imageCloseRights == null) {
        break missingId;
      }

      id = R.id.image_seven_days_rights;
      ImageView imageSevenDaysRights = rootView.findViewById(id);
      if (imageSevenDaysRights == null) {
        break missingId;
      }

      id = R.id.image_seven_days_rights_over_due;
      RoundedImageView imageSevenDaysRightsOverDue = rootView.findViewById(id);
      if (imageSevenDaysRightsOverDue == null) {
        break missingId;
      }

      id = R.id.iv_seven_days_rights_close;
      ImageView ivSevenDaysRightsClose = rootView.findViewById(id);
      if (ivSevenDaysRightsClose == null) {
        break missingId;
      }

      id = R.id.seven_days_rights_style_one;
      ConstraintLayout sevenDaysRightsStyleOne = rootView.findViewById(id);
      if (sevenDaysRightsStyleOne == null) {
        break missingId;
      }

      id = R.id.seven_days_rights_style_two;
      ConstraintLayout sevenDaysRightsStyleTwo = rootView.findViewById(id);
      if (sevenDaysRightsStyleTwo == null) {
        break missingId;
      }

      id = R.id.tv_seven_days_rights_content;
      TextView tvSevenDaysRightsContent = rootView.findViewById(id);
      if (tvSevenDaysRightsContent == null) {
        break missingId;
      }

      id = R.id.tv_seven_days_rights_hint;
      TextView tvSevenDaysRightsHint = rootView.findViewById(id);
      if (tvSevenDaysRightsHint == null) {
        break missingId;
      }

      id = R.id.tv_seven_days_rights_title;
      TextView tvSevenDaysRightsTitle = rootView.findViewById(id);
      if (tvSevenDaysRightsTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new MainDialogSevenDaysRightsBinding((ConstraintLayout) rootView, imageCloseRights,
          imageSevenDaysRights, imageSevenDaysRightsOverDue, ivSevenDaysRightsClose,
          sevenDaysRightsStyleOne, sevenDaysRightsStyleTwo, tvSevenDaysRightsContent,
          tvSevenDaysRightsHint, tvSevenDaysRightsTitle);
    }
    // Turns the numeric ID into its resource name; for example, a missing close icon gives a
    // message ending in image_close_rights. The failure is thrown as NullPointerException, never
    // returned as null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
