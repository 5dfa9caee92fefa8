/*
 * Wraps the main_rcy_item_tag layout, whose LinearLayout root holds one required TextView,
 * itemTag. inflate creates the tree and passes it to bind, which finds itemTag by ID and builds
 * the binding. getRoot then returns that same LinearLayout on every call.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.course.R;

public final class MainRcyItemTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemTag;

  private MainRcyItemTagBinding(@NonNull LinearLayout rootView, @NonNull TextView itemTag) {
    this.rootView = rootView;
    this.itemTag = itemTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainRcyItemTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainRcyItemTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params; with attachToParent true, a null
    // parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.main_rcy_item_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainRcyItemTagBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.item_tag;
      TextView itemTag = rootView.findViewById(id);
      if (itemTag == null) {
        break missingId;
      }

      // rootView must be a LinearLayout here, unlike the ConstraintLayout roots of the other item
      // layouts; any other view type fails with ClassCastException after itemTag has been found.
      return new MainRcyItemTagBinding((LinearLayout) rootView, itemTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
