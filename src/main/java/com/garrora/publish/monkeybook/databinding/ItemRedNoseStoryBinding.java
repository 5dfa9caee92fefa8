/*
 * Binds item_red_nose_story, a ConstraintLayout with a RecyclerView and an included title layout.
 * The include is wrapped in its own IncludeRedNoseItemTitleBinding. inflate produces the tree and
 * delegates to bind. bind validates both children and fails with the first missing ID.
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

public final class ItemRedNoseStoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView bookStoryRv;

  /**
   * Nested binding for the included title, built from the include's root view rather than looked
   * up child by child here.
   */
  @NonNull
  public final IncludeRedNoseItemTitleBinding redNoseTitle;

  private ItemRedNoseStoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView bookStoryRv, @NonNull IncludeRedNoseItemTitleBinding redNoseTitle) {
    this.rootView = rootView;
    this.bookStoryRv = bookStoryRv;
    this.redNoseTitle = redNoseTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRedNoseStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRedNoseStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_red_nose_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRedNoseStoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The RecyclerView is checked first, so when both views are missing the exception names
      // book_story_rv.
      id = R.id.book_story_rv;
      RecyclerView bookStoryRv = rootView.findViewById(id);
      if (bookStoryRv == null) {
        break missingId;
      }

      id = R.id.red_nose_title;
      View redNoseTitle = rootView.findViewById(id);
      if (redNoseTitle == null) {
        break missingId;
      }
      IncludeRedNoseItemTitleBinding binding_redNoseTitle = IncludeRedNoseItemTitleBinding.bind(redNoseTitle);

      // Both lookups and the nested bind succeeded at this point, so every field passed to the
      // constructor is non-null.
      return new ItemRedNoseStoryBinding((ConstraintLayout) rootView, bookStoryRv, binding_redNoseTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
