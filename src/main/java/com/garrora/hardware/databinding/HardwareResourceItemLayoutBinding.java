/*
 * Gives direct access to the cover image, the TextProgressView, and the memory and title texts of
 * the hardware_resource_item_layout layout, whose root is a ConstraintLayout. Callers either use
 * inflate, which builds the layout and delegates to bind, or call bind on a root that is already
 * inflated. Both paths reach the private constructor only after all four children are found. A
 * missing child makes bind throw instead of leaving a field null.
 */
package com.garrora.hardware.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.hardware.R;
import com.garrora.hardware.view.TextProgressView;

public final class HardwareResourceItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextProgressView textProgress;

  @NonNull
  public final TextView tvMemory;

  @NonNull
  public final TextView tvTitle;

  private HardwareResourceItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCover, @NonNull TextProgressView textProgress,
      @NonNull TextView tvMemory, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.textProgress = textProgress;
    this.tvMemory = tvMemory;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HardwareResourceItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HardwareResourceItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent only shapes the layout params, and the flag
    // below decides attachment.
    View root = inflater.inflate(R.layout.hardware_resource_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HardwareResourceItemLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup. Checks run in the order iv_cover, text_progress,
    // tv_memory, tv_title, so when both tv_memory and tv_title are absent the error names
    // tv_memory.
    int id;
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.text_progress;
      TextProgressView textProgress = rootView.findViewById(id);
      if (textProgress == null) {
        break missingId;
      }

      id = R.id.tv_memory;
      TextView tvMemory = rootView.findViewById(id);
      if (tvMemory == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting assumes the root view is a ConstraintLayout; binding a view of another type throws
      // ClassCastException.
      return new HardwareResourceItemLayoutBinding((ConstraintLayout) rootView, ivCover,
          textProgress, tvMemory, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
