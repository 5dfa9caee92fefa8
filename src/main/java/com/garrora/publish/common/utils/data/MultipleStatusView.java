/*
 * Switches a page between its own content children and one of several status screens: loading,
 * empty, no network, page-not, data-not, error, scanning and scanning failure. Each show method
 * inflates its layout on first use, caches it in a field and adds it as a child. Most show methods
 * then call showView, which removes the previously shown status view, records the visibility of
 * content children the first time it sees them, and hides every other child. showContent removes
 * all status views and restores the recorded visibility. Every transition goes through
 * changeViewStatus, which reports the old and new status codes to an optional listener.
 */
package com.garrora.publish.common.utils.data;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.garrora.publish.common.R;
import com.garrora.publish.common.utils.LottieFileUtils;
import com.garrora.publish.common.utils.LottieSafeLoader;
import com.garrora.publish.common.utils.data.listener.OnViewClickListener;
import com.garrora.publish.common.utils.data.listener.OnViewStatusChangeListener;
import com.garrora.publish.lib.img.ImageLoadingUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class MultipleStatusView extends ConstraintLayout {

  /**
   * Status codes reported to OnViewStatusChangeListener; mViewStatus holds -1 before the first of
   * them is set.
   */
  public static final int STATUS_CONTENT = 0x00;
  public static final int STATUS_LOADING = 0x01;
  public static final int STATUS_EMPTY = 0x02;
  public static final int STATUS_NO_NETWORK = 0x03;
  public static final int STATUS_NO_PAGE_NOT = 0x04;
  public static final int STATUS_ERROR = 0x05;
  public static final int STATUS_DATA = 0x06;
  public static final int STATUS_SCANING = 0x07;
  public static final int STATUS_SCANING_FAILURE = 0x08;

  private static final String TAG = "MultipleStatusView";

  /**
   * A single MATCH_PARENT instance, passed to every addView call that uses default params.
   */
  private static final RelativeLayout.LayoutParams DEFAULT_LAYOUT_PARAMS = new RelativeLayout
      .LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams
      .MATCH_PARENT);

  private View mEmptyView;
  private View mNoNetworkView;
  private View mPageNotView;
  private View mLoadingView;
  private View mErrorView;
  private View mDataNotView;
  private View mScaningView;
  private View mScaningFailureView;
  /**
   * Status view set by the last showView call; it is removed from the layout when another status
   * view or the content is shown.
   */
  private View mCurrentView;

  /**
   * Lottie asset path for the loading animation; a non-null path passed to showLoading replaces it
   * for all later calls.
   */
  private String animationLoadingPath = LottieFileUtils.INSTANCE.getLoadingJson();

  /**
   * Starts at -1, so the first changeViewStatus, even to STATUS_CONTENT, counts as a change and
   * notifies the listener.
   */
  private int mViewStatus = -1;

  /**
   * Layout ids read from XML attributes in the three-argument constructor, each with a bundled
   * default layout.
   */
  private int mLoadingViewResId;
  private int mEmptyViewResId;
  private int mNoNetworkViewResId;
  private int mPageNotResId;
  private int mErrorResId;
  private int mDataNotResId;
  private int mDataNotImgResId;
  private int mScaningViewResId;
  private int mScaningFailureResId;
  private int mNoVideoResId;
  private int mNoVideoWebResId;
  private int mNoShopResId;
  private int mShopShowResId;


  private OnViewStatusChangeListener mViewStatusListener;
  private LayoutInflater mInflater;
  /**
   * Visibility each content child had when a status view was first shown over it; showContentView
   * restores these values. An entry is added once per view and never overwritten.
   */
  private Map<View, Integer> mContentViewVisibility = new HashMap<>();

  /**
   * Package-visible so the click listener classes can forward retry clicks. The retry click is
   * only wired when a status view is created, so this must be set before that view is first shown.
   */
  OnViewClickListener mOnViewClickListener;

  /**
   * Fills its parent; no XML attributes are read on this path.
   */
  public MultipleStatusView(Context context) {
    this(context, null, 0);
    this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT));

  }

  public MultipleStatusView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public MultipleStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Each attribute falls back to a bundled layout when the XML does not set it.
    TypedArray typedArray = context
        .obtainStyledAttributes(attrs, R.styleable.common_multiple_status_view, defStyleAttr, 0);
    mLoadingViewResId = typedArray
        .getResourceId(R.styleable.common_multiple_status_view_loadingView,
            R.layout.common_data_loading_view);
    mEmptyViewResId = typedArray.getResourceId(R.styleable.common_multiple_status_view_emptyView,
        R.layout.common_data_empty_view);
    mNoNetworkViewResId = typedArray
        .getResourceId(R.styleable.common_multiple_status_view_noNetworkView,
            R.layout.common_data_net_error_view);
    mPageNotResId = typedArray.getResourceId(R.styleable.common_multiple_status_view_pageNotView,
        R.layout.common_data_page_not_view);
    mErrorResId = typedArray.getResourceId(R.styleable.common_multiple_status_view_errorView,
        R.layout.common_data_error_view);
    mDataNotResId = typedArray.getResourceId(R.styleable.common_multiple_status_view_errorView,
        R.layout.common_data_data_not_view);
    mDataNotImgResId = typedArray.getResourceId(R.styleable.common_multiple_status_view_errorView,
        R.layout.common_data_data_not_img_view);
    mScaningViewResId = typedArray
        .getResourceId(R.styleable.common_multiple_status_view_loadingView,
            R.layout.common_data_scaning_view);
    mScaningFailureResId = typedArray
        .getResourceId(R.styleable.common_multiple_status_view_scaningFailureView,
            R.layout.common_data_scaning_failure);
    mNoVideoResId = typedArray.getResourceId(R.styleable.common_multiple_status_view_errorView,
        R.layout.common_data_novideo_view);
    mNoVideoWebResId = typedArray.getResourceId(R.styleable.common_multiple_status_view_errorView,
        R.layout.common_data_novideo_web_view);
    mNoShopResId = typedArray.getResourceId(R.styleable.common_multiple_status_view_errorView,
        R.layout.common_data_noshop_view);
    mShopShowResId = typedArray.getResourceId(R.styleable.common_multiple_status_view_loadingView,
        R.layout.common_shop_loading_view);

    // The TypedArray is recycled once all ids are read; the inflater is cached for inflateView.
    typedArray.recycle();
    mInflater = LayoutInflater.from(getContext());
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    showContent();
  }

  public void setOnViewStatusChangeListener(OnViewStatusChangeListener listener) {
    this.mViewStatusListener = listener;
  }

  public void setOnViewClickListener(OnViewClickListener listener) {
    this.mOnViewClickListener = listener;
  }

  /**
   * The status is set first, so the listener sees STATUS_CONTENT before the status views are
   * removed.
   */
  public final void showContent() {
    changeViewStatus(STATUS_CONTENT);
    showContentView();
  }

  /**
   * Hide multiple status view and only show content view.
   */
  private void showContentView() {

    // Removes every status view and nulls its field, so the next show call inflates a fresh view.
    clearAll();

    int count = getChildCount();

    // Only children recorded in mContentViewVisibility get their old visibility back; a child
    // never seen by showView keeps its current visibility.
    for (int i = 0; i < count; ++i) {
      View view = getChildAt(i);
      if (mContentViewVisibility.containsKey(view)) {
        view.setVisibility(mContentViewVisibility.get(view));
      }
    }
  }

  /**
   * Makes showView the only visible child; a null argument does nothing.
   */
  private void showView(View showView) {
    if (showView == null) {
      return;
    }

    // The previous status view is removed from the layout and its field is nulled before the loop
    // runs. It is dropped rather than hidden, and it is inflated again the next time it is needed.
    if (mCurrentView != null && mCurrentView != showView) {
      clear(mCurrentView);
      mCurrentView = null;
    }
    mCurrentView = showView;

    int count = getChildCount();
    for (int i = 0; i < count; ++i) {

      View view = getChildAt(i);

      // Visibility is recorded before it is overwritten below, and only once per view, so a child
      // that was INVISIBLE returns to INVISIBLE, not GONE, even after several status changes.
      if (checkIsContentView(view) && !mContentViewVisibility.containsKey(view)) {
        mContentViewVisibility.put(view, view.getVisibility());
      }

      if (showView == mLoadingView && view == showView) {
        view.setVisibility(VISIBLE);
      }

      // Every other child, content or status, becomes GONE.
      view.setVisibility(view == showView ? VISIBLE : GONE);
    }
  }

  /**
   * Every status field is passed even when it is null; clear skips the nulls.
   */
  private void clearAll() {
    clear(mLoadingView, mEmptyView, mNoNetworkView, mPageNotView, mErrorView, mDataNotView,
        mScaningView, mScaningFailureView);

    mCurrentView = null;
  }

  /**
   * Removes each non-null view and nulls its matching field. An exception stops the loop for the
   * remaining views and is only printed.
   */
  private void clear(View... views) {
    if (views == null) {
      return;
    }
    try {
      for (View view : views) {
        if (view == null) {
          continue;
        }
        removeView(view);
        release(view);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Matches the view by identity against each status field; a view that matches none of them is
   * left as it is.
   */
  private void release(View view) {
    if (view == null) {
      return;
    }
    if (view == mEmptyView) {
      mEmptyView = null;
    } else if (view == mPageNotView) {
      mPageNotView = null;
    } else if (view == mNoNetworkView) {
      mNoNetworkView = null;
    } else if (view == mLoadingView) {
      mLoadingView = null;
    } else if (view == mErrorView) {
      mErrorView = null;
    } else if (view == mDataNotView) {
      mDataNotView = null;
    } else if (view == mScaningView) {
      mScaningView = null;
    } else if (view == mScaningFailureView) {
      mScaningFailureView = null;
    }
  }

  /**
   * Any child that is not currently one of the status views counts as content, including views
   * that callers add after inflation.
   */
  private boolean checkIsContentView(View view) {
    return view != mEmptyView && view != mNoNetworkView && view != mPageNotView
        && view != mLoadingView && view != mErrorView && view != mDataNotView
        && view != mScaningView && view != mScaningFailureView;
  }

  private void checkNull(Object object, String message) {
    Objects.requireNonNull(object, message);
  }

  /**
   * Inflates without a parent, so the params in the layout's root are not applied; the params
   * passed to addView apply instead.
   */
  private View inflateView(int resId) {
    return mInflater.inflate(resId, null);
  }

  /**
   * Repeated calls with the same status are ignored, so the listener fires only on a real change.
   * The listener is called before mViewStatus is updated, e.g. going from loading to error reports
   * (1, 5).
   */
  private void changeViewStatus(int newViewStatus) {
    if (mViewStatus == newViewStatus) {
      return;
    }

    if (mViewStatusListener != null) {
      mViewStatusListener.onChange(mViewStatus, newViewStatus);
    }
    mViewStatus = newViewStatus;
  }

  /**
   * Show loading view.
   */
  public final void showLoading() {
    showLoading(mLoadingViewResId, animationLoadingPath, DEFAULT_LAYOUT_PARAMS,
        R.id.animation_view);
  }

  public final void showScaning() {
    showScaning(mScaningViewResId, DEFAULT_LAYOUT_PARAMS);
  }

  public final void showShopLoading() {
    showLoading(mShopShowResId, animationLoadingPath, DEFAULT_LAYOUT_PARAMS, R.id.animation_view);
  }

  /**
   * A cached loading view is reused even when layoutId differs, so showShopLoading shows its own
   * layout only when no loading view is cached.
   */
  private void showLoading(int layoutId, String animationPath,
      ViewGroup.LayoutParams layoutParams, int animViewId) {
    checkNull(layoutParams, "Layout params is null.");

    View loadingView = mLoadingView != null ? mLoadingView : inflateView(layoutId);

    checkNull(loadingView, "Loading view is null.");

    // findViewById returns null when the layout has no view with animViewId; the null check below
    // guards only the animation calls.
    LottieAnimationView view = loadingView.findViewById(animViewId);
    LottieSafeLoader.INSTANCE.setSafeFailureListener(view);


    // A non-null path is stored in the field and kept for later calls; null keeps the previous
    // path.
    if (animationPath != null) {
      animationLoadingPath = animationPath;
    }
    if (view != null) {
      // The animation is set and restarted on every call, including calls that reuse the cached
      // view.
      view.setAnimation(animationLoadingPath);
      view.playAnimation();
    }
    changeViewStatus(STATUS_LOADING);
    // Appended as the last child, above the earlier children, and added only once while the view
    // stays cached.
    if (mLoadingView == null) {
      mLoadingView = loadingView;
      addView(mLoadingView, layoutParams);
    }
    showView(mLoadingView);
  }

  public void showScaning(int layoutId, ViewGroup.LayoutParams layoutParams) {
    // A cached scanning view is used instead of inflating layoutId.
    View scaningView = mScaningView != null ? mScaningView : inflateView(layoutId);
    showScaning(scaningView, layoutParams);

  }

  public void showScaning(View view, ViewGroup.LayoutParams layoutParams) {
    checkNull(view, "Scaning view is null");
    checkNull(layoutParams, "layout params is null");
    changeViewStatus(STATUS_SCANING);
    // Appended as the last child only when it is first stored; showView then hides everything
    // else.
    if (mScaningView == null) {
      mScaningView = view;
      addView(mScaningView, layoutParams);

    }
    showView(mScaningView);
  }

  /**
   * Show Scaning_Failure view.
   */
  public final void showScaningFailure() {
    showScaningFailure(mScaningFailureResId, DEFAULT_LAYOUT_PARAMS);
  }

  public void showScaningFailure(int layoutId, ViewGroup.LayoutParams layoutParams) {
    View scaningFailureView =
        mScaningFailureView != null ? mScaningFailureView : inflateView(layoutId);
    showScaningFailure(scaningFailureView, layoutParams);

  }

  public void showScaningFailure(View view, ViewGroup.LayoutParams layoutParams) {
    checkNull(view, "ScaningFailure view is null");
    checkNull(layoutParams, "layout params is null");
    changeViewStatus(STATUS_SCANING_FAILURE);
    // Added only on first use; after that, the cached view is shown and the view argument is
    // ignored.
    if (mScaningFailureView == null) {
      mScaningFailureView = view;

      addView(mScaningFailureView, layoutParams);

    }
    showView(mScaningFailureView);
  }

  /**
   * Show empty view.
   */
  public void showEmpty() {
    showEmpty(mEmptyViewResId, DEFAULT_LAYOUT_PARAMS);
  }


  public void showEmpty(int layoutId, ViewGroup.LayoutParams layoutParams) {
    View emptyView = mEmptyView != null ? mEmptyView : inflateView(layoutId);
    showEmpty(emptyView, layoutParams);

  }

  /**
   * The view argument is used only when no empty view is cached; otherwise it is ignored and the
   * cached view is shown.
   */
  public void showEmpty(View view, ViewGroup.LayoutParams layoutParams) {
    checkNull(view, "Empty view is null.");
    checkNull(layoutParams, "Layout params is null.");
    changeViewStatus(STATUS_EMPTY);
    if (mEmptyView == null) {
      mEmptyView = view;

      // The retry click is wired only when the view is first stored, and only if a click listener
      // is already set at that moment.
      View root = view.findViewById(R.id.comm_data_empty_bg_view);
      if (mOnViewClickListener != null && root != null) {
        root.setOnClickListener(new EmptyRetryClickListener(this));
      }
      // Inserted at index 0, behind the existing children in drawing order.
      addView(mEmptyView, 0, layoutParams);

    }
    showView(mEmptyView);
  }

  /**
   * Show no network view.
   */
  public final void showNoNetwork() {
    showNoNetwork(mNoNetworkViewResId, DEFAULT_LAYOUT_PARAMS);
  }

  /**
   * Affects only a view that currently exists; the color is lost when the view is cleared and
   * inflated again.
   */
  public void setNoNetworkBg(int bg) {
    if (mNoNetworkView != null) {
      mNoNetworkView.findViewById(R.id.comm_data_content).setBackgroundColor(bg);
    }
  }

  private void showNoNetwork(int layoutId, ViewGroup.LayoutParams layoutParams) {
    // A cached no-network view is reused instead of inflating layoutId.
    View noNetworkView = mNoNetworkView != null ? mNoNetworkView : inflateView(layoutId);
    showNoNetwork(noNetworkView, layoutParams);
  }

  private void showNoNetwork(View view, ViewGroup.LayoutParams layoutParams) {
    checkNull(view, "No network view is null.");
    checkNull(layoutParams, "Layout params is null.");
    changeViewStatus(STATUS_NO_NETWORK);
    if (mNoNetworkView == null) {
      mNoNetworkView = view;

      View root = view.findViewById(R.id.comm_data_net_error_bg_view);
      if (mOnViewClickListener != null && root != null) {
        root.setOnClickListener(new NoNetworkRetryClickListener(this));
      }
      addView(mNoNetworkView, 0, layoutParams);

    }
    showView(mNoNetworkView);
  }

  /**
   * 显示暂无内容
   */
  public void showPageNot() {
    showPageNot(mPageNotResId, DEFAULT_LAYOUT_PARAMS);
  }

  /**
   * 显示暂无内容
   */
  public void showPageNot(int layoutId, ViewGroup.LayoutParams layoutParams) {
    View pageNotView = mPageNotView != null ? mPageNotView : inflateView(layoutId);
    showPageNot(pageNotView, layoutParams);

  }

  private void showPageNot(View view, ViewGroup.LayoutParams layoutParams) {
    checkNull(view, "Empty view is null.");
    checkNull(layoutParams, "Layout params is null.");
    changeViewStatus(STATUS_NO_PAGE_NOT);
    // Same creation rules as the empty view: the retry click is wired once and the view is
    // inserted at index 0.
    if (mPageNotView == null) {
      mPageNotView = view;

      View root = view.findViewById(R.id.comm_data_page_not_bg_view);
      if (mOnViewClickListener != null && root != null) {
        root.setOnClickListener(new PageNotRetryClickListener(this));
      }
      addView(mPageNotView, 0, layoutParams);

    }
    showView(mPageNotView);
  }

  /**
   * 显示暂无内容
   */
  public void showDataNot(int tipImgResId, String tipTxt) {
    showDataNot(mDataNotResId, DEFAULT_LAYOUT_PARAMS, tipImgResId, tipTxt);
  }

  /**
   * Has no effect until the data-not view exists, and the color does not carry over to a view
   * inflated again later.
   */
  public void setDataNotBg(int bg) {
    if (mDataNotView != null) {
      mDataNotView.findViewById(R.id.comm_data_content).setBackgroundColor(bg);
    }
  }

  /**
   * 显示暂无内容
   */
  public void showDataNot(int layoutId, ViewGroup.LayoutParams layoutParams, int tipImgResId,
      String tipTxt) {
    View dataNotView = mDataNotView != null ? mDataNotView : inflateView(layoutId);
    showDataNot(dataNotView, layoutParams, tipImgResId, tipTxt);
  }


  /**
   * tipImgResId and tipTxt are applied only when the view is first created; while it stays cached,
   * later calls show the old image and text.
   */
  private void showDataNot(View view, ViewGroup.LayoutParams layoutParams, int tipImgResId,
      String tipTxt) {
    checkNull(view, "Empty view is null.");
    checkNull(layoutParams, "Layout params is null.");
    changeViewStatus(STATUS_DATA);
    if (mDataNotView == null) {
      mDataNotView = view;

      ImageView imageView = view.findViewById(R.id.comm_data_data_iv);
      if (imageView != null) {
        ImageLoadingUtil.loadImg(getContext(), tipImgResId, imageView);
      }
      TextView textView = mDataNotView.findViewById(R.id.comm_data_data_tv);
      if (textView != null) {
        textView.setText(tipTxt);
      }
      View root = mDataNotView.findViewById(R.id.comm_data_data_bg_view);
      if (mOnViewClickListener != null && root != null) {
        root.setOnClickListener(new DataNotRetryClickListener(this));
      }
      addView(mDataNotView, 0, layoutParams);

    }
    showView(mDataNotView);
  }


  /**
   * 显示请求错误/点击重试
   */
  public void showError() {
    showError(mErrorResId, DEFAULT_LAYOUT_PARAMS, null);
  }

  public void showNoVideoError() {
    showError(mNoVideoResId, DEFAULT_LAYOUT_PARAMS, null);
  }

  public void showDateNoImgError() {
    showError(mDataNotImgResId, DEFAULT_LAYOUT_PARAMS, null);
  }

  public void showNoVideoWebError() {
    showError(mNoVideoWebResId, DEFAULT_LAYOUT_PARAMS, null);
  }
  /**
   * Prefixes the marker that showError strips, so the message is shown without the generic error
   * text. For example, "Sold out" becomes "fromMarketSold out" and is shown as "Sold out".
   */
  public void showNoShopError(String msg) {
    String no = "fromMarket"+msg;
    showError(mNoShopResId, DEFAULT_LAYOUT_PARAMS, no);
  }

  /**
   * 显示请求错误/点击重试
   */
  public void showError(String error) {
    showError(mErrorResId, DEFAULT_LAYOUT_PARAMS, error);
  }

  public void setErrorBg(int bg) {
    if (mErrorView != null) {
      mErrorView.findViewById(R.id.comm_data_content).setBackgroundColor(bg);
    }
  }

  /**
   * Show error view when loading data error.
   *
   * @param layoutId The id of layout file.
   */
  public void showError(int layoutId, ViewGroup.LayoutParams layoutParams, String errorStr) {
    // A cached error view is used instead of layoutId, so the no-video, no-shop and data-not-image
    // variants take effect only when no error view is cached.
    View errorView = mErrorView != null ? mErrorView : inflateView(layoutId);
    showError(errorView, layoutParams, errorStr);
  }

  public void showError(int layoutId) {
    View errorView = mErrorView != null ? mErrorView : inflateView(layoutId);
    showError(errorView, DEFAULT_LAYOUT_PARAMS, null);
  }

  private void showError(View view, ViewGroup.LayoutParams layoutParams, String error) {
    checkNull(view, "error view is null.");
    checkNull(layoutParams, "Layout params is null.");
    changeViewStatus(STATUS_ERROR);
    if (mErrorView == null) {
      mErrorView = view;

      View root = view.findViewById(R.id.retryBtn);
      if (mOnViewClickListener != null && root != null) {
        root.setOnClickListener(new ErrorRetryClickListener(this));
      }
      addView(mErrorView, 0, layoutParams);

    }
    // Unlike the setup done on creation above, the text is refreshed on every call.
    TextView textView = mErrorView.findViewById(R.id.comm_data_error_tv);
    if (textView != null) {
      if (!TextUtils.isEmpty(error)) {
        // Messages prefixed with "fromMarket" are shown as-is without the prefix
        if (error.contains("fromMarket")) {
          // Splitting "fromMarketX" gives ["", "X"], so the second piece is shown. Any other count
          // of pieces, e.g. from an empty message or one that itself contains the marker, leaves
          // the text as it was.
          String[] split = error.split("fromMarket");
          if (split.length == 2) {
            textView.setText(split[1]);
          }
        } else {
          // For example, the error "timeout" shows the common error string followed by "
          // (timeout)".
          textView.setText(String
              .format("%s (%s)", getResources().getString(R.string.common_data_error_txt), error));
        }
      } else {
        // A null or empty error shows only the common error string.
        textView.setText(getResources().getString(R.string.common_data_error_txt));
      }
    }

    // Shown after the text is set, so the view appears with its final message.
    showView(mErrorView);
  }


}
