/*
 * Declares the Retrofit endpoint that reports a learning record to the server as a form-encoded
 * POST.
 */
package com.garrora.publish.business.player.api;

import com.garrora.publish.common.network.BaseRespCh;
import com.garrora.publish.common.web.bean.AnswerPostBean;
import com.garrora.publish.video.player.dot.VideoDotListBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CourseAPI {

    @FormUrlEncoded
    @POST("performapi/v1/learn/upload")
    Observable<BaseRespCh<Object>> setUserVideoTimeUpload(@Field("book_grade_unionid") String book_grade_unionid,
                                                          @Field("book_lecture_unionid") String book_lecture_unionid,
                                                          @Field("content_id") String content_id,
                                                          @Field("content_type") String content_type,
                                                          @Field("data_type") String data_type,
                                                          @Field("start_time") String start_time,
                                                          @Field("learn_time") String learn_time,
                                                          @Field("process") String process);

    @GET("bookapi/v1/scan/dot")
    Observable<BaseRespCh<VideoDotListBean>> getVideoDotList(@Query("unionid") String unionid);

    @POST("bookapi/v1/scan/dot/answer")
    Observable<BaseRespCh<Object>> uploadAnswers(@Body AnswerPostBean answerPostBean);
}
