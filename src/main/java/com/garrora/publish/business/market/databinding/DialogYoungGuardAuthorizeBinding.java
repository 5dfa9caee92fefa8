/*
 * Wraps the young-guard authorize dialog layout in an object that holds typed references to its
 * root and its four text views. Both inflate overloads build the view tree from the layout
 * resource and pass it to bind. bind looks up each text view by ID in a fixed order and passes
 * them with the root to the private constructor. Callers can then set the title, message and agree
 * and not-agree actions without any further lookups.
 */
package com.garrora.publish.business.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.market.R;

public final class DialogYoungGuardAuthorizeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView commAuthorizeAgree;

  @NonNull
  public final TextView commAuthorizeDialogMsgTv;

  @NonNull
  public final TextView commAuthorizeDialogTitleTv;

  @NonNull
  public final TextView commAuthorizeNotAgree;

  private DialogYoungGuardAuthorizeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView commAuthorizeAgree, @NonNull TextView commAuthorizeDialogMsgTv,
      @NonNull TextView commAuthorizeDialogTitleTv, @NonNull TextView commAuthorizeNotAgree) {
    this.rootView = rootView;
    this.commAuthorizeAgree = commAuthorizeAgree;
    this.commAuthorizeDialogMsgTv = commAuthorizeDialogMsgTv;
    this.commAuthorizeDialogTitleTv = commAuthorizeDialogTitleTv;
    this.commAuthorizeNotAgree = commAuthorizeNotAgree;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogYoungGuardAuthorizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogYoungGuardAuthorizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater build layout params from the
    // parent without adding the view. The addView below does the attaching, so a true flag with a
    // null parent fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_young_guard_authorize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogYoungGuardAuthorizeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.comm_authorize_agree;
      TextView commAuthorizeAgree = rootView.findViewById(id);
      if (commAuthorizeAgree == null) {
        break missingId;
      }

      id = R.id.comm_authorize_dialog_msg_tv;
      TextView commAuthorizeDialogMsgTv = rootView.findViewById(id);
      if (commAuthorizeDialogMsgTv == null) {
        break missingId;
      }

      id = R.id.comm_authorize_dialog_title_tv;
      TextView commAuthorizeDialogTitleTv = rootView.findViewById(id);
      if (commAuthorizeDialogTitleTv == null) {
        break missingId;
      }

      id = R.id.comm_authorize_not_agree;
      TextView commAuthorizeNotAgree = rootView.findViewById(id);
      if (commAuthorizeNotAgree == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout. Any other root type
      // ends in a ClassCastException instead of the missing-view error.
      return new DialogYoungGuardAuthorizeBinding((ConstraintLayout) rootView, commAuthorizeAgree,
          commAuthorizeDialogMsgTv, commAuthorizeDialogTitleTv, commAuthorizeNotAgree);
    }
    // getResourceName turns the int ID into its full package:type/entry name for the message. An
    // ID these resources do not know throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
