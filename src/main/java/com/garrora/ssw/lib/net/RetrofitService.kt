/*
 * Init stores the host callback and adds one OkHttp interceptor to the given config before
 * RetrofitHelp is set up with it. The interceptor adds headers, proceeds, reacts to the response
 * and may swap the body. Because the callback sits in a field, every installed interceptor uses
 * the latest one.
 */
package com.garrora.ssw.lib.net

import android.app.Application
import com.garrora.http.RetrofitHelp
import com.garrora.ssw.lib.utils.Utils
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.ResponseBody

/**
 * Sets up RetrofitHelp for the SDK: every request carries the host's identity headers and a
 * signature; a 401 asks the host to log in again; bodies marked encrypted are decoded by the host.
 */
object RetrofitService {
    /**
     * Read on each request, so a later init changes the callback for interceptors added earlier
     * too.
     */
    private var callback: HttpCallback? = null

    @JvmStatic
    fun init(application: Application, config: RetrofitHelp.Config, urlMap: Map<String, String>?, httpCallback: HttpCallback) {
        callback = httpCallback
        config.addInterceptor(Interceptor { chain ->
            val cb = callback
            val original = chain.request()
            // Seconds since the epoch: 1000123 ms gives "1000". The timestamp header and the
            // signature use the same value.
            val time = (System.currentTimeMillis() / 1000).toString()
            val builder = original.newBuilder()
            if (cb != null) {
                // Without a callback the request goes out unchanged. The signature covers only the
                // encoded path (not host or query), the timestamp and the sign key.
                builder.header("userId", cb.getUserId())
                    .header("token", cb.getToken())
                    .header("talToken", cb.getTalToken())
                    .header("deviceId", cb.getDeviceId())
                    .header("gradeId", cb.getGradeId())
                    .header("timestamp", time)
                    .header("sign", Utils.sign(original.url().encodedPath(), time, cb.getSignKey()))
            }
            val response = chain.proceed(builder.build())
            // A 401 asks the host to log in again, but the response still goes on to the caller.
            if (response.code() == 401) {
                cb?.reLoginWhen401()
            }
            cb?.logInfo("ssw_http", mutableMapOf("url" to original.url().toString(), "code" to response.code()))
            val body = response.body()
            // Only the header value "1" marks a body as encrypted. body.string() uses up the
            // original body, so a new body with the same content type carries the decoded text.
            if (cb != null && body != null && response.header("encrypt") == "1") {
                val contentType: MediaType? = body.contentType()
                val decoded = cb.parse(body.string())
                response.newBuilder().body(ResponseBody.create(contentType, decoded)).build()
            } else {
                response
            }
        })
        // The white-list answer comes from the httpCallback passed in here, not from the field.
        RetrofitHelp.getInstance().init(config, RetrofitHelp.IConfigProvider { httpCallback.isWhiteList() })
    }

}
