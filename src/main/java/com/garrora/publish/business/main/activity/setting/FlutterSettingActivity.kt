/*
 * Hosts a Flutter settings screen inside a fragment and connects it to native logic. Clear-cache
 * and logout requests from the Flutter side open native confirmation dialogs, and their confirm
 * buttons call the presenter. Presenter results go back to Flutter as JSON events on the
 * "bookSetting" channel. On creation the screen requests the cache size and the user settings; on
 * every resume it pushes the notification permission state. Dialogs are built once and reused, and
 * back presses go into Flutter navigation while an engine exists.
 */
package com.garrora.publish.business.main.activity.setting

import com.alibaba.android.arouter.facade.annotation.Route
import android.app.Dialog
import androidx.core.app.NotificationManagerCompat
import com.garrora.publish.business.main.R
import com.garrora.publish.business.main.activity.site.BookSiteFirstActivityPresenter
import com.garrora.publish.business.main.contact.BookSiteFirstContract
import com.garrora.publish.common.base.BaseActivity
import com.garrora.publish.common.bean.UserSettingsBean
import com.garrora.publish.common.cache.BookUserManager
import com.garrora.publish.common.dialog.BaseCommonActionListener
import com.garrora.publish.common.dialog.BaseDialog
import com.garrora.publish.common.dialog.CommonLoadingDialog
import com.garrora.publish.common.dialog.CommonMsgTwoBtnDialog
import com.garrora.publish.common.network.rxjava.BookException
import com.garrora.publish.common.user.listener.OnGetUserSettingCallBack
import com.garrora.publish.flutter.FlutterSupport
import com.garrora.publish.flutter.bridge.ISettingFlutterStrategy
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.utils.ActivityUtils
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.framework.utils.ToastUtils

@Route(path = "/user/FlutterSettingActivity")
class FlutterSettingActivity : BaseActivity<BookSiteFirstActivityPresenter>(), BookSiteFirstContract.View {
    /**
     * Assigned in onViewCreate, and onBackPressed reads it, so a back press before onViewCreate
     * has run would find it uninitialized.
     */
    lateinit var fragment: FlutterSettingFragment
    /**
     * Built on the first clear-cache request and reused for every later one.
     */
    private var clearCacheDialog: BaseDialog? = null
    /**
     * Shown before the logout request and dismissed by showContentView on both success and
     * failure.
     */
    private var commonLoadingDialog: CommonLoadingDialog? = null

    private var logoutDialog: BaseDialog? = null

    override fun getLayout() = R.layout.common_flutter_test_activity

    override fun getPresenter(): BookSiteFirstActivityPresenter? {
        return BookSiteFirstActivityPresenter(this)
    }

    override fun onViewCreate() {
        super.onViewCreate()
        fragment = FlutterSettingFragment()
        // 添加Flutter Fragment到xml布局中
        supportFragmentManager.beginTransaction().apply {
            // replace rather than add keeps a single fragment in flContent.
            replace(R.id.flContent, fragment)
            commit()
        }

        val bridge =
            FlutterSupport.initFlutterStrategy(5) as ISettingFlutterStrategy
        // The bridge invokes these listeners when the Flutter side asks for the matching action,
        // and each one opens a native confirmation dialog.
        bridge.initClearCacheListener {
            showClearCacheDialog()
        }

        bridge.initLogoutListener {
            showLogoutView()
        }
        // The result comes back through onGetCacheSize, which forwards it to Flutter.
        mPresenter.getCacheSize()

        // Each callback first checks that the activity is still active, so a response arriving
        // after the screen closed pushes nothing to Flutter.
        BookUserManager.getInstance().userServerProvider.getUserSetting(false, object : OnGetUserSettingCallBack {
            override fun onSuccess(result: UserSettingsBean?) {
                if (ActivityUtils.isActive(this@FlutterSettingActivity))
                    onGetSettingConfigSuccess(result)
            }

            override fun onFailure(code: Int, error: String?) {
                if (ActivityUtils.isActive(this@FlutterSettingActivity))
                    onGetSettingConfigError()
            }

        })
    }

    override fun onResume() {
        super.onResume()
        // Read on every resume, so a change the user makes in system settings while away shows up
        // on return; the payload looks like {"isNotificationOpen":true}.
        val notificationManagerCompat = (NotificationManagerCompat.from(this)).areNotificationsEnabled()
        val map = mutableMapOf<String, Any>()
        map["isNotificationOpen"] = notificationManagerCompat
        val str = GsonUtil.getInstance().objToJson(map)
        FlutterSupport.fire("bookSetting", "setNotificationStatus", str)

    }

    override fun onBackPressed() {
        // While an engine exists, back pops a Flutter route instead of closing the activity, and
        // only without an engine does the activity finish.
        if (fragment.flutterEngine != null) {
            fragment.flutterEngine?.popRoute()
        } else
            super.onBackPressed()
    }

    /**
     * The dialog is created once, and the isShowing check stops a second tap from stacking another
     * show call.
     */
    fun showLogoutView() {
        if (logoutDialog == null) {
            logoutDialog =
                CommonMsgTwoBtnDialog(this, "是否确认退出登录", "取消", "确定", object : BaseCommonActionListener {
                    override fun onClickLeft(dialog: Dialog) {
                        dialog.dismiss()
                    }

                    override fun onClickRight(dialog: Dialog) {
                        // The loading dialog covers the wait until serverOnSuccess or
                        // serverOnFailure dismisses it.
                        showLoadingView()
                        requestLogoutInfo()
                        dialog.dismiss()
                    }

                })
            // With both flags false, neither an outside touch nor the back key closes the dialog,
            // so the user must pick a button.
            logoutDialog?.setCanceledOnTouchOutsideAndKeyBack(false, false)
        }

        if (logoutDialog != null && !logoutDialog!!.isShowing) {
            logoutDialog?.show()
        }
    }

    private fun requestLogoutInfo() {
        if (mPresenter != null) {
            mPresenter!!.getLogoutInfo()
        }
    }

    override fun onGetCacheSize(result: String?) {
        val map = mutableMapOf<String, Any>()
        // A null size becomes an empty string, so the JSON always carries the cacheSize key.
        map["cacheSize"] = result ?: ""
        val str = GsonUtil.getInstance().objToJson(map)
        FlutterSupport.fire(
            "bookSetting",
            "setCacheSize",
            str
        )
    }

    /**
     * Empty bodies satisfy the contract and do nothing on this screen.
     */
    override fun onSwitchRecommendSuccess(open: Boolean) {}

    override fun onSwitchRecommendError(close: Boolean, bookException: BookException?) {}

    private fun showClearCacheDialog() {
        if (clearCacheDialog == null) {
            clearCacheDialog = CommonMsgTwoBtnDialog(this, "是否清除缓存", ContextManager.getApplication().getString(R.string.common_cancel), ContextManager.getApplication().getString(R.string.common_sure), object : BaseCommonActionListener {
                override fun onClickLeft(dialog: Dialog) {
                    dialog.dismiss()
                }

                override fun onClickRight(dialog: Dialog) {
                    // The presenter clears the cache and reports completion through
                    // onClearCacheComplete.
                    mPresenter.clearCacheDialog()
                    dialog.dismiss()
                }
            })
            // Unlike the logout dialog, this one can be dismissed by an outside touch or the back
            // key.
            clearCacheDialog!!.setCanceledOnTouchOutsideAndKeyBack(true, true)
        }
        if (clearCacheDialog != null && !clearCacheDialog!!.isShowing) clearCacheDialog!!.show()
    }

    override fun onSwitchRecommendControlSuccess(isOpen: Boolean) {}

    override fun onSwitchRecommendControlFailure(isOPen: Boolean) {}

    override fun serverOnSuccess() {
        showContentView()

    }

    override fun serverOnFailure(bookException: BookException?) {
        showErrorView()
    }

    override fun onClearCacheComplete() {
        // The empty payload only signals Flutter to refresh its cache display.
        FlutterSupport.fire(
            "bookSetting",
            "refreshCacheUI",
            ""
        )
    }

    override fun showLoadingView() {
        if (commonLoadingDialog == null) {
            // Created once with an empty message and reused for every later request.
            commonLoadingDialog = CommonLoadingDialog(this, false, false, "")
        }
        commonLoadingDialog?.showDialog()
    }

    override fun showContentView() {
        commonLoadingDialog?.dismissDialog()
    }

    /**
     * Reached from serverOnFailure: it dismisses the loading dialog, then shows the logout-failed
     * toast.
     */
    override fun showErrorView() {
        showContentView()
        ToastUtils.show("退出登录失败请重试")
    }

    override fun onGetSettingConfigSuccess(userSettingsBean: UserSettingsBean?) {
        val map = mutableMapOf<String, Any>()
        // For a null bean both flags fall back to false, giving
        // {"recommend":false,"recommendControl":false}.
        map["recommend"] = userSettingsBean?.isIntellectRecommendOpen ?: false
        map["recommendControl"] = userSettingsBean?.isSearchRecommend ?: false

        val str = GsonUtil.getInstance().objToJson(map)
        FlutterSupport.fire(
            "bookSetting",
            "setRecommendStatus",
            str
        )
    }

    override fun onGetSettingConfigError() {
        val map = mutableMapOf<String, Any>()
        // Falls back to the settings bean held by BookUserManager and sends the same keys and
        // event as the success path, so Flutter handles both results the same way.
        map["recommend"] =
            BookUserManager.getInstance().userSettingsBean.isIntellectRecommendOpen
        map["recommendControl"] =
            BookUserManager.getInstance().userSettingsBean.isSearchRecommend
        val str = GsonUtil.getInstance().objToJson(map)
        FlutterSupport.fire(
            "bookSetting",
            "setRecommendStatus",
            str
        )
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
