/*
 * Holds typed references to the ten child views of layout_search_edit under a LinearLayout root,
 * mixing an EditText, ImageViews, TextViews and two container layouts. Both inflate overloads end
 * in bind, which looks every view up by id in a fixed order and builds the binding only when all
 * ten are present. Nothing is cached between calls, so each inflate or bind call yields a fresh
 * binding over its own tree.
 */
package com.garrora.publish.business.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.market.R;

public final class LayoutSearchEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText includeEdSearch;

  @NonNull
  public final ImageView includeImgDelete;

  @NonNull
  public final ImageView includeImgMore;

  @NonNull
  public final ImageView includeImgSao;

  @NonNull
  public final ImageView includeSeaBack;

  @NonNull
  public final TextView includeSearchTx;

  @NonNull
  public final ImageView ivSingleDoubleSwitch;

  @NonNull
  public final LinearLayout linSearchBox;

  @NonNull
  public final RelativeLayout rlvDataSearchEdit;

  @NonNull
  public final TextView txDataSearchEdit;

  /**
   * Private so that every instance comes from bind, which has already confirmed that each argument
   * was found and is non-null.
   */
  private LayoutSearchEditBinding(@NonNull LinearLayout rootView,
      @NonNull EditText includeEdSearch, @NonNull ImageView includeImgDelete,
      @NonNull ImageView includeImgMore, @NonNull ImageView includeImgSao,
      @NonNull ImageView includeSeaBack, @NonNull TextView includeSearchTx,
      @NonNull ImageView ivSingleDoubleSwitch, @NonNull LinearLayout linSearchBox,
      @NonNull RelativeLayout rlvDataSearchEdit, @NonNull TextView txDataSearchEdit) {
    this.rootView = rootView;
    this.includeEdSearch = includeEdSearch;
    this.includeImgDelete = includeImgDelete;
    this.includeImgMore = includeImgMore;
    this.includeImgSao = includeImgSao;
    this.includeSeaBack = includeSeaBack;
    this.includeSearchTx = includeSearchTx;
    this.ivSingleDoubleSwitch = ivSingleDoubleSwitch;
    this.linSearchBox = linSearchBox;
    this.rlvDataSearchEdit = rlvDataSearchEdit;
    this.txDataSearchEdit = txDataSearchEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached tree: with a null parent the root gets no layout params from a
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, so inflate returns this layout's root
    // instead of parent; a non-null parent still supplies the layout params for that root.
    View root = inflater.inflate(R.layout.layout_search_edit, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null, so a tree missing several ids
      // reports only the earliest one in this sequence, for example include_ed_search before
      // include_img_delete.
      id = R.id.include_ed_search;
      EditText includeEdSearch = rootView.findViewById(id);
      if (includeEdSearch == null) {
        break missingId;
      }

      id = R.id.include_img_delete;
      ImageView includeImgDelete = rootView.findViewById(id);
      if (includeImgDelete == null) {
        break missingId;
      }

      id = R.id.include_img_more;
      ImageView includeImgMore = rootView.findViewById(id);
      if (includeImgMore == null) {
        break missingId;
      }

      id = R.id.include_img_sao;
      ImageView includeImgSao = rootView.findViewById(id);
      if (includeImgSao == null) {
        break missingId;
      }

      id = R.id.include_sea_back;
      ImageView includeSeaBack = rootView.findViewById(id);
      if (includeSeaBack == null) {
        break missingId;
      }

      id = R.id.include_search_tx;
      TextView includeSearchTx = rootView.findViewById(id);
      if (includeSearchTx == null) {
        break missingId;
      }

      id = R.id.iv_single_double_switch;
      ImageView ivSingleDoubleSwitch = rootView.findViewById(id);
      if (ivSingleDoubleSwitch == null) {
        break missingId;
      }

      id = R.id.lin_search_box;
      LinearLayout linSearchBox = rootView.findViewById(id);
      if (linSearchBox == null) {
        break missingId;
      }

      id = R.id.rlv_data_search_edit;
      RelativeLayout rlvDataSearchEdit = rootView.findViewById(id);
      if (rlvDataSearchEdit == null) {
        break missingId;
      }

      id = R.id.tx_data_search_edit;
      TextView txDataSearchEdit = rootView.findViewById(id);
      if (txDataSearchEdit == null) {
        break missingId;
      }

      // The cast requires the root view to be a LinearLayout; any other root type throws
      // ClassCastException here even though every id was found.
      return new LayoutSearchEditBinding((LinearLayout) rootView, includeEdSearch,
          includeImgDelete, includeImgMore, includeImgSao, includeSeaBack, includeSearchTx,
          ivSingleDoubleSwitch, linSearchBox, rlvDataSearchEdit, txDataSearchEdit);
    }
    // getResourceName turns the numeric value left in id into its full resource name, so the
    // message shows which view was missing rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
