/*
 * Single entry point a host app uses to start and drive the book SDK. preInit or init stores the
 * BookSdkOption and maps it into AppConfig and stage registrations. It then starts the framework,
 * host adapter, common, MonkeyBook and study modules in that order, and init also runs the
 * post-compliance step once. Later calls to open books, log in or out, manage stages and query or
 * clear disk cache forward to managers those modules set up.
 */
package com.garrora.publish.sdk

import android.app.Application

import androidx.fragment.app.Fragment

import com.garrora.publish.common.base.BookCommonInitialization
import com.garrora.publish.common.cache.BookUserManager
import com.garrora.publish.common.jump.IBookShelfJumpKit
import com.garrora.publish.common.jump.JumpManager
import com.garrora.publish.common.jump.OpenBookCallback
import com.garrora.publish.common.login.PBBUserMsg
import com.garrora.publish.common.utils.CommonAppUtils
import com.garrora.publish.course.BookShelfJumpKit
import com.garrora.publish.course.StudyInitialization
import com.garrora.publish.course.fragment.MainShelfFragment
import com.garrora.publish.framework.base.AppConfig
import com.garrora.publish.framework.base.BookFrameworkInitialization
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.hostAbility.BookStageManager
import com.garrora.publish.framework.hostAbility.stage.IPBStageAbility
import com.garrora.publish.framework.hostAbility.stage.IPBStageChannel
import com.garrora.publish.framework.hostAbility.stage.IPBStageSdkOption
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.ThreadUtils
import com.garrora.publish.lib.hostadapter.BookSdkHostAdapter
import com.garrora.publish.monkeybook.MonkeyBookInitialization
import com.garrora.hardware.ApiServiceCallback
import com.garrora.hardware.HwHelper
import com.garrora.hardware.HwLogCallback
import com.garrora.hardware.TrackCallback
import com.garrora.hardware.api.HwApi
import com.garrora.publish.common.network.config.UrlConfig
import com.garrora.publish.framework.network.Api
import com.garrora.publish.third.sensorsdata.BookTrackUtil
import org.json.JSONObject

/**
 * 对外输出的 SDK 入口
 */
object BookSdk : IBookSdkProvider {
    private const val TAG = "BookSdk"
    /**
     * These flags make module setup and the post-compliance step each run at most once, so a
     * repeated preInit returns early and ignores its option.
     */
    private var hasPreInit = false
    private var hasInit = false
    /**
     * Only initOption assigns this; reading it through getOption before preInit or init throws
     * Kotlin's UninitializedPropertyAccessException.
     */
    private lateinit var bookSdkOption: BookSdkOption

    /**
     * 预初始化：不需要用户隐私合规，可在尽可能早的存在完整 applicationContext 的地方调用,
     * 如:Application.attachBaseContext、 Application.onCreate
     */
    fun preInit(context: Application, option: BookSdkOption? = null) {
        if(hasPreInit) return
        initOption(option)
        initSubModule(context, false)
        hasPreInit = true
    }

    private fun initOption(option: BookSdkOption?) {
        // The parameter is nullable, but a null option always ends in IllegalArgumentException, so
        // both entry points need an option.
        option?.run {
            this@BookSdk.bookSdkOption = option
            parseOption(option)
        } ?: throw IllegalArgumentException("BookSdkOption can not be null!")
    }

    private fun initSubModule(context: Application, insertAgreeProtocol: Boolean) {
        BookFrameworkInitialization.init(context)
        // preInit passes false, so the agreement flag is written only when init does the module
        // setup itself.
        if (insertAgreeProtocol) {
            /**
             * 调用 SDK 初始化的时候,表示同意隐私合规
             */
            CommonAppUtils.saveAgreeProtocol(true)
        }
        BookSdkHostAdapter.init(context)
        BookCommonInitialization.init(context)
        MonkeyBookInitialization.init(context)
        StudyInitialization.init(context)
        // 点读笔：宿主提供接口地址、HwApi 与埋点、日志回调
        HwHelper.apiServiceCallback = object : ApiServiceCallback {
            override val httpBaseUrl: String get() = UrlConfig.BASE_URL
            override fun getApiService(serviceClass: Class<HwApi>): HwApi? = Api.service(serviceClass)
        }
        HwHelper.trackCallback = object : TrackCallback {
            override fun trackMap(event: String, map: Map<String, Any?>) = BookTrackUtil.track(event, JSONObject(map))
        }
        HwHelper.logCallback = object : HwLogCallback {
            override fun d(tag: String, info: String) = BookLogger.d(tag, info)
            override fun i(tag: String, info: String) = BookLogger.i(tag, info)
            override fun e(tag: String, info: String) = BookLogger.e(tag, info)
        }
        HwHelper.isDebug = AppConfig.isDebug()
        HwHelper.init(context)
    }

    /**
     * 初始化入口:需用户已同意隐私合规
     */
    fun init(context: Application, option: BookSdkOption? = null) {
        // If preInit already ran, this block is skipped and the option passed to init is not read.
        if(!hasPreInit){
            initOption(option)
            initSubModule(context, true)
            hasPreInit = true
        }
        if(hasInit) return
        /**
         * ⚠️️注意用户隐私合规,切记。
         */
        BookCommonInitialization.initAfterCompliance(context)
        hasInit = true
    }

    private fun parseOption(option: BookSdkOption) {
        AppConfig.MODE = option.env
        // env 1 or 2 gives ENV_MODE 1, env 3 gives 2, and anything else gives 0; for example, env
        // 2 leaves MODE 2 and ENV_MODE 1.
        AppConfig.ENV_MODE = when (option.env) {
            1, 2 -> 1
            3 -> 2
            else -> 0
        }
        val channelStage =
            ChannelStage(option)
        // Both stages are built from the same option and registered with BookStageManager, so
        // getStage can hand them to other modules.
        BookStageManager.registerStage(IPBStageChannel::class.java, channelStage)
        val sdkOptionStage =
            SdkOptionStage(option)
        BookStageManager.registerStage(IPBStageSdkOption::class.java, sdkOptionStage)
    }

    fun openBook(jumpUrl: String, callBack: OpenBookCallback? = null) {
        // The callback is handed to JumpManager before the jump, so it is in place when
        // jumpDefault runs; null is passed on as is.
        JumpManager.getInstance().customOpenBookCallBack = callBack;
        // 统一从此入口跳转：传入可能直接是教材ID或者书架的bundle
        JumpManager.getInstance().jumpDefault(jumpUrl);
    }

    override fun getBookShelfFragment(): Fragment {
        return MainShelfFragment()
    }

    fun getBookShelfJumpKit(): IBookShelfJumpKit {
        return BookShelfJumpKit;
    }

    override fun getOption(): BookSdkOption {
        return bookSdkOption
    }

    /**
     * 登出方法
     */
    override fun logout() {
        BookLogger.i(TAG, "SDK 触发登出 logout")
        PBBUserMsg.loginOut()
    }

    /**
     * 触发登录
     *
     * @param phone 手机号
     */
    override fun loginUserInfo(phone: String?) {
        loginUserInfo(phone, null)
    }

    override fun loginUserInfo(phone: String?, callBack: ((status:Boolean) -> Unit)?) {
        BookLogger.i(TAG, "loginUserInfo currentStatus isLogin:" + BookUserManager.getInstance().isLogin)
        // The checks run in order: missing context or application, then empty phone. Each one
        // reports false and never reaches PBBUserMsg.
        if (ContextManager.getContext() == null || ContextManager.getApplication() == null) {
            BookLogger.e(TAG, "未初始化调用登陆接口 ContextManager.getContext() == null")
            callBack?.invoke(false)
            return
        }
        if (phone.isNullOrEmpty()) {
            BookLogger.e(TAG, "SDK 调用登录时手机号为空")
            callBack?.invoke(false)
            return
        }
        // An existing login with the same phone reports true at once. With no login, or a login
        // under another phone, the call goes on to handleUserMsg: logged in as one number and
        // called with another, a new login starts.
        if (BookUserManager.getInstance().isLogin) {
            if (phone == BookUserManager.getInstance().phone) {
                BookLogger.e(TAG, "BookUserManager 已经登录: 手机号相同 $phone")
                callBack?.invoke(true)
                return
            }
        }
        PBBUserMsg.handleUserMsg(phone, LoginUserInfoCallback(callBack))
    }

    override val isLogin: Boolean
        get() = BookUserManager.getInstance().isLogin

    override val isInitialized: Boolean
        get() = hasInit

    override fun <T : IPBStageAbility> registerStage(stageClass: Class<T>, stage: T) {
        BookStageManager.registerStage(stageClass, stage)
    }

    override fun <T : IPBStageAbility> unRegisterStage(stageClass: Class<T>) {
        BookStageManager.unRegisterStage(stageClass)
    }

    override fun <T : IPBStageAbility> getStage(stageClass: Class<T>): T? {
        return BookStageManager.getStage(stageClass)
    }

    override fun getUserPhone(): String? {
        // A null phone comes back as an empty string, so this never returns null.
        return BookUserManager.getInstance().phone ?: ""
    }

    /**
     * SDK获取本地磁盘缓存大小
     */
    override fun getLocalDiskCacheSize() = getLocalDiskCacheSize(null)

    override fun getLocalDiskCacheSize(callBack: BookSdkLocalDiskCacheSize?) {
        // The work is a task passed to ThreadUtils.executeByIo, and this method returns nothing.
        // The size can only reach the caller through the callback, which the no-argument overload
        // leaves null.
        ThreadUtils.executeByIo(LocalDiskCacheSizeTask(callBack))
    }

    override fun cleanDisk(callBack: BookSdkCleanDiskCallback) {
        // Disk cleaning is dispatched the same way, but the callback is required.
        ThreadUtils.executeByIo(CleanDiskTask(callBack))
    }
}
