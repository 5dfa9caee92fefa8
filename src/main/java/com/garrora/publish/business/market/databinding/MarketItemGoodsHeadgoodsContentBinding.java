/*
 * Gives typed access to the market_item_goods_headgoods_content layout: a LinearLayout root
 * holding a GoodsSelectBookView, a ConstraintLayout, a GoodsApplyGroupView and a GoodsHeadPicView.
 * The inflate overloads create the tree and pass its root to bind, which checks the four child ids
 * in order. llGoodsDetailsHead is the root itself cast to LinearLayout, so it and getRoot return
 * the same object. Every field is final, so a binding always points at the views found when it was
 * built.
 */
package com.garrora.publish.business.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.market.R;
import com.garrora.publish.business.market.goods.view.GoodsApplyGroupView;
import com.garrora.publish.business.market.goods.view.GoodsHeadPicView;
import com.garrora.publish.business.market.goods.view.GoodsSelectBookView;

public final class MarketItemGoodsHeadgoodsContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind sets it by casting the root, never by an id lookup.
   */
  @NonNull
  public final LinearLayout llGoodsDetailsHead;

  @NonNull
  public final GoodsSelectBookView vgGoodsDetailSelectBook;

  @NonNull
  public final ConstraintLayout vgGoodsDetailStudyPlus;

  @NonNull
  public final GoodsApplyGroupView vgGoodsDetailsCrowd;

  @NonNull
  public final GoodsHeadPicView viewGoodsDetailsHead;

  private MarketItemGoodsHeadgoodsContentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llGoodsDetailsHead,
      @NonNull GoodsSelectBookView vgGoodsDetailSelectBook,
      @NonNull ConstraintLayout vgGoodsDetailStudyPlus,
      @NonNull GoodsApplyGroupView vgGoodsDetailsCrowd,
      @NonNull GoodsHeadPicView viewGoodsDetailsHead) {
    this.rootView = rootView;
    this.llGoodsDetailsHead = llGoodsDetailsHead;
    this.vgGoodsDetailSelectBook = vgGoodsDetailSelectBook;
    this.vgGoodsDetailStudyPlus = vgGoodsDetailStudyPlus;
    this.vgGoodsDetailsCrowd = vgGoodsDetailsCrowd;
    this.viewGoodsDetailsHead = viewGoodsDetailsHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketItemGoodsHeadgoodsContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketItemGoodsHeadgoodsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies only layout params here; attaching happens solely through the addView below,
    // which fails when parent is null.
    View root = inflater.inflate(R.layout.market_item_goods_headgoods_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketItemGoodsHeadgoodsContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before any id is checked.
      LinearLayout llGoodsDetailsHead = (LinearLayout) rootView;

      // Lookup order is vgGoodsDetailSelectBook, vgGoodsDetailStudyPlus, vgGoodsDetailsCrowd,
      // view_goods_details_head. The break leaves id at the first absent one; if only
      // view_goods_details_head is missing, the exception names that id after the other three
      // succeed.
      id = R.id.vgGoodsDetailSelectBook;
      GoodsSelectBookView vgGoodsDetailSelectBook = rootView.findViewById(id);
      if (vgGoodsDetailSelectBook == null) {
        break missingId;
      }

      id = R.id.vgGoodsDetailStudyPlus;
      ConstraintLayout vgGoodsDetailStudyPlus = rootView.findViewById(id);
      if (vgGoodsDetailStudyPlus == null) {
        break missingId;
      }

      id = R.id.vgGoodsDetailsCrowd;
      GoodsApplyGroupView vgGoodsDetailsCrowd = rootView.findViewById(id);
      if (vgGoodsDetailsCrowd == null) {
        break missingId;
      }

      // Unlike the other three, this resource id is snake_case, while its field keeps the
      // camelCase name viewGoodsDetailsHead.
      id = R.id.view_goods_details_head;
      GoodsHeadPicView viewGoodsDetailsHead = rootView.findViewById(id);
      if (viewGoodsDetailsHead == null) {
        break missingId;
      }

      // Passes rootView and llGoodsDetailsHead as separate arguments even though both refer to the
      // same LinearLayout.
      return new MarketItemGoodsHeadgoodsContentBinding((LinearLayout) rootView, llGoodsDetailsHead,
          vgGoodsDetailSelectBook, vgGoodsDetailStudyPlus, vgGoodsDetailsCrowd, viewGoodsDetailsHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
