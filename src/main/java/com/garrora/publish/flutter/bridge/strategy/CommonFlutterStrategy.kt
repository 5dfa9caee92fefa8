/*
 * Handles the Flutter channel calls that any page may make, with each name in commonList
 * dispatched to one of three kinds of handler: one that replies directly, one that logs or tracks
 * locally, or one that forwards to HybridProtocolLayer for the native action. Calls that need a
 * native answer (proxy config, base URL, network state, head image) park their
 * MethodChannel.Result in nativeProviderMap under the method name. The callback set in init later
 * removes that entry and completes it with the native data. As a singleton object, this state is
 * shared by every caller, and the last reported page name is kept for getPageName.
 */
package com.garrora.publish.flutter.bridge.strategy

import com.garrora.publish.common.bean.BookComConfigBean
import com.garrora.publish.common.network.config.HeaderHelper
import com.garrora.publish.common.track.FlutterTrackUtil
import com.garrora.publish.common.utils.AESUtils
import com.garrora.publish.common.web.hybird.HybridProtocolLayer
import com.garrora.publish.flutter.bridge.ICommonFlutterStrategy
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.hybird.HybridProtocolBean

import io.flutter.plugin.common.MethodChannel

/**
 *@desc 公共的flutter交互策略
 *
 */
object CommonFlutterStrategy: BaseFlutterStrategy(), ICommonFlutterStrategy {

    //返回事件
    private const val on_back = "onBack"
    const val GET_HEADER_PARAMS = "getHeaderParams"
    const val UPLOAD_FLUTTER_ERROR = "uploadFlutterError"
    const val GET_AES_KEY = "getAesKey"
    //记录日志
    private const val sendLog = "sendLog"
    //退出登录
    private const val logoutApp = "logoutApp"
    private const val previewImage = "previewImage"
    private const val showToast = "showToast"
    //通用跳转
    private const val toCommJump = "toCommJump"
    //当前页
    const val CURRENT_PAGE = "currentPage"
    //用户模块-获取头像
    private const val getHeadImage = "getHeadImage"
    //页面发送数据埋点
    private const val sendTrackInfo = "sendTrackInfo"
    //页面时长
    private const val pageTime = "pageTime"
    //获取代理配置
    private const val getProxyConfig = "getProxyConfig"
    //获取网络地址
    private const val getBaseUrl = "getBaseUrl"
    //判断网络是否可用
    private const val isNetAvailable = "isNetAvailable"
    //下载文件
    private const val downloadFile = "downloadFile"
    //上传文件
    private const val uploadFile = "uploadFile"
    //原生分享
    private const val doShare = "doShare"

    /**
     * Lists exactly the method names execute handles, filled once in init; adding a method needs
     * both an entry here and a branch in execute to keep them in step.
     */
    var commonList = mutableListOf<String>()

    //当前页
    @JvmField
    var currentPageName = ""

    //等待原生返回结果的flutter调用
    private val nativeProviderMap = HashMap<String, MethodChannel.Result>()

    /**
     * This one bridge instance sends every native request, and its callback is registered in init.
     */
    private var hybridProtocolLayer = HybridProtocolLayer()

    /**
     * Runs once, when the object is first used, so the callback exists before any execute call;
     * remove returns null for a name with nothing waiting, so native replies nobody asked for are
     * ignored.
     */
    init {
        commonList.add(on_back)
        commonList.add(GET_HEADER_PARAMS)
        commonList.add(UPLOAD_FLUTTER_ERROR)
        commonList.add(GET_AES_KEY)
        commonList.add(sendLog)
        commonList.add(logoutApp)
        commonList.add(previewImage)
        commonList.add(sendTrackInfo)
        commonList.add(showToast)
        commonList.add(toCommJump)
        commonList.add(getHeadImage)
        commonList.add(getProxyConfig)
        commonList.add(getBaseUrl)
        commonList.add(isNetAvailable)
        commonList.add(downloadFile)
        commonList.add(uploadFile)
        commonList.add(doShare)
        commonList.add(CURRENT_PAGE)
        commonList.add(pageTime)
        //原生结果回传给等待中的flutter调用
        hybridProtocolLayer.setHybridCallBack { method, data ->
            nativeProviderMap.remove(method)?.success(data)
        }
    }

    /**
     * Branches fall into three groups: those that reply at once (header params, AES domain), those
     * that park result for a native reply, and those that fire and forget without ever touching
     * result.
     */
    override fun execute(method: String, args: Any?, result: MethodChannel.Result) {
        when (method) {
            on_back -> onBack(args)
            GET_HEADER_PARAMS -> getHeaderParams(result)
            UPLOAD_FLUTTER_ERROR -> uploadFlutterError(args)
            GET_AES_KEY -> getAesKey(result)
            sendLog -> sendLog(args)
            logoutApp -> logoutApp(args)
            previewImage -> previewImage(args)
            sendTrackInfo -> sendTrackInfo(args)
            showToast -> showToast(args)
            toCommJump -> toCommJump(args)
            getHeadImage -> getHeadImage(result)
            getProxyConfig -> getProxyConfig(result)
            getBaseUrl -> getBaseUrl(args, result)
            isNetAvailable -> isNetAvailable(result)
            uploadFile -> uploadFile(args)
            downloadFile -> downloadFile(args)
            doShare -> doShare(args)
            CURRENT_PAGE -> currentPage(args)
            // pageTime is forwarded inline with its raw arguments, the same way the small
            // forwarding helpers below do.
            pageTime -> hybridProtocolLayer.dispatchNativePower(pageTime, args)
        }
    }

    private fun doShare(args: Any?) {
        hybridProtocolLayer.dispatchNativePower(doShare, args)
    }

    private fun downloadFile(args: Any?) {
        hybridProtocolLayer.dispatchNativePower(downloadFile, args)
    }

    private fun uploadFile(args: Any?) {
        hybridProtocolLayer.dispatchNativePower(uploadFile, args)
    }

    /**
     * The Flutter argument is not passed on; only the bare method name reaches the native layer.
     */
    private fun onBack(args: Any?) {
        hybridProtocolLayer.dispatchNativePower(on_back)
    }

    /**
     * Replies with the header map serialised to a JSON string, so the Dart side gets text rather
     * than a map.
     */
    fun getHeaderParams(result: MethodChannel.Result) {
        val headerParams = HeaderHelper.getHeaderParams()
        result.success(GsonUtil.getInstance().objToJson(headerParams))
    }

    private fun getProxyConfig(result: MethodChannel.Result) {
        // Because the key is the method name, at most one result waits per name: a second request
        // before the native reply replaces the first. The result is stored before dispatch so that
        // a callback fired during dispatch still finds it.
        nativeProviderMap[getProxyConfig] = result
        hybridProtocolLayer.dispatchNativePower(getProxyConfig)
    }

    private fun getBaseUrl(args: Any?, result: MethodChannel.Result) {
        nativeProviderMap[getBaseUrl] = result
        hybridProtocolLayer.dispatchNativePower(getBaseUrl, args)
    }

    /**
     * AESUtils supplies a JSON string; parsing it into BookComConfigBean.Domain and serialising it
     * again keeps only the fields that class declares.
     */
    private fun getAesKey(result: MethodChannel.Result) {
        val getASEDomain = AESUtils.getASEDomain()
        val domain = GsonUtil.getInstance().fromJson(getASEDomain, BookComConfigBean.Domain::class.java)
        result.success(GsonUtil.getInstance().objToJson(domain))
    }

    //flutter异常信息上传
    fun uploadFlutterError(args: Any?) {
        // Non-string payloads are dropped; a string is both logged locally and sent to error
        // tracking.
        if (args is String) {
            BookLogger.e("flutter异常", args)
            FlutterTrackUtil.flutterError(args);
        }
    }

    //判断网络是否可用
    private fun isNetAvailable(result: MethodChannel.Result) {
        nativeProviderMap[isNetAvailable] = result
        hybridProtocolLayer.dispatchNativePower(isNetAvailable)
    }



    /**
     * 日志上报
     */
    fun sendLog(args: Any?) {
        // Unlike the plain-name dispatches, sendLog, logoutApp and sendTrackInfo go out as a
        // HybridProtocolBean tagged "flutter".
        hybridProtocolLayer.dispatchNativePower(HybridProtocolBean(sendLog, "flutter"), args)
    }

    /**
     * 退出登录
     */
    private fun logoutApp(args: Any?) {
        // The argument is unused, and logout is requested with no payload.
        hybridProtocolLayer.dispatchNativePower(HybridProtocolBean(logoutApp, "flutter"))
    }

    /**
     * 查看大图
     */
    private fun previewImage(args: Any?) {
        if (args is String){
            BookLogger.d("Flutter日志", "收到传递的图片，查看大图：$args")
            hybridProtocolLayer.dispatchNativePower(previewImage, args)
        }
    }

    /**
     * 获取头像
     */
    fun getHeadImage(result: MethodChannel.Result) {
        nativeProviderMap[getHeadImage] = result
        hybridProtocolLayer.dispatchNativePower(getHeadImage)
    }

    /**
     * 页面埋点
     */
    fun sendTrackInfo(args: Any?) {
        hybridProtocolLayer.dispatchNativePower(HybridProtocolBean(sendTrackInfo, "flutter"), args)
    }

    fun showToast(args: Any?) {
        hybridProtocolLayer.dispatchNativePower(showToast, args)
    }

    /**
     * 通用跳转
     */
    private fun toCommJump(args: Any?) {
        hybridProtocolLayer.dispatchNativePower(toCommJump, args)
    }

    //记录进入flutter界面的信息
   fun currentPage(args: Any?) {
        // Non-string arguments leave the previous name unchanged; the name stays empty until
        // Flutter first reports a page.
        if(args is String){
            currentPageName = args
            BookLogger.d("Flutter日志", "当前页面：$currentPageName")
        }
    }

    /**
     * Reads the shared field, so it returns whichever name the latest currentPage call stored.
     */
    override fun getPageName(): String {
        return currentPageName
    }

}
