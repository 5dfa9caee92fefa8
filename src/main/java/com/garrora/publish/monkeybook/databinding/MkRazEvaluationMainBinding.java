/*
 * Holds typed references for the evaluation main layout, a ConstraintLayout root with ten required
 * children. Among them are a list, several text views, a nested ConstraintLayout and a status
 * view. inflate builds the layout and passes its root to bind. bind checks the children one by one
 * in a fixed order and builds the binding only if all are found; otherwise it throws, naming the
 * first one missing.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.monkeybook.R;

public final class MkRazEvaluationMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGoback;

  @NonNull
  public final RecyclerView levelRcy;

  @NonNull
  public final TextView nextStep;

  @NonNull
  public final TextView rechoose;

  @NonNull
  public final TextView start;

  /**
   * Unlike the root, this ConstraintLayout is a child found by id, so it is a separate view from
   * rootView.
   */
  @NonNull
  public final ConstraintLayout timeCl;

  @NonNull
  public final TextView timeTitleEn;

  @NonNull
  public final TextView titleCn;

  @NonNull
  public final TextView titleEn;

  @NonNull
  public final MultipleStatusView viewStatus;

  /**
   * Only bind calls this, after all ten lookups have returned non-null views.
   */
  private MkRazEvaluationMainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivGoback, @NonNull RecyclerView levelRcy, @NonNull TextView nextStep, @NonNull TextView rechoose, @NonNull TextView start, @NonNull ConstraintLayout timeCl, @NonNull TextView timeTitleEn, @NonNull TextView titleCn, @NonNull TextView titleEn, @NonNull MultipleStatusView viewStatus) {
    this.rootView = rootView;
    this.ivGoback = ivGoback;
    this.levelRcy = levelRcy;
    this.nextStep = nextStep;
    this.rechoose = rechoose;
    this.start = start;
    this.timeCl = timeCl;
    this.timeTitleEn = timeTitleEn;
    this.titleCn = titleCn;
    this.titleEn = titleEn;
    this.viewStatus = viewStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MkRazEvaluationMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkRazEvaluationMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation, and a given parent only provides layout
    // parameters. addView below requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.mk_raz_evaluation_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkRazEvaluationMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before every lookup. If, say, rechoose is absent while the views before it
      // exist, id equals R.id.rechoose at the break and the message names it.
      id = R.id.iv_goback;
      ImageView ivGoback = rootView.findViewById(id);
      if (ivGoback == null) {
        break missingId;
      }
      id = R.id.level_rcy;
      RecyclerView levelRcy = rootView.findViewById(id);
      if (levelRcy == null) {
        break missingId;
      }
      id = R.id.next_step;
      TextView nextStep = rootView.findViewById(id);
      if (nextStep == null) {
        break missingId;
      }
      id = R.id.rechoose;
      TextView rechoose = rootView.findViewById(id);
      if (rechoose == null) {
        break missingId;
      }
      id = R.id.start;
      TextView start = rootView.findViewById(id);
      if (start == null) {
        break missingId;
      }
      // Typed as ConstraintLayout, so a time_cl view of another type fails at this assignment with
      // ClassCastException.
      id = R.id.time_cl;
      ConstraintLayout timeCl = rootView.findViewById(id);
      if (timeCl == null) {
        break missingId;
      }
      id = R.id.time_title_en;
      TextView timeTitleEn = rootView.findViewById(id);
      if (timeTitleEn == null) {
        break missingId;
      }
      id = R.id.title_cn;
      TextView titleCn = rootView.findViewById(id);
      if (titleCn == null) {
        break missingId;
      }
      id = R.id.title_en;
      TextView titleEn = rootView.findViewById(id);
      if (titleEn == null) {
        break missingId;
      }
      id = R.id.view_status;
      MultipleStatusView viewStatus = rootView.findViewById(id);
      if (viewStatus == null) {
        break missingId;
      }
      // The root is cast only here, after all lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException at this point.
      return new MkRazEvaluationMainBinding((ConstraintLayout) rootView, ivGoback, levelRcy, nextStep, rechoose, start, timeCl, timeTitleEn, titleCn, titleEn, viewStatus);
    }
    // Reached only by break; the id becomes a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
