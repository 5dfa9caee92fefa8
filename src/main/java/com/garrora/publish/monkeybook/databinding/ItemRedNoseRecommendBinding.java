/*
 * Binds item_red_nose_recommend, whose ConstraintLayout root holds a single required RecyclerView.
 * inflate and bind follow the same path as the other bindings in the package, but with only one
 * lookup.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.monkeybook.R;

public final class ItemRedNoseRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView bookRecommendRv;

  private ItemRedNoseRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView bookRecommendRv) {
    this.rootView = rootView;
    this.bookRecommendRv = bookRecommendRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRedNoseRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRedNoseRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_red_nose_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRedNoseRecommendBinding bind(@NonNull View rootView) {
    // With a single required view there is no labelled block. The null check throws directly, and
    // id is used only to build the message.
    int id = R.id.book_recommend_rv;
    RecyclerView bookRecommendRv = rootView.findViewById(id);
    if (bookRecommendRv == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The root must be a ConstraintLayout; any other root type makes this cast throw
    // ClassCastException.
    return new ItemRedNoseRecommendBinding((ConstraintLayout) rootView, bookRecommendRv);
  }
}
