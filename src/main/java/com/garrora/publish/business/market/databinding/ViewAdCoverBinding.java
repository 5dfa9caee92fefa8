/*
 * Binds the view_ad_cover layout to typed fields: two LottieAnimationView instances, a
 * LinearLayout and a TextView inside a ConstraintLayout root. inflate builds the tree and hands
 * its root to bind. bind looks up all four IDs and creates the binding only when each is found;
 * otherwise it throws NullPointerException naming the first missing ID.
 */
package com.garrora.publish.business.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.garrora.publish.business.market.R;

public final class ViewAdCoverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * adBottomCover and adHotArea share the LottieAnimationView type. A view of another class under
   * either ID makes bind throw ClassCastException at the assignment rather than report a missing
   * ID.
   */
  @NonNull
  public final LottieAnimationView adBottomCover;

  @NonNull
  public final LottieAnimationView adHotArea;

  @NonNull
  public final LinearLayout llAdJumpAd;

  @NonNull
  public final TextView tvAdCountTime;

  private ViewAdCoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView adBottomCover, @NonNull LottieAnimationView adHotArea,
      @NonNull LinearLayout llAdJumpAd, @NonNull TextView tvAdCountTime) {
    this.rootView = rootView;
    this.adBottomCover = adBottomCover;
    this.adHotArea = adHotArea;
    this.llAdJumpAd = llAdJumpAd;
    this.tvAdCountTime = tvAdCountTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attaching happens below, so the returned
    // view is always this layout's root.
    View root = inflater.inflate(R.layout.view_ad_cover, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAdCoverBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the current lookup. For example, if ll_ad_jump_ad is absent, the block exits with
    // id set to that ID, and tv_ad_count_time is never searched.
    missingId: {
      id = R.id.ad_bottom_cover;
      LottieAnimationView adBottomCover = rootView.findViewById(id);
      if (adBottomCover == null) {
        break missingId;
      }

      id = R.id.ad_hot_area;
      LottieAnimationView adHotArea = rootView.findViewById(id);
      if (adHotArea == null) {
        break missingId;
      }

      id = R.id.ll_ad_jump_ad;
      LinearLayout llAdJumpAd = rootView.findViewById(id);
      if (llAdJumpAd == null) {
        break missingId;
      }

      id = R.id.tv_ad_count_time;
      TextView tvAdCountTime = rootView.findViewById(id);
      if (tvAdCountTime == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException otherwise.
      return new ViewAdCoverBinding((ConstraintLayout) rootView, adBottomCover, adHotArea,
          llAdJumpAd, tvAdCountTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
