/*
 * Declares the Retrofit endpoints the main module calls, each returning an RxJava Observable of
 * BaseRespCh around its payload. The paths are relative, so they resolve against the Retrofit base
 * url. Form endpoints carry @FormUrlEncoded and send @Field or @FieldMap values. The image upload
 * is multipart, and the activation and priority notice calls send objects through @Body using the
 * configured converter.
 */
package com.garrora.publish.business.main.api;

import com.garrora.publish.business.main.bean.ActivatePostBean;
import com.garrora.publish.business.main.bean.BookAppUpdateAllBean;
import com.garrora.publish.business.main.bean.MainCouponUnusedListBean;
import com.garrora.publish.business.main.bean.MsgChannelBean;
import com.garrora.publish.business.main.bean.MsgNoticeBean;
import com.garrora.publish.business.main.bean.MsgSubListBean;
import com.garrora.publish.business.main.bean.PriorityWebData;
import com.garrora.publish.business.main.bean.PriorityWebPostData;
import com.garrora.publish.common.bean.BookGradeInfoBean;
import com.garrora.publish.common.bean.BookStudyReportNumberBean;
import com.garrora.publish.common.bean.UserDataBean;
import com.garrora.publish.common.bean.UserExtendInfo;
import com.garrora.publish.common.network.BaseRespCh;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * 用户相关接口：登录、资料、设置、消息、版本更新、公告、优惠券、激活
 */
public interface MainAPI {

    /** 列表返回 {list:[..]} */
    class ListData<T> {
        /**
         * Generic holder that lets getMsgChannelList map the list field into MsgChannelBean items.
         */
        public List<T> list;
    }

    @GET("appframe/v1/app/update")
    Observable<BaseRespCh<BookAppUpdateAllBean>> getAppUpdate();

    @POST("appframe/v1/notice/priority")
    Observable<BaseRespCh<PriorityWebData>> getPriorityWebInfo(@Body PriorityWebPostData postData);

    @GET("bookapi/v2/learning/report/number")
    Observable<BaseRespCh<BookStudyReportNumberBean>> getStudyReportNumber();

    @GET("promotion/v1/coupon/unused")
    Observable<BaseRespCh<MainCouponUnusedListBean>> getUnusedCoupon();

    /**
     * Activation posts ActivatePostBean as the body; the reply data is an untyped Object.
     */
    @POST("bookapi/v1/card/activate")
    Observable<BaseRespCh<Object>> activate(@Body ActivatePostBean activatePostBean);

    /**
     * Generic setting change that sends one key and its value as form strings.
     */
    @FormUrlEncoded
    @POST("appframe/v1/user/setting/change")
    Observable<BaseRespCh<Object>> changeSettingConfig(@Field("key") String key, @Field("value") String value);

    /** 返回 {phone, expire_seconds} */
    @FormUrlEncoded
    @POST("passport/v1/login/sms/send")
    Observable<BaseRespCh<JsonObject>> sendSmsCode(@Field("phone") String phone);

    /** 返回用户数据，或另一设备在线时的 {need_confirm:1, sign, tips} */
    @FormUrlEncoded
    @POST("passport/v1/login/sms")
    Observable<BaseRespCh<JsonObject>> smsLogin(@Field("phone") String phone, @Field("code") String code);

    /**
     * Takes a sign value, such as the one the smsLogin reply carries when need_confirm is 1, and
     * returns a typed UserDataBean instead of raw JSON.
     */
    @FormUrlEncoded
    @POST("passport/v1/login/authorize")
    Observable<BaseRespCh<UserDataBean>> authorizeLogin(@Field("sign") String sign);

    /**
     * One-key login posts the access token and the phone, and like smsLogin it returns a raw
     * JsonObject instead of UserDataBean.
     */
    @FormUrlEncoded
    @POST("passport/v1/login/one-key")
    Observable<BaseRespCh<JsonObject>> oneKeyLogin(@Field("access_token") String accessToken, @Field("phone") String phone);

    /**
     * Tourist login is keyed only by device_id.
     */
    @FormUrlEncoded
    @POST("passport/v1/login/tourist")
    Observable<BaseRespCh<UserDataBean>> touristLogin(@Field("device_id") String deviceId);

    @POST("passport/v1/logout")
    Observable<BaseRespCh<Object>> logout();

    @GET("appframe/v1/user/info")
    Observable<BaseRespCh<UserDataBean>> getUserInfo();

    /** 字段：nickname, avatar_url, gender, birthday, grade_id, province_code, city_code */
    @FormUrlEncoded
    @POST("appframe/v1/user/info/update")
    Observable<BaseRespCh<UserExtendInfo>> updateUserInfo(@FieldMap Map<String, String> fields);

    /** 返回 {url} */
    @Multipart
    @POST("basicapi/v1/upload/image")
    Observable<BaseRespCh<JsonObject>> uploadImage(@Part MultipartBody.Part file);

    @GET("appframe/v1/common/grade/list")
    Observable<BaseRespCh<BookGradeInfoBean>> getGradeList();

    /**
     * type is sent as a query value; the edit presenter requests type 0 and keeps the result as
     * raw JSON.
     */
    @GET("appframe/v1/common/area/list")
    Observable<BaseRespCh<JsonElement>> getAreaList(@Query("type") int type);

    /**
     * Grade and interest tags are committed together as two form fields, with interestTags sent as
     * a single string.
     */
    @FormUrlEncoded
    @POST("appframe/v1/user/grade/commit")
    Observable<BaseRespCh<UserDataBean>> commitGrade(@Field("grade_id") String gradeId, @Field("interest_tags") String interestTags);

    @GET("appframe/v1/user/message/channel/list")
    Observable<BaseRespCh<ListData<MsgChannelBean>>> getMsgChannelList();

    @GET("appframe/v1/user/message/unread")
    Observable<BaseRespCh<MsgNoticeBean>> getMsgUnreadList(@Query("limit") int limit);

    /**
     * Paged message list for one channel, with page, limit and last_msg_id all sent as query
     * values. Retrofit omits a query parameter whose value is null, so lastMsgId may be null.
     */
    @GET("appframe/v1/user/message/list")
    Observable<BaseRespCh<MsgSubListBean>> getMsgList(@Query("channel_id") String channelId, @Query("page") int page,
                                                      @Query("limit") int limit, @Query("last_msg_id") String lastMsgId);

    /** id 为空时整个频道已读 */
    @FormUrlEncoded
    @POST("appframe/v1/user/message/read")
    Observable<BaseRespCh<Object>> readMsg(@Field("id") String id, @Field("channel_id") String channelId);

    /**
     * ids goes as a single form field, so several ids must already be joined into one string.
     */
    @FormUrlEncoded
    @POST("appframe/v1/user/message/expose")
    Observable<BaseRespCh<Object>> exposeMsg(@Field("ids") String ids);
}
