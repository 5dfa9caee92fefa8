/*
 * Wraps the item_music_red_nose layout, a CardView holding a single image, so callers can reach
 * that image through a typed field. inflate builds the card and passes it to bind. bind requires
 * the image and throws NullPointerException naming its ID if it is absent.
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

public final class ItemMusicRedNoseBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView itemMusicRedNose;

  private ItemMusicRedNoseBinding(@NonNull CardView rootView,
      @NonNull ImageView itemMusicRedNose) {
    this.rootView = rootView;
    this.itemMusicRedNose = itemMusicRedNose;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicRedNoseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicRedNoseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.item_music_red_nose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicRedNoseBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.item_music_red_nose;
      ImageView itemMusicRedNose = rootView.findViewById(id);
      if (itemMusicRedNose == null) {
        break missingId;
      }

      // The layout root must be a CardView; otherwise this cast throws ClassCastException.
      return new ItemMusicRedNoseBinding((CardView) rootView, itemMusicRedNose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
