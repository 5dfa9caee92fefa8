/*
 * Runs the book search screen: the search box, typed-ahead suggestions, saved history and
 * discovery tags, and a paged result list with a sort bar and a filter drawer. A submitted keyword
 * goes through showSearchResult and searchFirstPageResultList to searchResultList, which builds
 * the request from the current sort, price, category and tag state and hands it to the view model.
 * The reply comes back through the searchResultListListState observer and ends in
 * updateResultList. The flags mCurrentPage, isNew, isRefresh and isFilter are shared state, and
 * they must be set before each request, because the observer reads them to decide between a fresh
 * list, an appended page, a refresh, or a filter preview that updates the drawer's count, and the
 * list only once the drawer is confirmed.
 */
package com.garrora.publish.business.search.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garrora.publish.business.market.R;
import com.garrora.publish.business.market.databinding.ActivitySearchBinding;
import com.garrora.publish.business.search.SearchConst;
import com.garrora.publish.business.search.adapter.SearchAssociateAdapter;
import com.garrora.publish.business.search.bean.CategoryFilterItemInfo;
import com.garrora.publish.business.search.bean.SearchAssociateBean;
import com.garrora.publish.business.search.bean.SearchBaseInfo;
import com.garrora.publish.business.search.bean.SearchCategoryInfo;
import com.garrora.publish.business.search.bean.SearchFilterBean;
import com.garrora.publish.business.search.bean.SearchFindBean;
import com.garrora.publish.business.search.bean.SearchPriceInfo;
import com.garrora.publish.business.search.bean.SearchRequestParams;
import com.garrora.publish.business.search.bean.SearchResultListBean;
import com.garrora.publish.business.search.bean.SearchResultPageInfo;
import com.garrora.publish.business.search.bean.SearchSortInfo;
import com.garrora.publish.business.search.track.SearchTrackUtil;
import com.garrora.publish.business.search.view.MultipleFilterFactorDrawerView;
import com.garrora.publish.business.search.view.MySearchAssociateView;
import com.garrora.publish.business.search.view.MySearchTitleView;
import com.garrora.publish.business.search.view.SearchSortBar;
import com.garrora.publish.business.search.view.flowlayout.adapter.SearchFoldAdapter;
import com.garrora.publish.business.search.view.flowlayout.view.SearchFoldLayout;
import com.garrora.publish.business.search.viewmodel.SearchViewModel;
import com.garrora.publish.common.base.BaseVmActivity;
import com.garrora.publish.common.bean.AsyncData;
import com.garrora.publish.common.bean.HotSourceBean;
import com.garrora.publish.common.cache.BookShareDataManager;
import com.garrora.publish.common.dialogs.CommonDialogButton;
import com.garrora.publish.common.dialogs.CommonDialogButtonCLickListener;
import com.garrora.publish.common.dialogs.CommonNotificationDialog;
import com.garrora.publish.common.manager.HotSourceManager;
import com.garrora.publish.common.player.helper.PlayerHelper;
import com.garrora.publish.common.utils.EditTextUtils;
import com.garrora.publish.common.utils.data.listener.OnViewClickListener;
import com.garrora.publish.framework.utils.ActivityUtils;
import com.garrora.publish.framework.utils.FontUtils;
import com.garrora.publish.framework.utils.GsonUtil;
import com.garrora.publish.framework.utils.ThreadUtils;
import com.garrora.publish.framework.utils.ToastUtils;
import com.garrora.publish.framework.utils.keyboard.SoftKeyBoardListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Owns the filter state as four string sets plus a price range, and rebuilds the whole request
 * from them on every page load. Because of this, load-more and refresh keep the current filters
 * and sort.
 */
@Route(path = "/search/BookSearchActivity")
public class BookSearchActivity extends BaseVmActivity<ActivitySearchBinding, SearchViewModel> implements View.OnClickListener, OnViewClickListener {

    /**
     * Not used anywhere in this class.
     */
    private static final String TAG = "BookSearchActivity";

    //关键字
    private String edText;
    /**
     * Keyword passed in by the intent, or "" when none was given. It is shown as the search box
     * hint and passed to setLayoutData each time a suggestion, history or discovery item is
     * picked.
     */
    private String edHint;

    /**
     * One-based page to request next. Load-more raises it, and any first-page search resets it to
     * 1.
     */
    private int mCurrentPage = 1;
    /**
     * Page that was current when a pull-to-refresh started. It is restored if that refresh fails,
     * because the old list stays on screen.
     */
    private int mPageBeforeRefresh = 1;
    /**
     * Last page reported by the server. Zero until the first normal result arrives, so load-more
     * does nothing before then.
     */
    private int maxPage;
    /**
     * True when the next result replaces the list rather than being appended. It is passed both to
     * the view model and to setData.
     */
    private Boolean isNew = true;
    /**
     * Set by pull-to-refresh so that a failure shows a toast instead of the error page. It is
     * cleared after any successful or failed result.
     */
    private boolean isRefresh;
    /**
     * True while a filter preview request is pending. In that mode the result observer updates
     * the drawer's count and caches the result; it touches the list only if the drawer has been
     * confirmed meanwhile.
     */
    private boolean isFilter;

    /**
     * Result count from the latest page info. It is passed to the filter drawer so its confirm
     * button can show how many items match.
     */
    private int totalItems;

    /**
     * Page size sent with every request.
     */
    private static final int ONE_PAGE_LIMIT = 50;
    /**
     * Column counts used by singleDoubleSwitch and by the toolbar icon.
     */
    private static final int COLUMN_ONE = 1;
    private static final int COLUMN_TWO = 2;
    /**
     * Not used anywhere in this class.
     */
    private static final int SEARCH_RESULT_CODE = 1001;

    private SearchAssociateAdapter searchAssociateAdapter;

    private LinearLayout searchHistoryLin;
    private SearchFoldLayout searchFoldLayout;
    private SearchFoldAdapter searchFoldAdapter;

    private PlayerHelper playerHelper;

    private String salesVolume;
    private String spuLevel;

    /**
     * Set to true when the filter drawer opens, then replaced by what the drawer reports on
     * confirm. While it is true, each keyboard hide triggers a filter preview request.
     */
    private boolean mIsKeyBoardRequest = false;

    /**
     * Selected filter values, keyed by their factor type: "tag", "category_one", "category_two" or
     * "category_three". Sets drop duplicate selections. Each set is sent as an array, or as null
     * when empty.
     */
    private Set<String> tagSet;
    private Set<String> categoryOneSet;
    private Set<String> categoryTwoSet;
    private Set<String> categoryThreeSet;

    /**
     * Current result layout. It starts as two columns and is toggled by the title view's switch
     * button.
     */
    private int curColumn = COLUMN_TWO;

    /**
     * Filter options shown when the drawer reopens, so the filter list need not be fetched again.
     * It is set on confirm, and it is reset from the view model's cached JSON, or to null,
     * whenever the result list is hidden.
     */
    private SearchFilterBean spareFilterBean;
    /**
     * Most recent filter preview result. It is shown in the list only once the user confirms the
     * drawer, and it is cleared with the filters.
     */
    private SearchResultListBean filterResultListBean;
    /**
     * Keyword of the current result list. Sort, refresh, load-more, retry and filter requests all
     * reuse it.
     */
    private String curSearchKeyWord;

    /**
     * Price bounds from the drawer, in the drawer's units. They are multiplied by 100 when sent,
     * and 0 means no bound.
     */
    private double priceMax;

    private double priceMin;

    /**
     * Extra passed in by the intent. When it is non-empty, the intent keyword is only shown as a
     * hint and no search runs on open.
     */
    private String source;

    private SearchFoldAdapter searchFindAdapter;

    /**
     * Latest discovery data, kept so that the discovery block can be rebuilt each time the
     * suggestion list closes.
     */
    private SearchFindBean searchFindBeans;

    private ImageView findOpen;

    private LinearLayout findClose;
    private SoftKeyBoardListener softKeyBoardListener;

    @Override
    protected ActivitySearchBinding getViewBinding() {
        return ActivitySearchBinding.inflate(getLayoutInflater());
    }

    @Override
    protected SearchViewModel getViewModel() {
        return new SearchViewModel();
    }

    /**
     * Called with the launch intent before initData. A missing or empty "keyWord" extra becomes
     * "", so edHint is never null afterwards.
     */
    @Override
    public void onPrepareIntent(Intent intent) {
        String keyWord = intent.getStringExtra("keyWord");
        source = intent.getStringExtra("source");
        if (!TextUtils.isEmpty(keyWord)) {
            edHint = keyWord;
        } else {
            edHint = "";
        }
    }

    @Override
    protected void onViewCreate() {
        super.onViewCreate();
        // Paused and resumed with the activity in onPause and onResume.
        playerHelper = new PlayerHelper();
        softKeyBoardListener = new SoftKeyBoardListener(this);
        softKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                // The 200 ms delay gives layout time to settle after the keyboard closes. The
                // filter refresh only runs while the filter drawer has asked for it.
                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mIsKeyBoardRequest) {
                            filterResultList();
                        }
                    }
                }, 200);

            }
        });
    }

    /**
     * Wires every listener and observer in one pass. The sets must be created first, because the
     * drawer and sort callbacks registered below read them. The history adapter is created after
     * the title view callback that calls notifyDataChanged on it, so that callback depends on
     * initData finishing first.
     */
    @Override
    public void initData() {

        tagSet = new HashSet<>();
        categoryOneSet = new HashSet<>();
        categoryTwoSet = new HashSet<>();
        categoryThreeSet = new HashSet<>();

        // Applies the medium numeric typeface to the history and discovery headings.
        Typeface mtf = FontUtils.getTypefaceForNumMedium();
        mBinding.searchTxHistory.setTypeface(mtf);

        mBinding.searchTxFind.setTypeface(mtf);

        //删除搜索历史按钮
        mBinding.linSearchHistoryDelete.setOnClickListener(this);
        //发现开关按钮
        mBinding.linSearchFindOpen.setOnClickListener(this);
        mBinding.linSearchFindClose.setOnClickListener(this);

        // Receives OnRetryClick when the result container's error view is tapped.
        mBinding.flSearchResultContainer.setOnViewClickListener(this);

        //刷新接口
        mBinding.searchResultSmartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Requests the next page only while pages remain. For example, with maxPage 3,
                // page 2 moves to 3, and at page 3 nothing happens. The same check appears in the
                // recycler's own load-more callback below.
                if (maxPage > 0 && mCurrentPage < maxPage) {
                    mCurrentPage += 1;
                    isNew = false;
                    isRefresh = false;
                    searchResultList(curSearchKeyWord);
                }
            }
        });
        mBinding.searchResultSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always goes back to page 1 as a fresh list. Any playing video is
                // paused first, and the no-more flag is cleared so that paging can resume.
                mBinding.searchResultRecycler.pauseCurrentVideoPlayer();
                mBinding.searchResultRecycler.setNoMore(false);
                mPageBeforeRefresh = mCurrentPage;
                mCurrentPage = 1;
                isNew = true;
                isRefresh = true;
                searchResultList(curSearchKeyWord);
            }
        });

        // 搜索建议key回调逻辑
        mBinding.mySearchAssociateView.setSearchAssociateItemContent(new MySearchAssociateView.OnSearchAssociateItemListener() {
            @Override
            public void onItemClickListener(String mItemData, int mClickTag, int position) {
                // Picking a suggestion puts it into the search box. The title view then decides,
                // based on mClickTag, whether to call back with a search.
                mBinding.mySearchTitleViewSearchBox.setLayoutData(1, edHint, mItemData, mClickTag);
                SearchTrackUtil.searchAssociateClick(mItemData, String.valueOf(position));
            }
        });

        // Shows edHint as the box hint with empty text, before deciding whether to search at once.
        mBinding.mySearchTitleViewSearchBox.setLayoutData(1, edHint, "", 0);

        // Only opens straight to results when no source extra was given and a keyword exists.
        if (TextUtils.isEmpty(source) && !TextUtils.isEmpty(edHint)) {
            mBinding.mySearchTitleViewSearchBox.setTextSearchBox(edHint);
            curSearchKeyWord = edHint;
            showSearchResult(curSearchKeyWord);
        }

        // After 200 ms, focuses the search box and opens the keyboard. The null check guards
        // against the binding field being unset by then.
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                if (mBinding.mySearchTitleViewSearchBox != null) {
                    mBinding.mySearchTitleViewSearchBox.getEdSearch().setFocusable(true);
                    mBinding.mySearchTitleViewSearchBox.getEdSearch().setFocusableInTouchMode(true);
                    mBinding.mySearchTitleViewSearchBox.getEdSearch().requestFocus();
                    EditTextUtils.openKeyboard(mBinding.mySearchTitleViewSearchBox.getEdSearch());
                }

            }
        }, 200);

        //标题搜索框区域
        mBinding.mySearchTitleViewSearchBox.setEdSearchContent(new MySearchTitleView.OnEdSearchContentListener() {
            @Override
            public void onSetFinish(int mFinish) {
                // Only a value of 1 closes the screen.
                if (mFinish == SearchConst.MAIN_USER_SEARCH_BOX_FINISH) {
                    finish();
                    SearchTrackUtil.searchFinishClick();
                }
            }

            @Override
            public void onSetEdSearchContent(String searchContent) {
                // Only non-empty text is saved to history. The keyword is still stored when empty,
                // but showSearchResult ignores an empty keyword, so the result list stays hidden.
                if (!TextUtils.isEmpty(searchContent)) {
                    mViewModel.searchHistory(searchContent);
                    searchFoldAdapter.notifyDataChanged();
                }
                searchHistoryGone();
                searchFindGone();
                mBinding.mySearchAssociateView.setVisibility(View.GONE);
                curSearchKeyWord = searchContent;
                showSearchResult(curSearchKeyWord);
            }

            @Override
            public void onSetRlvVisible(String searchString) {
                // Editing the text drops the shown results and filters, then asks for suggestions
                // for the new text. The result arrives in the searchAssociateListState observer,
                // which uses edText.
                hideResultListView();
                edText = searchString;
                mViewModel.getSearchAssociate(searchString);
                mBinding.searchHistoryFindLin.setVisibility(View.GONE);
                mBinding.mySearchAssociateView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSetRlvGone() {
                // Called when the suggestion list closes. It brings back history and discovery
                // using the same rules as at startup, then hides any result list.
                mBinding.searchHistoryFindLin.setVisibility(View.VISIBLE);
                mBinding.mySearchAssociateView.setVisibility(View.GONE);

                if (mViewModel.getSearchHistorySP().size() > 0) {
                    searchHistoryVisible();
                } else {
                    searchHistoryGone();
                }

                //搜索发现展示逻辑
                boolean isEyesOpen = BookShareDataManager.getInstance().getBoolean("user_search_find_eyes", true, 1);

                if (searchFindBeans == null || searchFindBeans.getHp_search() == null || searchFindBeans.getHp_search().size() == 0) {
                    searchFindGone();
                } else {
                    SearchTrackUtil.searchFindShow();
                    searchFindVisible();
                    if (isEyesOpen) {
                        searchFindEyesOpen();
                    } else {
                        searchFindEyesClose();
                    }
                }
                hideResultListView();
            }

            // Toggles between one and two columns, but only when results are showing and the list
            // has data. Otherwise the icon is left unchanged as well.
            @Override
            public void singleDoubleSwitch() {
                if (mBinding.flSearchResultContainer.getVisibility() == View.GONE) {
                    return;
                }
                if (!mBinding.searchResultRecycler.isHaveData()) {
                    return;
                }
                if (curColumn == COLUMN_TWO) {
                    mBinding.searchResultRecycler.singleAndDoubleStreamSwitch(COLUMN_ONE);
                    // After switching to one column, OnDestory is called on the recycler. After
                    // switching back to two columns, updateScrollState re-runs the idle-scroll
                    // handling after the layout change.
                    mBinding.searchResultRecycler.OnDestory();
                    curColumn = COLUMN_ONE;
                    SearchTrackUtil.searchResultSingleDoubleFlowSwitchClick(curSearchKeyWord, "单流");
                } else if (curColumn == COLUMN_ONE) {
                    mBinding.searchResultRecycler.singleAndDoubleStreamSwitch(COLUMN_TWO);
                    updateScrollState();
                    curColumn = COLUMN_TWO;
                    SearchTrackUtil.searchResultSingleDoubleFlowSwitchClick(curSearchKeyWord, "双流");
                }
                mBinding.mySearchTitleViewSearchBox.updateSingleOrDoubleFlowIcon(curColumn);
            }
        });

        // state: 1 加载中, 2 失败, 3 成功
        mViewModel.searchAssociateListState.observe(this, new Observer<AsyncData>() {
            @Override
            public void onChanged(AsyncData asyncState) {
                // Only a successful reply is handled. Loading and failure leave the old
                // suggestions in place, and the data is assumed to be a SearchAssociateBean.
                if (3 == asyncState.getState()) {
                    SearchAssociateBean mSearchAssociateBeans = (SearchAssociateBean) asyncState.getData();
                    List<String> mSearchAssociates = mSearchAssociateBeans.getList();
                    mBinding.mySearchAssociateView.setLayoutData(edText, mSearchAssociates);
                }
            }
        });

        // History is read once here to decide visibility and to fill the adapter. After that, the
        // view model's refresh listener keeps the adapter in step.
        List<String> spData = mViewModel.getSearchHistorySP();
        if (spData.size() == 0) {
            searchHistoryGone();
        } else {
            searchHistoryVisible();
            SearchTrackUtil.searchHistoryShow();
        }
        searchFoldAdapter = new SearchFoldAdapter();
        searchFoldAdapter.setNewData(spData);
        mBinding.searchFlowList.setAdapter(searchFoldAdapter);
        searchFoldAdapter.setOnClickItemContentListener(new SearchFoldAdapter.OnClickItemContentListener() {
            @Override
            public void onItemClick(String mItemData, int mClickTag, int position) {
                mBinding.mySearchTitleViewSearchBox.setLayoutData(1, edHint, mItemData, mClickTag);
                SearchTrackUtil.searchHistoryClick(mItemData);
            }
        });

        // The listener is cleared in onDestroy, so the view model does not keep calling back into
        // a destroyed activity.
        mViewModel.setSearchHistorySpRefreshSpListener(new SearchViewModel.OnSearchHistorySpRefreshListener() {
            @Override
            public void onSearchHistorySpNewData() {
                List<String> spData = mViewModel.getSearchHistorySP();
                searchFoldAdapter.setNewData(spData);
                searchFoldAdapter.notifyDataChanged();
            }
        });

        // Discovery stays hidden until the searchFindListState observer has data to show.
        searchFindGone();

        searchFindAdapter = new SearchFoldAdapter();
        mBinding.searchFindFlowList.setAdapter(searchFindAdapter);
        searchFindAdapter.setOnClickItemContentListener(new SearchFoldAdapter.OnClickItemContentListener() {
            @Override
            public void onItemClick(String mItemData, int mClickTag, int position) {
                mBinding.mySearchTitleViewSearchBox.setLayoutData(1, edHint, mItemData, mClickTag);
                SearchTrackUtil.searchFindClick(mItemData, String.valueOf(position));
            }
        });

        // Starts the discovery fetch before its observer is attached, so the reply is still
        // received when it arrives.
        mViewModel.getSearchData();
        mViewModel.searchFindListState.observe(this, new Observer<AsyncData>() {
            @Override
            public void onChanged(AsyncData asyncState) {
                // Runs for every state, not just success. A null or empty list hides the block,
                // and the adapter is only replaced when a list is present.
                SearchFindBean mSearchFindBeans = (SearchFindBean) asyncState.getData();
                searchFindBeans = mSearchFindBeans;
                boolean isEyesOpen = BookShareDataManager.getInstance().getBoolean("user_search_find_eyes", true, 1);

                if (mSearchFindBeans == null || mSearchFindBeans.getHp_search() == null || mSearchFindBeans.getHp_search().size() == 0) {
                    searchFindGone();
                } else {
                    SearchTrackUtil.searchFindShow();
                    searchFindVisible();
                    if (isEyesOpen) {
                        searchFindEyesOpen();
                    } else {
                        searchFindEyesClose();
                    }
                }

                if (mSearchFindBeans != null && mSearchFindBeans.getHp_search() != null) {
                    List<String> spData = mSearchFindBeans.getHp_search();
                    searchFindAdapter.setNewData(spData);
                }

            }
        });


        mViewModel.searchResultListListState.observe(this, new Observer<AsyncData>() {
            @Override
            public void onChanged(AsyncData asyncState) {
                // Ends any refresh or load-more animation, whatever the state.
                mBinding.searchResultSmartRefresh.closeHeaderOrFooter();
                // Once a reply or failure arrives and the inherited getSourceBean() returns null,
                // a fixed source id is set on both the manager and the recycler.
                if (1 != asyncState.getState() && getSourceBean() == null) {
                    HotSourceManager.Companion.getInstance().resetSourceBean(new HotSourceBean("100000007"));
                    mBinding.searchResultRecycler.setSourceId("100000007");
                }

                // Preview mode: only the drawer's count, the no-more flag and the cached result
                // change, and the list too once the drawer has been confirmed. A loading state
                // keeps isFilter set, so the reply that follows is still treated as a preview.
                if (isFilter) {
                    if (2 == asyncState.getState()) {
                        isFilter = false;
                    } else if (3 == asyncState.getState()) {
                        isFilter = false;
                        SearchResultListBean resultListBean = (SearchResultListBean) asyncState.getData();
                        if (resultListBean != null) {
                            filterResultListBean = resultListBean;
                            // Confirmed before this preview came back: the page was already reset
                            // to 1, so its first page replaces the old list.
                            if (!mIsKeyBoardRequest) {
                                updateResultList(resultListBean);
                            }
                            if (resultListBean.page_info != null) {
                                mBinding.searchResultSmartRefresh.finishLoadMore();
                                totalItems = resultListBean.page_info.count;
                                mBinding.filterDrawer.updateBtnSure(resultListBean.page_info.count);
                                // Marks the end of paging when the current page is the last one.
                                // For example, max_page 1 with page 1 sets no-more. A max_page of
                                // 0 also sets it.
                                if (!(resultListBean.page_info.max_page > 0 && mCurrentPage < resultListBean.page_info.max_page)) {
                                    mBinding.searchResultRecycler.setNoMore(true);
                                }
                            }
                        }
                    }
                    // Skips the normal list handling, so that an unconfirmed preview never
                    // replaces what is on screen.
                    return;
                }

                // The full-screen loading view is only shown while the first page of a new search
                // loads. Refresh and load-more rely on the refresh layout's own indicators.
                mBinding.loadingView.setVisibility(View.GONE);
                if (1 == asyncState.getState()) {
                    if (!isRefresh && isNew) {
                        mBinding.loadingView.setVisibility(View.VISIBLE);
                    }
                } else if (2 == asyncState.getState()) {
                    // A failure is reported by mode: a toast for a refresh, the error page for a
                    // new search, and a toast for load-more.
                    if (isRefresh) {
                        ToastUtils.show("刷新失败");
                        isRefresh = false;
                        mCurrentPage = mPageBeforeRefresh;
                    } else if (isNew) {
                        mBinding.flSearchResultContainer.showError();
                    } else {
                        ToastUtils.show("加载失败");
                        mCurrentPage -= 1;
                    }
                } else if (3 == asyncState.getState()) {
                    SearchResultListBean resultListBean = (SearchResultListBean) asyncState.getData();
                    if (resultListBean != null) {
                        updateResultList(resultListBean);
                        // After a refreshed list is in place, the delayed idle-scroll pass runs.
                        if (isRefresh) {
                            updateScrollState();
                        }
                        isRefresh = false;
                    } else {
                        // A successful state with null data shows the empty view on the status
                        // view.
                        mBinding.searchResultStatusView.showDataNot(R.drawable.main_search_result_data_empty, getResources().getString(R.string.search_result_list_data_empty));
                    }
                }
            }
        });

        mViewModel.searchFilterListState.observe(this, new Observer<AsyncData>() {
            @Override
            public void onChanged(AsyncData asyncState) {
                // The drawer is updated for every state of the filter options fetch, with state 1,
                // 2 or 3 passed through. On success, the options are also stored in the view
                // model.
                if (1 == asyncState.getState()) {
                    mBinding.filterDrawer.setData(mViewModel, null, curSearchKeyWord, totalItems, 1, true);
                } else if (2 == asyncState.getState()) {
                    mBinding.filterDrawer.setData(mViewModel, null, curSearchKeyWord, totalItems, 2, true);
                } else if (3 == asyncState.getState()) {
                    SearchFilterBean filterBean = (SearchFilterBean) asyncState.getData();
                    mViewModel.setSearchFilterBean(filterBean);
                    mBinding.filterDrawer.setData(mViewModel, filterBean, curSearchKeyWord, totalItems, 3, true);
                }
            }
        });

        // Pull-to-refresh is on, but the refresh layout's own load-more is off. Paging is driven
        // by the recycler's load-more callback set at the end of initData.
        mBinding.searchResultRecycler.showTitle(false);

        mBinding.searchResultSmartRefresh.setEnableRefresh(true);
        mBinding.searchResultSmartRefresh.setEnableLoadMore(false);

        mBinding.searchSortBar.setOnTagClickListener(new SearchSortBar.onTagClickListener() {
            @Override
            public void onAllRound() {
                // Each sort choice clears the other sort field and drops preview mode, then
                // reloads page 1. It passes true so that the recycler keeps its current layout
                // manager.
                spuLevel = "";
                salesVolume = "";
                isFilter = false;
                searchFirstPageResultList(curSearchKeyWord, true);
                SearchTrackUtil.searchResultSortBarClick("normal", curSearchKeyWord, "搜索结果页综合点击", "click_searchresult_blank_normal", "");
            }

            @Override
            public void onSortTeacherGroupRating() {
                spuLevel = "desc";
                salesVolume = "";
                isFilter = false;
                searchFirstPageResultList(curSearchKeyWord, true);
                SearchTrackUtil.searchResultSortBarClick("score", curSearchKeyWord, "搜索结果页老师团评分点击", "click_searchresult_blank_score", "");
            }

            @Override
            public void onSortPrice(boolean isAsc) {
                spuLevel = "";
                // Price sort sets only sales_volume, to "asc" or "desc", with spu_level empty.
                // Teacher rating sets spu_level "desc" instead.
                salesVolume = isAsc ? "asc" : "desc";
                isFilter = false;
                searchFirstPageResultList(curSearchKeyWord, true);
                SearchTrackUtil.searchResultSortBarClick("price", curSearchKeyWord, "搜索结果页价格点击", "click_searchresult_blank_price", salesVolume);
            }

            @Override
            public void onSortFilter() {
                // Reuses the cached filter options when present. Otherwise it fetches them, and
                // the searchFilterListState observer fills the drawer.
                mBinding.filterDrawer.show();
                mIsKeyBoardRequest = true;
                if (spareFilterBean != null) {
                    mBinding.filterDrawer.setData(mViewModel, spareFilterBean, curSearchKeyWord, totalItems, 3, false);
                } else {
                    mViewModel.getSearchFilterData();
                }
                SearchTrackUtil.searchResultFilterDrawerShow("", curSearchKeyWord, "筛选浮层曝光", "show_searchresult_filtratefloat_blank");
                SearchTrackUtil.searchResultSortBarClick("filtrate", curSearchKeyWord, "搜索结果页筛选点击", "click_searchresult_blank_filtrate", salesVolume);
            }
        });
        mBinding.filterDrawer.setOnFactorDrawerListener(new MultipleFilterFactorDrawerView.OnFactorDrawerListener() {
            @Override
            public void clearFilterFactor() {
                // Clearing the filters also clears the price and the cached preview, then requests
                // a new preview count.
                clearAllFilterFactors();
                filterResultList();
            }

            @Override
            public void onAddOrRemoveFilterFactor(CategoryFilterItemInfo filterFactor) {
                // A single toggle adds or removes one value and then requests a preview. A null
                // factor is ignored, and no request is made for it.
                if (filterFactor != null) {
                    if (filterFactor.isChecked) {
                        addFilterFactorFormList(filterFactor);
                    } else {
                        removeFilterFactorFormList(filterFactor);
                    }
                    filterResultList();
                }
            }

            @Override
            public void getFilterResultForPrice(double mMin, double mMax) {
                // Only stores the bounds. They are sent with the next request built by
                // searchResultList, such as the one made when the keyboard hides.
                priceMin = mMin;
                priceMax = mMax;
            }

            @Override
            public void onAddSingleFilterFactor(CategoryFilterItemInfo filterFactor, List<CategoryFilterItemInfo> list) {
                // Rebuilds all four sets from the full list the drawer supplies, then applies the
                // one changed factor on top, before requesting a preview.
                tagSet.clear();
                categoryOneSet.clear();
                categoryTwoSet.clear();
                categoryThreeSet.clear();
                updateTagSet(list);
                if (filterFactor != null) {
                    if (filterFactor.isChecked) {
                        addFilterFactorFormList(filterFactor);
                    } else {
                        removeFilterFactorFormList(filterFactor);
                    }
                }
                filterResultList();

            }

            @Override
            public void onFilterSure(SearchFilterBean curFilterBean, boolean isKeyBoardRequest) {
                // On confirm, the cached preview result is shown in the list and the sort bar's
                // filter marker is updated. The drawer's options are kept for reopening. A
                // preview still on its way goes onto the list when it arrives.
                mIsKeyBoardRequest = isKeyBoardRequest;
                if (curFilterBean != null) {
                    spareFilterBean = curFilterBean;
                }
                mBinding.searchSortBar.updateFilterView(isHaveFilterFactors());
                if (filterResultListBean != null) {
                    updateResultList(filterResultListBean);
                }
                // Reports the joined filter values and both price bounds, as plain double strings.
                SearchTrackUtil.searchResultFilterDrawerConfirmClick(curSearchKeyWord, getAllFilterFactors(), priceMin + "", priceMax + "");
            }
        });

        // Load-more from the recycler. It uses the same paging rule as the refresh layout's
        // listener above, and returns null because Unit is not needed.
        mBinding.searchResultRecycler.setLoadMoreCallBack(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                if (maxPage > 0 && mCurrentPage < maxPage) {
                    mCurrentPage += 1;
                    isNew = false;
                    isRefresh = false;
                    searchResultList(curSearchKeyWord);
                }
                return null;
            }
        });


    }


    /**
     * Waits 200 ms for the list to lay out, then calls scrollIdleState. It does nothing if the
     * activity is no longer active or the binding is gone.
     */
    private void updateScrollState() {
        ThreadUtils.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ActivityUtils.isActive(BookSearchActivity.this)) {
                    if (mBinding != null && mBinding.searchResultRecycler != null) {
                        mBinding.searchResultRecycler.scrollIdleState();
                    }
                }
            }
        }, 200);

    }

    /**
     * Adds every entry that has a non-empty value to the set for its type. A null or empty list
     * adds nothing.
     */
    private void updateTagSet(List<CategoryFilterItemInfo> list) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                CategoryFilterItemInfo itemInfo = list.get(i);
                if (itemInfo != null) {
                    if (!TextUtils.isEmpty(itemInfo.value)) {
                        addFilterFactorFormList(itemInfo);
                    }
                }
            }
        }
    }

    /**
     * Asks for a preview of the current filters on page 1. The layout manager is not reset,
     * because isFilter is set first.
     */
    private void filterResultList() {
        isFilter = true;
        searchFirstPageResultList(curSearchKeyWord, false);
    }


    /**
     * Called whenever the user goes back to editing. It scrolls the list to the top, pauses video,
     * hides the results, and resets all filters, the sort bar and the drawer. The cached filter
     * options are restored from the view model's JSON, or set to null when it is empty.
     */
    private void hideResultListView() {
        mBinding.appBar.setExpanded(true);
        mBinding.searchResultRecycler.scrollToTopPosition();
        mBinding.searchResultRecycler.pauseCurrentVideoPlayer();
        mBinding.flSearchResultContainer.setVisibility(View.GONE);

        clearAllFilterFactors();

        if (!TextUtils.isEmpty(mViewModel.getFilterStr())) {
            spareFilterBean = GsonUtil.getInstance().fromJson(mViewModel.getFilterStr(), SearchFilterBean.class);
        } else {
            spareFilterBean = null;
        }
        mBinding.searchSortBar.updateFilterView(false);
        mBinding.searchSortBar.initLoaded();

        mBinding.filterDrawer.clearData();
    }

    /**
     * The discovery buttons flip the visibility and also persist the choice under the same key and
     * store that onSetRlvGone and the discovery observer read.
     */
    @Override
    public void onClick(View v) {
        // Separate if statements rather than else-if. Only one id can match a given view, so at
        // most one branch runs.
        if (v.getId() == R.id.lin_searchHistory_delete) {
            searchHistoryDelete();
        }
        if (v.getId() == R.id.lin_search_find_open) {
            searchFindEyesClose();
            BookShareDataManager.getInstance().put("user_search_find_eyes", false, 1);
        }
        if (v.getId() == R.id.lin_search_find_close) {
            searchFindEyesOpen();
            BookShareDataManager.getInstance().put("user_search_find_eyes", true, 1);
        }
    }

    private void searchHistoryGone() {
        mBinding.searchHistoryLin.setVisibility(View.GONE);
        mBinding.searchFlowList.setVisibility(View.GONE);
    }

    private void searchFindGone() {
        mBinding.linSearchFind.setVisibility(View.GONE);
        mBinding.searchFindFlowList.setVisibility(View.GONE);
    }

    private void searchHistoryVisible() {
        mBinding.searchHistoryLin.setVisibility(View.VISIBLE);
        mBinding.searchFlowList.setVisibility(View.VISIBLE);
    }

    private void searchFindVisible() {
        mBinding.linSearchFind.setVisibility(View.VISIBLE);
        mBinding.searchFindFlowList.setVisibility(View.VISIBLE);
    }

    /**
     * "Eyes open" shows the tag list along with the button that hides it. "Eyes closed" shows the
     * other button and hides the list.
     */
    private void searchFindEyesOpen() {
        mBinding.searchFindFlowList.setVisibility(View.VISIBLE);
        mBinding.linSearchFindOpen.setVisibility(View.VISIBLE);
        mBinding.linSearchFindClose.setVisibility(View.GONE);
    }

    private void searchFindEyesClose() {
        mBinding.searchFindFlowList.setVisibility(View.GONE);
        mBinding.linSearchFindOpen.setVisibility(View.GONE);
        mBinding.linSearchFindClose.setVisibility(View.VISIBLE);
    }

    private CommonNotificationDialog commonSearchHistoryDeleteDialog;

    /**
     * Asks for confirmation before clearing history. A new dialog is built on each call and kept
     * in a field, so onDestroy can dismiss it.
     */
    public void searchHistoryDelete() {

        List<CommonDialogButton> btns = new ArrayList<>();
        btns.add(new CommonDialogButton(getString(R.string.common_cancel), 0, true));
        btns.add(new CommonDialogButton(getString(R.string.common_sure), 1, false));
        // Button order 0 cancels. Order 1 removes the stored history, reloads the now-empty list
        // into the adapter, and hides the history block.
        CommonDialogButtonCLickListener btnClickListener = (order, dialog) -> {
            if (order == 0) {
                dialog.dismiss();
            } else if (order == 1) {
                BookShareDataManager.getInstance().remove(1, "user_search_history");
                List<String> spData = mViewModel.getSearchHistorySP();
                searchFoldAdapter.setNewData(spData);
                searchHistoryGone();
                dialog.dismiss();
            }
        };

        commonSearchHistoryDeleteDialog = CommonNotificationDialog.Companion.newBuilder(BookSearchActivity.this)
                .setDialogContent(getString(R.string.search_result_is_sure_to_delete_all_history))
                .setButtonList(btns)
                .setButtonListen(btnClickListener)
                .build();

        if (!commonSearchHistoryDeleteDialog.isShowing()) {
            commonSearchHistoryDeleteDialog.show();
        }

    }


    /**
     * Retries the current page with the current isNew flag and filters, without resetting the page
     * number.
     */
    @Override
    public void OnRetryClick() {
        searchResultList(curSearchKeyWord);
    }


    /**
     * On a down event, a tap outside the focused EditText hides the keyboard and clears the search
     * box's focus before normal dispatch. Other actions take the same window-then-onTouchEvent
     * route that Activity.dispatchTouchEvent takes for them.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // Checked before super is called, so the focused view is still the one that had focus
            // before the tap.
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    if (mBinding.mySearchTitleViewSearchBox.getEdSearch() != null) {
                        mBinding.mySearchTitleViewSearchBox.getEdSearch().clearFocus();
                    }
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch is outside its window
     * bounds. The comparison is strict, so a touch exactly on an edge counts as outside. Example:
     * a box at left 40 with width 600 keeps the keyboard for x from just above 40 to just below
     * 640.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            EditText edSearch = mBinding.mySearchTitleViewSearchBox.getEdSearch();
            EditText editText = (EditText) v;
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Compares the event's coordinates with the view's window-relative box, which runs
            // from left to left plus width and from top to top plus height.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onPause() {
        // Pauses playback before the activity's own pause handling, and resumes it only after
        // super.onResume.
        if (playerHelper != null) {
            playerHelper.pauseWithLifecycle();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (playerHelper != null) {
            playerHelper.resumeWithLifecycle();
        }
        SearchTrackUtil.searchPv();

    }

    @Override
    protected void onDestroy() {
        // Releases the recycler and the drawer, dismisses any open delete dialog, and detaches the
        // history listener, before the base class tears down.
        if (mBinding != null) {
            if (mBinding.searchResultRecycler != null) {
                mBinding.searchResultRecycler.OnDestory();
            }
            if (mBinding.filterDrawer != null) {
                mBinding.filterDrawer.onDestroy();
            }
        }
        if (commonSearchHistoryDeleteDialog != null) {
            commonSearchHistoryDeleteDialog.dismiss();
        }
        if (mViewModel != null) {
            mViewModel.setSearchHistorySpRefreshSpListener(null);
        }
        super.onDestroy();
    }

    /**
     * Page info from the last applied result. It supplies maxPage and totalItems.
     */
    private SearchResultPageInfo pageInfo;

    /**
     * Used for normal replies and for confirmed filter previews. A non-empty list is passed to
     * setData, which replaces or appends based on isNew. An empty list shows the empty view only
     * on page 1, so an empty later page leaves the existing items in place.
     */
    private void updateResultList(SearchResultListBean resultListBean) {
        pageInfo = resultListBean.page_info;
        mBinding.searchResultRecycler.setSource(2);
        if (resultListBean.list != null && resultListBean.list.size() > 0) {
            mBinding.searchResultRecycler.setData(resultListBean.list, isNew);
            mBinding.flSearchResultContainer.showContent();
            mBinding.searchResultStatusView.showContent();

        } else if (mCurrentPage == 1) {//第一页, 显示数据为空
            mBinding.flSearchResultContainer.showDataNot(R.drawable.search_result_data_empty, getResources().getString(R.string.search_result_list_data_empty));
        }
        if (pageInfo != null) {
            maxPage = pageInfo.max_page;
            totalItems = pageInfo.count;
            // Once the current page reaches max_page, or max_page is not positive, paging stops.
            // For example, page 2 of 2 sets no-more, while page 1 of 2 does not.
            if (!(pageInfo.max_page > 0 && mCurrentPage < pageInfo.max_page)) {
                mBinding.searchResultRecycler.setNoMore(true);
            }
        }
    }

    /**
     * An empty keyword does nothing. Otherwise it shows the result area, reports page views, and
     * loads page 1.
     */
    public void showSearchResult(String keyWord) {

        if (TextUtils.isEmpty(keyWord)) {
            return;
        }
        mBinding.flSearchResultContainer.setVisibility(View.VISIBLE);
        SearchTrackUtil.searchResultPv(keyWord);
        SearchTrackUtil.searchResultSortBarShow(keyWord);
        searchFirstPageResultList(keyWord, false);
    }

    /**
     * Resets paging to page 1 as a fresh list and scrolls to the top. The default layout manager
     * is restored only for a plain new search, not for filter previews or sort bar clicks.
     */
    private void searchFirstPageResultList(String keyWord, boolean isSbClick) {
        mCurrentPage = 1;
        isNew = true;
        mBinding.searchResultRecycler.scrollToTopPosition();
        if (!isFilter && !isSbClick) {
            mBinding.searchResultRecycler.setDefaultLayoutManager();
        }
        searchResultList(keyWord);
    }


    /**
     * Builds a complete request from the current fields on every call, so any page load carries
     * the current sort and filters. An empty keyword sends nothing.
     */
    private void searchResultList(String keyWord) {
        if (TextUtils.isEmpty(keyWord)) {
            return;
        }

        SearchResultPageInfo pageInfoRequest = new SearchResultPageInfo();
        pageInfoRequest.limit = ONE_PAGE_LIMIT;
        pageInfoRequest.page = mCurrentPage;

        SearchSortInfo sort = new SearchSortInfo();
        sort.sales_volume = salesVolume;
        sort.spu_level = spuLevel;

        SearchPriceInfo price = new SearchPriceInfo();
        // Bounds are multiplied by 100 and rounded to the nearest int, and a bound of 0 or below is
        // sent as 0. Example: priceMin 12.5 gives 1250, and priceMax 0 gives 0.
        price.max = priceMax > 0 ? (int) Math.round(priceMax * 100) : 0;
        price.min = priceMin > 0 ? (int) Math.round(priceMin * 100) : 0;

        // Empty category sets become null fields, not empty arrays, through
        // getSelectedFactorArray.
        SearchCategoryInfo category = new SearchCategoryInfo();
        category.category_one = getSelectedFactorArray(categoryOneSet);
        category.category_two = getSelectedFactorArray(categoryTwoSet);
        category.category_three = getSelectedFactorArray(categoryThreeSet);

        SearchBaseInfo searchBaseInfo = new SearchBaseInfo();
        searchBaseInfo.price = price;
        searchBaseInfo.category = category;

        SearchRequestParams searchRequestParams = new SearchRequestParams();
        searchRequestParams.key_word = keyWord;
        searchRequestParams.page_info = pageInfoRequest;
        searchRequestParams.sort = sort;
        searchRequestParams.base = searchBaseInfo;
        searchRequestParams.tag = getSelectedFactorArray(tagSet);

        // isNew is passed along so that the view model knows whether this is a first-page load or
        // an appended page.
        mViewModel.getSearchResultListData(searchRequestParams, isNew);
    }


    /**
     * Removes the value from the set named by the factor's type. An empty value, or an unknown
     * type, changes nothing.
     */
    private void removeFilterFactorFormList(CategoryFilterItemInfo filterList) {
        if (TextUtils.isEmpty(filterList.value)) {
            return;
        }
        if ("tag".equals(filterList.type)) {
            if (tagSet.contains(filterList.value)) {
                tagSet.remove(filterList.value);
            }
        } else if ("category_one".equals(filterList.type)) {
            if (categoryOneSet.contains(filterList.value)) {
                categoryOneSet.remove(filterList.value);
            }
        } else if ("category_two".equals(filterList.type)) {
            if (categoryTwoSet.contains(filterList.value)) {
                categoryTwoSet.remove(filterList.value);
            }
        } else if ("category_three".equals(filterList.type)) {
            if (categoryThreeSet.contains(filterList.value)) {
                categoryThreeSet.remove(filterList.value);
            }
        }
    }

    /**
     * Adds the value to the set named by the factor's type. Re-adding the same value has no
     * effect, and an empty value or unknown type is ignored.
     */
    private void addFilterFactorFormList(CategoryFilterItemInfo filterList) {
        if (TextUtils.isEmpty(filterList.value)) {
            return;
        }
        if ("tag".equals(filterList.type)) {
            tagSet.add(filterList.value);
        } else if ("category_one".equals(filterList.type)) {
            categoryOneSet.add(filterList.value);
        } else if ("category_two".equals(filterList.type)) {
            categoryTwoSet.add(filterList.value);
        } else if ("category_three".equals(filterList.type)) {
            categoryThreeSet.add(filterList.value);
        }
    }

    /**
     * 获取选中的筛选查询条件
     */
    private String[] getSelectedFactorArray(Set<String> set) {
        // Returns null for a null or empty set, otherwise an array holding the set's values in the
        // set's iteration order.
        String[] filterArray = null;
        if (set != null && set.size() > 0) {
            filterArray = new String[set.size()];
            set.toArray(filterArray);
            return filterArray;
        } else {
            return filterArray;
        }
    }

    /**
     * 清空所有筛选条件
     */
    private void clearAllFilterFactors() {
        // Also drops the cached preview result, so a later confirm cannot show results from the
        // filters that were just cleared.
        filterResultListBean = null;
        priceMin = 0;
        priceMax = 0;
        tagSet.clear();
        categoryOneSet.clear();
        categoryTwoSet.clear();
        categoryThreeSet.clear();
    }

    /**
     * True when a price bound is positive or any set has a value. It drives the sort bar's filter
     * marker.
     */
    private boolean isHaveFilterFactors() {
        return priceMin > 0 || priceMax > 0 || tagSet.size() > 0 || categoryOneSet.size() > 0 || categoryTwoSet.size() > 0 || categoryThreeSet.size() > 0;
    }

    /**
     * Joins every non-empty value from all four sets with commas, with tags first, and removes the
     * trailing comma. Example: tags {"a"} and category_one {"b"} give "a,b". Nothing selected
     * gives "".
     */
    private String getAllFilterFactors() {
        StringBuffer stringBuffer = new StringBuffer();
        addStringBuffer(stringBuffer, tagSet);
        addStringBuffer(stringBuffer, categoryOneSet);
        addStringBuffer(stringBuffer, categoryTwoSet);
        addStringBuffer(stringBuffer, categoryThreeSet);
        if (stringBuffer.toString().length() > 0 && stringBuffer.toString().lastIndexOf(",") != -1) {
            return stringBuffer.toString().substring(0, stringBuffer.toString().length() - 1);
        }
        return stringBuffer.toString();
    }

    /**
     * Appends each non-empty value followed by a comma. The caller removes the last comma.
     */
    private void addStringBuffer(StringBuffer stringBuffer, Set<String> set) {
        if (set != null && set.size() > 0) {
            for (String item : set) {
                if (!TextUtils.isEmpty(item)) {
                    stringBuffer.append(item + ",");
                }
            }
        }
    }

}
