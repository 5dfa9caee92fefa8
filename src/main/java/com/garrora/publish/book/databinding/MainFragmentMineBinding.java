/*
 * Gives typed fields for the views of the main_fragment_mine layout: a scroll view, its content
 * containers, the mail and setting rows, the mail red-point icon, a MineLittleTitleView and an
 * image named pprize. inflate turns the layout resource into a view tree and passes its root to
 * bind. bind looks up each view by ID in a fixed order and builds the binding only when all eight
 * are found. The root must be a ConstraintLayout.
 */
package com.garrora.publish.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.book.R;
import com.garrora.publish.book.mine.views.MineLittleTitleView;

public final class MainFragmentMineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivMailRedPoint;

  /**
   * Typed as the project's MineLittleTitleView, so the view at this ID must be that class or bind
   * fails with ClassCastException.
   */
  @NonNull
  public final MineLittleTitleView littleTitleView;

  @NonNull
  public final LinearLayoutCompat llContent;

  @NonNull
  public final ImageView pprize;

  @NonNull
  public final RelativeLayout rlMail;

  @NonNull
  public final RelativeLayout rlSetting;

  @NonNull
  public final NestedScrollView svContent;

  private MainFragmentMineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ImageView ivMailRedPoint,
      @NonNull MineLittleTitleView littleTitleView, @NonNull LinearLayoutCompat llContent,
      @NonNull ImageView pprize, @NonNull RelativeLayout rlMail, @NonNull RelativeLayout rlSetting,
      @NonNull NestedScrollView svContent) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivMailRedPoint = ivMailRedPoint;
    this.littleTitleView = littleTitleView;
    this.llContent = llContent;
    this.pprize = pprize;
    this.rlMail = rlMail;
    this.rlSetting = rlSetting;
    this.svContent = svContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and no attaching; the returned root has no parent and
    // must be added to a container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params. Attaching happens through addView, so bind always
    // receives the inflated root itself; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.main_fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentMineBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to the failing ID, which skips
    // construction and falls through to the exception below.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_mail_red_point;
      ImageView ivMailRedPoint = rootView.findViewById(id);
      if (ivMailRedPoint == null) {
        break missingId;
      }

      id = R.id.little_title_view;
      MineLittleTitleView littleTitleView = rootView.findViewById(id);
      if (littleTitleView == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayoutCompat llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.pprize;
      ImageView pprize = rootView.findViewById(id);
      if (pprize == null) {
        break missingId;
      }

      id = R.id.rl_mail;
      RelativeLayout rlMail = rootView.findViewById(id);
      if (rlMail == null) {
        break missingId;
      }

      id = R.id.rl_setting;
      RelativeLayout rlSetting = rootView.findViewById(id);
      if (rlSetting == null) {
        break missingId;
      }

      id = R.id.sv_content;
      NestedScrollView svContent = rootView.findViewById(id);
      if (svContent == null) {
        break missingId;
      }

      // Every field is non-null here; the cast requires the inflated root to be a
      // ConstraintLayout.
      return new MainFragmentMineBinding((ConstraintLayout) rootView, clContent, ivMailRedPoint,
          littleTitleView, llContent, pprize, rlMail, rlSetting, svContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
