package com.garrora.publish.common.api

import com.garrora.publish.common.bean.BookGradeInfoBean
import com.garrora.publish.common.bean.CocosTemplateBean
import com.garrora.publish.common.bean.KapiResponse
import com.garrora.publish.common.bean.ShareBean
import com.garrora.publish.common.bean.UserDataBean
import com.garrora.publish.common.bean.UserSettingsBean
import com.garrora.publish.common.network.BaseRespCh
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 公共接口：用户配置、年级/地区配置、云控配置、分享信息、token 刷新
 */
interface CommonApi {

    /** 分享海报信息（STUDY_URL） */
    @GET("bookapi/v1/share/info")
    fun getShareInfo(@Query("unionid") unionid: String?): Observable<BaseRespCh<ShareBean>>

    /** 用户设置，如是否已选年级 */
    @GET("appframe/v1/user/settings")
    fun getUserSetting(): Observable<BaseRespCh<UserSettingsBean>>

    /** 用户信息 {userInfo, userJyyInfo} */
    @GET("appframe/v1/user/info")
    fun getUserInfo(): Observable<BaseRespCh<UserDataBean>>

    /** 年级配置 */
    @GET("appframe/v1/common/grade/list")
    fun getGradeInfo(): Observable<BaseRespCh<BookGradeInfoBean>>

    /** 省市列表 */
    @GET("appframe/v1/common/area/list")
    fun getAreaInfo(@Query("type") type: Int): Observable<BaseRespCh<JsonElement>>

    /** 公共配置：资源地址解密配置 domain 等 */
    @GET("appframe/v1/app/config/common")
    fun getCommonConfig(): Observable<BaseRespCh<JsonObject>>

    /** 云控配置：各类 H5 地址、开关；对象值带 status 的为模块开关 */
    @GET("appframe/v1/app/config/cloud")
    fun getCloudConfig(): Observable<BaseRespCh<JsonObject>>

    /** 账号登出，使 token 失效 */
    @POST("passport/v1/logout")
    fun logout(@Header("token") token: String): Observable<BaseRespCh<JsonObject>>

    /** 刷新 token，返回 {token} */
    @POST("passport/v1/token/refresh")
    fun refreshToken(): Observable<BaseRespCh<JsonObject>>

    /** Cocos 组件列表，env 为 dev/test/pre/online */
    @GET("bookapi/v2/cocos/component/list")
    @Headers("special:yes")
    suspend fun getCocosComponent(@Query("env") env: String): KapiResponse<CocosTemplateBean>
}
