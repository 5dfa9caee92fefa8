/*
 * Shows a full-width dialog that offers a course for purchase. It has a title chosen by type, a
 * buy button showing the price, a list of the course's benefits and a close icon. show builds and
 * displays the dialog through init. It then registers this object with the host's lifecycle when
 * the context is a LifecycleOwner. Because of that, the ON_PAUSE handler dismiss closes the dialog
 * and unregisters the observer when the host pauses.
 */
package com.garrora.publish.course.dialog

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.garrora.publish.common.bean.CourseInfoBean
import com.garrora.publish.common.dialog.BaseDialog
import com.garrora.publish.common.network.config.UrlConfig
import com.garrora.publish.course.R
import com.garrora.publish.course.adapter.BookLinkDialogAdapter
import com.garrora.publish.framework.utils.ActivityUtils
import com.garrora.publish.framework.utils.ObjectUtils

class BookLinkDialog(
    private val context: Context?,
    private val courseInfoBean: CourseInfoBean?,
    private val isVertical: Boolean
) : LifecycleObserver {

    /**
     * Created by init and stays null when the course info is empty, so the dismiss call in dismiss
     * then does nothing.
     */
    private var dialog: BaseDialog? = null

    @JvmOverloads
    fun show(type: Int? = 0) {
        if (this.context == null){
            return
        }
        init(type)
        var activity: LifecycleOwner? = context as? LifecycleOwner
        activity?.getLifecycle()?.addObserver(this)?:null
    }

    fun init(type: Int? = 0) {
        // Without course info, nothing is inflated or shown.
        if (!ObjectUtils.isNotEmpty(courseInfoBean)) {
            return
        }
        dialog = BaseDialog(this.context, R.style.CommonRemindDialog)
        val contentView = View.inflate(this.context, R.layout.activity_study_book_link_dialog, null)
        this.dialog?.setContentView(contentView)
        // The layout is set after setContentView so the dialog spans the screen width and wraps
        // its content height.
        this.dialog?.getWindow()?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT , ViewGroup.LayoutParams.WRAP_CONTENT)
        this.dialog?.show()
        val tv = contentView.findViewById<TextView>(R.id.title)

        // Only type 0 picks the link0 title; any other value, including an explicit null, picks
        // the link1 title.
        if (type != null && type == 0) {
            tv.setText(R.string.study_book_link0_dialog_title)
        } else {
            tv.setText(R.string.study_book_link1_dialog_title)
        }

        var buyBTN = contentView.findViewById<TextView>(R.id.order_button)
        // The label puts the course price in front of a fixed purchase caption.
        buyBTN.setText("${courseInfoBean?.price}元 立即购买")
        buyBTN.setOnClickListener {
            // With no order_url, the tap is only tracked. Otherwise
            // ActivityUtils.finishOtherActivities is called with "MainActivity", and the web view
            // route opens the order URL with a sourceId value added by UrlConfig.
            if (ObjectUtils.isNotEmpty(courseInfoBean?.order_url)){
                ActivityUtils.finishOtherActivities("MainActivity")
                ARouter.getInstance().build("/bookcommon/DsWebViewActivity")
                    .withString(
                        "web_url_load_key",
                        UrlConfig.urlAddValue("sourceId", "100000173", courseInfoBean?.order_url )
                    )
                    .navigation();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        val recyclerView = contentView.findViewById<RecyclerView>(R.id.dialog_rcy)
        // Vertical mode lists the benefits in one column; otherwise they fill a two-column grid.
        recyclerView.layoutManager = if (isVertical) LinearLayoutManager(this.context) else GridLayoutManager(this.context, 2)

        val adapter = BookLinkDialogAdapter(this.context)
        // The list stays empty when the course has no benefits.
        if (ObjectUtils.isNotEmpty(courseInfoBean?.benefit)) {
            adapter.setList(courseInfoBean?.benefit)
        }
        recyclerView.adapter = adapter

        val closeIcon = contentView.findViewById<ImageView>(R.id.closeIcon)

        this.dialog?.setCanceledOnTouchOutside(true)
        closeIcon.setOnClickListener {
            this.dialog?.dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * Runs on the host's ON_PAUSE as well as on direct calls; the observer is removed here, so a
     * later show must register it again.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun dismiss() {
        this.dialog?.dismiss()
        var activity: LifecycleOwner? = context as? LifecycleOwner
        activity?.getLifecycle()?.removeObserver(this)?:null

    }
}
