/*
 * Gives typed fields for the main_mine_little_title_view layout, a ConstraintLayout holding a
 * Lottie animation view, a circular avatar and a username text, each with a _little suffix in its
 * ID. inflate creates the tree and passes it to bind. bind looks up the three children in order
 * and either builds the binding or throws for the first one missing.
 */
package com.garrora.publish.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.garrora.publish.book.R;
import com.garrora.publish.common.views.CircleImageView;

public final class MainMineLittleTitleViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * These three fields match the header binding's reward, avatar and username views but are looked
   * up under their own IDs, so each layout is bound separately.
   */
  @NonNull
  public final LottieAnimationView myPageRewardLittle;

  @NonNull
  public final CircleImageView photoAvatarLittle;

  @NonNull
  public final TextView tvUsernameLittle;

  private MainMineLittleTitleViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView myPageRewardLittle,
      @NonNull CircleImageView photoAvatarLittle, @NonNull TextView tvUsernameLittle) {
    this.rootView = rootView;
    this.myPageRewardLittle = myPageRewardLittle;
    this.photoAvatarLittle = photoAvatarLittle;
    this.tvUsernameLittle = tvUsernameLittle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainMineLittleTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the returned root is unattached and ignores parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMineLittleTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_mine_little_title_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMineLittleTitleViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.my_page_reward_little;
      LottieAnimationView myPageRewardLittle = rootView.findViewById(id);
      if (myPageRewardLittle == null) {
        break missingId;
      }

      id = R.id.photo_avatar_little;
      CircleImageView photoAvatarLittle = rootView.findViewById(id);
      if (photoAvatarLittle == null) {
        break missingId;
      }

      id = R.id.tv_username_little;
      TextView tvUsernameLittle = rootView.findViewById(id);
      if (tvUsernameLittle == null) {
        break missingId;
      }

      return new MainMineLittleTitleViewBinding((ConstraintLayout) rootView, myPageRewardLittle,
          photoAvatarLittle, tvUsernameLittle);
    }
    // Reached only through a break; getResourceName turns the stored id into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
