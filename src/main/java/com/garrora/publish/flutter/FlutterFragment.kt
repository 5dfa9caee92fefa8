/*
 * Hosts a Flutter module inside a Fragment and maps fragment lifecycle events onto the engine. An
 * engine for moduleName is requested when the fragment is constructed. onViewCreated adds a
 * Flutter view to the inflated layout, onActivityCreated attaches platform views to the activity,
 * and onStart connects the view to the engine. Resume, pause, stop and detach are forwarded to the
 * engine as resumed, inactive, paused and detached states. onDestroy unwinds view and
 * platform-view bindings. Subclasses supply initData, which runs after the Flutter view is added,
 * and they can show a title bar through setTitle. Sensors Data tracking hooks are called from the
 * matching callbacks.
 */
package com.garrora.publish.flutter

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.garrora.publish.common.R
import com.garrora.publish.framework.logger.BookLogger

abstract class FlutterFragment(moduleName: String) : Fragment() {
    protected var mLayoutView: View? = null

    var title: TextView? = null
    var rl_title: RelativeLayout? = null
    var title_line: View? = null
    private var flutterView: IFlutterView? = null
    private var platformViewsAttached = false
    var flutterEngine: IFlutterEngine? = null

    init {
        // Records the moment the fragment is created, shared through FlutterSupport, just before
        // the engine is requested.
        FlutterSupport.VC_START_TIME = System.currentTimeMillis()
        flutterEngine = FlutterSupport.newFlutterEngine(moduleName)
    }

    val layoutId: Int
        get() = R.layout.common_fragment_flutter

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (flutterEngine != null && !platformViewsAttached) {
            flutterEngine!!.attach(activity)
            platformViewsAttached = true
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mLayoutView = inflater.inflate(layoutId, container, false)
        title = mLayoutView?.findViewById(R.id.title)
        rl_title = mLayoutView?.findViewById(R.id.rl_title)
        title_line = mLayoutView?.findViewById(R.id.title_line)
        return mLayoutView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (mLayoutView as ViewGroup).addView(activity?.let { createFlutterView(it) })
        initData()
        FragmentTrackHelper.onFragmentViewCreated(
            this,
            view,
            savedInstanceState
        )
    }

    abstract fun initData()

    private fun createFlutterView(context: Context): View {
        // Kept in a field so onStart can attach it to the engine and onDestroy can detach it.
        flutterView?.detachFromFlutterEngine()
        flutterView = FlutterSupport.newFlutterView(requireActivity())
        return flutterView as View
    }

    val isAlive: Boolean
        get() = !isRemoving && !isDetached && activity != null

    fun showToast(message: String?) {
        // Null or empty messages are ignored.
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }

    fun setTitle(titleStr: String) {
        // Shows the title bar and its divider line along with setting the text.
        rl_title?.visibility = View.VISIBLE
        title_line?.visibility = View.VISIBLE
        title?.setText(titleStr)
    }

    override fun onStart() {
        if (flutterEngine != null && flutterView != null) {
            // Attached before super.onStart so the view is bound to the engine when the fragment
            // becomes visible.
            flutterView!!.attachToFlutterEngine(flutterEngine!!)
        }
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
        if (flutterEngine != null) {
            flutterEngine!!.appIsResumed()
        }
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun onPause() {
        super.onPause()
        if (flutterEngine != null) {
            flutterEngine!!.appIsInactive()
        }
        FragmentTrackHelper.trackFragmentPause(this)
    }

    override fun onStop() {
        super.onStop()
        if (flutterEngine != null) {
            flutterEngine!!.appIsPaused()
        }
    }

    override fun onDetach() {
        super.onDetach()
        if (flutterEngine != null) {
            flutterEngine!!.appIsDetached()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view is detached from the engine first, then the platform views are released. Any
        // exception is only logged, so teardown never crashes the host.
        try {
            if (flutterView != null) {
                flutterView!!.detachFromFlutterEngine()
            }
            if (flutterEngine != null) {
                flutterEngine!!.detachFromView()
            }
            if (flutterEngine != null) {
                flutterEngine!!.detach()
            }
        } catch (e: Exception) {
            BookLogger.e(e.message)
        }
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
