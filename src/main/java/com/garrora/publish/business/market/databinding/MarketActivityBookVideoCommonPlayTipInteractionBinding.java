/*
 * Holds typed references to the views of the tip-interaction layout, so callers do not have to
 * look them up again. inflate() builds the layout and passes its root to bind(); bind() can also
 * be called directly on a root that is already inflated. bind() finds each required child by id
 * and either returns one immutable instance or throws for the first id it cannot find. The layout
 * and this class must therefore agree on every id and view type.
 */
package com.garrora.publish.business.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.market.R;

public final class MarketActivityBookVideoCommonPlayTipInteractionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btTipInteraction;

  @NonNull
  public final ConstraintLayout clTipInteractionView;

  @NonNull
  public final View controlViewTopLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final View ivTipBackLayout;

  @NonNull
  public final LinearLayout llTipInteraction;

  @NonNull
  public final TextView tvTipInteraction;

  private MarketActivityBookVideoCommonPlayTipInteractionBinding(
      @NonNull ConstraintLayout rootView, @NonNull Button btTipInteraction,
      @NonNull ConstraintLayout clTipInteractionView, @NonNull View controlViewTopLayout,
      @NonNull ImageView ivBack, @NonNull View ivTipBackLayout,
      @NonNull LinearLayout llTipInteraction, @NonNull TextView tvTipInteraction) {
    this.rootView = rootView;
    this.btTipInteraction = btTipInteraction;
    this.clTipInteractionView = clTipInteractionView;
    this.controlViewTopLayout = controlViewTopLayout;
    this.ivBack = ivBack;
    this.ivTipBackLayout = ivTipBackLayout;
    this.llTipInteraction = llTipInteraction;
    this.tvTipInteraction = tvTipInteraction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketActivityBookVideoCommonPlayTipInteractionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketActivityBookVideoCommonPlayTipInteractionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater use parent only for layout params and return the layout
    // root itself, and the line below attaches it by hand. When attachToParent is true, parent
    // must be non-null because it is dereferenced.
    View root = inflater.inflate(R.layout.market_activity_book_video_common_play_tip_interaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketActivityBookVideoCommonPlayTipInteractionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before the null check, so a break leaves id set to the first
    // missing view. For example, if iv_back is absent, the lookups stop there and the exception
    // names iv_back.
    missingId: {
      id = R.id.bt_tip_interaction;
      Button btTipInteraction = rootView.findViewById(id);
      if (btTipInteraction == null) {
        break missingId;
      }

      // Takes the root itself instead of searching by id, so this step can never be missing. A
      // root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout clTipInteractionView = (ConstraintLayout) rootView;

      id = R.id.control_view_top_layout;
      View controlViewTopLayout = rootView.findViewById(id);
      if (controlViewTopLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_tip_back_layout;
      View ivTipBackLayout = rootView.findViewById(id);
      if (ivTipBackLayout == null) {
        break missingId;
      }

      id = R.id.ll_tip_interaction;
      LinearLayout llTipInteraction = rootView.findViewById(id);
      if (llTipInteraction == null) {
        break missingId;
      }

      id = R.id.tv_tip_interaction;
      TextView tvTipInteraction = rootView.findViewById(id);
      if (tvTipInteraction == null) {
        break missingId;
      }

      return new MarketActivityBookVideoCommonPlayTipInteractionBinding((ConstraintLayout) rootView,
          btTipInteraction, clTipInteractionView, controlViewTopLayout, ivBack, ivTipBackLayout,
          llTipInteraction, tvTipInteraction);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
