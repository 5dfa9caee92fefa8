/*
 * Gives typed access to the views of the market_intel_video_example_tip_view layout. Both inflate
 * overloads build the view tree and pass its root to bind, which finds llRetry, loadingBar and
 * tvRetry by id and stores them with the root in final fields. Binding a tree that already exists
 * goes through the same checks, so a layout lacking any of the three ids fails as soon as the
 * binding is built.
 */
package com.garrora.publish.business.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.market.R;

public final class MarketIntelVideoExampleTipViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat llRetry;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final AppCompatTextView tvRetry;

  private MarketIntelVideoExampleTipViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat llRetry, @NonNull ProgressBar loadingBar,
      @NonNull AppCompatTextView tvRetry) {
    this.rootView = rootView;
    this.llRetry = llRetry;
    this.loadingBar = loadingBar;
    this.tvRetry = tvRetry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketIntelVideoExampleTipViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketIntelVideoExampleTipViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent but attachToRoot false, so parent only shapes the root's layout
    // params; when attachToParent is true the root is added afterwards with addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.market_intel_video_example_tip_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketIntelVideoExampleTipViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out with id still set to that view's id. If ll_retry is found but
    // loading_bar is not, id is R.id.loading_bar and the exception below names that resource; only
    // the first missing view is reported.
    missingId: {
      id = R.id.ll_retry;
      LinearLayoutCompat llRetry = rootView.findViewById(id);
      if (llRetry == null) {
        break missingId;
      }

      id = R.id.loading_bar;
      ProgressBar loadingBar = rootView.findViewById(id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      AppCompatTextView tvRetry = rootView.findViewById(id);
      if (tvRetry == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new MarketIntelVideoExampleTipViewBinding((ConstraintLayout) rootView, llRetry,
          loadingBar, tvRetry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
