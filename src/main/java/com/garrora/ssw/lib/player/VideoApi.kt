/*
 * Retrofit suspend endpoints under ssw/v1, resolved against the client's base url. Each reply is
 * wrapped in ResultEntity. The two POSTs send a parameter map as the request body, and its values
 * may be null.
 */
package com.garrora.ssw.lib.player

import com.garrora.http.entity.ResultEntity
import com.garrora.ssw.lib.player.entity.AddErrorBookEntity
import com.garrora.ssw.lib.player.entity.CloudEntity
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * The SDK's player endpoints: error-book entries and the player config switches.
 */
interface VideoApi {
    @POST("ssw/v1/error-book/add")
    suspend fun addErrorBook(@Body params: Map<String, @JvmSuppressWildcards Any?>): ResultEntity<Any>

    @POST("ssw/v1/error-book/status")
    suspend fun reqErrQuestionStatus(@Body params: Map<String, @JvmSuppressWildcards Any?>): ResultEntity<AddErrorBookEntity?>

    @GET("ssw/v1/player/config")
    suspend fun initConfig(): ResultEntity<CloudEntity>
}
