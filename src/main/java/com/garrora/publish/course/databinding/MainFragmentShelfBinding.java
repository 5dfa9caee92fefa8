/*
 * Binds the main_fragment_shelf layout: a ConstraintLayout root holding a refresh layout with its
 * footer and RecyclerView, status views, Lottie and PAG animation views, several text and image
 * views, two plain View entries and one included layout wrapped in MainStudyNoLoginBinding.
 * inflate builds the tree and calls bind, which resolves each child reference in a fixed order,
 * binds the include through its own class, and throws naming the first id it cannot find. The
 * object holds only final references to one tree, so each newly inflated tree needs a new binding.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.common.views.BookListHeaderView;
import com.garrora.publish.common.views.CircleImageView;
import com.garrora.publish.common.views.LottieStatusView;
import com.garrora.publish.course.R;

import org.libpag.PAGView;

public final class MainFragmentShelfBinding implements ViewBinding {
  /**
   * Same object as mainFragmentShelfRootView; both come from the one root passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PAGView floatPag;

  @NonNull
  public final ImageView iconChengJiu;

  @NonNull
  public final LottieAnimationView learnSelfChengJiu;

  @NonNull
  public final TextView learnUserName;

  @NonNull
  public final TextView learnUserRank;

  @NonNull
  public final ConstraintLayout mainFragmentShelfRootView;

  @NonNull
  public final ImageView mainFragmentTopBg;

  @NonNull
  public final LottieStatusView mainShelfLottie;

  @NonNull
  public final TextView mainShelfMyShelf;

  @NonNull
  public final RecyclerView mainShelfRcy;

  @NonNull
  public final ClassicsFooter mainShelfSrfFoot;

  @NonNull
  public final SmartRefreshLayout mainShelfSrfResult;

  @NonNull
  public final MultipleStatusView mainShelfStatusView;

  /**
   * Declared as plain View, so bind accepts any view class under main_shelf_title. Callers that
   * need a specific type must cast it themselves.
   */
  @NonNull
  public final View mainShelfTitle;

  /**
   * Built by MainStudyNoLoginBinding.bind on the include's root, so that layout's own required
   * views are checked during this class's bind too.
   */
  @NonNull
  public final MainStudyNoLoginBinding mainShelfTouristDefault;

  @NonNull
  public final CircleImageView myHead;

  @NonNull
  public final AppCompatImageView myachibg;

  @NonNull
  public final BookListHeaderView searchResultHeader;

  /**
   * Typed as plain View like mainShelfTitle, so any view class carrying the id spaceTop satisfies
   * bind.
   */
  @NonNull
  public final View spaceTop;

  @NonNull
  public final ConstraintLayout studyMyachi;

  private MainFragmentShelfBinding(@NonNull ConstraintLayout rootView, @NonNull PAGView floatPag,
      @NonNull ImageView iconChengJiu, @NonNull LottieAnimationView learnSelfChengJiu,
      @NonNull TextView learnUserName, @NonNull TextView learnUserRank,
      @NonNull ConstraintLayout mainFragmentShelfRootView, @NonNull ImageView mainFragmentTopBg,
      @NonNull LottieStatusView mainShelfLottie, @NonNull TextView mainShelfMyShelf,
      @NonNull RecyclerView mainShelfRcy, @NonNull ClassicsFooter mainShelfSrfFoot,
      @NonNull SmartRefreshLayout mainShelfSrfResult,
      @NonNull MultipleStatusView mainShelfStatusView, @NonNull View mainShelfTitle,
      @NonNull MainStudyNoLoginBinding mainShelfTouristDefault, @NonNull CircleImageView myHead,
      @NonNull AppCompatImageView myachibg, @NonNull BookListHeaderView searchResultHeader,
      @NonNull View spaceTop, @NonNull ConstraintLayout studyMyachi) {
    this.rootView = rootView;
    this.floatPag = floatPag;
    this.iconChengJiu = iconChengJiu;
    this.learnSelfChengJiu = learnSelfChengJiu;
    this.learnUserName = learnUserName;
    this.learnUserRank = learnUserRank;
    this.mainFragmentShelfRootView = mainFragmentShelfRootView;
    this.mainFragmentTopBg = mainFragmentTopBg;
    this.mainShelfLottie = mainShelfLottie;
    this.mainShelfMyShelf = mainShelfMyShelf;
    this.mainShelfRcy = mainShelfRcy;
    this.mainShelfSrfFoot = mainShelfSrfFoot;
    this.mainShelfSrfResult = mainShelfSrfResult;
    this.mainShelfStatusView = mainShelfStatusView;
    this.mainShelfTitle = mainShelfTitle;
    this.mainShelfTouristDefault = mainShelfTouristDefault;
    this.myHead = myHead;
    this.myachibg = myachibg;
    this.searchResultHeader = searchResultHeader;
    this.spaceTop = spaceTop;
    this.studyMyachi = studyMyachi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentShelfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentShelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's layout params. Attachment is decided by the branch below,
    // which calls addView on parent and so needs it non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.main_fragment_shelf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentShelfBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookups follow field order, and id is updated before each findViewById, so a break
    // leaves id on the failing entry. For example, if every view is present except myHead, the
    // fourteen lookups before it and the include's bind succeed, id is R.id.myHead at the break,
    // and the message names that entry.
    missingId: {
      id = R.id.floatPag;
      PAGView floatPag = rootView.findViewById(id);
      if (floatPag == null) {
        break missingId;
      }

      id = R.id.iconChengJiu;
      ImageView iconChengJiu = rootView.findViewById(id);
      if (iconChengJiu == null) {
        break missingId;
      }

      id = R.id.learnSelfChengJiu;
      LottieAnimationView learnSelfChengJiu = rootView.findViewById(id);
      if (learnSelfChengJiu == null) {
        break missingId;
      }

      id = R.id.learnUserName;
      TextView learnUserName = rootView.findViewById(id);
      if (learnUserName == null) {
        break missingId;
      }

      id = R.id.learnUserRank;
      TextView learnUserRank = rootView.findViewById(id);
      if (learnUserRank == null) {
        break missingId;
      }

      // The root is cast here, between the learnUserRank and main_fragment_top_bg lookups. If the
      // root is not a ConstraintLayout, the ClassCastException is thrown only after the five
      // lookups before it have passed.
      ConstraintLayout mainFragmentShelfRootView = (ConstraintLayout) rootView;

      id = R.id.main_fragment_top_bg;
      ImageView mainFragmentTopBg = rootView.findViewById(id);
      if (mainFragmentTopBg == null) {
        break missingId;
      }

      id = R.id.main_shelf_lottie;
      LottieStatusView mainShelfLottie = rootView.findViewById(id);
      if (mainShelfLottie == null) {
        break missingId;
      }

      id = R.id.main_shelf_my_shelf;
      TextView mainShelfMyShelf = rootView.findViewById(id);
      if (mainShelfMyShelf == null) {
        break missingId;
      }

      id = R.id.main_shelf_rcy;
      RecyclerView mainShelfRcy = rootView.findViewById(id);
      if (mainShelfRcy == null) {
        break missingId;
      }

      id = R.id.main_shelf_srf_foot;
      ClassicsFooter mainShelfSrfFoot = rootView.findViewById(id);
      if (mainShelfSrfFoot == null) {
        break missingId;
      }

      id = R.id.main_shelf_srf_result;
      // Each typed assignment casts the found view, so a view with this id but another class
      // throws ClassCastException rather than the missing-view NullPointerException.
      SmartRefreshLayout mainShelfSrfResult = rootView.findViewById(id);
      if (mainShelfSrfResult == null) {
        break missingId;
      }

      id = R.id.main_shelf_status_view;
      MultipleStatusView mainShelfStatusView = rootView.findViewById(id);
      if (mainShelfStatusView == null) {
        break missingId;
      }

      id = R.id.main_shelf_title;
      View mainShelfTitle = rootView.findViewById(id);
      if (mainShelfTitle == null) {
        break missingId;
      }

      id = R.id.main_shelf_tourist_default;
      View mainShelfTouristDefault = rootView.findViewById(id);
      if (mainShelfTouristDefault == null) {
        break missingId;
      }
      // The nested bind runs immediately. A view missing inside the include therefore throws from
      // MainStudyNoLoginBinding before myHead and the later entries are looked up.
      MainStudyNoLoginBinding binding_mainShelfTouristDefault = MainStudyNoLoginBinding.bind(mainShelfTouristDefault);

      id = R.id.myHead;
      CircleImageView myHead = rootView.findViewById(id);
      if (myHead == null) {
        break missingId;
      }

      id = R.id.myachibg;
      AppCompatImageView myachibg = rootView.findViewById(id);
      if (myachibg == null) {
        break missingId;
      }

      id = R.id.search_result_header;
      BookListHeaderView searchResultHeader = rootView.findViewById(id);
      if (searchResultHeader == null) {
        break missingId;
      }

      id = R.id.spaceTop;
      View spaceTop = rootView.findViewById(id);
      if (spaceTop == null) {
        break missingId;
      }

      id = R.id.studyMyachi;
      // studyMyachi is searched among the tree, unlike the root ConstraintLayout, which comes from
      // the cast. findViewById checks the root first, so it would return the root itself if the
      // root carried this id.
      ConstraintLayout studyMyachi = rootView.findViewById(id);
      if (studyMyachi == null) {
        break missingId;
      }

      return new MainFragmentShelfBinding((ConstraintLayout) rootView, floatPag, iconChengJiu,
          learnSelfChengJiu, learnUserName, learnUserRank, mainFragmentShelfRootView,
          mainFragmentTopBg, mainShelfLottie, mainShelfMyShelf, mainShelfRcy, mainShelfSrfFoot,
          mainShelfSrfResult, mainShelfStatusView, mainShelfTitle, binding_mainShelfTouristDefault,
          myHead, myachibg, searchResultHeader, spaceTop, studyMyachi);
    }
    // getResourceName turns the failing id into its qualified package:type/entry name, which is
    // appended to the fixed prefix of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
