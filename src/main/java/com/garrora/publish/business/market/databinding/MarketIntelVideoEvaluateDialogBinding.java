/*
 * Binds the market_intel_video_evaluate_dialog layout: a content area with a title, close icon,
 * IntelStarView rating stars, a label container, an evaluation text field and a submit area.
 * inflate builds the tree and hands its root to bind. bind resolves eight required child views in
 * order. It either returns a binding with all of them or throws, naming the first ID it could not
 * find.
 */
package com.garrora.publish.business.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.intelligence.view.IntelStarView;
import com.garrora.publish.business.market.R;

public final class MarketIntelVideoEvaluateDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clSubmit;

  @NonNull
  public final AppCompatEditText etEvaluate;

  /**
   * IntelStarView comes from another package; bind returns it as found and sets nothing on it.
   */
  @NonNull
  public final IntelStarView isvStars;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayoutCompat llLabels;

  @NonNull
  public final AppCompatTextView tvSubmit;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so the only instances are those bind built after every lookup succeeded.
   */
  private MarketIntelVideoEvaluateDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clSubmit,
      @NonNull AppCompatEditText etEvaluate, @NonNull IntelStarView isvStars,
      @NonNull AppCompatImageView ivClose, @NonNull LinearLayoutCompat llLabels,
      @NonNull AppCompatTextView tvSubmit, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clSubmit = clSubmit;
    this.etEvaluate = etEvaluate;
    this.isvStars = isvStars;
    this.ivClose = ivClose;
    this.llLabels = llLabels;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketIntelVideoEvaluateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent here, so the root's XML layout params are applied only once the view is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketIntelVideoEvaluateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root, not the parent; attaching
    // is done by hand below when asked.
    View root = inflater.inflate(R.layout.market_intel_video_evaluate_dialog, parent, false);
    // A true flag requires a non-null parent; with null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketIntelVideoEvaluateDialogBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Any null lookup breaks here, carrying the ID that failed. For example, with cl_content and
    // cl_submit present but et_evaluate absent, the exception names et_evaluate, and isv_stars
    // onward are not looked up.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_submit;
      ConstraintLayout clSubmit = rootView.findViewById(id);
      if (clSubmit == null) {
        break missingId;
      }

      id = R.id.et_evaluate;
      AppCompatEditText etEvaluate = rootView.findViewById(id);
      if (etEvaluate == null) {
        break missingId;
      }

      id = R.id.isv_stars;
      // A view under isv_stars that is not an IntelStarView throws ClassCastException here, before
      // any null check.
      IntelStarView isvStars = rootView.findViewById(id);
      if (isvStars == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_labels;
      LinearLayoutCompat llLabels = rootView.findViewById(id);
      if (llLabels == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      AppCompatTextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException after
      // all eight children were found.
      return new MarketIntelVideoEvaluateDialogBinding((ConstraintLayout) rootView, clContent,
          clSubmit, etEvaluate, isvStars, ivClose, llLabels, tvSubmit, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
