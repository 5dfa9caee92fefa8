/*
 * Binds the discover_rcy_item_item layout: a RoundedImageView, four AppCompatTextViews and the
 * AppCompatImageView vipIcon under a ConstraintLayout root. inflate creates the tree and passes it
 * to bind, which resolves six ids in a fixed order (grade_text, img, sub_text, tips, title,
 * vipIcon). The binding is built only after all six are found; any absent id ends the lookup at
 * once and is reported by resource name in a NullPointerException, so no field is ever left null.
 */
package com.garrora.publish.discover.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.views.roundedImageView.RoundedImageView;
import com.garrora.publish.discover.R;

public final class DiscoverRcyItemItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView gradeText;

  /**
   * RoundedImageView comes from the common views package; this class only finds it and does not
   * configure it.
   */
  @NonNull
  public final RoundedImageView img;

  @NonNull
  public final AppCompatTextView subText;

  @NonNull
  public final AppCompatTextView tips;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatImageView vipIcon;

  private DiscoverRcyItemItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView gradeText, @NonNull RoundedImageView img,
      @NonNull AppCompatTextView subText, @NonNull AppCompatTextView tips,
      @NonNull AppCompatTextView title, @NonNull AppCompatImageView vipIcon) {
    this.rootView = rootView;
    this.gradeText = gradeText;
    this.img = img;
    this.subText = subText;
    this.tips = tips;
    this.title = title;
    this.vipIcon = vipIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoverRcyItemItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoverRcyItemItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params but is not attached here. Passing attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.discover_rcy_item_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverRcyItemItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported by name if that view is missing.
    int id;
    missingId: {
      id = R.id.grade_text;
      AppCompatTextView gradeText = rootView.findViewById(id);
      if (gradeText == null) {
        break missingId;
      }

      id = R.id.img;
      RoundedImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.sub_text;
      AppCompatTextView subText = rootView.findViewById(id);
      if (subText == null) {
        break missingId;
      }

      id = R.id.tips;
      AppCompatTextView tips = rootView.findViewById(id);
      if (tips == null) {
        break missingId;
      }

      // R.id.title is the same id DiscoverUserGradeDialogBinding reads as a plain TextView. Here
      // the assignment expects an AppCompatTextView, so a view of another type would fail the
      // cast.
      id = R.id.title;
      AppCompatTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vipIcon;
      AppCompatImageView vipIcon = rootView.findViewById(id);
      if (vipIcon == null) {
        break missingId;
      }

      // Reached only after all six lookups succeeded; the cast needs a ConstraintLayout root.
      return new DiscoverRcyItemItemBinding((ConstraintLayout) rootView, gradeText, img, subText,
          tips, title, vipIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
