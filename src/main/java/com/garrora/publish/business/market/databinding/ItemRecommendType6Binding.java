/*
 * Holds typed references to the views of the item_recommend_type_6 layout, a CardView root that
 * wraps a ConstraintLayout and a PAGView. Both inflate overloads end in bind. bind resolves each
 * child by ID and either builds the holder or throws an exception that names the absent ID.
 */
package com.garrora.publish.business.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.market.R;

import org.libpag.PAGView;

public final class ItemRecommendType6Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final PAGView pvMovie;

  /**
   * Private, so instances only come from bind, which guarantees that every field is non-null.
   */
  private ItemRecommendType6Binding(@NonNull CardView rootView, @NonNull ConstraintLayout clMain,
      @NonNull PAGView pvMovie) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.pvMovie = pvMovie;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendType6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendType6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflated root gets layout params suited to it; attaching is
    // left to the next step.
    View root = inflater.inflate(R.layout.item_recommend_type_6, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendType6Binding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.clMain;
      ConstraintLayout clMain = rootView.findViewById(id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.pv_movie;
      PAGView pvMovie = rootView.findViewById(id);
      if (pvMovie == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a CardView, so bind only
      // accepts a root of that type.
      return new ItemRecommendType6Binding((CardView) rootView, clMain, pvMovie);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
