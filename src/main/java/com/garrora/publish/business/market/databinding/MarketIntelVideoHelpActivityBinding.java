/*
 * Gives typed access to the views of the market_intel_video_help_activity layout: flPlayLayout and
 * ivClose inside a ConstraintLayout root. The inflate overloads create that tree and pass it to
 * bind, which checks both ids and builds the binding. A missing view surfaces at binding time as a
 * NullPointerException naming its resource.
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

public final class MarketIntelVideoHelpActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flPlayLayout;

  @NonNull
  public final ImageView ivClose;

  private MarketIntelVideoHelpActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flPlayLayout, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.flPlayLayout = flPlayLayout;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketIntelVideoHelpActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketIntelVideoHelpActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params here; attaching is done by the addView below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.market_intel_video_help_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketIntelVideoHelpActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // fl_play_layout is checked before iv_close. The id left in id when a break happens is the one
    // the exception reports; for example, a missing iv_close alone yields its resource name.
    missingId: {
      id = R.id.fl_play_layout;
      FrameLayout flPlayLayout = rootView.findViewById(id);
      if (flPlayLayout == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException instead of
      // the missing-view exception.
      return new MarketIntelVideoHelpActivityBinding((ConstraintLayout) rootView, flPlayLayout,
          ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
