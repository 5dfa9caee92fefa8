/*
 * Gives typed access to the four identified views of the activity_intel_video_guidance layout and
 * to its ConstraintLayout root. inflate inflates the layout, attaches it to the parent only on
 * request, and passes the root to bind. bind finds each required view or throws naming the first
 * missing id.
 */
package com.garrora.publish.business.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.market.R;

/**
 * The constructor is private, so bind is the only way to get an instance, and it returns one only
 * when all four views are present.
 */
public final class ActivityIntelVideoGuidanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView videoGuidanceImg;

  @NonNull
  public final TextView videoGuidanceTitle;

  @NonNull
  public final TextView videoGuidanceTx;

  @NonNull
  public final View viewBack;

  private ActivityIntelVideoGuidanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView videoGuidanceImg, @NonNull TextView videoGuidanceTitle,
      @NonNull TextView videoGuidanceTx, @NonNull View viewBack) {
    this.rootView = rootView;
    this.videoGuidanceImg = videoGuidanceImg;
    this.videoGuidanceTitle = videoGuidanceTitle;
    this.videoGuidanceTx = videoGuidanceTx;
    this.viewBack = viewBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntelVideoGuidanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntelVideoGuidanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; when attachToParent is true the root is added explicitly,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_intel_video_guidance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntelVideoGuidanceBinding bind(@NonNull View rootView) {
    // Updated before each findViewById so that, after a break, it identifies the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.video_guidance_img;
      ImageView videoGuidanceImg = rootView.findViewById(id);
      if (videoGuidanceImg == null) {
        break missingId;
      }

      id = R.id.video_guidance_title;
      TextView videoGuidanceTitle = rootView.findViewById(id);
      if (videoGuidanceTitle == null) {
        break missingId;
      }

      id = R.id.video_guidance_tx;
      TextView videoGuidanceTx = rootView.findViewById(id);
      if (videoGuidanceTx == null) {
        break missingId;
      }

      id = R.id.view_back;
      View viewBack = rootView.findViewById(id);
      if (viewBack == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ActivityIntelVideoGuidanceBinding((ConstraintLayout) rootView, videoGuidanceImg,
          videoGuidanceTitle, videoGuidanceTx, viewBack);
    }
    // If both video_guidance_title and view_back are absent, the earlier lookup breaks first, so
    // the message names video_guidance_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
