/*
 * Gives typed fields for the main_mine_order_view layout: five order entries plus a title and an
 * icon. Each entry has a container View and an ImageView icon. Four of the entries (unpay, unsend,
 * unget and after-service) also have a TextView number, while finish has none. inflate creates the
 * tree and passes its root to bind, which looks up all sixteen children by ID and builds the
 * binding only when every one is found. The root must be a ConstraintLayout.
 */
package com.garrora.publish.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.book.R;

public final class MainMineOrderViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The five entry fields are typed as plain View, so any view class is accepted at those IDs;
   * only the icon and number fields constrain the class.
   */
  @NonNull
  public final View mainOrderAfterService;

  @NonNull
  public final ImageView mainOrderAfterServiceIcon;

  /**
   * Each number field is a TextView, so the views at those IDs must be TextView or a subclass, or
   * the typed lookup throws ClassCastException.
   */
  @NonNull
  public final TextView mainOrderAfterServiceNumber;

  /**
   * The finish entry has only a View and an icon; code that expects a number TextView for every
   * entry has none to use here.
   */
  @NonNull
  public final View mainOrderFinish;

  @NonNull
  public final ImageView mainOrderFinishIcon;

  @NonNull
  public final View mainOrderUnget;

  @NonNull
  public final ImageView mainOrderUngetIcon;

  @NonNull
  public final TextView mainOrderUngetNumber;

  @NonNull
  public final View mainOrderUnpay;

  @NonNull
  public final ImageView mainOrderUnpayIcon;

  @NonNull
  public final TextView mainOrderUnpayNumber;

  @NonNull
  public final View mainOrderUnsend;

  @NonNull
  public final ImageView mainOrderUnsendIcon;

  @NonNull
  public final TextView mainOrderUnsendNumber;

  /**
   * myOrderAllIcon and viewMyOrderTitle are looked up last in bind, after all five entries.
   */
  @NonNull
  public final ImageView myOrderAllIcon;

  @NonNull
  public final TextView viewMyOrderTitle;

  /**
   * Private, so every instance has passed bind's sixteen checks; the arguments come in the same
   * alphabetical order as the fields.
   */
  private MainMineOrderViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View mainOrderAfterService, @NonNull ImageView mainOrderAfterServiceIcon,
      @NonNull TextView mainOrderAfterServiceNumber, @NonNull View mainOrderFinish,
      @NonNull ImageView mainOrderFinishIcon, @NonNull View mainOrderUnget,
      @NonNull ImageView mainOrderUngetIcon, @NonNull TextView mainOrderUngetNumber,
      @NonNull View mainOrderUnpay, @NonNull ImageView mainOrderUnpayIcon,
      @NonNull TextView mainOrderUnpayNumber, @NonNull View mainOrderUnsend,
      @NonNull ImageView mainOrderUnsendIcon, @NonNull TextView mainOrderUnsendNumber,
      @NonNull ImageView myOrderAllIcon, @NonNull TextView viewMyOrderTitle) {
    this.rootView = rootView;
    this.mainOrderAfterService = mainOrderAfterService;
    this.mainOrderAfterServiceIcon = mainOrderAfterServiceIcon;
    this.mainOrderAfterServiceNumber = mainOrderAfterServiceNumber;
    this.mainOrderFinish = mainOrderFinish;
    this.mainOrderFinishIcon = mainOrderFinishIcon;
    this.mainOrderUnget = mainOrderUnget;
    this.mainOrderUngetIcon = mainOrderUngetIcon;
    this.mainOrderUngetNumber = mainOrderUngetNumber;
    this.mainOrderUnpay = mainOrderUnpay;
    this.mainOrderUnpayIcon = mainOrderUnpayIcon;
    this.mainOrderUnpayNumber = mainOrderUnpayNumber;
    this.mainOrderUnsend = mainOrderUnsend;
    this.mainOrderUnsendIcon = mainOrderUnsendIcon;
    this.mainOrderUnsendNumber = mainOrderUnsendNumber;
    this.myOrderAllIcon = myOrderAllIcon;
    this.viewMyOrderTitle = viewMyOrderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainMineOrderViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used: the root is returned detached and its XML layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMineOrderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params. addView attaches the root afterward and
    // throws NullPointerException when attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.main_mine_order_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMineOrderViewBinding bind(@NonNull View rootView) {
    // Lookups run in field order, so the error names the first missing ID. For example, if both
    // main_order_finish_icon and my_order_all_icon are absent, the message names
    // main_order_finish_icon, because its lookup is fifth and breaks before the fifteenth is
    // reached.
    int id;
    missingId: {
      id = R.id.main_order_after_service;
      View mainOrderAfterService = rootView.findViewById(id);
      if (mainOrderAfterService == null) {
        break missingId;
      }

      id = R.id.main_order_after_service_icon;
      ImageView mainOrderAfterServiceIcon = rootView.findViewById(id);
      if (mainOrderAfterServiceIcon == null) {
        break missingId;
      }

      id = R.id.main_order_after_service_number;
      TextView mainOrderAfterServiceNumber = rootView.findViewById(id);
      if (mainOrderAfterServiceNumber == null) {
        break missingId;
      }

      id = R.id.main_order_finish;
      View mainOrderFinish = rootView.findViewById(id);
      if (mainOrderFinish == null) {
        break missingId;
      }

      id = R.id.main_order_finish_icon;
      ImageView mainOrderFinishIcon = rootView.findViewById(id);
      if (mainOrderFinishIcon == null) {
        break missingId;
      }

      id = R.id.main_order_unget;
      View mainOrderUnget = rootView.findViewById(id);
      if (mainOrderUnget == null) {
        break missingId;
      }

      id = R.id.main_order_unget_icon;
      ImageView mainOrderUngetIcon = rootView.findViewById(id);
      if (mainOrderUngetIcon == null) {
        break missingId;
      }

      id = R.id.main_order_unget_number;
      TextView mainOrderUngetNumber = rootView.findViewById(id);
      if (mainOrderUngetNumber == null) {
        break missingId;
      }

      id = R.id.main_order_unpay;
      View mainOrderUnpay = rootView.findViewById(id);
      if (mainOrderUnpay == null) {
        break missingId;
      }

      id = R.id.main_order_unpay_icon;
      ImageView mainOrderUnpayIcon = rootView.findViewById(id);
      if (mainOrderUnpayIcon == null) {
        break missingId;
      }

      id = R.id.main_order_unpay_number;
      TextView mainOrderUnpayNumber = rootView.findViewById(id);
      if (mainOrderUnpayNumber == null) {
        break missingId;
      }

      id = R.id.main_order_unsend;
      View mainOrderUnsend = rootView.findViewById(id);
      if (mainOrderUnsend == null) {
        break missingId;
      }

      id = R.id.main_order_unsend_icon;
      ImageView mainOrderUnsendIcon = rootView.findViewById(id);
      if (mainOrderUnsendIcon == null) {
        break missingId;
      }

      id = R.id.main_order_unsend_number;
      TextView mainOrderUnsendNumber = rootView.findViewById(id);
      if (mainOrderUnsendNumber == null) {
        break missingId;
      }

      id = R.id.my_order_all_icon;
      ImageView myOrderAllIcon = rootView.findViewById(id);
      if (myOrderAllIcon == null) {
        break missingId;
      }

      id = R.id.view_my_order_title;
      TextView viewMyOrderTitle = rootView.findViewById(id);
      if (viewMyOrderTitle == null) {
        break missingId;
      }

      // All sixteen lookups succeeded; the cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new MainMineOrderViewBinding((ConstraintLayout) rootView, mainOrderAfterService,
          mainOrderAfterServiceIcon, mainOrderAfterServiceNumber, mainOrderFinish,
          mainOrderFinishIcon, mainOrderUnget, mainOrderUngetIcon, mainOrderUngetNumber,
          mainOrderUnpay, mainOrderUnpayIcon, mainOrderUnpayNumber, mainOrderUnsend,
          mainOrderUnsendIcon, mainOrderUnsendNumber, myOrderAllIcon, viewMyOrderTitle);
    }
    // A missing view is reported as a NullPointerException that carries the resource name, so a
    // null field never reaches callers.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
