/*
 * Binds activity_t100_pen_manage: three cards, guidelines, an icon, three arrow images each paired
 * with a ConstraintLayout under the same ID with a 1 suffix, the title_layout include and six text
 * views. inflate builds the tree and always hands it to bind, which resolves all twenty-one
 * children in alphabetical field order and constructs the binding only when every one exists. A
 * single missing ID ends binding with an exception naming it, so every field of a returned
 * instance refers to a view from the same tree.
 */
package com.garrora.hardware.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.garrora.hardware.R;

public final class ActivityT100PenManageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView1;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final CardView cardView3;

  /**
   * Guidelines are looked up and required like any other view even though they only position
   * siblings; removing one from the layout makes bind throw.
   */
  @NonNull
  public final Guideline itemLine;

  @NonNull
  public final Guideline itemLine2;

  @NonNull
  public final Guideline itemLine3;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivMemoryArrow;

  /**
   * ivMemoryArrow1, ivResArrow1 and ivSystemArrow1 are ConstraintLayout views found under their
   * own IDs, separate from the ImageView fields of the same name without the 1, so the two of each
   * pair are different views.
   */
  @NonNull
  public final ConstraintLayout ivMemoryArrow1;

  @NonNull
  public final ImageView ivResArrow;

  @NonNull
  public final ConstraintLayout ivResArrow1;

  @NonNull
  public final ImageView ivSystemArrow;

  @NonNull
  public final ConstraintLayout ivSystemArrow1;

  @NonNull
  public final Guideline line1;

  @NonNull
  public final TitleBarLayoutBinding titleLayout;

  @NonNull
  public final TextView tvMemory;

  @NonNull
  public final TextView tvMemoryInfo;

  @NonNull
  public final TextView tvPackage;

  @NonNull
  public final TextView tvPackageInfo;

  @NonNull
  public final TextView tvSystem;

  @NonNull
  public final TextView tvVersion;

  /**
   * Takes the root and all twenty-one views positionally, in the order bind supplies them; several
   * neighbours share a type, so swapping two CardView or TextView arguments would still compile
   * but assign the wrong views to fields.
   */
  private ActivityT100PenManageBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView1, @NonNull CardView cardView2, @NonNull CardView cardView3,
      @NonNull Guideline itemLine, @NonNull Guideline itemLine2, @NonNull Guideline itemLine3,
      @NonNull ImageView ivIcon, @NonNull ImageView ivMemoryArrow,
      @NonNull ConstraintLayout ivMemoryArrow1, @NonNull ImageView ivResArrow,
      @NonNull ConstraintLayout ivResArrow1, @NonNull ImageView ivSystemArrow,
      @NonNull ConstraintLayout ivSystemArrow1, @NonNull Guideline line1,
      @NonNull TitleBarLayoutBinding titleLayout, @NonNull TextView tvMemory,
      @NonNull TextView tvMemoryInfo, @NonNull TextView tvPackage,
      @NonNull TextView tvPackageInfo, @NonNull TextView tvSystem, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.cardView1 = cardView1;
    this.cardView2 = cardView2;
    this.cardView3 = cardView3;
    this.itemLine = itemLine;
    this.itemLine2 = itemLine2;
    this.itemLine3 = itemLine3;
    this.ivIcon = ivIcon;
    this.ivMemoryArrow = ivMemoryArrow;
    this.ivMemoryArrow1 = ivMemoryArrow1;
    this.ivResArrow = ivResArrow;
    this.ivResArrow1 = ivResArrow1;
    this.ivSystemArrow = ivSystemArrow;
    this.ivSystemArrow1 = ivSystemArrow1;
    this.line1 = line1;
    this.titleLayout = titleLayout;
    this.tvMemory = tvMemory;
    this.tvMemoryInfo = tvMemoryInfo;
    this.tvPackage = tvPackage;
    this.tvPackageInfo = tvPackageInfo;
    this.tvSystem = tvSystem;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityT100PenManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityT100PenManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching; attachToParent true with a null parent
    // throws at addView, while the one-argument overload avoids this by passing null and false.
    View root = inflater.inflate(R.layout.activity_t100_pen_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityT100PenManageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order with id updated before each search; if only tv_package is
    // missing, the seventeen earlier views, including the title binding, are found first, then id
    // is R.id.tv_package when the break fires, and tv_package_info onward are never checked.
    missingId: {
      id = R.id.cardView1;
      CardView cardView1 = rootView.findViewById(id);
      if (cardView1 == null) {
        break missingId;
      }

      id = R.id.cardView2;
      CardView cardView2 = rootView.findViewById(id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.cardView3;
      CardView cardView3 = rootView.findViewById(id);
      if (cardView3 == null) {
        break missingId;
      }

      id = R.id.item_line;
      Guideline itemLine = rootView.findViewById(id);
      if (itemLine == null) {
        break missingId;
      }

      id = R.id.item_line2;
      Guideline itemLine2 = rootView.findViewById(id);
      if (itemLine2 == null) {
        break missingId;
      }

      id = R.id.item_line3;
      Guideline itemLine3 = rootView.findViewById(id);
      if (itemLine3 == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_memory_arrow;
      ImageView ivMemoryArrow = rootView.findViewById(id);
      if (ivMemoryArrow == null) {
        break missingId;
      }

      id = R.id.iv_memory_arrow1;
      // Typed as ConstraintLayout through findViewById's generic return, so a view of another
      // class under iv_memory_arrow1 fails with ClassCastException here rather than reaching the
      // missing-ID message.
      ConstraintLayout ivMemoryArrow1 = rootView.findViewById(id);
      if (ivMemoryArrow1 == null) {
        break missingId;
      }

      id = R.id.iv_res_arrow;
      ImageView ivResArrow = rootView.findViewById(id);
      if (ivResArrow == null) {
        break missingId;
      }

      id = R.id.iv_res_arrow1;
      ConstraintLayout ivResArrow1 = rootView.findViewById(id);
      if (ivResArrow1 == null) {
        break missingId;
      }

      id = R.id.iv_system_arrow;
      ImageView ivSystemArrow = rootView.findViewById(id);
      if (ivSystemArrow == null) {
        break missingId;
      }

      id = R.id.iv_system_arrow1;
      ConstraintLayout ivSystemArrow1 = rootView.findViewById(id);
      if (ivSystemArrow1 == null) {
        break missingId;
      }

      id = R.id.line1;
      Guideline line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }
      // title_layout is wrapped in its own binding at this point, so the field exposes the
      // include's children through TitleBarLayoutBinding rather than as a plain View.
      TitleBarLayoutBinding binding_titleLayout = TitleBarLayoutBinding.bind(titleLayout);

      id = R.id.tv_memory;
      TextView tvMemory = rootView.findViewById(id);
      if (tvMemory == null) {
        break missingId;
      }

      id = R.id.tv_memory_info;
      TextView tvMemoryInfo = rootView.findViewById(id);
      if (tvMemoryInfo == null) {
        break missingId;
      }

      id = R.id.tv_package;
      TextView tvPackage = rootView.findViewById(id);
      if (tvPackage == null) {
        break missingId;
      }

      id = R.id.tv_package_info;
      TextView tvPackageInfo = rootView.findViewById(id);
      if (tvPackageInfo == null) {
        break missingId;
      }

      id = R.id.tv_system;
      TextView tvSystem = rootView.findViewById(id);
      if (tvSystem == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      return new ActivityT100PenManageBinding((ConstraintLayout) rootView, cardView1, cardView2,
          cardView3, itemLine, itemLine2, itemLine3, ivIcon, ivMemoryArrow, ivMemoryArrow1,
          ivResArrow, ivResArrow1, ivSystemArrow, ivSystemArrow1, line1, binding_titleLayout,
          tvMemory, tvMemoryInfo, tvPackage, tvPackageInfo, tvSystem, tvVersion);
    }
    // getResourceName turns the stored int ID back into its full resource name for the message;
    // the NullPointerException built from it is the only exception bind throws explicitly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
