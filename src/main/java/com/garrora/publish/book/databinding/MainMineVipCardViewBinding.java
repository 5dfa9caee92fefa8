/*
 * Binds a main_mine_vip_card_view hierarchy, exposing a background image, the root container,
 * three text views and a detail icon as final fields. inflate builds the hierarchy and passes it
 * to bind, which resolves the ids in order and throws naming the first one not found. Unlike the
 * other views, clRoot is the root view itself, so it and getRoot always return the same object.
 */
package com.garrora.publish.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.book.R;

/**
 * A view binding for {@link androidx.constraintlayout.widget.ConstraintLayout} based
 * layouts.
 */
public final class MainMineVipCardViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView background;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final AppCompatTextView freeGet;

  @NonNull
  public final AppCompatTextView notvipText;

  @NonNull
  public final AppCompatImageView vipDetailIcon;

  @NonNull
  public final AppCompatTextView vipText;

  private MainMineVipCardViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView background, @NonNull ConstraintLayout clRoot,
      @NonNull AppCompatTextView freeGet, @NonNull AppCompatTextView notvipText,
      @NonNull AppCompatImageView vipDetailIcon, @NonNull AppCompatTextView vipText) {
    this.rootView = rootView;
    this.background = background;
    this.clRoot = clRoot;
    this.freeGet = freeGet;
    this.notvipText = notvipText;
    this.vipDetailIcon = vipDetailIcon;
    this.vipText = vipText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainMineVipCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMineVipCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_mine_vip_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMineVipCardViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.background;
      AppCompatImageView background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      // No lookup is made for cl_root: the root is cast and reused, so this step cannot break the
      // block. id still holds R.id.background at this point. A root of another type fails here
      // with ClassCastException.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.free_get;
      AppCompatTextView freeGet = rootView.findViewById(id);
      if (freeGet == null) {
        break missingId;
      }

      id = R.id.notvip_text;
      AppCompatTextView notvipText = rootView.findViewById(id);
      if (notvipText == null) {
        break missingId;
      }

      id = R.id.vip_detail_icon;
      AppCompatImageView vipDetailIcon = rootView.findViewById(id);
      if (vipDetailIcon == null) {
        break missingId;
      }

      id = R.id.vip_text;
      AppCompatTextView vipText = rootView.findViewById(id);
      if (vipText == null) {
        break missingId;
      }

      // The root is cast a second time for the constructor; since clRoot is that same reference,
      // the rootView and clRoot fields are always identical.
      return new MainMineVipCardViewBinding((ConstraintLayout) rootView, background, clRoot,
          freeGet, notvipText, vipDetailIcon, vipText);
    }
    // Example: if background, free_get and notvip_text were found but vip_detail_icon is absent,
    // id is R.id.vip_detail_icon here and vip_text was never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
