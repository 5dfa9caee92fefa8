/*
 * Gives typed fields for the main_mine_header_view layout, whose root is a LinearLayoutCompat: the
 * VIP icon, an image, a Lottie animation view, a circular avatar and the username text. Instances
 * come only from inflate or bind. inflate creates the view tree, and bind collects the five
 * children by ID in field order, building the binding only when all are present.
 */
package com.garrora.publish.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.garrora.publish.book.R;
import com.garrora.publish.common.views.CircleImageView;

public final class MainMineHeaderViewBinding implements ViewBinding {
  /**
   * Typed as LinearLayoutCompat rather than ConstraintLayout, so getRoot returns that type and
   * bind casts the root to it.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivVip;

  @NonNull
  public final ImageView myImgIntelligence;

  /**
   * A LottieAnimationView from the Lottie library; the view at my_page_reward must be of that
   * class or the typed lookup throws ClassCastException.
   */
  @NonNull
  public final LottieAnimationView myPageReward;

  @NonNull
  public final CircleImageView photoAvatar;

  @NonNull
  public final TextView tvUsername;

  private MainMineHeaderViewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivVip, @NonNull ImageView myImgIntelligence,
      @NonNull LottieAnimationView myPageReward, @NonNull CircleImageView photoAvatar,
      @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.ivVip = ivVip;
    this.myImgIntelligence = myImgIntelligence;
    this.myPageReward = myPageReward;
    this.photoAvatar = photoAvatar;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static MainMineHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMineHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only shapes layout params. addView then attaches
    // the root and requires parent to be non-null.
    View root = inflater.inflate(R.layout.main_mine_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMineHeaderViewBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out with id still naming that view. For example, a layout that
    // lacks photo_avatar fails with a message naming photo_avatar, even though iv_vip was found.
    missingId: {
      id = R.id.iv_vip;
      AppCompatImageView ivVip = rootView.findViewById(id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.my_img_intelligence;
      ImageView myImgIntelligence = rootView.findViewById(id);
      if (myImgIntelligence == null) {
        break missingId;
      }

      id = R.id.my_page_reward;
      LottieAnimationView myPageReward = rootView.findViewById(id);
      if (myPageReward == null) {
        break missingId;
      }

      id = R.id.photo_avatar;
      CircleImageView photoAvatar = rootView.findViewById(id);
      if (photoAvatar == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = rootView.findViewById(id);
      if (tvUsername == null) {
        break missingId;
      }

      return new MainMineHeaderViewBinding((LinearLayoutCompat) rootView, ivVip, myImgIntelligence,
          myPageReward, photoAvatar, tvUsername);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
