/*
 * Declares the Retrofit endpoints of the course module as relative paths. Each call returns an
 * RxJava Observable of a BaseRespCh envelope around its typed payload; no request is sent until
 * the Observable is subscribed. Callers obtain an implementation through Api.serviceStudy and
 * usually unwrap the envelope with BaseChTranformer.
 */
package com.garrora.publish.course.api;

import com.garrora.publish.common.bean.BookScanLikeBean;
import com.garrora.publish.common.bean.CourseInfoBean;
import com.garrora.publish.common.bean.PopupSucPostBean;
import com.garrora.publish.common.bean.TaskInfoBean;
import com.garrora.publish.common.network.BaseRespCh;
import com.garrora.publish.common.web.bean.AnswerPostNewBean;
import com.garrora.publish.course.activity.camera.rewake.BookRewakeCode;
import com.garrora.publish.course.bean.BookBatchRecordBean;
import com.garrora.publish.course.bean.BookScanResultBean;
import com.garrora.publish.course.bean.BookStudyReportBean;
import com.garrora.publish.course.bean.GoldNumBean;
import com.garrora.publish.course.bean.ParentAuthorizationBean;
import com.garrora.publish.course.bean.PdfUrlDownLoadBean;
import com.garrora.publish.course.bean.RazNativeAudioListBean;
import com.garrora.publish.course.bean.SceneInfoBean;
import com.garrora.publish.course.bean.StudyInfoBean;
import com.garrora.publish.course.bean.StudyMaterialPdfFirstBean;
import com.garrora.publish.course.bean.StudyTrackListBean;
import com.garrora.publish.course.bean.VideoPlayListBean;
import com.garrora.publish.course.bean.watchhistory.BookWatchHistoryBean;
import com.garrora.publish.video.player.dot.VideoDotListBean;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CourseAPI {

    /**
     * Both values travel as query parameters, and Retrofit URL-encodes the scanned url value.
     */
    @GET("bookapi/v1/scan/result")
    Observable<BaseRespCh<BookScanResultBean>> getScanResultInfo(@Query("url") String url, @Query("unionid") String unionid);

    /**
     * FormUrlEncoded is required for Field parameters; the status int is written as its decimal
     * text in the form body.
     */
    @FormUrlEncoded
    @POST("bookapi/v1/scan/like")
    Observable<BaseRespCh<BookScanLikeBean>> scanLike(@Field("unionid") String unionid, @Field("status") int status);

    @GET("bookapi/v1/scan/like-status")
    Observable<BaseRespCh<BookScanLikeBean>> getScanLikeStatus(@Query("unionid") String unionid);

    @GET("bookapi/v1/raz/audio-list")
    Observable<BaseRespCh<RazNativeAudioListBean>> getRazAudioList(@Query("list_id") String listId);

    @GET("bookapi/v2/task/info")
    Observable<BaseRespCh<TaskInfoBean>> getTaskInfo(@Query("parent_uuid") String parentUuid, @Query("child_uuid") String childUuid);

    /**
     * Body parameters are serialized by the converter Retrofit was built with, not sent as form
     * fields. The payload is typed Object because callers only need success or failure.
     */
    @POST("bookapi/v2/task/popup-success")
    Observable<BaseRespCh<Object>> popupSuccess(@Body PopupSucPostBean bean);

    /**
     * The JsonObject payload leaves parsing of the video URL response to the caller.
     */
    @GET("sourceapi/v1/video/url")
    Observable<BaseRespCh<JsonObject>> getVideoUrl(@Query("fid") String fid);

    @GET("bookapi/v2/encourage/coin-info")
    Observable<BaseRespCh<GoldNumBean>> getCoinInfo();

    /**
     * Seven query parameters; learn_time and duration are sent as decimal longs, and a null String
     * parameter is left out of the query by Retrofit.
     */
    @GET("bookapi/v2/encourage/encourage-scene-info")
    Observable<BaseRespCh<SceneInfoBean>> getSceneInfo(@Query("scene_type") String sceneType, @Query("column_id") String columnId,
                                                       @Query("min_column_unionid") String minColumnUnionid, @Query("content_union_id") String contentUnionId,
                                                       @Query("traceid") String traceid, @Query("learn_time") long learnTime, @Query("duration") long duration);

    /**
     * Every field is a String, so callers must format times and progress themselves before
     * uploading.
     */
    @FormUrlEncoded
    @POST("performapi/v1/learn/upload")
    Observable<BaseRespCh<Object>> learnUpload(@Field("column_id") String columnId, @Field("min_column_id") String minColumnId,
                                               @Field("content_id") String contentId, @Field("content_type") String contentType,
                                               @Field("data_type") String dataType, @Field("start_time") String startTime,
                                               @Field("learn_time") String learnTime, @Field("process") String process,
                                               @Field("traceid") String traceid);

    @GET("bookapi/v1/scan/dot")
    Observable<BaseRespCh<VideoDotListBean>> getVideoDotList(@Query("unionid") String unionid);

    @POST("bookapi/v1/scan/dot/interact")
    Observable<BaseRespCh<Object>> uploadAnswersNew(@Body AnswerPostNewBean answerPostNewBean);

    /**
     * Used by VideoAnthologyViewModel, which fans the result out to its registered callbacks.
     */
    @GET("bookapi/v1/video/anthology")
    Observable<BaseRespCh<VideoPlayListBean>> getAnthologyList(@Query("unionid") String unionid, @Query("content_id") int contentId);

    @GET("bookapi/v2/book/course-info")
    Observable<BaseRespCh<CourseInfoBean>> getCourseInfo(@Query("book_union_id") String bookUnionId);

    @FormUrlEncoded
    @POST("performapi/v1/correct/image")
    Observable<BaseRespCh<JsonObject>> correctImage(@Field("image_url") String imageUrl);

    /**
     * Like the other paged lists below, page and limit are sent as strings.
     */
    @GET("bookapi/v1/learning/track")
    Observable<BaseRespCh<StudyTrackListBean>> getStudyTrack(@Query("page") String page, @Query("limit") String limit);

    @GET("bookapi/v1/learning/watch-history")
    Observable<BaseRespCh<BookWatchHistoryBean>> getWatchHistory(@Query("page") String page, @Query("limit") String limit);

    @GET("bookapi/v1/learning/report/list")
    Observable<BaseRespCh<BookStudyReportBean>> getStudyReport(@Query("page") String page, @Query("limit") String limit);

    @GET("performapi/v1/correct/record/list")
    Observable<BaseRespCh<BookBatchRecordBean>> getBatchRecord(@Query("page") String page, @Query("limit") String limit);

    /**
     * This is the one paged list taking int page and limit; Retrofit writes both as decimal text.
     */
    @GET("bookapi/v1/bookrack/deleted-list")
    Observable<BaseRespCh<StudyInfoBean.BookData>> getDeletedBookList(@Query("page") int page, @Query("limit") int limit);

    @GET("bookapi/v1/material/columns")
    Observable<BaseRespCh<StudyMaterialPdfFirstBean>> getUserColumList();

    @GET("bookapi/v1/material/download")
    Observable<BaseRespCh<PdfUrlDownLoadBean>> downLoadPdfUrl(@Query("unionid") String unionid);

    @GET("basicapi/v1/user/authorization")
    Observable<BaseRespCh<ParentAuthorizationBean>> getAuthorization();

    /**
     * A POST with no body or fields; the request itself records the agreement.
     */
    @POST("basicapi/v1/user/authorization/agree")
    Observable<BaseRespCh<Object>> agreeAuthorization();

    /**
     * Sends the name and identity card number as form fields.
     */
    @FormUrlEncoded
    @POST("basicapi/v1/user/real-name")
    Observable<BaseRespCh<Object>> submitCard(@Field("name") String name, @Field("id_card") String idCard);

    /**
     * Sends an image URL as a form field and returns a BookRewakeCode payload.
     */
    @FormUrlEncoded
    @POST("bookapi/v1/rewake/code")
    Observable<BaseRespCh<BookRewakeCode>> getRewakeCode(@Field("image_url") String imageUrl);
}
