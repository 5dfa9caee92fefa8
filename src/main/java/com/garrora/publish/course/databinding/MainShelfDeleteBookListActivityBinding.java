/*
 * Binds main_shelf_delete_book_list_activity, a ConstraintLayout screen with an ImageView, four
 * TextViews, a MultipleStatusView, a RecyclerView, a second ConstraintLayout and a CheckBox. The
 * inflate overloads produce the view tree and pass it to bind, which resolves all nine children
 * before calling the private constructor; the resulting instance only keeps references and holds
 * no other state.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.course.R;

public final class MainShelfDeleteBookListActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view passed to bind, not a child found by ID.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView edit;

  @NonNull
  public final MultipleStatusView msv;

  @NonNull
  public final RecyclerView rcy;

  @NonNull
  public final TextView emptyTv;

  /**
   * A ConstraintLayout found by ID inside the root; the declared type must match the view in the
   * layout or the assignment from findViewById fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout dealCL;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView allreadyChoose;

  @NonNull
  public final TextView move;

  private MainShelfDeleteBookListActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeIcon, @NonNull TextView edit, @NonNull MultipleStatusView msv, @NonNull RecyclerView rcy, @NonNull TextView emptyTv, @NonNull ConstraintLayout dealCL, @NonNull CheckBox checkBox, @NonNull TextView allreadyChoose, @NonNull TextView move) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.edit = edit;
    this.msv = msv;
    this.rcy = rcy;
    this.emptyTv = emptyTv;
    this.dealCL = dealCL;
    this.checkBox = checkBox;
    this.allreadyChoose = allreadyChoose;
    this.move = move;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainShelfDeleteBookListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no container-supplied layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainShelfDeleteBookListActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_shelf_delete_book_list_activity, parent, false);
    if (attachToParent) {
      // Attached only after inflating so the view returned by inflate is always the layout's own
      // root rather than the parent, which is what bind expects.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainShelfDeleteBookListActivityBinding bind(@NonNull View rootView) {
    int id;
    // Nine lookups run in order inside the labeled block; each failure breaks out with id still
    // set to the ID just tried, e.g. a layout lacking only allreadyChoose fails after seven
    // successful lookups and reports allreadyChoose.
    missingId: {
      id = R.id.closeIcon;
      ImageView closeIcon = rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.edit;
      TextView edit = rootView.findViewById(id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.msv;
      MultipleStatusView msv = rootView.findViewById(id);
      if (msv == null) {
        break missingId;
      }

      id = R.id.rcy;
      RecyclerView rcy = rootView.findViewById(id);
      if (rcy == null) {
        break missingId;
      }

      id = R.id.emptyTv;
      TextView emptyTv = rootView.findViewById(id);
      if (emptyTv == null) {
        break missingId;
      }

      id = R.id.dealCL;
      ConstraintLayout dealCL = rootView.findViewById(id);
      if (dealCL == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.allreadyChoose;
      TextView allreadyChoose = rootView.findViewById(id);
      if (allreadyChoose == null) {
        break missingId;
      }

      id = R.id.move;
      TextView move = rootView.findViewById(id);
      if (move == null) {
        break missingId;
      }

      // All nine lookups succeeded, so every constructor argument is non-null; the root cast
      // requires the layout's top view to be a ConstraintLayout.
      return new MainShelfDeleteBookListActivityBinding((ConstraintLayout) rootView, closeIcon, edit, msv, rcy, emptyTv, dealCL, checkBox, allreadyChoose, move);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
