package com.garrora.publish.video.exo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.video.exo.R;

/**
 * Binding of dialog_album_net_error_layout: the message and its button.
 */
public final class DialogAlbumNetErrorLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView tvBt;
  @NonNull
  public final TextView tvMsg;

  private DialogAlbumNetErrorLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBt, @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.tvBt = tvBt;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlbumNetErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlbumNetErrorLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_album_net_error_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlbumNetErrorLayoutBinding bind(@NonNull View rootView) {
    TextView tvBt = rootView.findViewById(R.id.tv_bt);
    TextView tvMsg = rootView.findViewById(R.id.tv_msg);
    if (tvBt == null || tvMsg == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(tvBt == null ? R.id.tv_bt : R.id.tv_msg));
    }
    return new DialogAlbumNetErrorLayoutBinding((LinearLayout) rootView, tvBt, tvMsg);
  }
}
