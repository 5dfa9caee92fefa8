/*
 * A Retrofit service that declares the shop and marketing endpoints for the seven-day rights
 * renewal prompts and for the new-user popup report. Each call returns an RxJava Observable of a
 * BaseRespCh that wraps the response bean. The caller must subscribe before any request is sent.
 */
package com.garrora.publish.book;

import com.garrora.publish.business.main.bean.OfficialUsersSevenDaysRightsBean;
import com.garrora.publish.business.main.bean.SevenDaysRightsUserType;
import com.garrora.publish.business.main.bean.TouristSevenDaysRightsBean;
import com.garrora.publish.common.bean.BookBean;
import com.garrora.publish.common.network.BaseRespCh;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Official users and tourists each have a fetch endpoint and a matching confirm endpoint. Only the
 * official-user confirm sends a JSON body (SevenDaysRightsUserType). The popup report is a GET
 * that passes the task uuid as the "user_task_uuid" query parameter.
 */
public interface MainAppApi {

    /**
     * 体验课续签提示
     */
    @POST("shopapi/v3/newcomer/exp_toast")
    Observable<BaseRespCh<OfficialUsersSevenDaysRightsBean>> getOfficialUserSevenDaySRights();


    /**
     * 游客用户体验课续签弹框
     */
    @POST("shopapi/v3/newcomer/guestalert")
    Observable<BaseRespCh<TouristSevenDaysRightsBean>> getTouristSevenDaySRights();


    /**
     * 续签弹框-已执行
     */
    @POST("shopapi/v3/newcomer/exp_toast/confirm")
    Observable<BaseRespCh<Object>> reportSevenDaysRightsExpiring(@Body SevenDaysRightsUserType jsonObject);

    /**
     * 游客续签弹框-已执行
     */
    @POST("shopapi/v3/newcomer/guestalert/confirm")
    Observable<BaseRespCh<Object>> reportSevenDaysRightsTourist();

    /**
     * 新人弹窗上报
     */
    @GET("marketing/activity/popup/submit")
    Observable<BaseRespCh<BookBean>> uploadNewGiftDialogShow(@Query("user_task_uuid") String user_task_uuid);

}
