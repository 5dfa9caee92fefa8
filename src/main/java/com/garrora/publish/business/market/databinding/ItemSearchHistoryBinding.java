/*
 * Binds the item_search_history layout, a LinearLayout root with one AppCompatTextView child.
 * inflate builds the view tree and passes it to bind, which either wraps the root and the text
 * view or throws an exception that names the missing ID.
 */
package com.garrora.publish.business.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.market.R;

public final class ItemSearchHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView itemTvSearchHistory;

  private ItemSearchHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView itemTvSearchHistory) {
    this.rootView = rootView;
    this.itemTvSearchHistory = itemTvSearchHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attachToRoot false so that it always returns the inflated root rather than
    // the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.item_search_history, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchHistoryBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // There is only one lookup, so a failure always reports item_tv_search_history.
      id = R.id.item_tv_search_history;
      AppCompatTextView itemTvSearchHistory = rootView.findViewById(id);
      if (itemTvSearchHistory == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other view type makes this cast throw.
      return new ItemSearchHistoryBinding((LinearLayout) rootView, itemTvSearchHistory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
