/*
 * Retrofit interface for two SDK login endpoints; each suspend call posts a string map as the
 * request body and yields a KapiResponse of nullable UserDataBean.
 */
package com.garrora.publish.sdk.login

import com.garrora.publish.common.bean.KapiResponse
import com.garrora.publish.common.bean.UserDataBean

import retrofit2.http.Body
import retrofit2.http.POST

interface UserSdkApi {
    //sdk 登录接口
    @POST("wx_sdk/login")
    suspend fun getUserSDK(@Body map: MutableMap<String, String>): KapiResponse<UserDataBean?>

    @POST("xs_sdk/login")
    suspend fun getXsUserSDK(@Body map: MutableMap<String, String>): KapiResponse<UserDataBean?>
}
