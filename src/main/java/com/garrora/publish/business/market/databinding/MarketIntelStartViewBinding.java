/*
 * Binds the market_intel_start_view layout, whose ConstraintLayout root holds five star image
 * views. inflate builds the tree and hands the root to bind. bind looks the stars up in order, one
 * to five, and either returns a holder with all five or throws naming the first ID it could not
 * find.
 */
package com.garrora.publish.business.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.market.R;

public final class MarketIntelStartViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivStar1;

  @NonNull
  public final AppCompatImageView ivStar2;

  @NonNull
  public final AppCompatImageView ivStar3;

  @NonNull
  public final AppCompatImageView ivStar4;

  @NonNull
  public final AppCompatImageView ivStar5;

  /**
   * Reached only from bind, so all five star references are non-null here.
   */
  private MarketIntelStartViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivStar1, @NonNull AppCompatImageView ivStar2,
      @NonNull AppCompatImageView ivStar3, @NonNull AppCompatImageView ivStar4,
      @NonNull AppCompatImageView ivStar5) {
    this.rootView = rootView;
    this.ivStar1 = ivStar1;
    this.ivStar2 = ivStar2;
    this.ivStar3 = ivStar3;
    this.ivStar4 = ivStar4;
    this.ivStar5 = ivStar5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketIntelStartViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root's XML layout params unresolved until it is added
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketIntelStartViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the star layout's own root; attaching, if
    // asked, happens on the next lines.
    View root = inflater.inflate(R.layout.market_intel_start_view, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketIntelStartViewBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in star order. If stars one and two exist but three does not, the break leaves
    // id at R.id.iv_star_3 and the message names that ID, even if stars four and five are also
    // missing.
    missingId: {
      id = R.id.iv_star_1;
      // findViewById searches rootView and its descendants and returns the first match. If two
      // views share an ID, only the first one found is bound.
      AppCompatImageView ivStar1 = rootView.findViewById(id);
      if (ivStar1 == null) {
        break missingId;
      }

      id = R.id.iv_star_2;
      AppCompatImageView ivStar2 = rootView.findViewById(id);
      if (ivStar2 == null) {
        break missingId;
      }

      id = R.id.iv_star_3;
      AppCompatImageView ivStar3 = rootView.findViewById(id);
      if (ivStar3 == null) {
        break missingId;
      }

      id = R.id.iv_star_4;
      AppCompatImageView ivStar4 = rootView.findViewById(id);
      if (ivStar4 == null) {
        break missingId;
      }

      id = R.id.iv_star_5;
      AppCompatImageView ivStar5 = rootView.findViewById(id);
      if (ivStar5 == null) {
        break missingId;
      }

      // The cast requires the root of the bound view to be a ConstraintLayout; any other root type
      // throws ClassCastException.
      return new MarketIntelStartViewBinding((ConstraintLayout) rootView, ivStar1, ivStar2, ivStar3,
          ivStar4, ivStar5);
    }
    // getResourceName turns the numeric ID into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
