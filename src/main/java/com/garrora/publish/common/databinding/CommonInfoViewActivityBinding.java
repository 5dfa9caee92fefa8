/*
 * Binds the common_info_view_activity layout: the debug information texts and their two action texts.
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

public final class CommonInfoViewActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvUserIdName;

  @NonNull
  public final TextView tvSourceValue;

  @NonNull
  public final TextView tvSensorValue;

  @NonNull
  public final TextView tvSensorSwitch;

  @NonNull
  public final TextView tvIsWebProcess;

  @NonNull
  public final TextView tvOsMode;

  @NonNull
  public final TextView tvPlayer;

  @NonNull
  public final TextView tvGetVideo;

  private CommonInfoViewActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView tvUserIdName, @NonNull TextView tvSourceValue, @NonNull TextView tvSensorValue, @NonNull TextView tvSensorSwitch, @NonNull TextView tvIsWebProcess, @NonNull TextView tvOsMode, @NonNull TextView tvPlayer, @NonNull TextView tvGetVideo) {
    this.rootView = rootView;
    this.tvUserIdName = tvUserIdName;
    this.tvSourceValue = tvSourceValue;
    this.tvSensorValue = tvSensorValue;
    this.tvSensorSwitch = tvSensorSwitch;
    this.tvIsWebProcess = tvIsWebProcess;
    this.tvOsMode = tvOsMode;
    this.tvPlayer = tvPlayer;
    this.tvGetVideo = tvGetVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonInfoViewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonInfoViewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_info_view_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonInfoViewActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_user_id_name;
      TextView tvUserIdName = rootView.findViewById(id);
      if (tvUserIdName == null) {
        break missingId;
      }

      id = R.id.tv_source_value;
      TextView tvSourceValue = rootView.findViewById(id);
      if (tvSourceValue == null) {
        break missingId;
      }

      id = R.id.tv_sensor_value;
      TextView tvSensorValue = rootView.findViewById(id);
      if (tvSensorValue == null) {
        break missingId;
      }

      id = R.id.tv_sensor_switch;
      TextView tvSensorSwitch = rootView.findViewById(id);
      if (tvSensorSwitch == null) {
        break missingId;
      }

      id = R.id.tv_is_web_process;
      TextView tvIsWebProcess = rootView.findViewById(id);
      if (tvIsWebProcess == null) {
        break missingId;
      }

      id = R.id.tv_os_mode;
      TextView tvOsMode = rootView.findViewById(id);
      if (tvOsMode == null) {
        break missingId;
      }

      id = R.id.tv_player;
      TextView tvPlayer = rootView.findViewById(id);
      if (tvPlayer == null) {
        break missingId;
      }

      id = R.id.tv_get_video;
      TextView tvGetVideo = rootView.findViewById(id);
      if (tvGetVideo == null) {
        break missingId;
      }

      return new CommonInfoViewActivityBinding((LinearLayout) rootView, tvUserIdName, tvSourceValue, tvSensorValue, tvSensorSwitch, tvIsWebProcess, tvOsMode, tvPlayer, tvGetVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
