/*
 * Maps the goods activity detail dialog layout, rooted in a ConstraintLayout, onto typed fields
 * covering a Group, image and text views, a RecyclerView and two plain Views. Callers either
 * inflate, which creates the tree and passes it straight to bind, or call bind on a tree they
 * already have. bind looks the nine children up in a fixed sequence and returns a binding only
 * when every one is found, so all fields are non-null once construction succeeds.
 */
package com.garrora.publish.business.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.market.R;

public final class MainDialogGoodsActivityDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Group carries its own id, so bind resolves it by findViewById like any other child.
   */
  @NonNull
  public final Group groupViewDetail;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivGoto;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final AppCompatTextView tvTag;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvViewDetail;

  /**
   * Typed only as View, so callers get no subclass-specific methods on it without a cast.
   */
  @NonNull
  public final View viewContent;

  @NonNull
  public final View viewSpace;

  private MainDialogGoodsActivityDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupViewDetail, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivGoto, @NonNull RecyclerView rvList,
      @NonNull AppCompatTextView tvTag, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvViewDetail, @NonNull View viewContent, @NonNull View viewSpace) {
    this.rootView = rootView;
    this.groupViewDetail = groupViewDetail;
    this.ivClose = ivClose;
    this.ivGoto = ivGoto;
    this.rvList = rvList;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
    this.tvViewDetail = tvViewDetail;
    this.viewContent = viewContent;
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDialogGoodsActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDialogGoodsActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as this layout's ConstraintLayout rather than parent,
    // which bind and its root cast depend on.
    View root = inflater.inflate(R.layout.main_dialog_goods_activity_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDialogGoodsActivityDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each step stores the id before searching, so when a search returns null the break leaves
      // id naming exactly that view for the message below.
      id = R.id.group_view_detail;
      Group groupViewDetail = rootView.findViewById(id);
      if (groupViewDetail == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_goto;
      AppCompatImageView ivGoto = rootView.findViewById(id);
      if (ivGoto == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      AppCompatTextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_view_detail;
      AppCompatTextView tvViewDetail = rootView.findViewById(id);
      if (tvViewDetail == null) {
        break missingId;
      }

      id = R.id.view_content;
      View viewContent = rootView.findViewById(id);
      if (viewContent == null) {
        break missingId;
      }

      id = R.id.view_space;
      View viewSpace = rootView.findViewById(id);
      if (viewSpace == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed; getRoot then returns it with
      // that type.
      return new MainDialogGoodsActivityDetailBinding((ConstraintLayout) rootView, groupViewDetail,
          ivClose, ivGoto, rvList, tvTag, tvTitle, tvViewDetail, viewContent, viewSpace);
    }
    // Runs only after a break; for example, a tree missing iv_goto reaches here with id equal to
    // R.id.iv_goto, since group_view_detail and iv_close were found first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
