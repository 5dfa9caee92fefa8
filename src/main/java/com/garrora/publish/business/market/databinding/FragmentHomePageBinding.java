/*
 * Binds the home page fragment layout to typed final fields, so callers reach the search bars, the
 * refresh layout, the scroll container, the content and status views and a grade-area stub
 * directly. Both inflate overloads funnel into bind. bind looks each child up under the root in a
 * fixed order and either returns a binding with every field set or throws, naming the first absent
 * ID. Each field is assigned once, so the binding reflects the tree as it was when bind ran.
 */
package com.garrora.publish.business.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.garrora.publish.business.home.views.HomePageContentView;
import com.garrora.publish.business.home.views.HomeSearchView;
import com.garrora.publish.business.market.R;
import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.common.views.BookNestScrollView;

public final class FragmentHomePageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout includeHomePageSearchOuter;

  @NonNull
  public final View ivGradation;

  @NonNull
  public final HomePageContentView llHomePageContent;

  @NonNull
  public final MultipleStatusView msvHomeRoot;

  @NonNull
  public final BookNestScrollView nsvHomePageContent;

  @NonNull
  public final HomeSearchView searchBlackView;

  @NonNull
  public final HomeSearchView searchWhiteView;

  /**
   * ViewStub.inflate removes the stub from the hierarchy. After that, this field still points at
   * the detached stub and not at the content that replaced it.
   */
  @NonNull
  public final ViewStub showGradeArea;

  @NonNull
  public final SmartRefreshLayout srlHomePage;

  @NonNull
  public final View viewSpaceTop;

  private FragmentHomePageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ConstraintLayout includeHomePageSearchOuter,
      @NonNull View ivGradation, @NonNull HomePageContentView llHomePageContent,
      @NonNull MultipleStatusView msvHomeRoot, @NonNull BookNestScrollView nsvHomePageContent,
      @NonNull HomeSearchView searchBlackView, @NonNull HomeSearchView searchWhiteView,
      @NonNull ViewStub showGradeArea, @NonNull SmartRefreshLayout srlHomePage,
      @NonNull View viewSpaceTop) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.includeHomePageSearchOuter = includeHomePageSearchOuter;
    this.ivGradation = ivGradation;
    this.llHomePageContent = llHomePageContent;
    this.msvHomeRoot = msvHomeRoot;
    this.nsvHomePageContent = nsvHomePageContent;
    this.searchBlackView = searchBlackView;
    this.searchWhiteView = searchWhiteView;
    this.showGradeArea = showGradeArea;
    this.srlHomePage = srlHomePage;
    this.viewSpaceTop = viewSpaceTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the parent only supplies layout params here. When the flag is
    // true, addView attaches the view, and a null parent then throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_home_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomePageBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      // The root itself serves as clRoot, so no lookup is needed and this step never breaks out.
      // The cast still throws ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.include_home_page_search_outer;
      ConstraintLayout includeHomePageSearchOuter = rootView.findViewById(id);
      if (includeHomePageSearchOuter == null) {
        break missingId;
      }

      // findViewById searches the root and its descendants and returns the first match. If this ID
      // appears more than once in the tree, only that first view is bound.
      id = R.id.ivGradation;
      View ivGradation = rootView.findViewById(id);
      if (ivGradation == null) {
        break missingId;
      }

      id = R.id.ll_home_page_content;
      // The found view is assigned to a HomePageContentView type with no check. A view of another
      // class with this ID fails with ClassCastException, not the missing-view error.
      HomePageContentView llHomePageContent = rootView.findViewById(id);
      if (llHomePageContent == null) {
        break missingId;
      }

      id = R.id.msv_home_root;
      MultipleStatusView msvHomeRoot = rootView.findViewById(id);
      if (msvHomeRoot == null) {
        break missingId;
      }

      id = R.id.nsv_home_page_content;
      BookNestScrollView nsvHomePageContent = rootView.findViewById(id);
      if (nsvHomePageContent == null) {
        break missingId;
      }

      id = R.id.searchBlackView;
      HomeSearchView searchBlackView = rootView.findViewById(id);
      if (searchBlackView == null) {
        break missingId;
      }

      id = R.id.searchWhiteView;
      HomeSearchView searchWhiteView = rootView.findViewById(id);
      if (searchWhiteView == null) {
        break missingId;
      }

      id = R.id.show_grade_area;
      ViewStub showGradeArea = rootView.findViewById(id);
      if (showGradeArea == null) {
        break missingId;
      }

      id = R.id.srl_home_page;
      SmartRefreshLayout srlHomePage = rootView.findViewById(id);
      if (srlHomePage == null) {
        break missingId;
      }

      id = R.id.viewSpaceTop;
      View viewSpaceTop = rootView.findViewById(id);
      if (viewSpaceTop == null) {
        break missingId;
      }

      return new FragmentHomePageBinding((ConstraintLayout) rootView, clRoot,
          includeHomePageSearchOuter, ivGradation, llHomePageContent, msvHomeRoot,
          nsvHomePageContent, searchBlackView, searchWhiteView, showGradeArea, srlHomePage,
          viewSpaceTop);
    }
    // This line is reached only through a break, so id still holds the last ID tried, which is the
    // one that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
