/*
 * Binds item_red_nose_play_list, a ConstraintLayout holding a RecyclerView, an arrow ImageView and
 * an included title layout. The included part is bound through IncludeRedNoseItemTitleBinding, so
 * this object nests that binding instead of exposing its raw views. inflate builds the tree and
 * always finishes in bind. bind reports the first missing ID with a NullPointerException.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.monkeybook.R;

public final class ItemRedNosePlayListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView bookPlayListRv;

  @NonNull
  public final ImageView redNoseArrow;

  /**
   * A nested binding for the included title layout. Its children are reached through
   * redNoseTitle's own fields.
   */
  @NonNull
  public final IncludeRedNoseItemTitleBinding redNoseTitle;

  private ItemRedNosePlayListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView bookPlayListRv, @NonNull ImageView redNoseArrow,
      @NonNull IncludeRedNoseItemTitleBinding redNoseTitle) {
    this.rootView = rootView;
    this.bookPlayListRv = bookPlayListRv;
    this.redNoseArrow = redNoseArrow;
    this.redNoseTitle = redNoseTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRedNosePlayListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRedNosePlayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_red_nose_play_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRedNosePlayListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.book_play_list_rv;
      RecyclerView bookPlayListRv = rootView.findViewById(id);
      if (bookPlayListRv == null) {
        break missingId;
      }

      id = R.id.red_nose_arrow;
      ImageView redNoseArrow = rootView.findViewById(id);
      if (redNoseArrow == null) {
        break missingId;
      }

      id = R.id.red_nose_title;
      // Fetched as a plain View; the typed checks on the include's children are left to the nested
      // bind call below.
      View redNoseTitle = rootView.findViewById(id);
      if (redNoseTitle == null) {
        break missingId;
      }
      // Any exception thrown inside IncludeRedNoseItemTitleBinding.bind propagates out of this
      // method directly, not through the labelled block, so its message names the include's
      // missing child.
      IncludeRedNoseItemTitleBinding binding_redNoseTitle = IncludeRedNoseItemTitleBinding.bind(redNoseTitle);

      return new ItemRedNosePlayListBinding((ConstraintLayout) rootView, bookPlayListRv,
          redNoseArrow, binding_redNoseTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
