/*
 * Keeps typed references to the fourteen child views of the
 * item_coupon_detail_cycleview_coupon_item layout, among them a Barrier, a plain View, image
 * views, text views and two TypefaceTextView instances. inflate builds the tree from that layout
 * and hands its root to bind. bind can also wrap a root inflated elsewhere, such as a reused list
 * item. bind looks up every view by ID in a fixed order and throws on the first one absent. It
 * stores all of them with the root in a new instance whose fields never change, so callers can
 * update the item without further lookups.
 */
package com.garrora.publish.business.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.market.R;
import com.garrora.publish.common.views.TypefaceTextView;

public final class ItemCouponDetailCycleviewCouponItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper rather than something drawn, but it is still looked up
   * by ID and required like every other field.
   */
  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final TextView marketCouponItemDate;

  @NonNull
  public final ImageView marketCouponItemDetails;

  @NonNull
  public final TextView marketCouponItemGetNow;

  @NonNull
  public final TextView marketCouponItemGetNumber;

  @NonNull
  public final ImageView marketCouponItemLine;

  @NonNull
  public final TypefaceTextView marketCouponItemMoney;

  @NonNull
  public final TextView marketCouponItemMostNumber;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View marketCouponItemNoBackground;

  @NonNull
  public final ImageView marketCouponItemNumber;

  @NonNull
  public final TextView marketCouponItemRuleName;

  @NonNull
  public final ImageView marketCouponItemStateIcon;

  @NonNull
  public final TypefaceTextView marketCouponItemSymbol;

  @NonNull
  public final TextView marketCouponItemTitle;

  /**
   * Private so instances come only from bind, which has already checked every argument for null.
   */
  private ItemCouponDetailCycleviewCouponItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier1, @NonNull TextView marketCouponItemDate,
      @NonNull ImageView marketCouponItemDetails, @NonNull TextView marketCouponItemGetNow,
      @NonNull TextView marketCouponItemGetNumber, @NonNull ImageView marketCouponItemLine,
      @NonNull TypefaceTextView marketCouponItemMoney, @NonNull TextView marketCouponItemMostNumber,
      @NonNull View marketCouponItemNoBackground, @NonNull ImageView marketCouponItemNumber,
      @NonNull TextView marketCouponItemRuleName, @NonNull ImageView marketCouponItemStateIcon,
      @NonNull TypefaceTextView marketCouponItemSymbol, @NonNull TextView marketCouponItemTitle) {
    this.rootView = rootView;
    this.barrier1 = barrier1;
    this.marketCouponItemDate = marketCouponItemDate;
    this.marketCouponItemDetails = marketCouponItemDetails;
    this.marketCouponItemGetNow = marketCouponItemGetNow;
    this.marketCouponItemGetNumber = marketCouponItemGetNumber;
    this.marketCouponItemLine = marketCouponItemLine;
    this.marketCouponItemMoney = marketCouponItemMoney;
    this.marketCouponItemMostNumber = marketCouponItemMostNumber;
    this.marketCouponItemNoBackground = marketCouponItemNoBackground;
    this.marketCouponItemNumber = marketCouponItemNumber;
    this.marketCouponItemRuleName = marketCouponItemRuleName;
    this.marketCouponItemStateIcon = marketCouponItemStateIcon;
    this.marketCouponItemSymbol = marketCouponItemSymbol;
    this.marketCouponItemTitle = marketCouponItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponDetailCycleviewCouponItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponDetailCycleviewCouponItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater derive layout params for the root while attaching stays
    // false, so the addView below is the only attach. With attachToParent true the parent must not
    // be null.
    View root = inflater.inflate(R.layout.item_coupon_detail_cycleview_coupon_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponDetailCycleviewCouponItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The shared id variable is updated before each lookup, so breaking out leaves it on the view
    // that failed. For instance, if the first five views exist and market_coupon_item_line does
    // not, the exception names market_coupon_item_line and the eight IDs after it are never
    // searched.
    missingId: {
      // The order of these blocks decides which ID is reported when several are missing.
      // Reordering them changes the message but not whether bind fails.
      id = R.id.barrier1;
      Barrier barrier1 = rootView.findViewById(id);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.market_coupon_item_date;
      TextView marketCouponItemDate = rootView.findViewById(id);
      if (marketCouponItemDate == null) {
        break missingId;
      }

      id = R.id.market_coupon_item_details;
      ImageView marketCouponItemDetails = rootView.findViewById(id);
      if (marketCouponItemDetails == null) {
        break missingId;
      }

      id = R.id.market_coupon_item_get_now;
      TextView marketCouponItemGetNow = rootView.findViewById(id);
      if (marketCouponItemGetNow == null) {
        break missingId;
      }

      id = R.id.market_coupon_item_get_number;
      TextView marketCouponItemGetNumber = rootView.findViewById(id);
      if (marketCouponItemGetNumber == null) {
        break missingId;
      }

      id = R.id.market_coupon_item_line;
      ImageView marketCouponItemLine = rootView.findViewById(id);
      if (marketCouponItemLine == null) {
        break missingId;
      }

      id = R.id.market_coupon_item_money;
      TypefaceTextView marketCouponItemMoney = rootView.findViewById(id);
      if (marketCouponItemMoney == null) {
        break missingId;
      }

      id = R.id.market_coupon_item_most_number;
      TextView marketCouponItemMostNumber = rootView.findViewById(id);
      if (marketCouponItemMostNumber == null) {
        break missingId;
      }

      id = R.id.market_coupon_item_no_background;
      View marketCouponItemNoBackground = rootView.findViewById(id);
      if (marketCouponItemNoBackground == null) {
        break missingId;
      }

      id = R.id.market_coupon_item_number;
      ImageView marketCouponItemNumber = rootView.findViewById(id);
      if (marketCouponItemNumber == null) {
        break missingId;
      }

      id = R.id.market_coupon_item_rule_name;
      TextView marketCouponItemRuleName = rootView.findViewById(id);
      if (marketCouponItemRuleName == null) {
        break missingId;
      }

      id = R.id.market_coupon_item_state_icon;
      ImageView marketCouponItemStateIcon = rootView.findViewById(id);
      if (marketCouponItemStateIcon == null) {
        break missingId;
      }

      id = R.id.market_coupon_item_symbol;
      TypefaceTextView marketCouponItemSymbol = rootView.findViewById(id);
      if (marketCouponItemSymbol == null) {
        break missingId;
      }

      id = R.id.market_coupon_item_title;
      TextView marketCouponItemTitle = rootView.findViewById(id);
      if (marketCouponItemTitle == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new ItemCouponDetailCycleviewCouponItemBinding((ConstraintLayout) rootView, barrier1,
          marketCouponItemDate, marketCouponItemDetails, marketCouponItemGetNow,
          marketCouponItemGetNumber, marketCouponItemLine, marketCouponItemMoney,
          marketCouponItemMostNumber, marketCouponItemNoBackground, marketCouponItemNumber,
          marketCouponItemRuleName, marketCouponItemStateIcon, marketCouponItemSymbol,
          marketCouponItemTitle);
    }
    // Turns the numeric ID back into its resource name so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
