/*
 * Binds the market_live_fake_add_comment_act layout to typed fields. Its ConstraintLayout root
 * holds a ConstraintLayout, an AppCompatEditText, an AppCompatTextView and two plain View
 * elements. inflate creates the views, and bind looks each up by id. bind builds the binding only
 * once all five are found; otherwise it throws with the first absent id's resource name.
 */
package com.garrora.publish.business.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.market.R;

public final class MarketLiveFakeAddCommentActBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clComment;

  @NonNull
  public final AppCompatEditText etCommentContent;

  @NonNull
  public final AppCompatTextView tvCommentSend;

  /**
   * Typed only as View, so callers get no widget-specific methods on viewBottom or viewSpace
   * without a cast of their own.
   */
  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewSpace;

  private MarketLiveFakeAddCommentActBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clComment, @NonNull AppCompatEditText etCommentContent,
      @NonNull AppCompatTextView tvCommentSend, @NonNull View viewBottom, @NonNull View viewSpace) {
    this.rootView = rootView;
    this.clComment = clComment;
    this.etCommentContent = etCommentContent;
    this.tvCommentSend = tvCommentSend;
    this.viewBottom = viewBottom;
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketLiveFakeAddCommentActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketLiveFakeAddCommentActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params and
    // returns the root itself. The manual addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.market_live_fake_add_comment_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketLiveFakeAddCommentActBinding bind(@NonNull View rootView) {
    // On the first view not found, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.cl_comment;
      ConstraintLayout clComment = rootView.findViewById(id);
      if (clComment == null) {
        break missingId;
      }

      id = R.id.et_comment_content;
      // The assignment casts the found view to AppCompatEditText, so a different view class under
      // et_comment_content throws ClassCastException rather than breaking out.
      AppCompatEditText etCommentContent = rootView.findViewById(id);
      if (etCommentContent == null) {
        break missingId;
      }

      id = R.id.tv_comment_send;
      AppCompatTextView tvCommentSend = rootView.findViewById(id);
      if (tvCommentSend == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = rootView.findViewById(id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.view_space;
      View viewSpace = rootView.findViewById(id);
      if (viewSpace == null) {
        break missingId;
      }

      // Reached only with all five lookups non-null; the root cast requires a ConstraintLayout top
      // element.
      return new MarketLiveFakeAddCommentActBinding((ConstraintLayout) rootView, clComment,
          etCommentContent, tvCommentSend, viewBottom, viewSpace);
    }
    // Example: without view_space, the first four lookups succeed, id is R.id.view_space, and the
    // message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
