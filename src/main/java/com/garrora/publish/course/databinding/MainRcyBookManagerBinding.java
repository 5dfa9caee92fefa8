/*
 * Binds the main_rcy_book_manager layout, a ConstraintLayout root with two text views, manage and
 * tabTitle. inflate creates the tree and calls bind, which looks up both by id and throws, naming
 * the first one missing. The root is cast and stored only after both views are found.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.course.R;

public final class MainRcyBookManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView manage;

  @NonNull
  public final TextView tabTitle;

  private MainRcyBookManagerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView manage,
      @NonNull TextView tabTitle) {
    this.rootView = rootView;
    this.manage = manage;
    this.tabTitle = tabTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainRcyBookManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainRcyBookManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The root is added by addView below instead,
    // so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.main_rcy_book_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainRcyBookManagerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If manage is missing, id stays R.id.manage and tab_title is never searched. If only
    // tab_title is missing, id is R.id.tab_title at the break.
    missingId: {
      id = R.id.manage;
      TextView manage = rootView.findViewById(id);
      if (manage == null) {
        break missingId;
      }

      id = R.id.tab_title;
      TextView tabTitle = rootView.findViewById(id);
      if (tabTitle == null) {
        break missingId;
      }

      return new MainRcyBookManagerBinding((ConstraintLayout) rootView, manage, tabTitle);
    }
    // The qualified resource name of whichever id caused the break is appended to the message, so
    // the exception identifies the single missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
