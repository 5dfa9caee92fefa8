/*
 * Binds a layer playlist layout: a back icon, a title, a list inside a refresh container, and a
 * status view under a ConstraintLayout root. inflate builds the tree and bind finds the five
 * required ids in a fixed order. Construction happens only when all five are present; otherwise
 * the first missing id is reported by name in a NullPointerException.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.monkeybook.R;

public final class FragmentPlaylistLayerLayoutBinding implements ViewBinding {
  /**
   * Given back by getRoot as the ConstraintLayout that bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout srl;

  /**
   * Found under the id title rather than a tv_ name.
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final MultipleStatusView viewStatus;

  private FragmentPlaylistLayerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout srl, @NonNull TextView title,
      @NonNull MultipleStatusView viewStatus) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.recyclerView = recyclerView;
    this.srl = srl;
    this.title = title;
    this.viewStatus = viewStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlaylistLayerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Nothing is attached, and because the parent is null the root's layout_ attributes from the
    // XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlaylistLayerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent goes through addView below rather than through the inflater, so the returned
    // object is always the inflated root and not the parent.
    View root = inflater.inflate(R.layout.fragment_playlist_layer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlaylistLayerLayoutBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be reported by name.
    int id;
    // Lookup order is iv_back, recycler_view, srl, title, view_status. For example, if srl and
    // view_status are both absent, the message names srl, since checking stops at the first null.
    missingId: {
      id = R.id.iv_back;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.srl;
      SmartRefreshLayout srl = rootView.findViewById(id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_status;
      MultipleStatusView viewStatus = rootView.findViewById(id);
      if (viewStatus == null) {
        break missingId;
      }

      // All five children are non-null here. The root cast is the only check left that can fail.
      return new FragmentPlaylistLayerLayoutBinding((ConstraintLayout) rootView, ivBack,
          recyclerView, srl, title, viewStatus);
    }
    // The resource name of the last id assigned becomes the tail of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
