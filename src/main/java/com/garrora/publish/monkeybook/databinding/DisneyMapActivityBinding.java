/*
 * Wraps the disney_map_activity layout, whose ConstraintLayout root contains a fragment container,
 * a back image, a status Space and an included download section. bind resolves the views in a
 * fixed order. For the include, it passes the found view to MkDisneyDownloadLayoutBinding.bind, so
 * the included section comes back as its own binding object. Any missing id ends the search and is
 * reported by its resource name.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.garrora.publish.monkeybook.R;

public final class DisneyMapActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final MkDisneyDownloadLayoutBinding includeDownload;

  @NonNull
  public final ImageView ivGoback;

  @NonNull
  public final Space mainSpaceStatus;

  private DisneyMapActivityBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout fragmentContainer, @NonNull MkDisneyDownloadLayoutBinding includeDownload, @NonNull ImageView ivGoback, @NonNull Space mainSpaceStatus) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.includeDownload = includeDownload;
    this.ivGoback = ivGoback;
    this.mainSpaceStatus = mainSpaceStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DisneyMapActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DisneyMapActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.disney_map_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DisneyMapActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }
      id = R.id.include_download;
      // Fetched as a plain View and handed to the nested bind below.
      View includeDownload = rootView.findViewById(id);
      if (includeDownload == null) {
        break missingId;
      }
      // The nested bind runs before iv_goback and main_space_status are checked, so any exception
      // it throws surfaces before a later missing id would be reported.
      MkDisneyDownloadLayoutBinding binding_includeDownload = MkDisneyDownloadLayoutBinding.bind(includeDownload);
      id = R.id.iv_goback;
      ImageView ivGoback = rootView.findViewById(id);
      if (ivGoback == null) {
        break missingId;
      }
      id = R.id.main_space_status;
      Space mainSpaceStatus = rootView.findViewById(id);
      if (mainSpaceStatus == null) {
        break missingId;
      }
      return new DisneyMapActivityBinding((ConstraintLayout) rootView, fragmentContainer, binding_includeDownload, ivGoback, mainSpaceStatus);
    }
    // Reached only through a break; getResourceName turns the int id into a readable resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
