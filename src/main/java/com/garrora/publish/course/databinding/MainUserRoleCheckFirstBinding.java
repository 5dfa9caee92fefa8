/*
 * Binds main_user_role_check_first: a ConstraintLayout root with an inner ConstraintLayout and two
 * TextViews. inflate builds the view tree and bind resolves the three children by ID before
 * constructing the instance, so no public field is ever null.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.garrora.publish.course.R;

public final class MainUserRoleCheckFirstBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Shares the R.id.cl_back constant with MainUserRoleCheckBinding; each binding looks it up only
   * within its own root.
   */
  @NonNull
  public final ConstraintLayout clBack;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView agreeBtn;

  private MainUserRoleCheckFirstBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clBack, @NonNull TextView info, @NonNull TextView agreeBtn) {
    this.rootView = rootView;
    this.clBack = clBack;
    this.info = info;
    this.agreeBtn = agreeBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainUserRoleCheckFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainUserRoleCheckFirstBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView so inflate returns the layout root rather than the parent.
    View root = inflater.inflate(R.layout.main_user_role_check_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainUserRoleCheckFirstBinding bind(@NonNull View rootView) {
    int id;
    // cl_back, info and agree_btn are checked in that order; the first one not found breaks out
    // with id pointing at it.
    missingId: {
      id = R.id.cl_back;
      ConstraintLayout clBack = rootView.findViewById(id);
      if (clBack == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      id = R.id.agree_btn;
      TextView agreeBtn = rootView.findViewById(id);
      if (agreeBtn == null) {
        break missingId;
      }

      return new MainUserRoleCheckFirstBinding((ConstraintLayout) rootView, clBack, info, agreeBtn);
    }
    // Converts the failing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
