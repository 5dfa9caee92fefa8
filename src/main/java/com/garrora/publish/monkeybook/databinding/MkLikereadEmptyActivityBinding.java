/*
 * Binds the likeread empty activity layout, a ConstraintLayout root with a back image and a status
 * spacer. inflate builds the layout and calls bind, which finds both children by id and throws
 * naming the first absent one.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.garrora.publish.monkeybook.R;

public final class MkLikereadEmptyActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final Space spaceStatus;

  /**
   * Private; only bind calls it, after both lookups succeed.
   */
  private MkLikereadEmptyActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack, @NonNull Space spaceStatus) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.spaceStatus = spaceStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MkLikereadEmptyActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkLikereadEmptyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation. The addView below does that on request and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.mk_likeread_empty_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkLikereadEmptyActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If iv_back is missing, the block exits here with id still set to it, so the message names
      // iv_back.
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }
      id = R.id.space_status;
      Space spaceStatus = rootView.findViewById(id);
      if (spaceStatus == null) {
        break missingId;
      }
      // The cast to ConstraintLayout runs after both lookups, so a wrong root type fails here.
      return new MkLikereadEmptyActivityBinding((ConstraintLayout) rootView, ivBack, spaceStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
