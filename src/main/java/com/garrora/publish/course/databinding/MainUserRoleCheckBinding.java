/*
 * Binds main_user_role_check, a ConstraintLayout screen with a nested ConstraintLayout, two
 * EditTexts, two FrameLayouts, two ImageViews, two TextViews and a LottieStatusView. Inflation and
 * binding are split: inflate builds the tree, bind resolves the ten children by ID in declaration
 * order, and the private constructor only stores them. A binding therefore either has all ten
 * views or is never created.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.garrora.publish.common.views.LottieStatusView;
import com.garrora.publish.course.R;

public final class MainUserRoleCheckBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBack;

  /**
   * The binding reads and sets no text itself; callers work with the EditText directly.
   */
  @NonNull
  public final EditText etCheckName;

  @NonNull
  public final FrameLayout flClearName;

  @NonNull
  public final ImageView ivClearName;

  @NonNull
  public final EditText etCheckCard;

  @NonNull
  public final FrameLayout flClearCard;

  @NonNull
  public final ImageView ivClearCard;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvAgreement;

  /**
   * bind only requires a LottieStatusView instance under the lv_show_loading ID.
   */
  @NonNull
  public final LottieStatusView lvShowLoading;

  private MainUserRoleCheckBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clBack, @NonNull EditText etCheckName, @NonNull FrameLayout flClearName, @NonNull ImageView ivClearName, @NonNull EditText etCheckCard, @NonNull FrameLayout flClearCard, @NonNull ImageView ivClearCard, @NonNull TextView tvSubmit, @NonNull TextView tvAgreement, @NonNull LottieStatusView lvShowLoading) {
    this.rootView = rootView;
    this.clBack = clBack;
    this.etCheckName = etCheckName;
    this.flClearName = flClearName;
    this.ivClearName = ivClearName;
    this.etCheckCard = etCheckCard;
    this.flClearCard = flClearCard;
    this.ivClearCard = ivClearCard;
    this.tvSubmit = tvSubmit;
    this.tvAgreement = tvAgreement;
    this.lvShowLoading = lvShowLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainUserRoleCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument overload with a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainUserRoleCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind needs; with a
    // parent, that parent's layout params are still applied.
    View root = inflater.inflate(R.layout.main_user_role_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainUserRoleCheckBinding bind(@NonNull View rootView) {
    int id;
    // Ten lookups run in order, each setting id first so a break reports the view that failed;
    // e.g. if et_check_card is missing, the four views before it are found, the fifth lookup
    // returns null and the exception names et_check_card.
    missingId: {
      id = R.id.cl_back;
      ConstraintLayout clBack = rootView.findViewById(id);
      if (clBack == null) {
        break missingId;
      }

      id = R.id.et_check_name;
      EditText etCheckName = rootView.findViewById(id);
      if (etCheckName == null) {
        break missingId;
      }

      id = R.id.fl_clear_name;
      FrameLayout flClearName = rootView.findViewById(id);
      if (flClearName == null) {
        break missingId;
      }

      id = R.id.iv_clear_name;
      ImageView ivClearName = rootView.findViewById(id);
      if (ivClearName == null) {
        break missingId;
      }

      id = R.id.et_check_card;
      EditText etCheckCard = rootView.findViewById(id);
      if (etCheckCard == null) {
        break missingId;
      }

      id = R.id.fl_clear_card;
      FrameLayout flClearCard = rootView.findViewById(id);
      if (flClearCard == null) {
        break missingId;
      }

      id = R.id.iv_clear_card;
      ImageView ivClearCard = rootView.findViewById(id);
      if (ivClearCard == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.lv_show_loading;
      LottieStatusView lvShowLoading = rootView.findViewById(id);
      if (lvShowLoading == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null views; the root is cast to
      // ConstraintLayout, matching getRoot's return type.
      return new MainUserRoleCheckBinding((ConstraintLayout) rootView, clBack, etCheckName, flClearName, ivClearName, etCheckCard, flClearCard, ivClearCard, tvSubmit, tvAgreement, lvShowLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as an unchecked NullPointerException, so callers get no compile-time
    // prompt to handle it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
