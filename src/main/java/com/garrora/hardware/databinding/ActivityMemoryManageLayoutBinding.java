/*
 * Holds the views of activity_memory_manage_layout, built by inflate or by bind on an existing
 * tree. bind resolves four required children in a fixed order, wraps the error_view and
 * title_layout includes in their own binding classes, and returns an instance only when all are
 * found; otherwise it throws naming the first missing ID. All fields are final and set once, so
 * the binding is a fixed snapshot of the tree it was bound to.
 */
package com.garrora.hardware.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.hardware.R;

public final class ActivityMemoryManageLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding over the error_view include, so its children are reached through errorView
   * rather than from the root.
   */
  @NonNull
  public final HardwareDataErrorViewBinding errorView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBarLayoutBinding titleLayout;

  @NonNull
  public final TextView tvMemory;

  private ActivityMemoryManageLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull HardwareDataErrorViewBinding errorView, @NonNull RecyclerView recyclerView,
      @NonNull TitleBarLayoutBinding titleLayout, @NonNull TextView tvMemory) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.recyclerView = recyclerView;
    this.titleLayout = titleLayout;
    this.tvMemory = tvMemory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemoryManageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemoryManageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root take layout params from parent; adding it is
    // left to attachToParent, and the one-argument overload passes null and false, giving a
    // detached root.
    View root = inflater.inflate(R.layout.activity_memory_manage_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemoryManageLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.error_view;
      View errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }
      // The error_view include is bound before recyclerView is looked up, so if recyclerView is
      // missing this nested binding has already been built and is dropped when the exception is
      // thrown.
      HardwareDataErrorViewBinding binding_errorView = HardwareDataErrorViewBinding.bind(errorView);

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }
      TitleBarLayoutBinding binding_titleLayout = TitleBarLayoutBinding.bind(titleLayout);

      id = R.id.tv_memory;
      TextView tvMemory = rootView.findViewById(id);
      if (tvMemory == null) {
        break missingId;
      }

      return new ActivityMemoryManageLayoutBinding((ConstraintLayout) rootView, binding_errorView,
          recyclerView, binding_titleLayout, tvMemory);
    }
    // id still holds the last ID tried, which is the missing one; findViewById searches the whole
    // subtree, so if two children share an ID the first match found is the one bound.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
