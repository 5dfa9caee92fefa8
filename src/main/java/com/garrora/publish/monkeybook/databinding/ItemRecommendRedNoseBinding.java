/*
 * Holds typed references to the item_recommend_red_nose card, a CardView with background, cover,
 * play and title images. inflate builds the card and passes it to bind. bind checks the four
 * images in ID order and throws NullPointerException with the resource name of the first one
 * missing, so a returned binding always holds all four.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.monkeybook.R;

public final class ItemRecommendRedNoseBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView itemRecommendBackground;

  @NonNull
  public final ImageView itemRecommendCover;

  @NonNull
  public final ImageView itemRecommendPlay;

  /**
   * Typed as ImageView, so the title is shown as an image, not as text.
   */
  @NonNull
  public final ImageView itemRecommendTitle;

  private ItemRecommendRedNoseBinding(@NonNull CardView rootView,
      @NonNull ImageView itemRecommendBackground, @NonNull ImageView itemRecommendCover,
      @NonNull ImageView itemRecommendPlay, @NonNull ImageView itemRecommendTitle) {
    this.rootView = rootView;
    this.itemRecommendBackground = itemRecommendBackground;
    this.itemRecommendCover = itemRecommendCover;
    this.itemRecommendPlay = itemRecommendPlay;
    this.itemRecommendTitle = itemRecommendTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendRedNoseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendRedNoseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; a true attachToParent with a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.item_recommend_red_nose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendRedNoseBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Order runs background, cover, play, title; with cover and title both absent, the message
    // names item_recommend_cover.
    missingId: {
      id = R.id.item_recommend_background;
      ImageView itemRecommendBackground = rootView.findViewById(id);
      if (itemRecommendBackground == null) {
        break missingId;
      }

      id = R.id.item_recommend_cover;
      ImageView itemRecommendCover = rootView.findViewById(id);
      if (itemRecommendCover == null) {
        break missingId;
      }

      id = R.id.item_recommend_play;
      ImageView itemRecommendPlay = rootView.findViewById(id);
      if (itemRecommendPlay == null) {
        break missingId;
      }

      id = R.id.item_recommend_title;
      ImageView itemRecommendTitle = rootView.findViewById(id);
      if (itemRecommendTitle == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast throws ClassCastException.
      return new ItemRecommendRedNoseBinding((CardView) rootView, itemRecommendBackground,
          itemRecommendCover, itemRecommendPlay, itemRecommendTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
