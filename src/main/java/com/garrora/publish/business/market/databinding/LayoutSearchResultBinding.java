/*
 * Binds the layout_search_result tree, a LinearLayout root holding a RecyclerView, to typed
 * fields. inflate creates the tree and forwards it to bind, which finds the RecyclerView by id and
 * reuses the root itself as the second exposed container.
 */
package com.garrora.publish.business.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.market.R;

public final class LayoutSearchResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvRecommend;

  /**
   * Refers to the root view, not a child; getRoot and this field return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout searchAssociateFrame;

  private LayoutSearchResultBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvRecommend, @NonNull LinearLayout searchAssociateFrame) {
    this.rootView = rootView;
    this.rvRecommend = rvRecommend;
    this.searchAssociateFrame = searchAssociateFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_search_result, parent, false);
    // parent must be non-null when attachToParent is true, since the view is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.rvRecommend;
      RecyclerView rvRecommend = rootView.findViewById(id);
      if (rvRecommend == null) {
        break missingId;
      }

      // Taken from the root without an id lookup, so it can never be missing; only rvRecommend can
      // trigger the exception below.
      LinearLayout searchAssociateFrame = (LinearLayout) rootView;

      return new LayoutSearchResultBinding((LinearLayout) rootView, rvRecommend,
          searchAssociateFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
