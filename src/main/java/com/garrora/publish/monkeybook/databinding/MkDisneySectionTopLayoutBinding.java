/*
 * Binds the section-top layout, whose root is a custom section-top view containing a TabLayout.
 * bind casts the given root to that custom type and locates the tab strip by id, throwing if it is
 * absent. inflate builds the layout first and then calls bind.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.garrora.publish.monkeybook.R;
import com.garrora.publish.monkeybook.disney.view.DisneySectionTopLayoutView;
import com.google.android.material.tabs.TabLayout;

public final class MkDisneySectionTopLayoutBinding implements ViewBinding {
  @NonNull
  private final DisneySectionTopLayoutView rootView;

  /**
   * Same object as rootView, since bind passes the single cast root for both parameters.
   */
  @NonNull
  public final DisneySectionTopLayoutView sectionTopLayout;

  @NonNull
  public final TabLayout vpTabLayout;

  private MkDisneySectionTopLayoutBinding(@NonNull DisneySectionTopLayoutView rootView, @NonNull DisneySectionTopLayoutView sectionTopLayout, @NonNull TabLayout vpTabLayout) {
    this.rootView = rootView;
    this.sectionTopLayout = sectionTopLayout;
    this.vpTabLayout = vpTabLayout;
  }

  @Override
  @NonNull
  public DisneySectionTopLayoutView getRoot() {
    return rootView;
  }

  @NonNull
  public static MkDisneySectionTopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkDisneySectionTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only lends layout parameters. When attachToParent is
    // true the root is added below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.mk_disney_section_top_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkDisneySectionTopLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting first means a root of the wrong type fails with ClassCastException before the tab
      // lookup is tried.
      DisneySectionTopLayoutView sectionTopLayout = (DisneySectionTopLayoutView) rootView;
      id = R.id.vp_tab_layout;
      TabLayout vpTabLayout = rootView.findViewById(id);
      if (vpTabLayout == null) {
        break missingId;
      }
      return new MkDisneySectionTopLayoutBinding((DisneySectionTopLayoutView) rootView, sectionTopLayout, vpTabLayout);
    }
    // Only reached when vp_tab_layout is missing; its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
