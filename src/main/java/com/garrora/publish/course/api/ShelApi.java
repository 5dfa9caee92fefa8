/*
 * Declares the Retrofit endpoints behind the study shelf. They cover paging the book list, loading
 * banners, three detail lookups keyed by unionid, editing the shelf, ranking and gift config, a
 * user service check, the task list with reward claims, and popovers with a shown report. Every
 * method returns an RxJava Observable of BaseRespCh around that response's bean, so callers
 * subscribe and unwrap the payload themselves. Most calls are GET with query parameters, two are
 * form-encoded POSTs, and bookrackEdit posts an object body.
 */
package com.garrora.publish.course.api;

import com.garrora.publish.common.network.BaseRespCh;
import com.garrora.publish.course.bean.BookEditPostBean;
import com.garrora.publish.course.bean.MyLevelRankingBean;
import com.garrora.publish.course.bean.PopoverBean;
import com.garrora.publish.course.bean.SdkBannerListBean;
import com.garrora.publish.course.bean.ShelfGiftConfigBean;
import com.garrora.publish.course.bean.ShelfTaskBean;
import com.garrora.publish.course.bean.ShelfTaskRewardBean;
import com.garrora.publish.course.bean.ShelfUserAskCheck;
import com.garrora.publish.course.bean.StudyInfoBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ShelApi {

    @GET("bookapi/v1/bookrack/list")
    Observable<BaseRespCh<StudyInfoBean.BookData>> getStudyBookList(@Query("page") int page, @Query("limit") int limit);

    @GET("bookapi/v1/bookrack/banner")
    Observable<BaseRespCh<SdkBannerListBean>> getHomeSdkBanner();

    @GET("bookapi/v1/bookrack/detail")
    Observable<BaseRespCh<StudyInfoBean.BookData.BookList>> getStudyBookDetail(@Query("unionid") String unionid);

    @GET("bookapi/v1/bookrack/zp-detail")
    Observable<BaseRespCh<StudyInfoBean.BookData.BookList>> getZPBookDetail(@Query("unionid") String unionid);

    @GET("bookapi/v1/bookrack/jump-detail")
    Observable<BaseRespCh<StudyInfoBean.BookData.BookList>> getStudyBookJumpDetail(@Query("unionid") String unionid);

    /**
     * The whole BookEditPostBean, both its unionid array and its operate code, is serialized as
     * the request body by the converter the Retrofit instance was built with.
     */
    @POST("bookapi/v1/bookrack/edit")
    Observable<BaseRespCh<Object>> bookrackEdit(@Body BookEditPostBean bookEditPostBean);

    @GET("bookapi/v2/encourage/level-ranking")
    Observable<BaseRespCh<MyLevelRankingBean>> getMyLevelRanking();

    @GET("bookapi/v1/bookrack/gift")
    Observable<BaseRespCh<ShelfGiftConfigBean>> getShelfGift();

    @GET("basicapi/v1/user/service-check")
    Observable<BaseRespCh<ShelfUserAskCheck>> getAskUserServiceCheck(@Query("type") int type);

    @GET("bookapi/v2/task/list")
    Observable<BaseRespCh<ShelfTaskBean>> getTaskList();

    @FormUrlEncoded
    @POST("bookapi/v2/task/reward")
    Observable<BaseRespCh<ShelfTaskRewardBean>> getTaskWard(@Field("user_task_id") int userTaskId);

    @GET("bookapi/v2/popover/list")
    Observable<BaseRespCh<PopoverBean>> getPopOverList();

    @FormUrlEncoded
    @POST("bookapi/v2/popover/shown")
    Observable<BaseRespCh<Object>> popOverShown(@Field("unique_id") String uniqueId, @Field("type") int type);
}
