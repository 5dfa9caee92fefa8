/*
 * Binds common_dialog_layout, a root ConstraintLayout with a title text, an info text and two text
 * views bt1 and bt2. inflate builds the tree and passes it to bind, which finds the four children
 * by ID in order and returns a binding only when all exist; otherwise it throws naming the first
 * missing ID.
 */
package com.garrora.hardware.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.hardware.R;

public final class CommonDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bt1 and bt2 are TextView fields; nothing here attaches click handling or text, so callers set
   * both after binding.
   */
  @NonNull
  public final TextView bt1;

  @NonNull
  public final TextView bt2;

  @NonNull
  public final TextView dialogInfo;

  @NonNull
  public final TextView dialogTitle;

  private CommonDialogLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bt1,
      @NonNull TextView bt2, @NonNull TextView dialogInfo, @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.bt1 = bt1;
    this.bt2 = bt2;
    this.dialogInfo = dialogInfo;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView under attachToParent, so the parent only supplies layout
    // params during inflation.
    View root = inflater.inflate(R.layout.common_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // If dialog_info is absent, bt1 and bt2 are found, the break leaves id as R.id.dialog_info and
    // dialog_title is never checked.
    missingId: {
      id = R.id.bt1;
      TextView bt1 = rootView.findViewById(id);
      if (bt1 == null) {
        break missingId;
      }

      id = R.id.bt2;
      TextView bt2 = rootView.findViewById(id);
      if (bt2 == null) {
        break missingId;
      }

      id = R.id.dialog_info;
      TextView dialogInfo = rootView.findViewById(id);
      if (dialogInfo == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      return new CommonDialogLayoutBinding((ConstraintLayout) rootView, bt1, bt2, dialogInfo,
          dialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
