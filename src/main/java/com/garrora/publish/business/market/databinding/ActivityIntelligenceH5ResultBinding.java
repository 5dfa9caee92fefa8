/*
 * Gives typed access to the views of the activity_intelligence_h5_result layout. The inflate
 * overloads build the tree and delegate to bind. Bind resolves the seven required ids in order,
 * fails fast with the first missing id's resource name, and otherwise fills the final fields
 * through the private constructor, so every field is non-null once an instance exists.
 */
package com.garrora.publish.business.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.market.R;

public final class ActivityIntelligenceH5ResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clH5ResultSwitchPage;

  @NonNull
  public final FrameLayout flIntelH5ResultClose;

  @NonNull
  public final FrameLayout intelH5ResultVp;

  /**
   * Declared as a plain View rather than ImageView, so only View methods are available on it
   * without a cast; the same holds for the next-click field.
   */
  @NonNull
  public final View ivIntelH5ResultClickLast;

  @NonNull
  public final View ivIntelH5ResultClickNext;

  @NonNull
  public final ImageView ivIntelH5ResultPlayLast;

  @NonNull
  public final ImageView ivIntelH5ResultPlayNext;

  /**
   * Only bind calls this constructor, after every view has been found, so no argument can be null
   * here.
   */
  private ActivityIntelligenceH5ResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clH5ResultSwitchPage, @NonNull FrameLayout flIntelH5ResultClose,
      @NonNull FrameLayout intelH5ResultVp, @NonNull View ivIntelH5ResultClickLast,
      @NonNull View ivIntelH5ResultClickNext, @NonNull ImageView ivIntelH5ResultPlayLast,
      @NonNull ImageView ivIntelH5ResultPlayNext) {
    this.rootView = rootView;
    this.clH5ResultSwitchPage = clH5ResultSwitchPage;
    this.flIntelH5ResultClose = flIntelH5ResultClose;
    this.intelH5ResultVp = intelH5ResultVp;
    this.ivIntelH5ResultClickLast = ivIntelH5ResultClickLast;
    this.ivIntelH5ResultClickNext = ivIntelH5ResultClickNext;
    this.ivIntelH5ResultPlayLast = ivIntelH5ResultPlayLast;
    this.ivIntelH5ResultPlayNext = ivIntelH5ResultPlayNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so nothing is attached and layout params are not resolved
   * against a container.
   */
  @NonNull
  public static ActivityIntelligenceH5ResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntelligenceH5ResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; when asked to attach, the root is added afterward, so bind
    // always sees the layout root itself. A true attachToParent with a null parent fails at
    // addView with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_intelligence_h5_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntelligenceH5ResultBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.cl_h5_result_switch_page;
      ConstraintLayout clH5ResultSwitchPage = rootView.findViewById(id);
      if (clH5ResultSwitchPage == null) {
        break missingId;
      }

      id = R.id.fl_intel_h5_result_close;
      FrameLayout flIntelH5ResultClose = rootView.findViewById(id);
      if (flIntelH5ResultClose == null) {
        break missingId;
      }

      id = R.id.intel_h5_result_vp;
      FrameLayout intelH5ResultVp = rootView.findViewById(id);
      if (intelH5ResultVp == null) {
        break missingId;
      }

      // The id names use an uppercase H5, so they must match the layout exactly as spelled for
      // findViewById to succeed.
      id = R.id.iv_intel_H5_result_click_last;
      View ivIntelH5ResultClickLast = rootView.findViewById(id);
      if (ivIntelH5ResultClickLast == null) {
        break missingId;
      }

      id = R.id.iv_intel_H5_result_click_next;
      View ivIntelH5ResultClickNext = rootView.findViewById(id);
      if (ivIntelH5ResultClickNext == null) {
        break missingId;
      }

      id = R.id.iv_intel_H5_result_play_last;
      ImageView ivIntelH5ResultPlayLast = rootView.findViewById(id);
      if (ivIntelH5ResultPlayLast == null) {
        break missingId;
      }

      id = R.id.iv_intel_H5_result_play_next;
      ImageView ivIntelH5ResultPlayNext = rootView.findViewById(id);
      if (ivIntelH5ResultPlayNext == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException even when all ids are present.
      return new ActivityIntelligenceH5ResultBinding((ConstraintLayout) rootView,
          clH5ResultSwitchPage, flIntelH5ResultClose, intelH5ResultVp, ivIntelH5ResultClickLast,
          ivIntelH5ResultClickNext, ivIntelH5ResultPlayLast, ivIntelH5ResultPlayNext);
    }
    // The id still holds the failed lookup. For example, a layout lacking intel_h5_result_vp stops
    // there after two successes and reports a name of the form package:id/intel_h5_result_vp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
