/*
 * Binds the common_yjm_test_activity layout: one text entry per test page.
 */
package com.garrora.publish.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.R;

public final class CommonYjmTestActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvPicture;

  @NonNull
  public final TextView tvIntelligence;

  @NonNull
  public final TextView tvVideo;

  @NonNull
  public final TextView tvFakeLive;

  @NonNull
  public final TextView tvDisneyClassroom;

  @NonNull
  public final TextView tvDisneyAudio;

  private CommonYjmTestActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView tvNext, @NonNull TextView tvPicture, @NonNull TextView tvIntelligence, @NonNull TextView tvVideo, @NonNull TextView tvFakeLive, @NonNull TextView tvDisneyClassroom, @NonNull TextView tvDisneyAudio) {
    this.rootView = rootView;
    this.tvNext = tvNext;
    this.tvPicture = tvPicture;
    this.tvIntelligence = tvIntelligence;
    this.tvVideo = tvVideo;
    this.tvFakeLive = tvFakeLive;
    this.tvDisneyClassroom = tvDisneyClassroom;
    this.tvDisneyAudio = tvDisneyAudio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonYjmTestActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonYjmTestActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_yjm_test_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonYjmTestActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_next;
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_picture;
      TextView tvPicture = rootView.findViewById(id);
      if (tvPicture == null) {
        break missingId;
      }

      id = R.id.tv_intelligence;
      TextView tvIntelligence = rootView.findViewById(id);
      if (tvIntelligence == null) {
        break missingId;
      }

      id = R.id.tv_video;
      TextView tvVideo = rootView.findViewById(id);
      if (tvVideo == null) {
        break missingId;
      }

      id = R.id.tv_fake_live;
      TextView tvFakeLive = rootView.findViewById(id);
      if (tvFakeLive == null) {
        break missingId;
      }

      id = R.id.tv_disney_classroom;
      TextView tvDisneyClassroom = rootView.findViewById(id);
      if (tvDisneyClassroom == null) {
        break missingId;
      }

      id = R.id.tv_disney_audio;
      TextView tvDisneyAudio = rootView.findViewById(id);
      if (tvDisneyAudio == null) {
        break missingId;
      }

      return new CommonYjmTestActivityBinding((LinearLayout) rootView, tvNext, tvPicture, tvIntelligence, tvVideo, tvFakeLive, tvDisneyClassroom, tvDisneyAudio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
