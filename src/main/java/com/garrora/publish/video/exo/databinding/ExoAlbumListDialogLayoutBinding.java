/*
 * Gives typed, non-null handles to the views of the exo_album_list_dialog_layout resource: a
 * ConstraintLayout root, a MaxHeightRecyclerView and a title TextView. Both inflate overloads hand
 * the inflated root to bind, which looks up each child by id and either returns a filled holder or
 * throws, naming the first id it could not find.
 */
package com.garrora.publish.video.exo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.video.exo.R;
import com.garrora.publish.video.exo.player.view.MaxHeightRecyclerView;

public final class ExoAlbumListDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaxHeightRecyclerView recyclerView;

  @NonNull
  public final TextView tvTitle;

  private ExoAlbumListDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaxHeightRecyclerView recyclerView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExoAlbumListDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExoAlbumListDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view while still letting parent supply
    // layout params. Attaching is done by the addView below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.exo_album_list_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExoAlbumListDialogLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.recycler_view;
      MaxHeightRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Because of the cast, bind accepts only a view that is itself a ConstraintLayout. Any other
      // root type throws ClassCastException, even when both children exist.
      return new ExoAlbumListDialogLayoutBinding((ConstraintLayout) rootView, recyclerView,
          tvTitle);
    }
    // Example: if recycler_view is found but tv_title is not, id still holds R.id.tv_title, so the
    // message carries that full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
