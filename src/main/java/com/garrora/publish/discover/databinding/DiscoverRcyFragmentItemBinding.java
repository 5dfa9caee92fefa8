/*
 * Binds the discover_rcy_fragment_item layout, which pairs a nested RecyclerView with two text
 * views under a ConstraintLayout root. inflate creates the tree and delegates to bind. bind
 * resolves discover_rcy, item_next and item_title in that order and keeps them in final fields,
 * and the first absent id aborts with a NullPointerException naming it.
 */
package com.garrora.publish.discover.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.discover.R;

public final class DiscoverRcyFragmentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A RecyclerView inside this layout; bind only finds it, so its adapter and layout manager are
   * left to the caller.
   */
  @NonNull
  public final RecyclerView discoverRcy;

  @NonNull
  public final AppCompatTextView itemNext;

  @NonNull
  public final AppCompatTextView itemTitle;

  private DiscoverRcyFragmentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView discoverRcy, @NonNull AppCompatTextView itemNext,
      @NonNull AppCompatTextView itemTitle) {
    this.rootView = rootView;
    this.discoverRcy = discoverRcy;
    this.itemNext = itemNext;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoverRcyFragmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoverRcyFragmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so the returned view is the layout root and not
    // parent. With attachToParent true, addView needs a non-null parent.
    View root = inflater.inflate(R.layout.discover_rcy_fragment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverRcyFragmentItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported by name if that view is missing.
    int id;
    missingId: {
      id = R.id.discover_rcy;
      RecyclerView discoverRcy = rootView.findViewById(id);
      if (discoverRcy == null) {
        break missingId;
      }

      // Checked only after discover_rcy was found, so a layout missing both views reports
      // discover_rcy.
      id = R.id.item_next;
      AppCompatTextView itemNext = rootView.findViewById(id);
      if (itemNext == null) {
        break missingId;
      }

      id = R.id.item_title;
      AppCompatTextView itemTitle = rootView.findViewById(id);
      if (itemTitle == null) {
        break missingId;
      }

      return new DiscoverRcyFragmentItemBinding((ConstraintLayout) rootView, discoverRcy, itemNext,
          itemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
