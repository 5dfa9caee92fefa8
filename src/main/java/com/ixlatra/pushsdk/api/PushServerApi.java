/*
 * Retrofit endpoints of the push server, resolved against the base URL that ApiClient builds. Each
 * call takes a caller-supplied @QueryMap first and then adds its own named query parameters or a
 * JSON body.
 */
package com.ixlatra.pushsdk.api;

import com.ixlatra.pushsdk.model.PushMessgaReportBody;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface PushServerApi {
    /**
     * Bind and unbind share the path v1/push/bind. Bind is a POST with a BindUserInfoReq body,
     * while unbind is a DELETE that carries only query parameters.
     */
    @POST("v1/push/bind")
    Call<RestResult> bindUser(@QueryMap Map<String, String> query, @Body BindUserInfoReq body);

    @DELETE("v1/push/bind")
    Call<RestResult> unbindUser(@QueryMap Map<String, String> query, @Query("appid") String appId, @Query("userid") String userId,
                                @Query("clientid") String clientId, @Query("sn") String sn);

    /**
     * osversion is marked encoded, so Retrofit inserts it without percent-encoding. The caller has
     * to encode spaces or reserved characters itself; getChannelsConfig works the same way.
     */
    @GET("v1/push/vender")
    Call<RestGetVendorResp> getPushVender(@QueryMap Map<String, String> query, @Query("appid") String appId, @Query("userid") String userId,
                                          @Query("clientid") String clientId, @Query("sdkversion") String sdkVersion,
                                          @Query("vendertype") String venderType, @Query(value = "osversion", encoded = true) String osVersion);

    /**
     * The report body is a PushMessgaReportBody, written as JSON by the Gson converter.
     */
    @POST("v1/push/report")
    Call<RestResult> reportMsgStatus(@QueryMap Map<String, String> query, @Body PushMessgaReportBody body);

    @GET("v1/push/channels")
    Call<RestGetChannelsConfResp> getChannelsConfig(@QueryMap Map<String, String> query, @Query("appid") String appId,
                                                    @Query("clientid") String clientId, @Query("appversion") String appVersion,
                                                    @Query("sdkversion") String sdkVersion, @Query(value = "osversion", encoded = true) String osVersion,
                                                    @Query("vendertype") String venderType);
}
