/*
 * Base activity that pairs a ViewBinding with a BaseViewModel and runs a fixed start-up order in
 * onCreate. The view model, binding and content view come first, then orientation handling, an
 * abnormal-start check and intent handling. After that come listener, injection and EventBus
 * setup, and finally the onViewCreate and initData hooks. onDestroy undoes the network and
 * EventBus registrations, and finish hides the kick dialog before closing.
 */
package com.garrora.publish.common.base

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.common.bean.HotSourceBean
import com.garrora.publish.common.cache.BookUserManager
import com.garrora.publish.common.commonwork.preload.CocosCoursewarePreloadManager
import com.garrora.publish.common.dialog.DialogManager
import com.garrora.publish.common.manager.HotSourceManager
import com.garrora.publish.common.utils.CommonUtil
import com.garrora.publish.common.utils.Constants
import com.garrora.publish.common.utils.FitAndroidOUtil
import com.garrora.publish.common.utils.ViewModelUtils
import com.garrora.publish.common.utils.statusbar.StatusBarCompat
import com.garrora.publish.framework.hostAbility.BookStageHelper
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.networkUtil.NetworkType
import com.garrora.publish.framework.utils.networkUtil.NetworkUtil
import org.greenrobot.eventbus.EventBus

abstract class BaseVmActivity<VB : ViewBinding, VM : BaseViewModel> : FragmentActivity(),
    NetworkUtil.OnNetworkStatusChangedListener {

    @JvmField
    val TAG = this::class.java.simpleName
    /**
     * Set in onCreate before any subclass hook runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBinding: VB
        protected set
    lateinit var mViewModel: VM
        protected set
    private var mContext: Context? = null

    //热力图入口信息
    protected var sourceBean: HotSourceBean? = null

    //渲染页面
    protected abstract fun getViewBinding(): VB

    protected open fun getViewModel(): VM {
        return ViewModelUtils.createViewModel(this, 1)
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        FitAndroidOUtil.fitAndroidO(this)
        super.onCreate(savedInstanceState)
        BookLogger.i(TAG, "$TAG onCreate")
        mContext = this;
        //初始化viewModel
        mViewModel = getViewModel()

        //初始化viewBinding
        mBinding = getViewBinding()

        //设置根布局
        setContentView(mBinding.root)

        val configuration = resources.configuration

        // Landscape cancels the CocosCoursewarePreloadManager preload and portrait calls the
        // portrait hook; any other orientation does neither.
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            CocosCoursewarePreloadManager.cancelPreload(true)
        } else if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            portrait()
        }

        // When APP_STATUS is not 1 and the channel is not external, the app is re-initialised and
        // this activity finishes. onPrepareIntent, onViewCreate and initData then never run,
        // though mViewModel and mBinding are already set.
        val isAppCreating = Constants.APP_STATUS != Constants.APP_STATUS_NORMAL && !BookStageHelper.isChannelExternal()
        if (isAppCreating) {
            BookLogger.e(TAG, "非正常启动流程，直接重新初始化应用界面")
            CommonUtil.reInitApp()
            finish()
            return
        }

        //从意图中初始化热力图入口信息
        if (intent != null) {
            sourceBean = intent.getParcelableExtra<HotSourceBean>("key_hot_source_bean")
            sourceBean?.let { HotSourceManager.getInstance().resetSourceBean(it) }

            // onPrepareIntent runs before the view and data hooks, so extras read there are
            // available to onViewCreate and initData.
            onPrepareIntent(intent)
        }

        //注册网络状态监听
        NetworkUtil.registerNetworkStatusChangedListener(this)

        //注解初始化
        ARouter.getInstance().inject(this)

        // The isRegistered check matters because EventBus rejects a second registration. A
        // subclass returning true also needs a @Subscribe method, or register throws.
        if (registerEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        //设置监听
        lifecycle.addObserver(mViewModel)
        //初始化View
        onViewCreate()
        //初始化数据
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        BookLogger.i(TAG, "$TAG onDestroy")
        //注销网络状态监听
        NetworkUtil.unregisterNetworkStatusChangedListener(this)

        // Uses the same registerEventBus check as onCreate, so that method must give the same
        // answer both times. DialogManager's dialog is dismissed as well.
        if (registerEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        DialogManager.getInstance().dismissDialog()
    }

    /**
     * NewInstanceFactory needs T to have a public no-argument constructor. Repeated calls for one
     * class return the same instance from this activity's ViewModelStore.
     */
    inline fun <reified T : BaseViewModel> createViewModel(): T {
        //1. 拿到 ViewModel 的容器
        val provider = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())
        //2. 从容器里面 获取 ViewModel 的实例. 不存在, 就新建一个
        return provider[T::class.java]
    }

    override fun onStart() {
        super.onStart()
        BookLogger.i(TAG, "$TAG onStart")
    }

    override fun onStop() {
        super.onStop()
        BookLogger.i(TAG, "$TAG onStop")
    }

    override fun onRestart() {
        super.onRestart()
        BookLogger.i(TAG, "$TAG onRestart")
    }

    override fun onResume() {
        super.onResume()
        BookLogger.i(TAG, "$TAG onResume")
    }

    override fun onPause() {
        super.onPause()
        BookLogger.i(TAG, "$TAG onPause")
    }

    //全屏
    protected open fun fullscreen() {
        val attr = window.attributes
        // FLAG_FULLSCREEN is added to the existing flags rather than replacing them.
        attr.flags = attr.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
        window.attributes = attr
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    }

    //隐藏导航栏
    protected fun hideSystemUI() {
        // With IMMERSIVE_STICKY, an edge swipe shows the bars only briefly. The LAYOUT flags keep
        // content laid out as if the bars were absent.
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                    or View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }

    //是否注册eventBus
    protected open fun registerEventBus(): Boolean {
        return false
    }

    //预处理意图
    abstract fun onPrepareIntent(intent: Intent)

    override fun onConnected(networkType: NetworkType?) {}
    override fun onDisconnected() {}

    /**
     * 竖屏配置
     */
    protected open fun portrait() {

    }

    /***
     * 初始化数据
     */
    abstract fun initData()

    /**
     * Only delegates to super, so the orientation handling in onCreate is not repeated for changes
     * delivered here.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    protected open fun onViewCreate() {
        StatusBarCompat.setStatusBarTranslucent(this)
        // Light status bar icons need API 23, so older versions get a black status bar instead of
        // a transparent one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarCompat.setLightStatusBar(this, true)
            StatusBarCompat.setStatusBarColorFullScreen(this, Color.TRANSPARENT)
        } else {
            StatusBarCompat.setStatusBarColorFullScreen(this, Color.BLACK)
        }
    }

    override fun finish() {
        //finish时隐藏踢人dialog
        BookUserManager.getInstance().hideKickDialog()
        super.finish()
    }
}
