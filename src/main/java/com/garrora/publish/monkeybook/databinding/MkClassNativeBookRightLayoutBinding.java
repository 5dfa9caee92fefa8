/*
 * Binds the mk_class_native_book_right_layout layout, whose root is itself a
 * ClassNativeBookRightLayout, to a holder with a back ImageView and two TextViews. The root is
 * exposed twice: as the private rootView returned by getRoot and as the public clBookRight. Both
 * refer to the same view object. MkClassroomActivityBinding calls bind on the view it finds under
 * include_book_right, so that view must be of this root type.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.garrora.publish.monkeybook.R;
import com.garrora.publish.monkeybook.main.view.ClassNativeBookRightLayout;

public final class MkClassNativeBookRightLayoutBinding implements ViewBinding {
  @NonNull
  private final ClassNativeBookRightLayout rootView;

  /**
   * Same object as rootView; it comes from a cast of the root, not from an id lookup.
   */
  @NonNull
  public final ClassNativeBookRightLayout clBookRight;

  @NonNull
  public final ImageView ivAclassClassRoomNativeBookRightBack;

  @NonNull
  public final TextView tvAclassClassRoomNativeBookRedeemNow;

  @NonNull
  public final TextView tvBookRightTip;

  private MkClassNativeBookRightLayoutBinding(@NonNull ClassNativeBookRightLayout rootView, @NonNull ClassNativeBookRightLayout clBookRight, @NonNull ImageView ivAclassClassRoomNativeBookRightBack, @NonNull TextView tvAclassClassRoomNativeBookRedeemNow, @NonNull TextView tvBookRightTip) {
    this.rootView = rootView;
    this.clBookRight = clBookRight;
    this.ivAclassClassRoomNativeBookRightBack = ivAclassClassRoomNativeBookRightBack;
    this.tvAclassClassRoomNativeBookRedeemNow = tvAclassClassRoomNativeBookRedeemNow;
    this.tvBookRightTip = tvBookRightTip;
  }

  @Override
  @NonNull
  public ClassNativeBookRightLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MkClassNativeBookRightLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkClassNativeBookRightLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mk_class_native_book_right_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkClassNativeBookRightLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup is made for clBookRight; the root is cast directly. A root of any other class
      // throws ClassCastException here, before any child is checked.
      ClassNativeBookRightLayout clBookRight = (ClassNativeBookRightLayout) rootView;
      id = R.id.iv_aclass_class_room_native_book_right_back;
      ImageView ivAclassClassRoomNativeBookRightBack = rootView.findViewById(id);
      if (ivAclassClassRoomNativeBookRightBack == null) {
        break missingId;
      }
      id = R.id.tv_aclass_class_room_native_book_redeem_now;
      TextView tvAclassClassRoomNativeBookRedeemNow = rootView.findViewById(id);
      if (tvAclassClassRoomNativeBookRedeemNow == null) {
        break missingId;
      }
      id = R.id.tv_book_right_tip;
      TextView tvBookRightTip = rootView.findViewById(id);
      if (tvBookRightTip == null) {
        break missingId;
      }
      // This second cast repeats the first, so at this point it cannot fail.
      return new MkClassNativeBookRightLayoutBinding((ClassNativeBookRightLayout) rootView, clBookRight, ivAclassClassRoomNativeBookRightBack, tvAclassClassRoomNativeBookRedeemNow, tvBookRightTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the resource: a missing tv_book_right_tip, for example, is reported by its
    // full resource name rather than its int id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
