/*
 * Turns the market_intel_evaluate_upgrade_dialog layout into a holder of typed view references.
 * The inflate overloads build the view tree and pass its root to bind. bind finds the six required
 * child views by ID and wraps them, with the root, in final fields. Once an instance exists, every
 * field is non-null, because bind throws rather than return a partial binding.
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
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.market.R;

public final class MarketIntelEvaluateUpgradeDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatTextView tvGotoUpgrade;

  @NonNull
  public final AppCompatTextView tvRightsDays;

  @NonNull
  public final AppCompatTextView tvThanks;

  @NonNull
  public final View viewTop;

  /**
   * Private, so instances come only from bind, after every view has been found; the constructor
   * itself checks nothing.
   */
  private MarketIntelEvaluateUpgradeDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatTextView tvGotoUpgrade, @NonNull AppCompatTextView tvRightsDays,
      @NonNull AppCompatTextView tvThanks, @NonNull View viewTop) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivClose = ivClose;
    this.tvGotoUpgrade = tvGotoUpgrade;
    this.tvRightsDays = tvRightsDays;
    this.tvThanks = tvThanks;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketIntelEvaluateUpgradeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the XML are not resolved against any container
    // until something adds the view to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketIntelEvaluateUpgradeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so layout params can be built for it, but attachToRoot stays false.
    // With true, inflate would return the parent instead of the inflated root, and bind would
    // search the wrong view.
    View root = inflater.inflate(R.layout.market_intel_evaluate_upgrade_dialog, parent, false);
    // If attachToParent is true, parent must be non-null; a null parent fails here with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketIntelEvaluateUpgradeDialogBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The only way past this block is a break on a null lookup. For example, if cl_content is
    // found but iv_close is not, id still equals R.id.iv_close at the throw.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_goto_upgrade;
      AppCompatTextView tvGotoUpgrade = rootView.findViewById(id);
      if (tvGotoUpgrade == null) {
        break missingId;
      }

      id = R.id.tv_rights_days;
      AppCompatTextView tvRightsDays = rootView.findViewById(id);
      if (tvRightsDays == null) {
        break missingId;
      }

      id = R.id.tv_thanks;
      AppCompatTextView tvThanks = rootView.findViewById(id);
      if (tvThanks == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = rootView.findViewById(id);
      if (viewTop == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout. Otherwise this cast throws ClassCastException,
      // even though all six children were found.
      return new MarketIntelEvaluateUpgradeDialogBinding((ConstraintLayout) rootView, clContent,
          ivClose, tvGotoUpgrade, tvRightsDays, tvThanks, viewTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
