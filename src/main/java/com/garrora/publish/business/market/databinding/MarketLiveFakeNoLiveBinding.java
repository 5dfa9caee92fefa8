/*
 * Gives typed access to the four children of the market_live_fake_no_live layout. The inflate
 * overloads create the layout and pass its root to bind. bind resolves ivNoClose, ivNoLiveIcon,
 * tvNoLiveTitle and viewNoLiveBg in that order and constructs the binding once all four are found.
 */
package com.garrora.publish.business.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.market.R;

public final class MarketLiveFakeNoLiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivNoClose;

  @NonNull
  public final AppCompatImageView ivNoLiveIcon;

  @NonNull
  public final AppCompatTextView tvNoLiveTitle;

  @NonNull
  public final View viewNoLiveBg;

  private MarketLiveFakeNoLiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivNoClose, @NonNull AppCompatImageView ivNoLiveIcon,
      @NonNull AppCompatTextView tvNoLiveTitle, @NonNull View viewNoLiveBg) {
    // The constructor only stores references. It is private, so bind is the one place that checks
    // the views exist before they reach these fields.
    this.rootView = rootView;
    this.ivNoClose = ivNoClose;
    this.ivNoLiveIcon = ivNoLiveIcon;
    this.tvNoLiveTitle = tvNoLiveTitle;
    this.viewNoLiveBg = viewNoLiveBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketLiveFakeNoLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketLiveFakeNoLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the view is added by addView below, so parent
    // must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.market_live_fake_no_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketLiveFakeNoLiveBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // The labeled block lets any failed lookup jump past the return straight to the error path.
    missingId: {
      id = R.id.iv_no_close;
      AppCompatImageView ivNoClose = rootView.findViewById(id);
      if (ivNoClose == null) {
        break missingId;
      }

      id = R.id.iv_no_live_icon;
      AppCompatImageView ivNoLiveIcon = rootView.findViewById(id);
      if (ivNoLiveIcon == null) {
        break missingId;
      }

      id = R.id.tv_no_live_title;
      AppCompatTextView tvNoLiveTitle = rootView.findViewById(id);
      if (tvNoLiveTitle == null) {
        break missingId;
      }

      id = R.id.view_no_live_bg;
      View viewNoLiveBg = rootView.findViewById(id);
      if (viewNoLiveBg == null) {
        break missingId;
      }

      // viewNoLiveBg is typed as plain View, so any view class under that id is accepted. The root
      // must still be a ConstraintLayout for this cast.
      return new MarketLiveFakeNoLiveBinding((ConstraintLayout) rootView, ivNoClose, ivNoLiveIcon,
          tvNoLiveTitle, viewNoLiveBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
