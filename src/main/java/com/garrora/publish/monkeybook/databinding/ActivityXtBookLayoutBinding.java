/*
 * Holds typed references to the three required child views of the activity_xt_book_layout layout,
 * under a ConstraintLayout root. Callers either inflate the layout through one of the two inflate
 * methods or pass an already inflated view to bind. Both paths end in bind, which looks up each id
 * in turn and builds the instance. The fields are final, so the object stays valid for the life of
 * the view tree.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.monkeybook.R;
import com.garrora.publish.video.exo.player.view.AlbumControlBar;

public final class ActivityXtBookLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlbumControlBar albumControlBar;

  @NonNull
  public final FrameLayout fragContainer;

  @NonNull
  public final MultipleStatusView viewStatus;

  private ActivityXtBookLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull AlbumControlBar albumControlBar, @NonNull FrameLayout fragContainer, @NonNull MultipleStatusView viewStatus) {
    this.rootView = rootView;
    this.albumControlBar = albumControlBar;
    this.fragContainer = fragContainer;
    this.viewStatus = viewStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityXtBookLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityXtBookLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater apply the parent's layout params, while false keeps the
    // view detached until the explicit addView below. When attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_xt_book_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityXtBookLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a check breaks out of the labeled block, id still
    // names the view that was not found.
    missingId: {
      id = R.id.album_control_bar;
      AlbumControlBar albumControlBar = rootView.findViewById(id);
      if (albumControlBar == null) {
        break missingId;
      }
      id = R.id.frag_container;
      FrameLayout fragContainer = rootView.findViewById(id);
      if (fragContainer == null) {
        break missingId;
      }
      id = R.id.view_status;
      MultipleStatusView viewStatus = rootView.findViewById(id);
      if (viewStatus == null) {
        break missingId;
      }
      return new ActivityXtBookLayoutBinding((ConstraintLayout) rootView, albumControlBar, fragContainer, viewStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
