/*
 * Retrofit declarations for the record list, record deletion and guidance calls. Each returns an
 * RxJava Observable wrapped in BaseRespCh, so no request is sent until a caller subscribes.
 */
package com.garrora.publish.business.intelligence.api;

import com.garrora.publish.business.intelligence.bean.CameraAnswerRecordDeleteListBean;
import com.garrora.publish.business.intelligence.bean.CameraAnswerRecordListBean;
import com.garrora.publish.business.intelligence.bean.IntelVideoGuidanceBean;
import com.garrora.publish.common.network.BaseRespCh;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CameraAnswerRecordApi {
    @GET("performapi/v1/search/scan/record")
    Observable<BaseRespCh<CameraAnswerRecordListBean>> getCameraAnswerRecordList(@Query("page") String page, @Query("limit") String PageSize);

    @POST("performapi/v1/scan/record/del")
    Observable<BaseRespCh<Object>> deleteCameraAnswerRecordList(@Body CameraAnswerRecordDeleteListBean cameraAnswerRecordDeleteListBean);

    @FormUrlEncoded
    @POST("basicsapi/v1/vip/detail")
    Observable<BaseRespCh<IntelVideoGuidanceBean>> getVideoGuidanceData(@Field("type") String type);
}
