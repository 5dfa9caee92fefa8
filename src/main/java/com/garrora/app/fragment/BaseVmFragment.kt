/*
 * Abstract base fragment that follows the activity base. It builds the view model and view binding
 * in onCreateView, attaches the view model to the fragment lifecycle and runs initData in
 * onViewCreated, and reports page, visibility and click events to the analytics tracker. EventBus
 * subscription is tied to the view: it is registered when the view is created and removed in
 * onDestroyView, so a fragment whose view is rebuilt subscribes again. Clicks pass through
 * ClickHelper to onFirstClick unless a subclass permits repeat clicks.
 */
package com.garrora.app.fragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.socks.library.KLog
import com.garrora.app.utils.ClickHelper
import com.garrora.app.utils.ViewModelUtils
import com.garrora.app.vm.AskBaseViewModel
import org.greenrobot.eventbus.EventBus

abstract class BaseVmFragment<VB : ViewBinding, VM : AskBaseViewModel> : Fragment(),
    View.OnClickListener {

    protected lateinit var mViewModel: VM

    protected var mBinding: VB? = null
    protected var mContext: Context? = null
    protected var mActivity: Activity? = null
    @JvmField
    val tag = this.javaClass.simpleName

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast assumes the host context is an Activity; any other Context throws
        // ClassCastException here.
        this.mActivity=context as Activity
        this.mContext=context
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // 1: index of the VM type argument in the generic superclass
        mViewModel = ViewModelUtils.createViewModel(this, 1);
        // Runs on every view creation, so both mViewModel and mBinding are assigned again when the
        // view is rebuilt after onDestroyView.
        mBinding = getViewBinding(inflater, container)
        if (isRegisterEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        return mBinding?.root
    }

    inline fun <reified T : AskBaseViewModel> createViewModel(): T {
        val model = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())
            .get(T::class.java)
        this.lifecycle.addObserver(model)
        return model
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observes the fragment's own lifecycle, not the view lifecycle, and runs before initData
        // so the view model is already attached when subclass setup reads it.
        lifecycle.addObserver(mViewModel)
        initData()
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        KLog.i(tag, "onStart")
    }

    override fun onResume() {
        super.onResume()
        KLog.i(tag, "onResume")
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun onPause() {
        super.onPause()
        KLog.i(tag, "onPause")
        FragmentTrackHelper.trackFragmentPause(this)
    }

    override fun onStop() {
        super.onStop()
        KLog.i(tag, "onStop")
    }

    override fun onDetach() {
        super.onDetach()
        KLog.i(tag, "onDetach")
    }

    override fun onDestroyView() {
        // Unregisters under the same opt-in used in onCreateView, so the subscription lasts
        // exactly as long as the view.
        if (isRegisterEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroyView()
    }


    protected abstract fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB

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

    override fun onClick(v: View?) {
        if (v== null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }
        // With the default false, the click is routed to onFirstClick through ClickHelper;
        // returning true means onFirstClick is not called from this method.
        if (!isCanReClick(v))//是否不能重复点击事件
            ClickHelper.onlyFirstSameView(v, View.OnClickListener {
                onFirstClick(it)
            })
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    protected open fun onFirstClick(v: View) {

    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Reports show and hide transactions to the tracker alongside the resume and pause
        // reports.
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Passes ViewPager-style visibility hints to the tracker as well.
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
