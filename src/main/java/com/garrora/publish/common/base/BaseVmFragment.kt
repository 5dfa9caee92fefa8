/*
 * Provides a base fragment that ties a view binding, a view model and lifecycle bookkeeping
 * together. onAttach stores the host, and onCreateView inflates the binding through the subclass,
 * injects router parameters and optionally registers with EventBus. onViewCreated then adds the
 * view model as a lifecycle observer before calling initData. Every lifecycle step is logged and
 * visibility changes are forwarded to FragmentTrackHelper, while onDetach undoes the EventBus
 * registration and dismisses the DialogManager dialog.
 */
package com.garrora.publish.common.base

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.garrora.publish.common.dialog.DialogManager
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.networkUtil.NetworkType
import com.garrora.publish.framework.utils.networkUtil.NetworkUtil
import org.greenrobot.eventbus.EventBus

abstract class BaseVmFragment<VB : ViewBinding, VM : BaseViewModel?> : Fragment(), NetworkUtil.OnNetworkStatusChangedListener {
    val TAG: String = javaClass.simpleName
    /**
     * Assigned only in onCreateView from getViewBinding; if the subclass returns null,
     * onCreateView returns no view.
     */
    var mBinding: VB? = null
        protected set
    protected var mActivity: Activity? = null
    protected var mContext: Context? = null

    protected abstract fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB?
    protected abstract val mViewModel: VM?
    protected abstract fun initData()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must be an Activity; any other context type makes this cast throw.
        mActivity = context as Activity
        mContext = context
        BookLogger.i(TAG, "$this onAttach")
    }

    /**
     * NewInstanceFactory builds T through a public no-argument constructor, and the instance is
     * scoped to this fragment's ViewModelStore.
     */
    inline fun <reified T : BaseViewModel> createViewModel(): T = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())[T::class.java]

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = getViewBinding(inflater, container)
        BookLogger.i(TAG, "$this onCreateView")

        // Injection runs before EventBus registration and before onViewCreated calls initData, so
        // injected fields are already filled when initData reads them.
        ARouter.getInstance().inject(this)

        // 注册到事件主线上
        if (registerEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        return mBinding?.root
    }

    /**
     * Subclasses return true to be registered; the value must be the same in onCreateView and
     * onDetach, otherwise registration and unregistration do not match.
     */
    protected open fun registerEventBus(): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model must be non-null and implement LifecycleObserver, otherwise this cast
        // throws before initData is reached.
        lifecycle.addObserver(mViewModel as LifecycleObserver)
        BookLogger.i(TAG, "$this onViewCreated")
        initData()
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        BookLogger.i(TAG, "$this onDestroy")
    }

    override fun onDetach() {
        super.onDetach()
        // The isRegistered checks here and in onCreateView keep repeated view creation from
        // registering twice and make detaching without a registration harmless.
        if (registerEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // Called on every detach, whether or not this fragment opened a dialog.
        DialogManager.getInstance().dismissDialog()
        BookLogger.i(TAG, "$this onDetach")
    }

    override fun onStart() {
        super.onStart()
        BookLogger.i(TAG, "$this onStart")
    }

    override fun onResume() {
        super.onResume()
        BookLogger.i(TAG, "$this onResume")
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun onPause() {
        super.onPause()
        BookLogger.i(TAG, "$this onPause")
        FragmentTrackHelper.trackFragmentPause(this)

    }

    override fun onStop() {
        super.onStop()
        BookLogger.i(TAG, "$this onStop")
    }

    /**
     * Returns true when the fragment is attached to a non-finishing activity,
     * is added, not detached, not being removed and its view has a window token;
     * otherwise returns false.
     */
    protected fun isFragmentAlive(): Boolean {
        var isAlive = true
        // activity?.isFinishing != false treats a null activity as finishing, so this check passes
        // only when isFinishing is exactly false.
        if (activity == null
            || activity?.isFinishing != false
            || !isAdded
            || isDetached
            || isRemoving
            || view?.windowToken == null) {
            isAlive = false
        }
        BookLogger.i(TAG, "isFragmentAlive: $isAlive")
        return isAlive
    }

    /**
     * Both network callbacks are empty by default and exist for subclasses to override.
     */
    override fun onConnected(networkType: NetworkType) {
    }

    override fun onDisconnected() {
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
