/*
 * Exposes the mk_classroom_picture_fragment layout as twelve typed fields: five ImageViews, two
 * TextViews, a ConstraintLayout, a LinearLayoutCompat, a RecyclerView, a Space, and the root
 * itself. The ConstraintLayout root is reused as clRoot, while the other eleven views are found by
 * id in a fixed order in bind. Construction is all-or-nothing. Either every view is found and one
 * holder with final fields is returned, or a NullPointerException names the first missing id.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.garrora.publish.monkeybook.R;

public final class MkClassroomPictureFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same view as rootView and getRoot; it is not looked up by id.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivAudioPlay;

  @NonNull
  public final ImageView ivClassImage;

  /**
   * A TextView despite the iv prefix, so set text on it, not an image drawable; the same holds for
   * ivSkip.
   */
  @NonNull
  public final TextView ivComplete;

  @NonNull
  public final ImageView ivGoback;

  @NonNull
  public final ImageView ivGotoLast;

  @NonNull
  public final ImageView ivGotoNext;

  @NonNull
  public final TextView ivSkip;

  /**
   * A ConstraintLayout despite the ll prefix; llTopLayout, by contrast, is a LinearLayoutCompat.
   */
  @NonNull
  public final ConstraintLayout llBottomLayout;

  @NonNull
  public final LinearLayoutCompat llTopLayout;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final Space spaceStatus;

  private MkClassroomPictureFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clRoot, @NonNull ImageView ivAudioPlay, @NonNull ImageView ivClassImage, @NonNull TextView ivComplete, @NonNull ImageView ivGoback, @NonNull ImageView ivGotoLast, @NonNull ImageView ivGotoNext, @NonNull TextView ivSkip, @NonNull ConstraintLayout llBottomLayout, @NonNull LinearLayoutCompat llTopLayout, @NonNull RecyclerView rvList, @NonNull Space spaceStatus) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivAudioPlay = ivAudioPlay;
    this.ivClassImage = ivClassImage;
    this.ivComplete = ivComplete;
    this.ivGoback = ivGoback;
    this.ivGotoLast = ivGotoLast;
    this.ivGotoNext = ivGotoNext;
    this.ivSkip = ivSkip;
    this.llBottomLayout = llBottomLayout;
    this.llTopLayout = llTopLayout;
    this.rvList = rvList;
    this.spaceStatus = spaceStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MkClassroomPictureFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkClassroomPictureFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled after inflation so that bind always gets the inflated root, which
    // it casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.mk_classroom_picture_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkClassroomPictureFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast comes first, so a root of another type throws ClassCastException before any
      // of the eleven lookups.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;
      id = R.id.iv_audio_play;
      ImageView ivAudioPlay = rootView.findViewById(id);
      if (ivAudioPlay == null) {
        break missingId;
      }
      id = R.id.iv_class_image;
      ImageView ivClassImage = rootView.findViewById(id);
      if (ivClassImage == null) {
        break missingId;
      }
      id = R.id.iv_complete;
      // The target type comes from the variable. If iv_complete resolves to something other than a
      // TextView, this line throws ClassCastException instead of reaching the null check.
      TextView ivComplete = rootView.findViewById(id);
      if (ivComplete == null) {
        break missingId;
      }
      id = R.id.iv_goback;
      ImageView ivGoback = rootView.findViewById(id);
      if (ivGoback == null) {
        break missingId;
      }
      id = R.id.iv_goto_last;
      ImageView ivGotoLast = rootView.findViewById(id);
      if (ivGotoLast == null) {
        break missingId;
      }
      id = R.id.iv_goto_next;
      ImageView ivGotoNext = rootView.findViewById(id);
      if (ivGotoNext == null) {
        break missingId;
      }
      id = R.id.iv_skip;
      TextView ivSkip = rootView.findViewById(id);
      if (ivSkip == null) {
        break missingId;
      }
      id = R.id.ll_bottom_layout;
      ConstraintLayout llBottomLayout = rootView.findViewById(id);
      if (llBottomLayout == null) {
        break missingId;
      }
      id = R.id.ll_top_layout;
      LinearLayoutCompat llTopLayout = rootView.findViewById(id);
      if (llTopLayout == null) {
        break missingId;
      }
      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }
      id = R.id.space_status;
      Space spaceStatus = rootView.findViewById(id);
      if (spaceStatus == null) {
        break missingId;
      }
      // Reached only after all eleven lookups succeed; the holder keeps references to views that
      // remain owned by the tree.
      return new MkClassroomPictureFragmentBinding((ConstraintLayout) rootView, clRoot, ivAudioPlay, ivClassImage, ivComplete, ivGoback, ivGotoLast, ivGotoNext, ivSkip, llBottomLayout, llTopLayout, rvList, spaceStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, with rv_list missing but space_status present, id still holds R.id.rv_list, and
    // the message names that resource.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
