/*
 * Binds a main_view_main_tab hierarchy, exposing an icon, a red-dot image, a label and a PAGView
 * from the libpag library as final fields. inflate builds the hierarchy and passes it to bind.
 * bind checks the four ids in order and either returns a complete binding or throws naming the
 * first missing id.
 */
package com.garrora.publish.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.book.R;

import org.libpag.PAGView;

/**
 * A view binding for {@link androidx.constraintlayout.widget.ConstraintLayout} based
 * layouts.
 */
public final class MainViewMainTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView mainAcTbIv;

  @NonNull
  public final ImageView mainAcTbRedDot;

  @NonNull
  public final TextView mainAcTbTv;

  /**
   * Typed as org.libpag.PAGView, so the pv_movie view in the layout must be that class. The
   * binding only holds the reference and starts or configures nothing.
   */
  @NonNull
  public final PAGView pvMovie;

  private MainViewMainTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView mainAcTbIv, @NonNull ImageView mainAcTbRedDot,
      @NonNull TextView mainAcTbTv, @NonNull PAGView pvMovie) {
    this.rootView = rootView;
    this.mainAcTbIv = mainAcTbIv;
    this.mainAcTbRedDot = mainAcTbRedDot;
    this.mainAcTbTv = mainAcTbTv;
    this.pvMovie = pvMovie;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainViewMainTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainViewMainTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_view_main_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainViewMainTabBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Order matters only for reporting: if both main_ac_tb_tv and pv_movie are absent, id stops at
    // R.id.main_ac_tb_tv and only that name appears in the message.
    missingId: {
      id = R.id.main_ac_tb_iv;
      ImageView mainAcTbIv = rootView.findViewById(id);
      if (mainAcTbIv == null) {
        break missingId;
      }

      id = R.id.main_ac_tb_red_dot;
      ImageView mainAcTbRedDot = rootView.findViewById(id);
      if (mainAcTbRedDot == null) {
        break missingId;
      }

      id = R.id.main_ac_tb_tv;
      TextView mainAcTbTv = rootView.findViewById(id);
      if (mainAcTbTv == null) {
        break missingId;
      }

      id = R.id.pv_movie;
      PAGView pvMovie = rootView.findViewById(id);
      if (pvMovie == null) {
        break missingId;
      }

      return new MainViewMainTabBinding((ConstraintLayout) rootView, mainAcTbIv, mainAcTbRedDot,
          mainAcTbTv, pvMovie);
    }
    // getResourceName maps the numeric id back to a package:id/name string so the failure is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
