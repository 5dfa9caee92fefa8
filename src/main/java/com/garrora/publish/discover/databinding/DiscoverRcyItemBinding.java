/*
 * Binds the discover_rcy_item layout with the same three ids as DiscoverRcyFragmentItemBinding: a
 * RecyclerView and two AppCompatTextViews under a ConstraintLayout root. The two inflate overloads
 * share one path into bind. bind finds each child by id and either returns a binding with all
 * three set or throws a NullPointerException naming the first id it could not find.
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

public final class DiscoverRcyItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView discoverRcy;

  @NonNull
  public final AppCompatTextView itemNext;

  @NonNull
  public final AppCompatTextView itemTitle;

  private DiscoverRcyItemBinding(@NonNull ConstraintLayout rootView,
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
  public static DiscoverRcyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoverRcyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the new root while parent still shapes its layout params. The
    // manual addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.discover_rcy_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverRcyItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported by name if that view is missing.
    int id;
    missingId: {
      id = R.id.discover_rcy;
      RecyclerView discoverRcy = rootView.findViewById(id);
      if (discoverRcy == null) {
        break missingId;
      }

      id = R.id.item_next;
      AppCompatTextView itemNext = rootView.findViewById(id);
      if (itemNext == null) {
        break missingId;
      }

      // Example: if only item_title is absent, the first two lookups pass, id becomes
      // R.id.item_title, and the message ends in id/item_title.
      id = R.id.item_title;
      AppCompatTextView itemTitle = rootView.findViewById(id);
      if (itemTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new DiscoverRcyItemBinding((ConstraintLayout) rootView, discoverRcy, itemNext,
          itemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
