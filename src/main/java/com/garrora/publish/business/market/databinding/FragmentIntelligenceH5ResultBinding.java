/*
 * Binds the H5 result fragment layout: a ConstraintLayout root holding a BookWebView and a
 * MultipleStatusView. inflate builds the tree and passes it to bind. bind looks up both children
 * in order and throws, naming the first ID it cannot find.
 */
package com.garrora.publish.business.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.market.R;
import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.common.views.dsweb.BookWebView;

public final class FragmentIntelligenceH5ResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BookWebView intelAnalyWebView;

  @NonNull
  public final MultipleStatusView intelWebStatusView;

  private FragmentIntelligenceH5ResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull BookWebView intelAnalyWebView, @NonNull MultipleStatusView intelWebStatusView) {
    this.rootView = rootView;
    this.intelAnalyWebView = intelAnalyWebView;
    this.intelWebStatusView = intelWebStatusView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntelligenceH5ResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntelligenceH5ResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching
    // happens separately below, and only when the flag is true, which assumes a non-null parent.
    View root = inflater.inflate(R.layout.fragment_intelligence_h5_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntelligenceH5ResultBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.intel_analy_web_view;
      BookWebView intelAnalyWebView = rootView.findViewById(id);
      if (intelAnalyWebView == null) {
        break missingId;
      }

      // This lookup runs second. If both views are missing, the exception names
      // intel_analy_web_view, because the first break wins.
      id = R.id.intel_web_status_view;
      MultipleStatusView intelWebStatusView = rootView.findViewById(id);
      if (intelWebStatusView == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout. Any other type throws
      // ClassCastException.
      return new FragmentIntelligenceH5ResultBinding((ConstraintLayout) rootView,
          intelAnalyWebView, intelWebStatusView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
