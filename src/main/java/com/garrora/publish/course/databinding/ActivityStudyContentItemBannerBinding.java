/*
 * Binds the banner item layout: inflate builds the view tree and hands its root to bind. bind
 * finds the Banner, its text and the text's LinearLayout by ID and keeps them in final fields for
 * callers. The root must be a ConstraintLayout, and every child lookup must succeed, or bind
 * throws instead of returning a partial binding.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.course.R;
import com.youth.banner.Banner;

public final class ActivityStudyContentItemBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner bannerPage;

  @NonNull
  public final TextView bannerText;

  @NonNull
  public final LinearLayout bannerTextLayout;

  private ActivityStudyContentItemBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Banner bannerPage, @NonNull TextView bannerText,
      @NonNull LinearLayout bannerTextLayout) {
    this.rootView = rootView;
    this.bannerPage = bannerPage;
    this.bannerText = bannerText;
    this.bannerTextLayout = bannerTextLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudyContentItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudyContentItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_study_content_item_banner, parent, false);
    // attachToParent true needs a non-null parent. The one-argument inflate passes null with
    // false, so no attaching happens there.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudyContentItemBannerBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the ID searched last, so the
    // code after the block reports exactly the first missing view. For example, if banner_page is
    // found and banner_text is absent, the layout lookup never runs and the message names
    // banner_text.
    missingId: {
      id = R.id.banner_page;
      Banner bannerPage = rootView.findViewById(id);
      if (bannerPage == null) {
        break missingId;
      }

      id = R.id.banner_text;
      TextView bannerText = rootView.findViewById(id);
      if (bannerText == null) {
        break missingId;
      }

      id = R.id.banner_text_layout;
      LinearLayout bannerTextLayout = rootView.findViewById(id);
      if (bannerTextLayout == null) {
        break missingId;
      }

      return new ActivityStudyContentItemBannerBinding((ConstraintLayout) rootView, bannerPage,
          bannerText, bannerTextLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
