/*
 * Answers named requests from Flutter and H5 pages with basic app information: base URLs, header
 * and proxy data, network state, status bar height, device info, AES-decoded values and runtime
 * permissions. The init block registers each method name under a "flutter", "h5" or "all" tag, and
 * execute dispatches on the bean's method name. Results return through hybridCallBack as the
 * method name plus a string payload. Requests it cannot serve are dropped without any callback.
 */
package com.garrora.publish.hybird.provider

import androidx.fragment.app.FragmentActivity
import com.garrora.publish.common.R
import com.garrora.publish.common.bean.AesDecodeForWebBean
import com.garrora.publish.common.bean.BookComConfigBean
import com.garrora.publish.common.bean.CommonPhoneInfo
import com.garrora.publish.common.cache.BookUserManager
import com.garrora.publish.common.network.config.HeaderHelper
import com.garrora.publish.common.network.config.UrlConfig
import com.garrora.publish.common.utils.AESUtils
import com.garrora.publish.common.utils.permission.PermissionUtils
import com.garrora.publish.common.utils.permission.config.PermissionStr
import com.garrora.publish.common.utils.statusbar.StatusBarCompat
import com.garrora.publish.flutter.FlutterSupport
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.ActivityUtils
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.framework.utils.NetWatchdog
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.hybird.HybridProtocolBean

/**
 * 通用基础
 * 1、baseUrl
 * 2、代理信息
 * 3、网络是否可用
 * 4、页面常用信息
 */
class BasicInfoPowerProvider : INativePowerProvider {
    private val TAG = javaClass.simpleName
    /**
     * Registry of the method names served here, filled once in init.
     */
    override var methodList: MutableList<HybridProtocolBean> = mutableListOf()

    init {
        methodList.add(HybridProtocolBean("getBaseUrl", "flutter"))
        methodList.add(HybridProtocolBean("getProxyConfig", "flutter"))
        methodList.add(HybridProtocolBean("isNetAvailable", "flutter"))
        methodList.add(HybridProtocolBean("getHeadImage", "flutter"))

        methodList.add(HybridProtocolBean("getStatusBarInfo", "h5"))
        methodList.add(HybridProtocolBean("aesDecode", "h5"))
        methodList.add(HybridProtocolBean("deviceInfo", "h5"))
        methodList.add(HybridProtocolBean("requestPermission", "all"))
    }

    override fun execute(
        bean: HybridProtocolBean?,
        args: Any?,
        hybridCallBack: ((String, String) -> Unit)?
    ) {
        // A null bean or an unregistered name reaches the empty else branch, so no callback fires.
        when (bean?.getMethodName()) {
            "isNetAvailable" -> {
                hybridCallBack?.invoke(
                    bean.getMethodName(),
                    NetWatchdog.isNetAvailable(ContextManager.getApplication()).toString()
                )
            }
            "getHeadImage" -> hybridCallBack?.invoke(
                bean.getMethodName(),
                BookUserManager.getInstance().getCurrentUserInfo()?.avatarUrl ?: ""
            )
            "getBaseUrl" -> {
                // Only an Int argument gets a reply: FlutterSupport.STUDY_URL selects STUDY_URL
                // and any other Int selects BASE_URL; a non-Int argument, including null, gets no
                // callback.
                if (args is Int) {
                    if (args == FlutterSupport.STUDY_URL) {
                        hybridCallBack?.invoke(bean.getMethodName(), UrlConfig.STUDY_URL)
                    } else {
                        hybridCallBack?.invoke(bean.getMethodName(), UrlConfig.BASE_URL)
                    }
                }
            }
            "requestPermission" -> {
                // The caller names the permission by the app's localized text for camera, record
                // or location, so it must send exactly what those string resources resolve to in
                // the current locale.
                val permissionName = args as? String
                var permission = ""
                if (permissionName == ContextManager.getContext().getString(
                        R.string.common_camera
                    )
                )
                    permission = PermissionStr.CAMERA
                else if (permissionName == ContextManager.getContext().getString(
                        R.string.common_record
                    )
                )
                    permission = PermissionStr.RECORD_AUDIO
                else if (permissionName == ContextManager.getContext().getString(
                        R.string.common_location
                    )
                )
                    permission = PermissionStr.ACCESS_FINE_LOCATION

                // An unmatched name leaves permission empty; that case and a missing top activity
                // both end here, with nothing requested and no callback.
                if (ActivityUtils.getTopActivity() != null
                    && permission.isNotEmpty()
                ) {
                    val topActivity = ActivityUtils.getTopActivity()
                    // A top activity that is not a FragmentActivity is passed as null; the outcome
                    // reaches the page only through PermissionCallback.
                    PermissionUtils.requestPermission(
                        if (topActivity is FragmentActivity) topActivity else null,
                        PermissionCallback(
                            hybridCallBack,
                            bean,
                            if (topActivity is FragmentActivity) topActivity else null
                        ), false, false, permission
                    )
                }
            }
            "deviceInfo" -> {
                hybridCallBack?.invoke(
                    bean.getMethodName(),
                    CommonPhoneInfo.getInstance().getPhoneInfo(ContextManager.getApplication())
                )
            }
            "getStatusBarInfo" -> {
                // The status bar height is read in pixels and converted to dip before it is sent
                // as text.
                val hight = ScreenUtil.px2dip(
                    StatusBarCompat.getStatusBarHeight(ContextManager.getApplication())
                )
                hybridCallBack?.invoke(
                    bean.getMethodName(),
                    hight.toString()
                )
            }
            "getProxyConfig" -> {
                val headerParams = HeaderHelper.getHeaderParams()
                // These JVM properties are null when no HTTP proxy is set, so the two keys then
                // hold null values.
                val proxyHost = System.getProperty("http.proxyHost")
                val proxyPort = System.getProperty("http.proxyPort")
                headerParams["proxyHost"] = proxyHost
                headerParams["proxyPort"] = proxyPort
                hybridCallBack?.invoke(
                    bean.getMethodName(),
                    GsonUtil.getInstance().objToJson(headerParams)
                )
            }
            "aesDecode" -> {
                var params: String? = null
                if (args is String) {
                    params = args
                }
                // Any failure while parsing the request, reading the key material or decrypting is
                // caught below and logged, and the page gets no reply.
                try {
                    BookLogger.i(TAG, "aesDecode = $params")
                    val aesDecodeForWebBean = GsonUtil.getInstance()
                        .fromJson(params.toString(), AesDecodeForWebBean::class.java)
                    // The key and IV for decryption come from the JSON returned by
                    // AESUtils.getASEDomain, read as fields k and i.
                    val domain = GsonUtil.getInstance().fromJson(
                        AESUtils.getASEDomain(),
                        BookComConfigBean.Domain::class.java
                    )
                    // Only value is replaced by its decrypted form; the rest of the request bean
                    // is echoed back unchanged.
                    aesDecodeForWebBean.value =
                        AESUtils.decode(aesDecodeForWebBean.value, domain.k, domain.i)
                    val aesDecodeJson = GsonUtil.getInstance().objToJson(aesDecodeForWebBean)
                    BookLogger.i(TAG, "aesDecode back result = $aesDecodeJson")
                    hybridCallBack?.invoke(bean.getMethodName(), aesDecodeJson)
                } catch (e: Exception) {
                    BookLogger.e(TAG, "aesDecode error = $params")
                    e.printStackTrace()
                }
            }
            else -> {

            }
        }
    }
}
