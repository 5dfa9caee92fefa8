/*
 * Retrofit interface for the GSLB lookup. The path comes with each call through @Url, together
 * with caller headers and the appid and userid queries.
 */
package com.ixlatra.pushsdk.api;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface GslbServerApi {
    @GET
    Call<RestPushAccessPointResp> getPushAccessPoint(@Url String url, @HeaderMap Map<String, String> headers,
                                                     @Query("appid") String appId, @Query("userid") String userId);
}
