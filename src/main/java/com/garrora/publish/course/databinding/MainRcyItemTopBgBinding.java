/*
 * Binds the main_rcy_item_top_bg layout: a ConstraintLayout root with one required child,
 * spaceView. inflate creates the view tree and delegates to bind, which finds spaceView by ID
 * before calling the private constructor. bind throws a NullPointerException naming the ID if
 * spaceView is absent.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.course.R;

public final class MainRcyItemTopBgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View spaceView;

  private MainRcyItemTopBgBinding(@NonNull ConstraintLayout rootView, @NonNull View spaceView) {
    this.rootView = rootView;
    this.spaceView = spaceView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainRcyItemTopBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainRcyItemTopBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately through addView, so the inflater call itself never adds root to
    // parent; a true flag with a null parent throws.
    View root = inflater.inflate(R.layout.main_rcy_item_top_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainRcyItemTopBgBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.spaceView;
      View spaceView = rootView.findViewById(id);
      if (spaceView == null) {
        break missingId;
      }

      // Only the root of this layout passes the cast; a view of another type throws
      // ClassCastException even when spaceView was found inside it.
      return new MainRcyItemTopBgBinding((ConstraintLayout) rootView, spaceView);
    }
    // Reached only after the break, when id still holds R.id.spaceView, so the message always
    // names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
