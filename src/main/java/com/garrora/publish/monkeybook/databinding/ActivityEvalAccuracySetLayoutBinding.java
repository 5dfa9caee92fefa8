/*
 * Binds activity_eval_accuracy_set_layout to typed view references. inflate builds the view tree
 * and passes its root to bind, which looks up each required id under that root and stores the
 * results in final fields. bind checks the ids in a fixed order inside a labelled block; the first
 * lookup that returns null leaves the block, and the id tried last is turned into a resource name
 * for a NullPointerException. The root must be a ConstraintLayout, because it is cast both for
 * rootView and for layout2.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.garrora.publish.monkeybook.R;
import com.garrora.publish.monkeybook.view.CustomSeekBar;

public final class ActivityEvalAccuracySetLayoutBinding implements ViewBinding {
  /**
   * The root of the inflated layout, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgChange;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View contentLayoutBg;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivConfirm;

  @NonNull
  public final ImageView ivReset;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final ImageView ivType1;

  @NonNull
  public final ImageView ivType2;

  @NonNull
  public final ImageView ivType3;

  @NonNull
  public final ImageView ivType4;

  /**
   * Holds the root view itself, not a child found by id.
   */
  @NonNull
  public final ConstraintLayout layout2;

  @NonNull
  public final LinearLayout llType;

  @NonNull
  public final CustomSeekBar seekbar;

  @NonNull
  public final TextView tvMsg;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActivityEvalAccuracySetLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View bgChange, @NonNull ConstraintLayout contentLayout, @NonNull View contentLayoutBg, @NonNull ImageView ivBack, @NonNull ImageView ivConfirm, @NonNull ImageView ivReset, @NonNull ImageView ivTitle, @NonNull ImageView ivType1, @NonNull ImageView ivType2, @NonNull ImageView ivType3, @NonNull ImageView ivType4, @NonNull ConstraintLayout layout2, @NonNull LinearLayout llType, @NonNull CustomSeekBar seekbar, @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.bgChange = bgChange;
    this.contentLayout = contentLayout;
    this.contentLayoutBg = contentLayoutBg;
    this.ivBack = ivBack;
    this.ivConfirm = ivConfirm;
    this.ivReset = ivReset;
    this.ivTitle = ivTitle;
    this.ivType1 = ivType1;
    this.ivType2 = ivType2;
    this.ivType3 = ivType3;
    this.ivType4 = ivType4;
    this.layout2 = layout2;
    this.llType = llType;
    this.seekbar = seekbar;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEvalAccuracySetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout parameters in the root's XML are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEvalAccuracySetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added afterwards, so the parent's layout params
    // apply and root is the layout itself rather than the parent; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_eval_accuracy_set_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEvalAccuracySetLayoutBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the error can name the view that was not found.
    int id;
    // Each failed lookup breaks out of this block to the exception below; reaching the return
    // means every view was found.
    missingId: {
      id = R.id.bg_change;
      // findViewById searches the root and all its descendants, so views nested inside
      // content_layout are found too.
      View bgChange = rootView.findViewById(id);
      if (bgChange == null) {
        break missingId;
      }
      id = R.id.content_layout;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }
      id = R.id.content_layout_bg;
      View contentLayoutBg = rootView.findViewById(id);
      if (contentLayoutBg == null) {
        break missingId;
      }
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }
      id = R.id.iv_confirm;
      ImageView ivConfirm = rootView.findViewById(id);
      if (ivConfirm == null) {
        break missingId;
      }
      id = R.id.iv_reset;
      ImageView ivReset = rootView.findViewById(id);
      if (ivReset == null) {
        break missingId;
      }
      id = R.id.iv_title;
      ImageView ivTitle = rootView.findViewById(id);
      if (ivTitle == null) {
        break missingId;
      }
      id = R.id.iv_type1;
      ImageView ivType1 = rootView.findViewById(id);
      if (ivType1 == null) {
        break missingId;
      }
      id = R.id.iv_type2;
      ImageView ivType2 = rootView.findViewById(id);
      if (ivType2 == null) {
        break missingId;
      }
      id = R.id.iv_type3;
      ImageView ivType3 = rootView.findViewById(id);
      if (ivType3 == null) {
        break missingId;
      }
      id = R.id.iv_type4;
      ImageView ivType4 = rootView.findViewById(id);
      if (ivType4 == null) {
        break missingId;
      }
      // There is no lookup here: layout2 is the root cast to ConstraintLayout, and a root of any
      // other type throws ClassCastException.
      ConstraintLayout layout2 = (ConstraintLayout) rootView;
      id = R.id.ll_type;
      LinearLayout llType = rootView.findViewById(id);
      if (llType == null) {
        break missingId;
      }
      id = R.id.seekbar;
      CustomSeekBar seekbar = rootView.findViewById(id);
      if (seekbar == null) {
        break missingId;
      }
      id = R.id.tv_msg;
      TextView tvMsg = rootView.findViewById(id);
      if (tvMsg == null) {
        break missingId;
      }
      return new ActivityEvalAccuracySetLayoutBinding((ConstraintLayout) rootView, bgChange, contentLayout, contentLayoutBg, ivBack, ivConfirm, ivReset, ivTitle, ivType1, ivType2, ivType3, ivType4, layout2, llType, seekbar, tvMsg);
    }
    // getResourceName gives the full name in package:id/entry form, for example ending in
    // id/tv_msg when the text view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
