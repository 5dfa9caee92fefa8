/*
 * Binds the views of one album row in search results under a ConstraintLayout root: cover image,
 * play area, age, play count and title. inflate produces the row, and bind resolves the five ids
 * in declaration order. It calls the private constructor only when all are present, and otherwise
 * throws with the name of the first missing id. Without a parent, as in the one-argument inflate,
 * the root gets no layout params from its XML attributes.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.monkeybook.R;

public final class MkBookItemSearchResultAlbumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as AppCompatImageView. A plain ImageView under iv_album would make bind throw a
   * ClassCastException at its assignment.
   */
  @NonNull
  public final AppCompatImageView ivAlbum;

  @NonNull
  public final LinearLayout llPlay;

  @NonNull
  public final AppCompatTextView tvAge;

  @NonNull
  public final AppCompatTextView tvNumPlay;

  @NonNull
  public final AppCompatTextView tvTitle;

  private MkBookItemSearchResultAlbumBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivAlbum, @NonNull LinearLayout llPlay,
      @NonNull AppCompatTextView tvAge, @NonNull AppCompatTextView tvNumPlay,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivAlbum = ivAlbum;
    this.llPlay = llPlay;
    this.tvAge = tvAge;
    this.tvNumPlay = tvNumPlay;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MkBookItemSearchResultAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkBookItemSearchResultAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mk_book_item_search_result_album, parent, false);
    // With attachToParent true, parent must be non-null. The row is added before bind checks it,
    // so a failed bind leaves the row attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkBookItemSearchResultAlbumBinding bind(@NonNull View rootView) {
    int id;
    // Reaching the end of this labeled block without the return means a break fired with id set to
    // the missing view.
    missingId: {
      id = R.id.iv_album;
      AppCompatImageView ivAlbum = rootView.findViewById(id);
      if (ivAlbum == null) {
        break missingId;
      }

      id = R.id.ll_play;
      LinearLayout llPlay = rootView.findViewById(id);
      if (llPlay == null) {
        break missingId;
      }

      id = R.id.tv_age;
      AppCompatTextView tvAge = rootView.findViewById(id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_num_play;
      AppCompatTextView tvNumPlay = rootView.findViewById(id);
      if (tvNumPlay == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root element itself to be a ConstraintLayout.
      return new MkBookItemSearchResultAlbumBinding((ConstraintLayout) rootView, ivAlbum, llPlay,
          tvAge, tvNumPlay, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
