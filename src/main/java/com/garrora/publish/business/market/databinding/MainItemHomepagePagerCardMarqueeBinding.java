/*
 * Binds a marquee row inside the pager card, a ConstraintLayout with a round user avatar and a
 * user name text. inflate builds it and hands the root to bind. bind looks up both children by id
 * and casts the root only after both are found.
 */
package com.garrora.publish.business.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.market.R;
import com.garrora.publish.common.views.CircleImageView;

public final class MainItemHomepagePagerCardMarqueeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id in the root's subtree and cast to CircleImageView.
   */
  @NonNull
  public final CircleImageView civPagerZoneCardUserAvatar;

  @NonNull
  public final TextView tvPagerZoneDownUserName;

  /**
   * Private, so instances exist only after bind has found both children.
   */
  private MainItemHomepagePagerCardMarqueeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView civPagerZoneCardUserAvatar,
      @NonNull TextView tvPagerZoneDownUserName) {
    this.rootView = rootView;
    this.civPagerZoneCardUserAvatar = civPagerZoneCardUserAvatar;
    this.tvPagerZoneDownUserName = tvPagerZoneDownUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemHomepagePagerCardMarqueeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemHomepagePagerCardMarqueeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root that bind casts. parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.main_item_homepage_pager_card_marquee, parent, false);
    // parent must be non-null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemHomepagePagerCardMarqueeBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.civ_pager_zone_card_user_avatar;
      // Another view type with this id throws ClassCastException instead of the missing-view
      // error.
      CircleImageView civPagerZoneCardUserAvatar = rootView.findViewById(id);
      if (civPagerZoneCardUserAvatar == null) {
        break missingId;
      }

      id = R.id.tv_pager_zone_down_user_name;
      TextView tvPagerZoneDownUserName = rootView.findViewById(id);
      if (tvPagerZoneDownUserName == null) {
        break missingId;
      }

      // The root cast comes last, so a root of the wrong type is detected only after both children
      // are found.
      return new MainItemHomepagePagerCardMarqueeBinding((ConstraintLayout) rootView,
          civPagerZoneCardUserAvatar, tvPagerZoneDownUserName);
    }
    // Example: if the avatar is present and the name is missing, id is left at
    // R.id.tv_pager_zone_down_user_name and the message ends with that resource name. If the
    // avatar is missing, the name is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
