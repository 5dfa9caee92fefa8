/*
 * Binds the home page book order section, a ConstraintLayout holding a title, a RecyclerView and
 * two more-links. inflate creates the layout and hands it to bind. bind resolves the four children
 * in a fixed order and either returns a holder containing all of them or throws, naming the first
 * absent ID. Every field is final and non-null once bind returns, so callers can use them without
 * checks.
 */
package com.garrora.publish.business.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.market.R;
import com.garrora.publish.common.views.TypefaceTextView;

public final class MainItemHomepageBookOrderListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvHomePageBookOrderBottomMore;

  /**
   * bind casts the found view to RecyclerView, so changing this element to another view type in
   * the layout throws ClassCastException at bind time.
   */
  @NonNull
  public final RecyclerView tvHomePageBookOrderList;

  @NonNull
  public final TextView tvHomePageBookOrderMore;

  /**
   * TypefaceTextView is cast directly from the findViewById result, so the layout's element with
   * this ID must be that class or a subclass.
   */
  @NonNull
  public final TypefaceTextView tvHomePageBookOrderTitle;

  private MainItemHomepageBookOrderListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvHomePageBookOrderBottomMore,
      @NonNull RecyclerView tvHomePageBookOrderList,
      @NonNull TextView tvHomePageBookOrderMore,
      @NonNull TypefaceTextView tvHomePageBookOrderTitle) {
    this.rootView = rootView;
    this.tvHomePageBookOrderBottomMore = tvHomePageBookOrderBottomMore;
    this.tvHomePageBookOrderList = tvHomePageBookOrderList;
    this.tvHomePageBookOrderMore = tvHomePageBookOrderMore;
    this.tvHomePageBookOrderTitle = tvHomePageBookOrderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemHomepageBookOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemHomepageBookOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the layout's ConstraintLayout, which bind casts; the parent
    // only supplies layout params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.main_item_homepage_book_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemHomepageBookOrderListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order: bottom more, list, more, title. The first null breaks out with id
    // still set to that view's ID. For example, a layout missing only the title produces a message
    // naming tv_home_page_book_order_title.
    missingId: {
      id = R.id.tv_home_page_book_order_bottom_more;
      TextView tvHomePageBookOrderBottomMore = rootView.findViewById(id);
      if (tvHomePageBookOrderBottomMore == null) {
        break missingId;
      }

      id = R.id.tv_home_page_book_order_list;
      RecyclerView tvHomePageBookOrderList = rootView.findViewById(id);
      if (tvHomePageBookOrderList == null) {
        break missingId;
      }

      id = R.id.tv_home_page_book_order_more;
      TextView tvHomePageBookOrderMore = rootView.findViewById(id);
      if (tvHomePageBookOrderMore == null) {
        break missingId;
      }

      id = R.id.tv_home_page_book_order_title;
      TypefaceTextView tvHomePageBookOrderTitle = rootView.findViewById(id);
      if (tvHomePageBookOrderTitle == null) {
        break missingId;
      }

      // All four children are non-null at this point; the cast requires the root to be a
      // ConstraintLayout.
      return new MainItemHomepageBookOrderListBinding((ConstraintLayout) rootView,
          tvHomePageBookOrderBottomMore, tvHomePageBookOrderList, tvHomePageBookOrderMore,
          tvHomePageBookOrderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
