/*
 * Holds typed references to the views of the fragment_red_nose_book layout: back button, header
 * image, age and search rows, status view and book list. Callers get an instance from one of the
 * inflate overloads, which end in bind, or pass an already inflated root to bind directly. bind
 * looks up every child once and the private constructor stores them in final fields, so an
 * instance exists only when all eight views were found.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.common.views.CircleImageView;
import com.garrora.publish.monkeybook.R;

public final class FragmentRedNoseBookBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the view given to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout ageLayout;

  @NonNull
  public final RecyclerView bookContentRv;

  @NonNull
  public final CircleImageView imgHeader;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout layoutSearch;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final MultipleStatusView viewStatus;

  private FragmentRedNoseBookBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout ageLayout, @NonNull RecyclerView bookContentRv,
      @NonNull CircleImageView imgHeader, @NonNull ImageView ivBack,
      @NonNull LinearLayout layoutSearch, @NonNull LinearLayout titleLayout,
      @NonNull TextView tvAge, @NonNull MultipleStatusView viewStatus) {
    this.rootView = rootView;
    this.ageLayout = ageLayout;
    this.bookContentRv = bookContentRv;
    this.imgHeader = imgHeader;
    this.ivBack = ivBack;
    this.layoutSearch = layoutSearch;
    this.titleLayout = titleLayout;
    this.tvAge = tvAge;
    this.viewStatus = viewStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRedNoseBookBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater does not turn the root's layout_ attributes into layout
    // params, and the view is attached nowhere until the caller adds getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRedNoseBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself, so the returned view is the layout's own root rather
    // than the parent, while a non-null parent still supplies layout params. Passing
    // attachToParent true with a null parent makes the addView call below throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_red_nose_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRedNoseBookBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Lookups run in alphabetical order of the ID names, and only the first failure is reported:
    // with iv_back and tv_age both absent, the message names iv_back.
    missingId: {
      id = R.id.age_layout;
      LinearLayout ageLayout = rootView.findViewById(id);
      if (ageLayout == null) {
        break missingId;
      }

      id = R.id.book_content_rv;
      RecyclerView bookContentRv = rootView.findViewById(id);
      if (bookContentRv == null) {
        break missingId;
      }

      id = R.id.img_header;
      CircleImageView imgHeader = rootView.findViewById(id);
      if (imgHeader == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_search;
      LinearLayout layoutSearch = rootView.findViewById(id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = rootView.findViewById(id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.view_status;
      MultipleStatusView viewStatus = rootView.findViewById(id);
      if (viewStatus == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException here
      // even when every child was found.
      return new FragmentRedNoseBookBinding((ConstraintLayout) rootView, ageLayout, bookContentRv,
          imgHeader, ivBack, layoutSearch, titleLayout, tvAge, viewStatus);
    }
    // Reached only through a break, so id still holds the ID whose lookup returned null;
    // getResourceName turns it into the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
