/*
 * Binds the views of a single-track search result row: a play area, album and title text, and an
 * icon held as a plain View. bind checks ll_play, tv_album, tv_title and v_icon in that order on
 * the ConstraintLayout root. It builds the binding only when all four exist; the first gap stops
 * the search and is reported by resource name.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.monkeybook.R;

public final class MkBookItemSearchResultSingleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llPlay;

  @NonNull
  public final AppCompatTextView tvAlbum;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Declared as View, so any view class under v_icon is accepted and only its presence is checked.
   */
  @NonNull
  public final View vIcon;

  private MkBookItemSearchResultSingleBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llPlay, @NonNull AppCompatTextView tvAlbum,
      @NonNull AppCompatTextView tvTitle, @NonNull View vIcon) {
    this.rootView = rootView;
    this.llPlay = llPlay;
    this.tvAlbum = tvAlbum;
    this.tvTitle = tvTitle;
    this.vIcon = vIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MkBookItemSearchResultSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkBookItemSearchResultSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is fixed here. The boolean argument is honoured by the addView call below instead.
    View root = inflater.inflate(R.layout.mk_book_item_search_result_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkBookItemSearchResultSingleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_play;
      LinearLayout llPlay = rootView.findViewById(id);
      if (llPlay == null) {
        break missingId;
      }

      id = R.id.tv_album;
      AppCompatTextView tvAlbum = rootView.findViewById(id);
      if (tvAlbum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_icon;
      View vIcon = rootView.findViewById(id);
      if (vIcon == null) {
        break missingId;
      }

      return new MkBookItemSearchResultSingleBinding((ConstraintLayout) rootView, llPlay, tvAlbum,
          tvTitle, vIcon);
    }
    // The id left by the last executed step names the missing view. For example, it is
    // R.id.tv_album when ll_play was found but tv_album was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
