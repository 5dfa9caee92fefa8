/*
 * Builds one HwApi client when the class is constructed, and exposes suspend calls that turn a
 * version name or resource lists into request bodies. Every call goes through executeHttp, which
 * turns exceptions into error responses and sets the success flag from the response code. Callers
 * therefore check success and error instead of catching exceptions.
 */
package com.garrora.hardware.api

import com.garrora.hardware.HwHelper
import com.garrora.hardware.api.model.BaseResponse
import com.garrora.hardware.api.model.FileInfo
import com.garrora.hardware.api.model.FileList
import com.garrora.hardware.api.model.MemoryModel
import com.garrora.hardware.api.model.StatusModel
import com.garrora.hardware.api.model.UpdateModel
import com.garrora.hardware.bean.Resource
import com.garrora.hardware.log.HwLog
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit
import kotlin.coroutines.cancellation.CancellationException

class HwRepository : IHwRepository {

    lateinit var hwApi: HwApi

    val TAG = "HwRepository"

    init {

        // A service supplied through the HwHelper callback takes precedence; the built-in OkHttp
        // client below is made only when the callback or its result is null.
        HwHelper.apiServiceCallback?.getApiService(HwApi::class.java)?.let { it ->
            HwLog.i(TAG, "use custom api service")
            hwApi = it
        } ?: run {
            val loggingInterceptor = HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
                override fun log(message: String) {
                    HwLog.i("http", message)
                }
            })
            // BODY level passes headers and full request and response bodies to HwLog under the
            // "http" tag.
            loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY

            val okHttpClient = OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .readTimeout(20, TimeUnit.SECONDS)
                .connectTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .build()

            hwApi = Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(HwHelper.apiServiceCallback?.httpBaseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(HwApi::class.java)
        }
    }

    // Runs the request; a response is marked successful only when its code is 0,
    // and a thrown failure (other than a cancellation) becomes an error response.
    suspend fun <T> executeHttp(
        block: suspend () -> BaseResponse<T>?
    ): BaseResponse<T> {
        val result: BaseResponse<T>? = try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            BaseResponse(success = false, error = true)
        }
        return if (result != null) {
            // For example, code 0 yields success true, while code 3 returns the same object with
            // success false and its error field untouched.
            if (result.code == 0) {
                result.success = true
                result
            } else {
                result.success = false
                result
            }
        } else {
            // A null body without an exception gives success false and error false, unlike a
            // thrown failure, which sets error true.
            BaseResponse(success = false, error = false)
        }
    }

    suspend fun upgrade(versionName: String): BaseResponse<UpdateModel> {
        val params = mapOf("currentVersionName" to versionName)
        return executeHttp {
            hwApi.upgrade(params)
        }
    }

    suspend fun getResourceList(resource: ArrayList<Resource>): BaseResponse<StatusModel> {
        val resourceItems = ArrayList<FileInfo>()
        // Each Resource becomes a FileInfo whose size comes from its memory value; order is kept,
        // and an empty list sends empty items.
        resource.forEach {
            resourceItems.add(FileInfo(fileName = it.name, fileSize = it.memory))
        }
        val fileList = FileList(files = resourceItems)
        return executeHttp {
            hwApi.status(fileList)
        }
    }

    suspend fun getMemoryList(resource: ArrayList<Resource>): BaseResponse<MemoryModel> {
        val resourceItems = ArrayList<FileInfo>()
        resource.forEach {
            HwLog.i(TAG, "res name ${it.name}")
            resourceItems.add(FileInfo(fileName = it.name, fileSize = it.memory))
        }
        val fileList = FileList(files = resourceItems)
        return executeHttp {
            // This list goes to the package delete endpoint, not the status one.
            hwApi.delete(fileList)
        }
    }
}
