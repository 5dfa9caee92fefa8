/*
 * Wraps an inflated homepage paper-zone item so callers reach its top background image, two
 * RecyclerViews and four TextViews through typed fields instead of repeated findViewById calls.
 * Instances come only from the static factories. inflate builds the view tree from
 * R.layout.main_item_homepage_paper_zone and hands it to bind. bind resolves every child and then
 * calls the private constructor. All fields are final and set once, so a binding keeps pointing at
 * the views of the tree it was built from.
 */
package com.garrora.publish.business.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.business.market.R;
import com.garrora.publish.common.views.roundedImageView.RoundedImageView;

public final class MainItemHomepagePaperZoneBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the passed view to ConstraintLayout, so a layout whose top
   * element is another type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivPagerTopBg;

  @NonNull
  public final RecyclerView rvPagePagerCard;

  @NonNull
  public final RecyclerView rvPagePagerTitleFlag;

  @NonNull
  public final TextView tvPagePagerMore;

  @NonNull
  public final TextView tvPagerTitleFlag;

  @NonNull
  public final TextView tvPagerTitleFlagMore;

  @NonNull
  public final TextView tvPagerTitleGrade;

  private MainItemHomepagePaperZoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivPagerTopBg, @NonNull RecyclerView rvPagePagerCard,
      @NonNull RecyclerView rvPagePagerTitleFlag, @NonNull TextView tvPagePagerMore,
      @NonNull TextView tvPagerTitleFlag, @NonNull TextView tvPagerTitleFlagMore,
      @NonNull TextView tvPagerTitleGrade) {
    this.rootView = rootView;
    this.ivPagerTopBg = ivPagerTopBg;
    this.rvPagePagerCard = rvPagePagerCard;
    this.rvPagePagerTitleFlag = rvPagePagerTitleFlag;
    this.tvPagePagerMore = tvPagePagerMore;
    this.tvPagerTitleFlag = tvPagerTitleFlag;
    this.tvPagerTitleFlagMore = tvPagerTitleFlagMore;
    this.tvPagerTitleGrade = tvPagerTitleGrade;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemHomepagePaperZoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater has no container to build LayoutParams from and the
    // returned tree starts detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemHomepagePaperZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested: the parent only supplies matching
    // LayoutParams, and the addView below does the attaching. parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.main_item_homepage_paper_zone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if any required child is absent, so a layout edited without updating this class
    // fails here on first inflation.
    return bind(root);
  }

  @NonNull
  public static MainItemHomepagePaperZoneBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing ID is reported after the block.
    int id;
    // Every failed lookup breaks out of this labelled block with id still holding the ID just
    // tried, so the code after it names exactly that view. For example, if rv_page_pager_card is
    // missing, the image lookup succeeds, id becomes R.id.rv_page_pager_card, and the null check
    // breaks with that value.
    missingId: {
      id = R.id.iv_pager_top_bg;
      RoundedImageView ivPagerTopBg = rootView.findViewById(id);
      if (ivPagerTopBg == null) {
        break missingId;
      }

      id = R.id.rv_page_pager_card;
      RecyclerView rvPagePagerCard = rootView.findViewById(id);
      if (rvPagePagerCard == null) {
        break missingId;
      }

      id = R.id.rv_page_pager_title_flag;
      RecyclerView rvPagePagerTitleFlag = rootView.findViewById(id);
      if (rvPagePagerTitleFlag == null) {
        break missingId;
      }

      id = R.id.tv_page_pager_more;
      TextView tvPagePagerMore = rootView.findViewById(id);
      if (tvPagePagerMore == null) {
        break missingId;
      }

      id = R.id.tv_pager_title_flag;
      TextView tvPagerTitleFlag = rootView.findViewById(id);
      if (tvPagerTitleFlag == null) {
        break missingId;
      }

      id = R.id.tv_pager_title_flag_more;
      TextView tvPagerTitleFlagMore = rootView.findViewById(id);
      if (tvPagerTitleFlagMore == null) {
        break missingId;
      }

      id = R.id.tv_pager_title_grade;
      TextView tvPagerTitleGrade = rootView.findViewById(id);
      if (tvPagerTitleGrade == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null views; the root cast happens here,
      // after the child checks.
      return new MainItemHomepagePaperZoneBinding((ConstraintLayout) rootView, ivPagerTopBg,
          rvPagePagerCard, rvPagePagerTitleFlag, tvPagePagerMore, tvPagerTitleFlag,
          tvPagerTitleFlagMore, tvPagerTitleGrade);
    }
    // getResourceName turns the numeric ID into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
