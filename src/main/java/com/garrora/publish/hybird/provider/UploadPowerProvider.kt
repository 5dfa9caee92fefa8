/*
 * Serves the single uploadFile bridge call: it reads a JSON string, builds an upload config for a
 * file under the app cache directory and hands it to UploadUtils. The upload callback reports back
 * to the Flutter module named in the request by firing an "uploadCallback" event carrying the JSON
 * form of FDownUploadCallbackBean. One callback bean is filled before the upload and reused for
 * both outcomes, so success sends filePath and url while failure sends filePath alone.
 */
package com.garrora.publish.hybird.provider

import com.garrora.publish.flutter.FlutterSupport
import com.garrora.publish.flutter.bean.FDownUploadCallbackBean
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.hybird.HybridProtocolBean
import com.garrora.publish.third.UploadUtils
import com.garrora.publish.third.oss.BookOssCallBack
import com.garrora.publish.third.oss.OSSConfig
import com.garrora.publish.third.oss.UploadOssConfig
import java.io.File
import org.json.JSONObject

class UploadPowerProvider : INativePowerProvider {

    private val TAG = javaClass.simpleName

    override var methodList: MutableList<HybridProtocolBean> = mutableListOf()

    init {
        methodList.add(HybridProtocolBean("uploadFile", "all"))
    }

    override fun execute(
        bean: HybridProtocolBean?,
        args: Any?,
        hybridCallBack: ((code: String, jsonstr: String) -> Unit)?
    ) {
        when (bean?.methodName) {
            "uploadFile" -> uploadFile(args)
        }
    }

    private fun uploadFile(args: Any?) {
        try {
            // A parse error, or any exception while building or starting the upload, is only
            // logged and no uploadCallback is fired.
            val jsonObject = JSONObject(args as? String)
            val filePath = jsonObject.optString("filePath")
            val bucketType = jsonObject.optString("type")
            val fDownUploadResultBean = FDownUploadCallbackBean()
            fDownUploadResultBean.filePath = filePath
            val flutterModuleName = jsonObject.optString("flutter_module_name")

            // filePath is taken as relative to the cache directory: "img/a.jpg" becomes
            // <cacheDir>/img/a.jpg, and the key below is only its last segment, "a.jpg".
            val cacheFilePath = ContextManager.getContext().cacheDir.absolutePath + "/" + filePath
            // Only module 1 selects VIP; any other value, including a missing key read as 0,
            // selects study.
            val module = if (jsonObject.optInt("module") == 1) OSSConfig.Module.MODULE_VIP else OSSConfig.Module.MODULE_STUDY
            val uploadFileBean = UploadOssConfig.Builder()
                .setOssCallback(object : BookOssCallBack {
                    override fun onSuccess(url: String?) {
                        fDownUploadResultBean.url = url
                        fireUpload(flutterModuleName, fDownUploadResultBean)
                    }

                    // The error message is dropped; failure shows only as a payload without the
                    // url the success path sets.
                    override fun onFailed(errorMsg: String?) {
                        fireUpload(flutterModuleName, fDownUploadResultBean)
                    }
                })
                .setFilePath(cacheFilePath)
                .setKey(File(cacheFilePath).name)
                .setBucketType(bucketType).setModule(module).build()
            UploadUtils.uploadFile(uploadFileBean)
        } catch (e: Exception) {
            BookLogger.e(TAG, e.message)
        }
    }

    /**
     * Serializes the whole bean with Gson, so every field set above reaches the Flutter side.
     */
    fun fireUpload(flutterModuleName: String, callbackBean: FDownUploadCallbackBean) {
        FlutterSupport.fire(
            flutterModuleName,
            "uploadCallback",
            GsonUtil.getInstance().objToJson(callbackBean)
        )
    }

}
