/*
 * Declares the Retrofit endpoints for the discover screen: three GET reads and one form POST. Each
 * is a suspend function that returns the bean for its call wrapped in KapiResponse.
 */
package com.garrora.publish.discover.api

import com.garrora.publish.common.bean.KapiResponse
import com.garrora.publish.discover.bean.DiscoverFeedListBean
import com.garrora.publish.discover.bean.DiscoverFirstPageBean
import com.garrora.publish.discover.bean.DiscoverListBean
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface KDisCoverApi {
    /**
     * 获取分类筛选栏
     */
    @GET("bookapi/v2/album/index")
    suspend fun getDisCoverFirstPage(@Query("grade_id") grade_id:String):KapiResponse<DiscoverFirstPageBean>

    /**
     * 获取App分类下的书籍列表
     */
    @GET("bookapi/v2/album/list")
    suspend fun getDisCoverList(@Query("grade_id") book_id:String,@Query("subject_id") subject_id:String):KapiResponse<DiscoverListBean>

    /**
     * 获取FeedList
     */
    @GET("content-front/read/v2/feed/list")
    suspend fun getDisCoverFeedList(@Query("page") page:Int?):KapiResponse<DiscoverFeedListBean>

    /**
     * 修改年级
     */
    @FormUrlEncoded
    @POST("v1/user/profile/modify")
    suspend fun setUserInfoGradeModify(@Field("grade_id") grade_id:String):KapiResponse<Any>
}
