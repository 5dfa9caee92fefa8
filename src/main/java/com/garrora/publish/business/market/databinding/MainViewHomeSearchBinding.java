/*
 * Binds the main_view_home_search layout, whose views are inflated straight into a caller-supplied
 * parent rather than under a root of their own. inflate requires that parent, adds the layout's
 * views to it and then binds the parent itself. As a result getRoot returns the parent, and every
 * lookup searches everything under it. bind looks up each required view in a fixed order and
 * throws, naming the first absent ID, before any holder is built.
 */
package com.garrora.publish.business.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.market.R;

import java.util.Objects;

public final class MainViewHomeSearchBinding implements ViewBinding {
  /**
   * Typed as View and never cast, because the root is whatever parent the views were inflated
   * into.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivHomePageSearchCar;

  @NonNull
  public final ImageView ivHomeSearchFlag;

  @NonNull
  public final ImageView ivHomeSearchQrcode;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final ImageView ivMessageDot;

  @NonNull
  public final RelativeLayout llHomePageSearch;

  @NonNull
  public final RelativeLayout rlHomePageScanQrcode;

  @NonNull
  public final Space space1;

  @NonNull
  public final Space space2;

  @NonNull
  public final TextView tvCarCountDot;

  @NonNull
  public final TextView tvHomeSearchContentKeyword;

  private MainViewHomeSearchBinding(@NonNull View rootView,
      @NonNull ImageView ivHomePageSearchCar, @NonNull ImageView ivHomeSearchFlag,
      @NonNull ImageView ivHomeSearchQrcode, @NonNull ImageView ivMessage,
      @NonNull ImageView ivMessageDot, @NonNull RelativeLayout llHomePageSearch,
      @NonNull RelativeLayout rlHomePageScanQrcode, @NonNull Space space1, @NonNull Space space2,
      @NonNull TextView tvCarCountDot, @NonNull TextView tvHomeSearchContentKeyword) {
    this.rootView = rootView;
    this.ivHomePageSearchCar = ivHomePageSearchCar;
    this.ivHomeSearchFlag = ivHomeSearchFlag;
    this.ivHomeSearchQrcode = ivHomeSearchQrcode;
    this.ivMessage = ivMessage;
    this.ivMessageDot = ivMessageDot;
    this.llHomePageSearch = llHomePageSearch;
    this.rlHomePageScanQrcode = rlHomePageScanQrcode;
    this.space1 = space1;
    this.space2 = space2;
    this.tvCarCountDot = tvCarCountDot;
    this.tvHomeSearchContentKeyword = tvHomeSearchContentKeyword;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * This file offers no parent-free overload, because the layout needs a parent to inflate into.
   */
  @NonNull
  public static MainViewHomeSearchBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checks the parent up front, throwing NullPointerException with the message parent before
    // anything is inflated.
    Objects.requireNonNull(parent, "parent");
    // With a non-null root, the two-argument inflate attaches the inflated views to parent, so no
    // addView is needed. Calling this twice on one parent adds the views twice.
    inflater.inflate(R.layout.main_view_home_search, parent);
    // Binds parent rather than the inflated result, so the lookups cover every view under parent,
    // not only the ones just inflated.
    return bind(parent);
  }

  @NonNull
  public static MainViewHomeSearchBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it naming the missing view. The two
    // Space views are required just like the others.
    missingId: {
      id = R.id.iv_home_page_search_car;
      ImageView ivHomePageSearchCar = rootView.findViewById(id);
      if (ivHomePageSearchCar == null) {
        break missingId;
      }

      id = R.id.iv_home_search_flag;
      ImageView ivHomeSearchFlag = rootView.findViewById(id);
      if (ivHomeSearchFlag == null) {
        break missingId;
      }

      id = R.id.iv_home_search_qrcode;
      ImageView ivHomeSearchQrcode = rootView.findViewById(id);
      if (ivHomeSearchQrcode == null) {
        break missingId;
      }

      id = R.id.ivMessage;
      ImageView ivMessage = rootView.findViewById(id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.ivMessageDot;
      ImageView ivMessageDot = rootView.findViewById(id);
      if (ivMessageDot == null) {
        break missingId;
      }

      id = R.id.ll_home_page_search;
      RelativeLayout llHomePageSearch = rootView.findViewById(id);
      if (llHomePageSearch == null) {
        break missingId;
      }

      id = R.id.rl_home_page_scan_qrcode;
      RelativeLayout rlHomePageScanQrcode = rootView.findViewById(id);
      if (rlHomePageScanQrcode == null) {
        break missingId;
      }

      id = R.id.space1;
      Space space1 = rootView.findViewById(id);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.space2;
      Space space2 = rootView.findViewById(id);
      if (space2 == null) {
        break missingId;
      }

      id = R.id.tvCarCountDot;
      TextView tvCarCountDot = rootView.findViewById(id);
      if (tvCarCountDot == null) {
        break missingId;
      }

      id = R.id.tv_home_search_content_keyword;
      TextView tvHomeSearchContentKeyword = rootView.findViewById(id);
      if (tvHomeSearchContentKeyword == null) {
        break missingId;
      }

      // rootView is passed without a cast, so any View type is accepted as the root.
      return new MainViewHomeSearchBinding(rootView, ivHomePageSearchCar, ivHomeSearchFlag,
          ivHomeSearchQrcode, ivMessage, ivMessageDot, llHomePageSearch, rlHomePageScanQrcode,
          space1, space2, tvCarCountDot, tvHomeSearchContentKeyword);
    }
    // Example: if ivMessage is found but ivMessageDot is absent, the message ends with a name of
    // the form package:id/ivMessageDot.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
