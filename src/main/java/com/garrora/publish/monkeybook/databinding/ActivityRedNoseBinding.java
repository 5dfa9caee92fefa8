/*
 * Binds the red nose screen layout: a control bar, a frame meant to hold child content, and a
 * status view, all under a ConstraintLayout root. inflate creates the tree and bind resolves the
 * three required ids in a fixed order. bind either returns a fully filled binding or throws,
 * naming the first id it could not find.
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

public final class ActivityRedNoseBinding implements ViewBinding {
  /**
   * The root returned by getRoot; callers hand it to the activity as its content view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlbumControlBar albumControlBar;

  @NonNull
  public final FrameLayout fragContainer;

  @NonNull
  public final MultipleStatusView viewStatus;

  private ActivityRedNoseBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlbumControlBar albumControlBar, @NonNull FrameLayout fragContainer,
      @NonNull MultipleStatusView viewStatus) {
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
  public static ActivityRedNoseBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form never attaches and ignores the root's layout_ attributes, because
    // no parent is given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRedNoseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied through the explicit addView and not through the inflater, so the
    // value returned is always the layout's own root.
    View root = inflater.inflate(R.layout.activity_red_nose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRedNoseBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be reported by name.
    int id;
    // The lookups run in the order album_control_bar, frag_container, view_status. If both the
    // last two are missing, the error names frag_container because the block exits at the first
    // null.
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

      // The cast is the last step, so a wrong root type shows up only after all three children
      // have been found.
      return new ActivityRedNoseBinding((ConstraintLayout) rootView, albumControlBar, fragContainer,
          viewStatus);
    }
    // Turns the failing id into its resource name for the message, e.g. ":id/view_status".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
