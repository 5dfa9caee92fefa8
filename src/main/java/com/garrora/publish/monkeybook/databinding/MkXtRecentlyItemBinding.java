/*
 * Binds a list item layout to typed fields for its two images and three text views. Either inflate
 * overload builds the row and hands its root to bind. bind looks up each child by id, casts the
 * root to ConstraintLayout and constructs the binding through the private constructor. Any absent
 * child makes bind throw, so every field of a returned binding is non-null.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.monkeybook.R;

public final class MkXtRecentlyItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivPlayAlbum;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPlayCount;

  private MkXtRecentlyItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull ImageView ivPlayAlbum, @NonNull TextView tvDesc, @NonNull TextView tvName,
      @NonNull TextView tvPlayCount) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivPlayAlbum = ivPlayAlbum;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvPlayCount = tvPlayCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MkXtRecentlyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkXtRecentlyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters during inflation; adding to it happens below
    // and only when asked, so a null parent is fine when attachToParent is false.
    View root = inflater.inflate(R.layout.mk_xt_recently_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkXtRecentlyItemBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing leaves the block with its id.
    int id;
    // Five lookups run in the order iv_icon, iv_play_album, tv_desc, tv_name, tv_play_count; the
    // first null result decides the reported id.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_play_album;
      ImageView ivPlayAlbum = rootView.findViewById(id);
      if (ivPlayAlbum == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_play_count;
      TextView tvPlayCount = rootView.findViewById(id);
      if (tvPlayCount == null) {
        break missingId;
      }

      // The root is not looked up, so a wrong root type surfaces here as ClassCastException rather
      // than as the missing-view exception.
      return new MkXtRecentlyItemBinding((ConstraintLayout) rootView, ivIcon, ivPlayAlbum, tvDesc,
          tvName, tvPlayCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
