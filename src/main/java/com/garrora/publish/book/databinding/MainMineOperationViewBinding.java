/*
 * Gives a typed field for the main_mine_operation_view layout, whose root is itself a MyCardView,
 * so there are no child lookups. rootView and myCardView always refer to the same object.
 */
package com.garrora.publish.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.book.R;
import com.garrora.publish.business.main.views.MyCardView;

public final class MainMineOperationViewBinding implements ViewBinding {
  @NonNull
  private final MyCardView rootView;

  @NonNull
  public final MyCardView myCardView;

  private MainMineOperationViewBinding(@NonNull MyCardView rootView,
      @NonNull MyCardView myCardView) {
    this.rootView = rootView;
    this.myCardView = myCardView;
  }

  @Override
  @NonNull
  public MyCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MainMineOperationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMineOperationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_mine_operation_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMineOperationViewBinding bind(@NonNull View rootView) {
    // An explicit null check stands in for the ID lookups that the other bindings use, so a null
    // root fails here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException unless the layout's root is a MyCardView.
    MyCardView myCardView = (MyCardView) rootView;

    return new MainMineOperationViewBinding((MyCardView) rootView, myCardView);
  }
}
