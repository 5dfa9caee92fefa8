/*
 * Binds main_study_no_login, whose ConstraintLayout root contains another ConstraintLayout, an
 * ImageView, a TextView and a LinearLayout. The inflate overloads inflate the layout and pass it
 * to bind, which finds the four children by ID and throws if any is absent, so callers can use the
 * public fields without null checks.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.garrora.publish.course.R;

public final class MainStudyNoLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by ID under the root, unlike rootView, which is the view handed to bind.
   */
  @NonNull
  public final ConstraintLayout mainShelfTouristDefaultInner;

  @NonNull
  public final ImageView listEmptyImage;

  @NonNull
  public final TextView activate;

  @NonNull
  public final LinearLayout noLoginElementContainer;

  private MainStudyNoLoginBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout mainShelfTouristDefaultInner, @NonNull ImageView listEmptyImage, @NonNull TextView activate, @NonNull LinearLayout noLoginElementContainer) {
    this.rootView = rootView;
    this.mainShelfTouristDefaultInner = mainShelfTouristDefaultInner;
    this.listEmptyImage = listEmptyImage;
    this.activate = activate;
    this.noLoginElementContainer = noLoginElementContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainStudyNoLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainStudyNoLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; attachToParent may be true only when
    // parent is non-null because addView is called on it.
    View root = inflater.inflate(R.layout.main_study_no_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainStudyNoLoginBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null; the block is left either by break with id naming that view,
    // or by the return once all four are found.
    missingId: {
      id = R.id.main_shelf_tourist_default_inner;
      ConstraintLayout mainShelfTouristDefaultInner = rootView.findViewById(id);
      if (mainShelfTouristDefaultInner == null) {
        break missingId;
      }

      id = R.id.list_empty_image;
      ImageView listEmptyImage = rootView.findViewById(id);
      if (listEmptyImage == null) {
        break missingId;
      }

      id = R.id.activate;
      TextView activate = rootView.findViewById(id);
      if (activate == null) {
        break missingId;
      }

      id = R.id.no_login_element_container;
      LinearLayout noLoginElementContainer = rootView.findViewById(id);
      if (noLoginElementContainer == null) {
        break missingId;
      }

      return new MainStudyNoLoginBinding((ConstraintLayout) rootView, mainShelfTouristDefaultInner, listEmptyImage, activate, noLoginElementContainer);
    }
    // Runs only after a break and resolves id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
