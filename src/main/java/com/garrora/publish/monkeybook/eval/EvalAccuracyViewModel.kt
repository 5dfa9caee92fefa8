/*
 * Reads and writes the user's recognition rate through one endpoint path, GET to read and
 * form-encoded POST to write. Each call runs on the IO dispatcher and reports through LiveData
 * with postValue. On success it posts the rate, and when the request fails or returns no data it
 * posts true to the matching failure LiveData.
 */
package com.garrora.publish.monkeybook.eval

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garrora.publish.common.base.BaseRepository
import com.garrora.publish.common.base.BaseViewModel
import com.garrora.publish.common.bean.KapiResponse
import com.garrora.publish.framework.network.Api
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * 识别率设置：读取与保存用户的语音识别率
 */
class EvalAccuracyViewModel : BaseViewModel() {
    private val repository = BaseRepository()
    val rateData = MutableLiveData<Int>()
    val getFailedLiveData = MutableLiveData<Boolean>()
    val resultData = MutableLiveData<Int>()
    val setFailedLiveData = MutableLiveData<Boolean>()

    data class RateBean(val rate: Int = 0)

    interface EvalApi {
        @GET("bookapi/v1/voice/speech-recognition")
        suspend fun getSpeechRecognition(): KapiResponse<RateBean>

        @FormUrlEncoded
        @POST("bookapi/v1/voice/speech-recognition")
        suspend fun setSpeechRecognition(@Field("rate") rate: Int, @Field("is_reset") isReset: Int): KapiResponse<RateBean>
    }

    /**
     * getFailedLiveData only ever receives true, so observers should treat each posting as one
     * failure.
     */
    fun getSpeechRecognition() {
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.executeHttp { Api.serviceStudy(EvalApi::class.java).getSpeechRecognition() }
            val data = result.data
            if (result.isSuccess && data != null) rateData.postValue(data.rate) else getFailedLiveData.postValue(true)
        }
    }

    /**
     * isReset goes out as the form field is_reset, 1 for true and 0 for false; resultData gets the
     * rate the server returns, not the argument.
     */
    fun setSpeechRecognition(rate: Int, isReset: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.executeHttp { Api.serviceStudy(EvalApi::class.java).setSpeechRecognition(rate, if (isReset) 1 else 0) }
            val data = result.data
            if (result.isSuccess && data != null) resultData.postValue(data.rate) else setFailedLiveData.postValue(true)
        }
    }
}
