/*
 * Binds the countdown row: a LinearLayout with six child views, two each for hours, minutes and
 * seconds, each wrapped in a MainHomepageCountdownTextBinding. bind walks them in the order hour
 * 1, hour 2, minute 1, minute 2, second 1, second 2. It finds each by ID and then binds its inner
 * views, so a failure can come from a missing child here or from a missing inner view in the
 * nested bind. The root LinearLayout is exposed twice, through getRoot and as
 * rvHomePageOrderListSep.
 */
package com.garrora.publish.business.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.market.R;

public final class MainHomepageViewCountdownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind assigns the root to both.
   */
  @NonNull
  public final LinearLayout rvHomePageOrderListSep;

  /**
   * Each digit field is a nested binding, so its text is reached as tvHour1.tvTime and its line
   * image as tvHour1.ivMiddleLine.
   */
  @NonNull
  public final MainHomepageCountdownTextBinding tvHour1;

  @NonNull
  public final MainHomepageCountdownTextBinding tvHour2;

  @NonNull
  public final MainHomepageCountdownTextBinding tvMinute1;

  @NonNull
  public final MainHomepageCountdownTextBinding tvMinute2;

  @NonNull
  public final MainHomepageCountdownTextBinding tvSecond1;

  @NonNull
  public final MainHomepageCountdownTextBinding tvSecond2;

  private MainHomepageViewCountdownBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rvHomePageOrderListSep,
      @NonNull MainHomepageCountdownTextBinding tvHour1,
      @NonNull MainHomepageCountdownTextBinding tvHour2,
      @NonNull MainHomepageCountdownTextBinding tvMinute1,
      @NonNull MainHomepageCountdownTextBinding tvMinute2,
      @NonNull MainHomepageCountdownTextBinding tvSecond1,
      @NonNull MainHomepageCountdownTextBinding tvSecond2) {
    this.rootView = rootView;
    this.rvHomePageOrderListSep = rvHomePageOrderListSep;
    this.tvHour1 = tvHour1;
    this.tvHour2 = tvHour2;
    this.tvMinute1 = tvMinute1;
    this.tvMinute2 = tvMinute2;
    this.tvSecond1 = tvSecond1;
    this.tvSecond2 = tvSecond2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainHomepageViewCountdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainHomepageViewCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes root the inflated LinearLayout rather than the parent, which bind
    // relies on for its cast. A non-null parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.main_homepage_view_countdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainHomepageViewCountdownBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as rvHomePageOrderListSep, so this cast happens before any lookup. A root
      // that is not a LinearLayout throws ClassCastException here instead of producing the missing
      // ID message.
      LinearLayout rvHomePageOrderListSep = (LinearLayout) rootView;

      id = R.id.tv_hour_1;
      // The found view is passed to the nested bind, which searches inside it. If that inner
      // search fails, its own NullPointerException propagates and names the inner ID, for example
      // tvTime, not tv_hour_1.
      View tvHour1 = rootView.findViewById(id);
      if (tvHour1 == null) {
        break missingId;
      }
      MainHomepageCountdownTextBinding binding_tvHour1 = MainHomepageCountdownTextBinding.bind(tvHour1);

      id = R.id.tv_hour_2;
      View tvHour2 = rootView.findViewById(id);
      if (tvHour2 == null) {
        break missingId;
      }
      MainHomepageCountdownTextBinding binding_tvHour2 = MainHomepageCountdownTextBinding.bind(tvHour2);

      id = R.id.tv_minute_1;
      View tvMinute1 = rootView.findViewById(id);
      if (tvMinute1 == null) {
        break missingId;
      }
      MainHomepageCountdownTextBinding binding_tvMinute1 = MainHomepageCountdownTextBinding.bind(tvMinute1);

      id = R.id.tv_minute_2;
      View tvMinute2 = rootView.findViewById(id);
      if (tvMinute2 == null) {
        break missingId;
      }
      MainHomepageCountdownTextBinding binding_tvMinute2 = MainHomepageCountdownTextBinding.bind(tvMinute2);

      id = R.id.tv_second_1;
      View tvSecond1 = rootView.findViewById(id);
      if (tvSecond1 == null) {
        break missingId;
      }
      MainHomepageCountdownTextBinding binding_tvSecond1 = MainHomepageCountdownTextBinding.bind(tvSecond1);

      id = R.id.tv_second_2;
      View tvSecond2 = rootView.findViewById(id);
      if (tvSecond2 == null) {
        break missingId;
      }
      MainHomepageCountdownTextBinding binding_tvSecond2 = MainHomepageCountdownTextBinding.bind(tvSecond2);

      return new MainHomepageViewCountdownBinding((LinearLayout) rootView, rvHomePageOrderListSep,
          binding_tvHour1, binding_tvHour2, binding_tvMinute1, binding_tvMinute2, binding_tvSecond1,
          binding_tvSecond2);
    }
    // Reached only through a break, so id names the first absent child. For example, if
    // tv_minute_1 and tv_second_2 are both missing, the message names tv_minute_1 because the
    // minutes are checked before the seconds.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
