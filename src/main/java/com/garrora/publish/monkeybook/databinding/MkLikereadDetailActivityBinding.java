/*
 * Binds the likeread detail activity layout, a ConstraintLayout root with five required children.
 * bind looks each child up by id in a fixed order, stops at the first one missing, and throws with
 * its resource name. inflate builds the layout first and then calls bind.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.garrora.publish.monkeybook.R;

public final class MkLikereadDetailActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final Space spaceStatus;

  @NonNull
  public final TextView tvWall;

  private MkLikereadDetailActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack, @NonNull ImageView ivCover, @NonNull RecyclerView rvContent, @NonNull Space spaceStatus, @NonNull TextView tvWall) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivCover = ivCover;
    this.rvContent = rvContent;
    this.spaceStatus = spaceStatus;
    this.tvWall = tvWall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MkLikereadDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and has no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkLikereadDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout parameters here. Attaching is done separately
    // below and fails with a null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.mk_likeread_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkLikereadDetailActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before each lookup lets the error path name the missing view. For example, if
      // iv_back and iv_cover exist but rv_content does not, id is R.id.rv_content at the break.
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }
      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }
      id = R.id.rv_content;
      RecyclerView rvContent = rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }
      id = R.id.space_status;
      Space spaceStatus = rootView.findViewById(id);
      if (spaceStatus == null) {
        break missingId;
      }
      id = R.id.tv_wall;
      TextView tvWall = rootView.findViewById(id);
      if (tvWall == null) {
        break missingId;
      }
      // The ConstraintLayout cast happens only here, after all lookups pass, so a root of another
      // type throws ClassCastException.
      return new MkLikereadDetailActivityBinding((ConstraintLayout) rootView, ivBack, ivCover, rvContent, spaceStatus, tvWall);
    }
    // getResourceName turns the stored id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
