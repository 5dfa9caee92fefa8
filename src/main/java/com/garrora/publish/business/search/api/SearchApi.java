/*
 * Declares the Retrofit endpoints of the search feature. Each returns an RxJava Observable of the
 * shared BaseRespCh wrapper around a search bean. The suggestion call sends key_word as a form
 * field, and the filter and discovery calls post with no parameters. The result call posts a
 * SearchRequestParams object as the body. With Retrofit's RxJava adapter, no request is made until
 * the Observable is subscribed.
 */
package com.garrora.publish.business.search.api;

import com.garrora.publish.business.search.bean.SearchAssociateBean;
import com.garrora.publish.business.search.bean.SearchFilterBean;
import com.garrora.publish.business.search.bean.SearchFindBean;
import com.garrora.publish.business.search.bean.SearchRequestParams;
import com.garrora.publish.business.search.bean.SearchResultListBean;
import com.garrora.publish.common.network.BaseRespCh;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Paths have no leading slash, so Retrofit resolves them relative to the base URL of the instance
 * that creates this interface.
 */
public interface SearchApi {
    /**
     * 获取搜索页联想词列表
     */
    @FormUrlEncoded
    @POST("srapi/search/suggest/term")
    Observable<BaseRespCh<SearchAssociateBean>> getSearchAssociateList(@Field("key_word") String keyWord);

    /**
     * 获取搜索页分类筛选列表
     */
    @POST("srapi/search/index/screen")
    Observable<BaseRespCh<SearchFilterBean>> getSearchFilter();

    /**
     * 获取搜索页发现数据
     */
    @POST("srapi/search/recommend/term")
    Observable<BaseRespCh<SearchFindBean>> getSearchFindList();

    /**
     * 获取搜索页结果列表
     */
    @POST("srapi/search/index/search")
    Observable<BaseRespCh<SearchResultListBean>> getSearchResultList(@Body SearchRequestParams params);
}
