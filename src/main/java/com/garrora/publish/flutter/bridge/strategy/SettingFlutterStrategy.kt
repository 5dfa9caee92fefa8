/*
 * Handles settings-page calls from Flutter. Notification settings and account deletion open native
 * screens, and logout and cache clearing run callbacks the host installs. Recommendation toggles
 * update the stored user settings and broadcast events on EventBus. Handled calls never reply on
 * result; only unknown names get notImplemented.
 */
package com.garrora.publish.flutter.bridge.strategy

import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.common.cache.BookUserManager
import com.garrora.publish.common.config.H5WebConfig
import com.garrora.publish.common.event.SearchRecommendEvent
import com.garrora.publish.common.event.SmartRecommendEvent
import com.garrora.publish.flutter.bridge.ISettingFlutterStrategy
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.NotificationUtils

import io.flutter.plugin.common.MethodChannel

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 *@desc 设置相关的flutter交互策略
 *
 */
class SettingFlutterStrategy: BaseFlutterStrategy(), ISettingFlutterStrategy {

    /**
     * Stays null until initClearCacheListener runs, so a clearCache call before then does nothing;
     * logoutListener works the same way for settingLogout.
     */
    var clearCacheListener: (()->Unit)? = null

    var logoutListener: (()->Unit)? = null

    override fun execute(method: String, args: Any?, result: MethodChannel.Result) {
        when (method) {
            "goSettingNotification" -> NotificationUtils.gotoNotifySettingPage()
            "settingLogout" -> logoutListener?.invoke()
            "clearCache" -> clearCacheListener?.invoke()
            "recommendControlSwitch" -> recommendControlLogic(args)
            "goDestroyAccount" -> ARouter.getInstance().build("/bookcommon/DsWebViewActivity").withString("web_url_load_key", H5WebConfig.getDestoryAccountUrl()).navigation()
            "recommendSwitch" -> EventBus.getDefault().post(SmartRecommendEvent())
            else ->  result.notImplemented()
        }
    }

    //调整智能推荐功能
    private fun recommendControlLogic(args: Any?) {
        // Expects a JSON string such as {"value":"1"}. The value is stored as search_recommend,
        // and the event reports the feature as open only when the value equals "1", so "0" or a
        // missing key (optString gives "") closes it. If parsing throws, the exception is caught
        // and printed before any setting is saved.
        if (args != null) {
            try {
                val json = JSONObject(args as? String).optString("value")
                val bookSettingsBean = BookUserManager.getInstance().userSettingsBean
                bookSettingsBean.search_recommend = json
                BookUserManager.getInstance().saveBookSettingsBean(bookSettingsBean)
                val recommendEvent = SearchRecommendEvent()
                recommendEvent.isOpenSearchRecommend = json == "1"
                EventBus.getDefault().post(recommendEvent)
                BookLogger.i("Flutter日志", "recommendControlLogic: ${json}")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Non-string arguments are ignored; a string opens the search screen with it as the keyWord
     * extra.
     */
    fun toSearchPage(args: Any?) {
        if (args is String) {
            ARouter.getInstance().build("/search/BookSearchActivity").withString("keyWord", args).navigation()
        }
    }

    override fun initClearCacheListener(function: () -> Unit) {
        clearCacheListener = function
    }

    /**
     * Replaces any earlier listener, so only the latest one runs on settingLogout.
     */
    override fun initLogoutListener(function: () -> Unit) {
        logoutListener = function
    }


}
