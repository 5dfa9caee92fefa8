/*
 * Serves a fixed set of bridge calls from Flutter or H5 pages by registering their names and then
 * dispatching on the method name in execute. Each branch reads args in its own shape (a plain
 * string, a JSON string or a PreviewResourceBean object) and acts on the app directly. It may show
 * a toast, post an EventBus event, jump, log, track, log out, finish or preview, share, or report
 * page timing. No branch calls hybridCallBack, so results reach the page only through these side
 * effects. The pageTime branch reads and then resets the shared FlutterSupport.VC_START_TIME.
 */
package com.garrora.publish.hybird.provider

import android.app.Activity
import com.garrora.book.matisse.Matisse
import com.garrora.book.matisse.MimeType
import com.garrora.publish.business.main.api.MainAPI
import com.garrora.publish.common.bean.CommonShareBean
import com.garrora.publish.common.cache.BookUserManager
import com.garrora.publish.common.dialog.ShareDialog
import com.garrora.publish.common.event.FlutterImageEvent
import com.garrora.publish.common.jump.JumpManager
import com.garrora.publish.common.network.rxjava.BaseChTranformer
import com.garrora.publish.common.network.rxjava.BookCallback
import com.garrora.publish.common.user.bean.UserLogoutConfig
import com.garrora.publish.common.utils.Glide4Engine
import com.garrora.publish.common.web.bean.PreviewResourceBean
import com.garrora.publish.flutter.FlutterSupport
import com.garrora.publish.framework.base.KeyValue
import com.garrora.publish.framework.hostAbility.stage.IPBStageSls
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.network.Api
import com.garrora.publish.framework.sls.SLSUtils
import com.garrora.publish.framework.utils.ActivityUtils
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.framework.utils.ObjectUtils
import com.garrora.publish.framework.utils.ToastUtils
import com.garrora.publish.hybird.HybridProtocolBean
import com.garrora.publish.third.sensorsdata.BookTrackUtil
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class PageCommonPowerProvider : INativePowerProvider {

    private val TAG = javaClass.simpleName

    /**
     * Filled in init with one entry per bridge name, each tagged "flutter", "h5" or "all"; execute
     * matches only on methodName, so the tag is not checked here.
     */
    override var methodList: MutableList<HybridProtocolBean> = mutableListOf()

    init {
        methodList.add(HybridProtocolBean("showToast", "flutter"))
        methodList.add(HybridProtocolBean("nativeToast", "h5"))
        methodList.add(HybridProtocolBean("previewImage", "flutter"))
        methodList.add(HybridProtocolBean("toCommJump", "flutter"))
        methodList.add(HybridProtocolBean("doJump", "h5"))
        methodList.add(HybridProtocolBean("goBack", "h5"))
        methodList.add(HybridProtocolBean("onBack", "flutter"))
        methodList.add(HybridProtocolBean("previewResources", "all"))
        methodList.add(HybridProtocolBean("doShare", "all"))
        methodList.add(HybridProtocolBean("pageTime", "flutter"))
        methodList.add(HybridProtocolBean("sendLog", "flutter"))
        methodList.add(HybridProtocolBean("sendTrackInfo", "flutter"))
        methodList.add(HybridProtocolBean("logoutApp", "flutter"))
    }

    override fun execute(
        bean: HybridProtocolBean?,
        args: Any?,
        hybridCallBack: ((code: String, jsonstr: String) -> Unit)?
    ) {
        // A null bean or an unregistered name matches no branch and the call is ignored. Paired
        // names such as showToast/nativeToast and doJump/toCommJump share one branch, so the
        // Flutter and H5 names behave the same.
        when (bean?.methodName) {
            "showToast", "nativeToast" -> ToastUtils.show(args as? String?)
            "previewImage" -> EventBus.getDefault().post(FlutterImageEvent(args as? String?))
            "doJump", "toCommJump" ->
                JumpManager.getInstance().jumpDefault(args as? String?)

            "sendLog" -> BookLogger.i("Flutter日志", args.toString())
            // {"event": name, "properties": {...}}
            "sendTrackInfo" -> try {
                // Any parse failure lands in the catch below and the event is not tracked; a
                // missing properties object becomes an empty one, so track always gets a non-null
                // object.
                val track = JSONObject(args as? String)
                BookTrackUtil.track(track.optString("event"), track.optJSONObject("properties") ?: JSONObject())
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Signs out as the settings screen does: the server first, then the local account.
            "logoutApp" -> Api.service(MainAPI::class.java).logout().compose(BaseChTranformer<Any>())
                .subscribe(object : BookCallback<Any>() {
                    // Only this callback is overridden, so the local logout happens only when the
                    // server request succeeds.
                    override fun onSuccess(o: Any?) {
                        BookUserManager.getInstance().accountLogout(
                            UserLogoutConfig.builder().processType(1).loginType(1).userRole(1).logoutType(100).build()
                        )
                    }
                })

            "goBack", "onBack" -> {
                // Finishes whatever Activity is on top, not necessarily the one hosting the
                // caller; with no top Activity nothing happens.
                val topActivity: Activity? = ActivityUtils.getTopActivity()
                topActivity?.finish()
            }

            "pageTime" -> try {
                // A zero start time means none was recorded or it was already reported; returning
                // here keeps one start from being reported twice.
                if (FlutterSupport.VC_START_TIME == 0L) {
                    return
                }
                val jsonObject = JSONObject(args as? String)
                // Mapping: initTime feeds createTime, startTime feeds initState and endTime feeds
                // firstFrame; missing keys read as 0 through optLong.
                val createTime: Long = jsonObject.optLong("initTime")
                val initState: Long = jsonObject.optLong("startTime")
                val firstFrame: Long = jsonObject.optLong("endTime")
                // Example: start 1000, initTime 1100, startTime 1150, endTime 1400 gives create
                // 100, initState 50, firstFrame 250, flutterTotal 300 and total 400.
                val createElapse: Double =
                    (createTime.toDouble() - FlutterSupport.VC_START_TIME.toDouble())
                val initStateElapse: Double = initState.toDouble() - createTime
                val firstFrameElapse: Double =
                    firstFrame.toDouble() - initState.toDouble()
                // Equals firstFrame minus createTime, so it leaves out the create phase that total
                // includes.
                val flutterTotalElapse = initStateElapse + firstFrameElapse
                val totalElapse: Double =
                    firstFrame.toDouble() - FlutterSupport.VC_START_TIME.toDouble()

                val logs = ArrayList<KeyValue>()
                logs.add(KeyValue("create", createElapse.toString()))
                logs.add(KeyValue("initState", initStateElapse.toString()))
                logs.add(KeyValue("firstFrame", firstFrameElapse.toString()))
                logs.add(KeyValue("flutterTotal", flutterTotalElapse.toString()))
                logs.add(KeyValue("total", totalElapse.toString()))
                logs.add(KeyValue("pageName", FlutterSupport.FLUTTER_PAGE_NAME))
                // Each elapsed value is sent in its Double string form, such as "100.0", together
                // with the page name.
                SLSUtils.getInstance().writeCommonLog(
                    IPBStageSls.SLSClientType.APM,
                    "flutter_page_time", null, null, null, null, "E", logs
                )
                BookLogger.i(
                    TAG,
                    FlutterSupport.FLUTTER_PAGE_NAME + " 页面时长" + "-- create:" + createElapse + " initState:" + initStateElapse
                            + " firstFrame:" + firstFrameElapse + " total:" + totalElapse + " flutterTotal:" + flutterTotalElapse
                )
                // Reset only after the report, so a later pageTime without a new start returns at
                // the guard; an exception before this line leaves the start time in place.
                FlutterSupport.VC_START_TIME = 0
            } catch (e: Exception) {
                e.printStackTrace()
            }


            "previewResources" -> {

                // args here is an object, not a JSON string; any other type becomes null and the
                // branch returns.
                val previewBean = args as? PreviewResourceBean
                // The top Activity is checked before the bean, so both must be present for a
                // preview.
                val topActivity: Activity = ActivityUtils.getTopActivity() ?: return


                if (previewBean == null || ObjectUtils.isEmpty(previewBean.data)) {
                    return
                }
                // Every item is added in order, null resources included, so initIndex still points
                // at the same position as in data.
                val resources = ArrayList<String?>()
                previewBean.data.forEach {
                    resources.add(it.resource)
                }


                Matisse.from(topActivity)
                    .choose(MimeType.ofImage())
                    .imageEngine(Glide4Engine())
                Matisse.showPreView(topActivity, resources, previewBean.initIndex)
            }

            "doShare" -> {
                // Returns when no Activity is on top; the dialog then gets a fresh getTopActivity
                // result.
                ActivityUtils.getTopActivity() ?: return
                // args is a JSON string that Gson maps onto CommonShareBean.
                val commonShareBean =
                    GsonUtil.getInstance().fromJson(
                        args as? String?, CommonShareBean::class.java
                    )
                val shareDialog =
                    ShareDialog(ActivityUtils.getTopActivity(), commonShareBean)
                shareDialog.initDialog()
            }
        }
    }
}
