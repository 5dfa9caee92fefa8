/*
 * A view model for the search screen that sends its requests through SearchApi and publishes each
 * outcome as AsyncData in LiveData fields that the UI observes. Every request uses the same
 * pipeline: BaseChTranformer, RxLife.as(this) to scope the subscription to this view model, and a
 * BookCallback that posts either the response data or AsyncData.ofError(). Search history is kept
 * in BookShareDataManager under one key as a comma-joined string, newest first. searchHistory
 * writes it and getSearchHistorySP reads it back. The filter response is also cached as JSON in
 * filterStr.
 */
package com.garrora.publish.business.search.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.rxjava.rxlife.RxLife;
import com.garrora.publish.business.search.api.SearchApi;
import com.garrora.publish.business.search.bean.SearchAssociateBean;
import com.garrora.publish.business.search.bean.SearchFilterBean;
import com.garrora.publish.business.search.bean.SearchFindBean;
import com.garrora.publish.business.search.bean.SearchRequestParams;
import com.garrora.publish.business.search.bean.SearchResultListBean;
import com.garrora.publish.common.base.BaseViewModel;
import com.garrora.publish.common.bean.AsyncData;
import com.garrora.publish.common.cache.BookShareDataManager;
import com.garrora.publish.common.network.rxjava.BaseChTranformer;
import com.garrora.publish.common.network.rxjava.BookCallback;
import com.garrora.publish.common.network.rxjava.BookException;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.network.Api;
import com.garrora.publish.framework.utils.GsonUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 搜索界面
 */
public class SearchViewModel extends BaseViewModel {

    private static final String TAG = "SearchViewModel";

    /**
     * Only ever set to a fixed marker string at the start of getSearchData.
     */
    public MutableLiveData<String> searchDataState = new MutableLiveData<>();
    /*MutableLiveData监听那个发现页面列表的数据，初始化为AsyncData*/
    public MutableLiveData<AsyncData> searchFindListState = new MutableLiveData<>();
    /*MutableLiveData监听搜索关键词联想*/
    public MutableLiveData<AsyncData> searchAssociateListState = new MutableLiveData<>();
    /*MutableLiveData监听发现页下面综合内容的列表的数据，初始化为AsyncData*/
    public MutableLiveData<AsyncData> searchResultListListState = new MutableLiveData<>();
    public MutableLiveData<AsyncData> searchFilterListState = new MutableLiveData<>();
    /**
     * Created once in the constructor and shared by every request method.
     */
    SearchApi apiService;

    public SearchViewModel() {
        apiService = Api.service(SearchApi.class);
    }

    //发现页数据请求
    public void getSearchData() {
        searchDataState.setValue("getChannelListData方法触发");
        // Each setValue call in the callbacks assumes the callback runs on the main thread,
        // because setValue is main-thread only.
        apiService.getSearchFindList()
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<SearchFindBean>() {
                    @Override
                    public void onSuccess(SearchFindBean searchFindBeans) {
                        //成功
                        AsyncData ac = AsyncData.ofResponse().withData(searchFindBeans);
                        searchFindListState.setValue(ac);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only onError is overridden here, so this request has no separate
                        // BookException branch.
                        super.onError(e);
                        BookLogger.e(TAG, e.getMessage());
                        searchFindListState.setValue(AsyncData.ofError());
                    }
                });
    }

    //综合内容页数据请求
    public void getSearchResultListData(SearchRequestParams requestParams, boolean switchSearch) {
        // A null request returns before any state is posted, so observers see no change.
        if (requestParams == null) {
            return;
        }
        // When true, AsyncData.of(1) is posted before the request is sent. When false, the state
        // keeps its previous value until the result arrives.
        if (switchSearch) {
            AsyncData initial = AsyncData.of(1);
            searchResultListListState.setValue(initial);
        }
        apiService.getSearchResultList(requestParams)
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<SearchResultListBean>() {
                    @Override
                    public void onSuccess(SearchResultListBean searchResultListBean) {
                        //成功
                        AsyncData ac = AsyncData.ofResponse().withData(searchResultListBean);
                        searchResultListListState.setValue(ac);
                    }

                    @Override
                    public void onBookFailure(BookException bookException) {
                        // Only BookException failures post an error state here. Other errors fall
                        // through to BookCallback's default handling.
                        super.onBookFailure(bookException);
                        BookLogger.e(TAG, bookException.getMessage());
                        searchResultListListState.setValue(AsyncData.ofError());
                    }
                });
    }


    //关键词联想词
    public void getSearchAssociate(String searchContent) {
        //发起请求
        apiService.getSearchAssociateList(searchContent)
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<SearchAssociateBean>() {
                    @Override
                    public void onSuccess(SearchAssociateBean searchAssociateBeans) {
                        //成功
                        AsyncData ac = AsyncData.ofResponse().withData(searchAssociateBeans);
                        searchAssociateListState.setValue(ac);
                    }

                    @Override
                    public void onBookFailure(BookException bookException) {
                        super.onBookFailure(bookException);
                        searchAssociateListState.setValue(AsyncData.ofError());
                        BookLogger.e(TAG, bookException.getMessage());
                    }

                    // Both failure paths post an error state, but only the BookException path
                    // logs.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        searchAssociateListState.setValue(AsyncData.ofError());
                    }
                });
    }

    /**
     * 使用SharedPreferences存入搜索记录，最多存15条（以逗号分隔的字符串形式存在SharedPreferences里）
     */
    public void searchHistory(String searchContent) {
        // 把搜索记录存到SP里头去
        String historyKey = "user_search_history";
        String value = BookShareDataManager.getInstance().getString(historyKey, "", 1);
        // A null stored value skips merging and saves the new term alone.
        if (value != null) {
            // String.split drops trailing empty strings, so a stored "X,Y,Z," gives [X, Y, Z]. An
            // empty stored value gives [""], which has size 1 and so takes the merge branch.
            String[] str = value.split(",");
            List<String> temp = new ArrayList<>(Arrays.asList(str));
            // This branch is reached only when the list is not empty. The else branch saves the
            // term without a trailing comma and does not notify the listener.
            if (temp.size() > 0) {
                // 如果新的搜索词Y在原来的数组中已存在(Y, 数组中为X,Y,Z), 则需要把旧的删掉放到第一位.即为(X->Z)
                for (int i = 0; i < temp.size(); i++) {
                    String s = temp.get(i);
                    if (searchContent.equals(s)) {
                        temp.remove(i);
                        break;
                    }
                }
                // 将新的搜索词插入到最前面
                temp.add(0, searchContent);
                // Each call adds exactly one entry, so removing a single tail item keeps the list
                // at 15. Starting from an empty store, [""] becomes ["x", ""], and that leftover
                // "" also counts toward the size.
                if (temp.size() > 15) {
                    int lastIndex = temp.size() - 1;
                    temp.remove(lastIndex);
                }
                // Every entry is followed by a comma, so ["x", ""] is saved as "x,,". On the next
                // read, split turns this back into [x].
                StringBuilder fin = new StringBuilder();
                for (int i = 0; i < temp.size(); i++) {
                    fin.append(temp.get(i) + ",");
                }
                BookShareDataManager.getInstance().put(historyKey, fin.toString(), 1);
                //通知搜索记录已更新
                if (onSearchHistorySpRefreshListener != null) {
                    onSearchHistorySpRefreshListener.onSearchHistorySpNewData();
                }
            } else {
                BookShareDataManager.getInstance().put(historyKey, searchContent, 1);
            }
        } else {
            //只是填入新值
            BookShareDataManager.getInstance().put(historyKey, searchContent, 1);
        }
    }

    /*筛选bean转成json保存*/
    private String filterStr;
    /**
     * A null bean leaves the previous filterStr unchanged.
     */
    public void setSearchFilterBean(SearchFilterBean bean){
        if (bean != null){
            filterStr = GsonUtil.getInstance().objToJson(bean); // bean to json
        }
    }
    /**
     * Returns null until a filter response has been stored.
     */
    public String getFilterStr(){
        return filterStr;
    }

    //筛选数据请求
    public void getSearchFilterData() {
        // The initial state is posted on every call, before the request is sent.
        AsyncData initial = AsyncData.of(1);
        searchFilterListState.setValue(initial);
        apiService.getSearchFilter()
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<SearchFilterBean>() {
                    @Override
                    public void onSuccess(SearchFilterBean filterBean) {
                        //成功
                        setSearchFilterBean(filterBean);
                        AsyncData ac = AsyncData.ofResponse().withData(filterBean);
                        searchFilterListState.setValue(ac);
                    }

                    @Override
                    public void onBookFailure(BookException bookException) {
                        super.onBookFailure(bookException);
                        BookLogger.e(TAG, bookException.getMessage());
                        searchFilterListState.setValue(AsyncData.ofError());
                    }
                });
    }


    /**
     * 从SharedPreferences中获取搜索记录
     */
    public List<String> getSearchHistorySP() {
        // 从SP里读取搜索记录
        String historyKey = "user_search_history";
        // Uses the same key and trailing argument as searchHistory, so it reads back what that
        // method wrote.
        String value = BookShareDataManager.getInstance().getString(historyKey, "", 1);
        if (value != null) {
            String[] str = value.split(",");
            List<String> temp = new ArrayList<>(Arrays.asList(str));
            // Removes the single "" that split returns for an empty stored value. An empty entry
            // in the middle, as in "a,,b", is kept.
            if (temp.size() == 1 && "".equals(temp.get(0))) temp.clear();
            return temp;
        }
        // A null stored value gives an empty, mutable list.
        return new ArrayList<>();
    }



    /*搜索记录刷新监听器*/
    public OnSearchHistorySpRefreshListener onSearchHistorySpRefreshListener;

    public void setSearchHistorySpRefreshSpListener(OnSearchHistorySpRefreshListener onSearchHistorySpRefreshListener) {
        this.onSearchHistorySpRefreshListener = onSearchHistorySpRefreshListener;
    }

    /**
     * The callback has no arguments, so a receiver has to call getSearchHistorySP to get the
     * updated list.
     */
    public interface OnSearchHistorySpRefreshListener {
        void onSearchHistorySpNewData();
    }
}
