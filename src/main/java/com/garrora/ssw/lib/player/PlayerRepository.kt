/*
 * Wraps the player's network calls in BaseRepository.executeHttp and looks up the VideoApi
 * Retrofit service on each call. initConfig starts a config fetch without suspending its caller
 * and pushes the result into CloudControl. It is the only shown path that fills CloudControl's
 * switches.
 */
package com.garrora.ssw.lib.player

import com.garrora.http.BaseRepository
import com.garrora.http.RetrofitHelp
import com.garrora.http.entity.ResultEntity
import com.garrora.ssw.lib.player.entity.AddErrorBookEntity
import com.garrora.ssw.lib.player.entity.CloudEntity
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

object PlayerRepository : BaseRepository() {
    @JvmStatic
    suspend fun addErrorBook(params: Map<String, Any?>): ResultEntity<Any> {
        return executeHttp {
            val service = RetrofitHelp.getService(VideoApi::class.java)
            service.addErrorBook(params)
        }
    }

    @JvmStatic
    suspend fun reqErrQuestionStatus(params: Map<String, Any?>): ResultEntity<AddErrorBookEntity?> {
        return executeHttp {
            val service = RetrofitHelp.getService(VideoApi::class.java)
            service.reqErrQuestionStatus(params)
        }
    }

    private suspend fun initConfigResult(): ResultEntity<CloudEntity> {
        return RetrofitHelp.getService(VideoApi::class.java).initConfig()
    }

    @JvmStatic
    fun initConfig() {
        // MainScope runs on the main dispatcher, so CloudControl is written from the main thread.
        MainScope().launch() {
            val result = executeHttp {
                initConfigResult()
            }
            // On a null or unsuccessful result CloudControl is left untouched and keeps its
            // previous values.
            if (result != null && result.isSuccess()) {
                CloudControl.setC2bShowMap(result.data?.subject_switch)
                // Only an err_book_enable of exactly 1 turns the entry on; 0 or any other value
                // turns it off.
                CloudControl.setShowErrorBookEnter(result.data?.err_book_enable == 1)
            }
        }
    }
}
