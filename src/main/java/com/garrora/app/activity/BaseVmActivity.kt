/*
 * Abstract base activity that creates a view model and view binding for subclasses, attaches the
 * view model to the activity lifecycle and can subscribe the activity to EventBus. onCreate fixes
 * the order: view model first, then binding and content view, then EventBus, the lifecycle
 * observer and finally the subclass hook initData, so initData can use both mViewModel and
 * binding. Clicks routed through onClick reach onFirstClick via ClickHelper unless a subclass
 * allows repeat clicks, and every click is reported to the analytics tracker.
 */
package com.garrora.app.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.socks.library.KLog
import com.garrora.app.utils.ClickHelper
import com.garrora.app.utils.ViewModelUtils
import com.garrora.app.vm.AskBaseViewModel
import com.garrora.ssw.lib.ext.CrashExt
import org.greenrobot.eventbus.EventBus

abstract class BaseVmActivity<VB : ViewBinding, VM : AskBaseViewModel> : AppCompatActivity(),
    View.OnClickListener {

    protected lateinit var mViewModel: VM

    protected var mBinding: VB? = null
    /**
     * Non-null view of mBinding; the !! throws NullPointerException if this is read before
     * onCreate assigns the binding.
     */
    protected val binding
        get() = mBinding!!


    private var mContext: Context? = null

    @JvmField
    val tag = this.javaClass.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        CrashExt.needReInit()
        super.onCreate(savedInstanceState)
        KLog.d(tag, "onCreate")
        mContext = this;
        // 1: index of the VM type argument in the generic superclass
        mViewModel = ViewModelUtils.createViewModel(this, 1);
        mBinding = getViewBinding()
        setContentView(mBinding?.root)
        // Registers only when the subclass opts in, and the isRegistered check keeps register from
        // being called twice; onDestroy undoes this under the same condition.
        if (isRegisterEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Added before initData so the view model already receives lifecycle events when subclass
        // setup runs.
        lifecycle.addObserver(mViewModel)
        initData()
    }

    inline fun <reified T : AskBaseViewModel> createViewModel(activity: FragmentActivity): T {
        val model = ViewModelProvider(activity, ViewModelProvider.NewInstanceFactory())
            .get(T::class.java)
        lifecycle.addObserver(model)
        return model
    }

    protected abstract fun getViewBinding(): VB

    protected abstract fun initData()

    /**
     * 是否能够重复点击
     */

    protected open fun isCanReClick(v: View): Boolean {
        return false
    }

    /**
     * 是否需要注册eventbus
     */
    protected open fun isRegisterEventBus(): Boolean {
        return false
    }

    override fun onDestroy() {
        if (isRegisterEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        KLog.d(tag, "onDestroy")
        super.onDestroy()
    }

    override fun onClick(v: View?) {
        if (v == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }
        // With the default false, the click goes to ClickHelper, which is given onFirstClick as
        // its callback; when a subclass returns true, onFirstClick is not called from this method.
        if (!isCanReClick(v))//是否不能重复点击事件
            ClickHelper.onlyFirstSameView(v, View.OnClickListener {
                onFirstClick(it)
            })
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    protected open fun onFirstClick(v: View) {

    }

    override fun onStart() {
        super.onStart()
        KLog.d(tag, "onStart")
    }

    override fun onResume() {
        super.onResume()
        KLog.d(tag, "onResume")
    }

    override fun onPause() {
        super.onPause()
        KLog.d(tag, "onPause")
    }

    override fun onStop() {
        super.onStop()
        KLog.d(tag, "onStop")
    }


}
