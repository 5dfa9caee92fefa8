/*
 * Bootstraps the SDK for a host app. Every call to init stores the config and sets up build config
 * and logging. Only the first call then wires networking, toasts, the player, the web container,
 * sensor tracking, TLog/ALiYunLog, the KV store and crash handling, in that order. mInit is the
 * guard shared by init and isInit. The page entry points load player config from PlayerRepository
 * before routing through SSWRouter. Permission, scheme and sensor-property requests are passed on
 * to CommonUtils and SensorUtils.
 */
package com.garrora.ssw.lib.common

import android.app.Activity
import android.app.Application
import android.content.Context
import com.socks.library.KLog
import com.garrora.aliyun_log.ALiYunLog
import com.garrora.app.AppBuildConfig
import com.garrora.common.i.KVManager
import com.garrora.common.player.core.GlobalPlayerConfig
import com.garrora.http.RetrofitHelp
import com.garrora.log.TLog
import com.garrora.service.web.LiveDataSingle
import com.garrora.service.web.engine.ConfigProvider
import com.garrora.service.web.util.JSUtils
import com.garrora.ssw.lib.SLog
import com.garrora.ssw.lib.SLogInit
import com.garrora.ssw.lib.common.impl.HttpCallbackImpl
import com.garrora.ssw.lib.common.impl.HybridDataImpl
import com.garrora.ssw.lib.common.impl.PlayerConfigImpl
import com.garrora.ssw.lib.common.impl.PlayerKVImpl
import com.garrora.ssw.lib.common.impl.PlayerLogImpl
import com.garrora.ssw.lib.common.impl.PlayerToastImpl
import com.garrora.ssw.lib.common.impl.SecurityCallback
import com.garrora.ssw.lib.data.SensorUtils
import com.garrora.ssw.lib.ext.CrashExt
import com.garrora.ssw.lib.net.RetrofitService
import com.garrora.ssw.lib.player.PlayerRepository
import com.garrora.ssw.lib.route.SSWRouter
import com.garrora.ssw.lib.web.impl.ParamCallbackImpl
import com.garrora.ssw.lib.web.impl.WebAliLogImpl
import com.garrora.tiku.utils.AppInfoUtils
import com.garrora.tiku.utils.ToastUtils
import com.garrora.track.SensorsHelper
import com.garrora.xueersi.hybrid.api.TalHybrid
import com.garrora.xueersi.hybrid.api.bean.TalHybridConfig
import com.garrora.xueersi.hybrid.api.bean.TalHybridEnv
import org.json.JSONException
import org.json.JSONObject

class SSWImpl : ISSWInterface {

    /**
     * -1 means the full setup has never run; init sets it to 0 before the subsystem setup starts,
     * after which isInit reports true and later init calls return 0 early.
     */
    private var mInit = -1

    /**
     * Returns 0 both on the first full run and on every repeated call, so the result alone cannot
     * tell the two apart.
     */
    override fun init(context: Context, config: SSWConfigOptions): Int {
        // Runs before the guard, so a repeated init still replaces the stored config and re-runs
        // build config and logging setup.
        CommonUtils.setConfig(config)
        val mContext = context.applicationContext as Application
        AppBuildConfig.init(mContext, CommonUtils.getEnvType())
        SLogInit.init(mContext, true)
        SLog.d("TtSy", "SSWImpl init:$mInit config:$config")
        // A second call stops here, so the network, player, web and tracking setup below happens
        // at most once per instance.
        if (mInit == 0) {
            return mInit
        }
        mInit = 0
        innerInitNet(mContext)
        ToastUtils.init(mContext)
        initPlayer(mContext)
        initWeb(mContext)
        initSensor(mContext)
        // Set before the TLog builder, which reads the channel back through getAppChannel.
        AppInfoUtils.setAppChannel("ssw-sdk")
        val builder: TLog.Builder = TLog.Builder()
            .setProject("ssw-sdk")
            .setChannel(AppInfoUtils.getAppChannel(null))
            .setDev(CommonUtils.getEnvStr())
        TLog.getInstance().initApplication(mContext, builder)
        // The user id and device id here come from the config stored at the top of init.
        TLog.getInstance().setUserId(CommonUtils.getUserId())
        ALiYunLog.addCommonExtra("ssw_sdk_version", CommonUtils.getSdkVersion())
        ALiYunLog.addCommonExtra("ssw_sdk_aar_version", CommonUtils.getSdkVersionCode())
        TLog.getInstance().initAfterPrivacy(CommonUtils.getDeviceId())
        KVManager.init(mContext, AppBuildConfig.isDebug(), ".ssw-sdk")
        CrashExt.init()
        return mInit
    }

    /**
     * If the host already has a sensor tracker, SensorsHelper is not initialised again and only
     * the SDK's super properties are registered; otherwise SensorsHelper is first set up with the
     * SDK's own URL and debug flag, then the same registration runs.
     */
    private fun initSensor(mContext: Application) {
        val hasSensorTracker = CommonUtils.hasSensorTracker()
        // Registers the SDK's super properties once the sensor SDK is ready
        val initSensorInvoke = { SensorUtils.trackFirst(hasSensorTracker) }
        if (hasSensorTracker) {
            initSensorInvoke.invoke()
        } else {
            SensorsHelper.initApplication(
                mContext,
                Constants.getSensorUrl(),
                AppBuildConfig.isDebug()
            )
            initSensorInvoke.invoke()
        }
    }

    override fun startSSWPage(context: Activity) {
        // Player config is loaded before every route so the opened page starts with it; jumpToPage
        // does the same for any URL.
        PlayerRepository.initConfig()
        SSWRouter.routerTo(context, "ssw://client/cameraPage")
    }

    override fun requestPermission(permissionReq: IPermissionRequest) {
        CommonUtils.requestPermission(permissionReq)
    }

    override fun requestSchemeTo(schemeToReq: ISchemeToRequest) {
        CommonUtils.requestSchemeTo(schemeToReq)
    }

    override fun jumpToPage(context: Activity, jumpUrl: String) {
        PlayerRepository.initConfig()
        SSWRouter.routerTo(context, jumpUrl)
    }

    /**
     * 初始化web
     * @param context
     */
    private fun initWeb(context: Application) {
        ConfigProvider.getInstance().setWebAliLog(WebAliLogImpl())
        ConfigProvider.getInstance().setUserAgent(
            JSUtils.getUserAgent(context, "SSW-SDK", CommonUtils.getSdkVersion())
        )
        ConfigProvider.getInstance().setParamCallback(ParamCallbackImpl())
        ConfigProvider.getInstance().setWebDebug(AppBuildConfig.isDebug())
        // When the host supplies its own hybrid layer, TalHybrid is switched off in the web config
        // and none of its setup below runs.
        if (CommonUtils.hasHybrid()) {
            ConfigProvider.getInstance().setEnableTalHybrid(false)
            return
        }
        TalHybrid.setupST(HybridDataImpl())
        val talHybridConfig = TalHybridConfig()
        // The product id and hybrid environment both follow the debug flag, so debug builds always
        // use HybridEnvDebug and release builds HybridEnvRelease.
        if (AppBuildConfig.isDebug()) {
            talHybridConfig.productId = "YOUR_DEBUG_PRODUCT_ID"
            talHybridConfig.talHybridEnv = TalHybridEnv.HybridEnvDebug
        } else {
            talHybridConfig.productId = "YOUR_RELEASE_PRODUCT_ID"
            talHybridConfig.talHybridEnv = TalHybridEnv.HybridEnvRelease
        }
        TalHybrid.init(context, talHybridConfig)
        KLog.i("TtSy", "Hybrid sdk init finish")
    }

    private fun initPlayer(context: Application) {
        GlobalPlayerConfig.init(context, CommonUtils.getDeviceId())
        GlobalPlayerConfig.setDebug(AppBuildConfig.isDebug())
        GlobalPlayerConfig.setIPlayerLog(PlayerLogImpl())
        GlobalPlayerConfig.setPlayerKV(PlayerKVImpl())
        GlobalPlayerConfig.setIPlayerToast(PlayerToastImpl())
        GlobalPlayerConfig.setIPlayerConfig(PlayerConfigImpl())
    }

    /**
     * HttpCallbackImpl supplies identity, token and response decryption to every request. The
     * SecurityCallback is registered and then added to LiveDataSingle's callbacks.
     */
    private fun innerInitNet(application: Application) {
        val config: RetrofitHelp.Config = RetrofitHelp.Config()
        config.setBaseUrl(Constants.getBaseUrl()).setDebug(AppBuildConfig.isDebug())
        RetrofitService.init(application, config, AppBuildConfig.getUrlMap(), HttpCallbackImpl())
        val securityCallback = SecurityCallback()
        securityCallback.register()
        LiveDataSingle.getInstance().addCallBack(securityCallback)
    }

    override fun getSdkVersion(): String {
        return CommonUtils.getSdkVersion()
    }

    override fun isInit(): Boolean {
        return mInit != -1
    }

    /**
     * Passes straight through to SensorUtils, where an empty appKey is logged and ignored.
     */
    @Throws(JSONException::class)
    override fun updateSuperSensorProperties(appKey: String, extra: JSONObject?) {
        SensorUtils.updateSuperSensorProperties(appKey, extra)
    }
}
