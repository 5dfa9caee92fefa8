/*
 * Wraps an inflated layout_search_associate view tree so callers reach its root LinearLayout and
 * its RecyclerView through typed fields instead of repeated lookups. inflate builds the tree and
 * hands it to bind, which resolves the RecyclerView by id; bind can also be used on a tree
 * inflated elsewhere. The fields are final, so a binding keeps the same views for its whole life.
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

public final class LayoutSearchAssociateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout searchAssociateFrame;

  @NonNull
  public final RecyclerView searchAssociateRlv;

  private LayoutSearchAssociateBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout searchAssociateFrame, @NonNull RecyclerView searchAssociateRlv) {
    this.rootView = rootView;
    this.searchAssociateFrame = searchAssociateFrame;
    this.searchAssociateRlv = searchAssociateRlv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchAssociateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchAssociateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_search_associate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchAssociateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // No lookup is needed for the root, so it can never be missing; only search_associate_rlv
      // can send control to the exception below.
      LinearLayout searchAssociateFrame = (LinearLayout) rootView;

      id = R.id.search_associate_rlv;
      RecyclerView searchAssociateRlv = rootView.findViewById(id);
      if (searchAssociateRlv == null) {
        break missingId;
      }

      return new LayoutSearchAssociateBinding((LinearLayout) rootView, searchAssociateFrame,
          searchAssociateRlv);
    }
    // id still holds the lookup that returned null, so the message names that view; for example, a
    // tree lacking search_associate_rlv yields a message ending in that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
