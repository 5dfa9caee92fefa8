/*
 * Binds the search_result_list_refresh_header layout, a LinearLayout root holding an ImageView and
 * a title TextView, to typed fields. inflate builds the tree and passes its root to bind. bind
 * requires both IDs and throws NullPointerException naming the first one that is absent.
 */
package com.garrora.publish.business.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.market.R;

public final class SearchResultListRefreshHeaderBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, unlike the ConstraintLayout roots of the other bindings here; bind
   * casts the root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageSearchRefreshHeader;

  @NonNull
  public final TextView tvSearchRefreshHeaderTitle;

  private SearchResultListRefreshHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageSearchRefreshHeader,
      @NonNull TextView tvSearchRefreshHeaderTitle) {
    this.rootView = rootView;
    this.imageSearchRefreshHeader = imageSearchRefreshHeader;
    this.tvSearchRefreshHeaderTitle = tvSearchRefreshHeaderTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultListRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultListRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns this layout's root; a given parent
    // still supplies the root's layout params.
    View root = inflater.inflate(R.layout.search_result_list_refresh_header, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultListRefreshHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The image is looked up before the title, so if both are absent, only the image ID appears in
    // the message.
    missingId: {
      id = R.id.image_search_refresh_header;
      ImageView imageSearchRefreshHeader = rootView.findViewById(id);
      if (imageSearchRefreshHeader == null) {
        break missingId;
      }

      id = R.id.tv_search_refresh_header_title;
      TextView tvSearchRefreshHeaderTitle = rootView.findViewById(id);
      if (tvSearchRefreshHeaderTitle == null) {
        break missingId;
      }

      return new SearchResultListRefreshHeaderBinding((LinearLayout) rootView,
          imageSearchRefreshHeader, tvSearchRefreshHeaderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
