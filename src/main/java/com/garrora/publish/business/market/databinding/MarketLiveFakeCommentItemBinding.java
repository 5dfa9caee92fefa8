/*
 * Binds the market_live_fake_comment_item layout, a LinearLayoutCompat root holding a
 * CircleImageView and an AppCompatTextView, to ivIconWelcome and tvCommentContent. inflate creates
 * the row and bind requires both children, throwing with the first absent id's resource name.
 */
package com.garrora.publish.business.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.market.R;
import com.garrora.publish.common.views.CircleImageView;

public final class MarketLiveFakeCommentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CircleImageView ivIconWelcome;

  @NonNull
  public final AppCompatTextView tvCommentContent;

  private MarketLiveFakeCommentItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CircleImageView ivIconWelcome, @NonNull AppCompatTextView tvCommentContent) {
    this.rootView = rootView;
    this.ivIconWelcome = ivIconWelcome;
    this.tvCommentContent = tvCommentContent;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketLiveFakeCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root is created without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketLiveFakeCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies the root's layout params. The root is attached by hand so the
    // returned view is the root, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.market_live_fake_comment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketLiveFakeCommentItemBinding bind(@NonNull View rootView) {
    // On the first view not found, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.iv_icon_welcome;
      CircleImageView ivIconWelcome = rootView.findViewById(id);
      if (ivIconWelcome == null) {
        break missingId;
      }

      id = R.id.tv_comment_content;
      AppCompatTextView tvCommentContent = rootView.findViewById(id);
      if (tvCommentContent == null) {
        break missingId;
      }

      // Both views were found; the root cast requires a LinearLayoutCompat top element, otherwise
      // it throws ClassCastException.
      return new MarketLiveFakeCommentItemBinding((LinearLayoutCompat) rootView, ivIconWelcome,
          tvCommentContent);
    }
    // Example: if iv_icon_welcome is absent, tv_comment_content is never searched and the message
    // names iv_icon_welcome. If only tv_comment_content is absent, id is R.id.tv_comment_content
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
