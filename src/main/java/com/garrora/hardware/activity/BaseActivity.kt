/*
 * Gives screens a shared base. onCreate locks portrait and makes the status bar transparent, then
 * builds the view binding and view model by reflection from the subclass's type arguments before
 * setting the binding root as content. Loading and several confirmation dialogs are offered as
 * helpers, each built on CommonDialog and shown through the support fragment manager. Every dialog
 * callback dismisses the dialog before running the caller's action.
 */
package com.garrora.hardware.activity

import android.annotation.TargetApi
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.garrora.hardware.DeviceManager
import com.garrora.hardware.R
import com.garrora.hardware.dialog.CommonDialog
import com.garrora.hardware.dialog.HardwareLoadingDialog
import com.garrora.hardware.utils.Utils
import com.garrora.hardware.utils.statusbar.StatusBarCompat
import com.garrora.hardware.viewmodel.BaseViewModel
import java.lang.reflect.ParameterizedType

open class BaseActivity<VB : ViewBinding, VM : BaseViewModel> : AppCompatActivity() {
    /**
     * Takes the simple name of the runtime subclass, not of BaseActivity.
     */
    val TAG = this::class.java.simpleName
    /**
     * These are byte counts: 300 × 1024 × 1024 = 314,572,800, well inside Int range, and m100 and
     * m10 follow the same pattern.
     */
    val m300 = 300 * 1024 * 1024
    val m100 = 100 * 1024 * 1024
    val m10 = 10 * 1024 * 1024
    var loading: HardwareLoadingDialog? = null

    lateinit var mBinding: VB
    lateinit var mViewModel: VM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // 修改状态栏样式
        window.apply {
            // The translucent flag must be cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set,
            // otherwise the statusBarColor assignment has no effect.
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // Lays content out under the status bar while keeping insets stable, so the
            // transparent bar shows the layout behind it.
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            statusBarColor = Color.TRANSPARENT
        }
        //ViewBing初始化
        initViewBingViewModel()
        //设置根层级布局
        setContentView(mBinding.root)
    }

    /**
     * Reads the type arguments of the runtime class's direct superclass, so VB and VM only resolve
     * when a concrete subclass extends BaseActivity directly, such as class A :
     * BaseActivity<ActivityABinding, AViewModel>. The view model comes from NewInstanceFactory,
     * which needs VM to have a public no-argument constructor.
     */
    @Suppress("UNCHECKED_CAST")
    private fun initViewBingViewModel() {
        try {
            //ViewBinding
            val arguments = (this::class.java.genericSuperclass as ParameterizedType).actualTypeArguments
            val clazz = arguments[0] as Class<VB>
            // Looks up the static inflate(LayoutInflater) method that generated binding classes
            // provide; the receiver passed to invoke is null because the method is static.
            val method = clazz.getMethod("inflate", LayoutInflater::class.java)
            mBinding = method.invoke(null, layoutInflater) as VB
            //ViewModel
            mViewModel = (ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())
                .get(arguments[1] as Class<BaseViewModel>)) as VM
        } catch (e: Throwable) {
            // Any reflection failure lands here: the stack trace is printed and a toast is shown,
            // with no rethrow.
            e.printStackTrace()
            Utils.showToast("view binding error")
        }
    }

    fun showLoading() {
        // The dialog is created lazily on the first call and reused on later calls.
        if (loading == null) loading = HardwareLoadingDialog()
        loading?.show(supportFragmentManager)
    }
    fun hideLoading() {
        // Does nothing if showLoading was never called.
        loading?.dismiss()
    }

    /**
     * Uses immersive sticky mode, so bars that are swiped in hide again by themselves.
     */
    protected fun hideSystemUI() {
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    // Set the content to appear under the system bars so that the
                    // content doesn't resize when the system bars hide and show.
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    // Hide the nav bar and status bar
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN)
    }

    /**
     * Meant for subclasses to call or override, since onCreate here does not call it.
     */
    @TargetApi(Build.VERSION_CODES.M)
    protected open fun onViewCreate() {
        StatusBarCompat.setStatusBarTranslucent(this)

        // Light status-bar icons exist only from API 23, so older versions get a black bar instead
        // of a transparent one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarCompat.setLightStatusBar(this, true)
            StatusBarCompat.setStatusBarColorFullScreen(this, Color.TRANSPARENT)
        } else {
            StatusBarCompat.setStatusBarColorFullScreen(this, Color.BLACK)
        }
    }

    /**
     * Shows a single-button notice; when no action is given, the button falls back to
     * DeviceManager.jumpToConnectActivity.
     */
    fun showNoConnectDialog(action: (() -> Unit)? = null) {
        CommonDialog().setInfo(getString(R.string.no_connect_dialog_info), true)
            .setLeftBt(show = false)
            .setRightBt("好的", true, object : CommonDialog.OnBtClickListener {
                override fun onBtClick(dialog: CommonDialog, view: View) {
                    dialog.dismiss()
                    if (action != null) action()
                    else DeviceManager.jumpToConnectActivity()
                }
            }).setCancel(false).show(supportFragmentManager)
    }

    /**
     * Only the right button is set, and it just closes the dialog.
     */
    fun showConnectErrDialog() {
        CommonDialog().setInfo(getString(R.string.disconnect_dialog_info), true)
            .setRightBt("我知道了", true, object : CommonDialog.OnBtClickListener {
                override fun onBtClick(dialog: CommonDialog, view: View) {
                    dialog.dismiss()
                }
            })
            .setCancel(false).show(supportFragmentManager)
    }

    /**
     * oneBtInfo labels the only button; action may be null and runs after the dialog closes.
     */
    fun showCommonDialog(info: String, oneBtInfo: String = "我知道了", action: (() -> Unit)? = null) {
        CommonDialog().setInfo(info, true)
            .setRightBt(oneBtInfo, true, object : CommonDialog.OnBtClickListener {
                override fun onBtClick(dialog: CommonDialog, view: View) {
                    dialog.dismiss()
                    action?.invoke()
                }
            }).setCancel(false).show(supportFragmentManager)
    }

    /**
     * info goes into the title and the body is hidden; the cancel button only closes, while the
     * right button closes and then runs action.
     */
    fun show4GDialog(info: String, action: (() -> Unit)? = null) {
        CommonDialog().setTitle(info, true)
            .setInfo(show = false)
            .setLeftBt("取消", true, object : CommonDialog.OnBtClickListener {
                override fun onBtClick(dialog: CommonDialog, view: View) {
                    dialog.dismiss()
                }
            })
            .setRightBt("继续下载", true, object : CommonDialog.OnBtClickListener {
                override fun onBtClick(dialog: CommonDialog, view: View) {
                    dialog.dismiss()
                    action?.invoke()
                }
            }).setCancel(false).show(supportFragmentManager)
    }

    /**
     * Button roles are swapped compared with show4GDialog: the left button keeps downloading by
     * just closing, and the right one confirms cancelling and runs action.
     */
    fun showDownloadingDialog(action: (() -> Unit)? = null) {
        CommonDialog().setTitle(getString(R.string.upgrade_back_dialog_info), true)
            .setInfo(show = false)
            .setLeftBt("继续下载", true, object : CommonDialog.OnBtClickListener {
                override fun onBtClick(dialog: CommonDialog, view: View) {
                    dialog.dismiss()
                }
            })
            .setRightBt("确定取消", true, object : CommonDialog.OnBtClickListener {
                override fun onBtClick(dialog: CommonDialog, view: View) {
                    dialog.dismiss()
                    action?.invoke()
                }
            }).setCancel(false).show(supportFragmentManager)
    }
}
