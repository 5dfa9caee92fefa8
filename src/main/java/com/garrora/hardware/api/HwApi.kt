/*
 * Declares the Retrofit endpoints for pen firmware and package requests as suspend POST calls,
 * each sending an sdk-name header that defaults to "xiaosi". Responses are decoded into model
 * types, and most of them are wrapped in BaseResponse.
 */
package com.garrora.hardware.api

import com.garrora.hardware.api.model.BaseResponse
import com.garrora.hardware.api.model.FileList
import com.garrora.hardware.api.model.MemoryModel
import com.garrora.hardware.api.model.StatusModel
import com.garrora.hardware.api.model.UpdateModel
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface HwApi {

    @POST("bookapi/v1/pen/firmware/version")
    suspend fun upgrade(
        @Body map: Map<String, String>,
        @Header("sdk-name") sdkName: String = "xiaosi"
    ): BaseResponse<UpdateModel>

    @POST("bookapi/v1/pen/package/status")
    suspend fun status(
        @Body fileList: FileList,
        @Header("sdk-name") sdkName: String = "xiaosi"
    ): BaseResponse<StatusModel>

    /**
     * Posts to the same path as status, but the body is decoded directly as MemoryModel with no
     * BaseResponse wrapper.
     */
    @POST("bookapi/v1/pen/package/status")
    suspend fun test(
        @Body fileList: FileList,
        @Header("sdk-name") sdkName: String = "xiaosi"
    ): MemoryModel

    @POST("bookapi/v1/pen/package/delete")
    suspend fun delete(
        @Body fileList: FileList,
        @Header("sdk-name") sdkName: String = "xiaosi"
    ): BaseResponse<MemoryModel>
}
