/*
 * Binds the search_layout_filter_menu_content_item layout, which is inflated straight into a
 * caller-supplied parent rather than returned as its own root. inflate adds the layout's views to
 * parent and then binds against parent, so getRoot() returns that parent. bind also works on any
 * view whose tree holds the three ids.
 */
package com.garrora.publish.business.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.market.R;

import java.util.Objects;

public final class SearchLayoutFilterMenuContentItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvTitle;

  private SearchLayoutFilterMenuContentItemBinding(@NonNull View rootView,
      @NonNull ImageView ivCheck, @NonNull RelativeLayout rlRoot, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.rlRoot = rlRoot;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchLayoutFilterMenuContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // With a non-null root and no attach flag, the inflater attaches the inflated views to parent
    // itself. bind then searches parent's whole tree, so each id resolves to the first matching
    // descendant there.
    inflater.inflate(R.layout.search_layout_filter_menu_content_item, parent);
    return bind(parent);
  }

  @NonNull
  public static SearchLayoutFilterMenuContentItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.iv_check;
      ImageView ivCheck = rootView.findViewById(id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.rl_root;
      RelativeLayout rlRoot = rootView.findViewById(id);
      if (rlRoot == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new SearchLayoutFilterMenuContentItemBinding(rootView, ivCheck, rlRoot, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
