/*
 * Binds the discover_activity_rcy_item_item layout into typed fields: an item with a rounded
 * image, a nested RecyclerView, two text views and an icon. inflate produces the root, and bind
 * resolves the five children in a fixed order. It returns an instance only when all five exist and
 * otherwise throws with the resource name of the first missing id.
 */
package com.garrora.publish.discover.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.views.roundedImageView.RoundedImageView;
import com.garrora.publish.discover.R;

public final class DiscoverActivityRcyItemItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView img;

  @NonNull
  public final RecyclerView statusRcy;

  @NonNull
  public final AppCompatTextView tips;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatImageView vipIcon;

  private DiscoverActivityRcyItemItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView img, @NonNull RecyclerView statusRcy,
      @NonNull AppCompatTextView tips, @NonNull AppCompatTextView title,
      @NonNull AppCompatImageView vipIcon) {
    this.rootView = rootView;
    this.img = img;
    this.statusRcy = statusRcy;
    this.tips = tips;
    this.title = title;
    this.vipIcon = vipIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoverActivityRcyItemItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, any layout params from the root's XML are not applied against a container,
    // so use the three-argument form when a parent is available.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoverActivityRcyItemItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the item root; when attachToParent is true, the
    // caller must pass a non-null parent.
    View root = inflater.inflate(R.layout.discover_activity_rcy_item_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverActivityRcyItemItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookups run in the order img, statusRcy, tips, title, vipIcon; a null at any step breaks
    // out, leaving id set to that view's id for the message below.
    missingId: {
      id = R.id.img;
      RoundedImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.statusRcy;
      RecyclerView statusRcy = rootView.findViewById(id);
      if (statusRcy == null) {
        break missingId;
      }

      id = R.id.tips;
      AppCompatTextView tips = rootView.findViewById(id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vipIcon;
      AppCompatImageView vipIcon = rootView.findViewById(id);
      if (vipIcon == null) {
        break missingId;
      }

      return new DiscoverActivityRcyItemItemBinding((ConstraintLayout) rootView, img, statusRcy,
          tips, title, vipIcon);
    }
    // Only a break reaches this line, so id always refers to a view that was not found, and the
    // failure is reported as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
