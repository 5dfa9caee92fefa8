/*
 * Binds a layout whose root is a single TextView, so rootView and tvPaperZoneFlag always hold the
 * same object and no child lookup is needed.
 */
package com.garrora.publish.business.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.market.R;

public final class MainItemHomepagePaperZoneFlagBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvPaperZoneFlag;

  private MainItemHomepagePaperZoneFlagBinding(@NonNull TextView rootView,
      @NonNull TextView tvPaperZoneFlag) {
    this.rootView = rootView;
    this.tvPaperZoneFlag = tvPaperZoneFlag;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemHomepagePaperZoneFlagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemHomepagePaperZoneFlagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached and added by hand only when attachToParent is true; parent
    // must be non-null in that case.
    View root = inflater.inflate(R.layout.main_item_homepage_paper_zone_flag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemHomepagePaperZoneFlagBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a binding holding null fields could be
    // returned. Instead a null root fails at once with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is anything other than a TextView.
    TextView tvPaperZoneFlag = (TextView) rootView;

    return new MainItemHomepagePaperZoneFlagBinding((TextView) rootView, tvPaperZoneFlag);
  }
}
