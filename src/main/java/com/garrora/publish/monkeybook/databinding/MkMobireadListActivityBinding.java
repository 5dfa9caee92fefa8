/*
 * Gives the mobiread list activity typed references to its ConstraintLayout root and seven child
 * views, including a list and a status view. inflate inflates the layout and passes the root to
 * bind, and bind may also be given an existing root. bind casts the root, then looks up each child
 * in order, and builds the binding only when none is missing.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.monkeybook.R;

public final class MkMobireadListActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Aliases rootView, because bind hands the same cast root to both parameters.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivGoback;

  @NonNull
  public final ImageView ivWord;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvBookNum;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final MultipleStatusView viewStatus;

  private MkMobireadListActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clRoot, @NonNull ImageView ivBg, @NonNull ImageView ivGoback, @NonNull ImageView ivWord, @NonNull RecyclerView rvList, @NonNull TextView tvBookNum, @NonNull TextView tvName, @NonNull MultipleStatusView viewStatus) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivBg = ivBg;
    this.ivGoback = ivGoback;
    this.ivWord = ivWord;
    this.rvList = rvList;
    this.tvBookNum = tvBookNum;
    this.tvName = tvName;
    this.viewStatus = viewStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MkMobireadListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkMobireadListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a given parent only sets layout parameters. The root
    // joins the parent below only when attachToParent is true, which then needs parent non-null.
    View root = inflater.inflate(R.layout.mk_mobiread_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkMobireadListActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast precedes the lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException before any child is checked.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;
      // Each lookup first records its id, so on a null result the break leaves id naming that
      // view. For example, it holds R.id.iv_word when iv_bg and iv_goback exist but iv_word is
      // absent.
      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }
      id = R.id.iv_goback;
      ImageView ivGoback = rootView.findViewById(id);
      if (ivGoback == null) {
        break missingId;
      }
      id = R.id.iv_word;
      ImageView ivWord = rootView.findViewById(id);
      if (ivWord == null) {
        break missingId;
      }
      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }
      id = R.id.tv_book_num;
      TextView tvBookNum = rootView.findViewById(id);
      if (tvBookNum == null) {
        break missingId;
      }
      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }
      id = R.id.view_status;
      MultipleStatusView viewStatus = rootView.findViewById(id);
      if (viewStatus == null) {
        break missingId;
      }
      return new MkMobireadListActivityBinding((ConstraintLayout) rootView, clRoot, ivBg, ivGoback, ivWord, rvList, tvBookNum, tvName, viewStatus);
    }
    // Only runs after a break; the message names the missing view by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
