/*
 * Runs the cold-start consent flow as a chain of up to three modal dialogs on a weakly held
 * activity: first the privacy agreement, then a minor-age question, then a guardian-consent prompt
 * when needed. startCheckPrivacy is the only entry point. Each dialog's buttons dismiss it and
 * open the next step, exit the app, or report the outcome through SplashPrivateListener. The three
 * dialog fields keep the instances so release can dismiss whichever are open and drop the activity
 * reference and the listener. Every step returns early once the weak reference is empty.
 */
package com.garrora.publish.business.home.business

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ScrollView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.garrora.publish.business.market.R
import com.garrora.publish.common.config.BookCloudControlManager
import com.garrora.publish.common.dialogs.CommonDialogButton
import com.garrora.publish.common.dialogs.CommonDialogButtonCLickListener
import com.garrora.publish.common.dialogs.CommonNotificationDialog
import com.garrora.publish.common.utils.CommonAppUtils
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.FontUtils
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.framework.utils.SpanUtils
import com.garrora.publish.framework.utils.ToastUtils

import java.lang.ref.WeakReference

/**
 * 冷启动展示隐私协议弹窗
 * 传入activity，以弱引用持有
 */
class SplashPrivateWork(
    val context: FragmentActivity,
    var splashPrivateListener: SplashPrivateListener?
) {
    /**
     * Every method reads the activity through this reference rather than the constructor property,
     * so release can clear it; after clear, each entry method returns immediately.
     */
    private val contextRef: WeakReference<FragmentActivity> = WeakReference(context)
    /**
     * Privacy agreement dialog built by startCheckPrivacy; it is replaced on each call.
     */
    private var dialog: AlertDialog? = null
    /**
     * Guardian-consent dialog, created only when the age question is answered with the index-0
     * button.
     */
    private var dialogAuth: AlertDialog? = null
    /**
     * Age question dialog; it stays null if the activity was gone when showYoungGuardDialog ran.
     */
    private var dialogYoung: CommonNotificationDialog? = null

    /**
     * Builds and shows the non-cancelable agreement dialog. It sizes the scroll area and window to
     * the screen orientation and fills the body text with three clickable policy links. The agree
     * button leads to the age question and the disagree button calls CommonAppUtils.exitApp.
     */
    fun startCheckPrivacy(){
        // Without an activity nothing is inflated or shown and no listener callback fires.
        if (contextRef.get() == null) return
        val customView = LayoutInflater.from(contextRef.get()).inflate(R.layout.dialog_user_agreement, null, false)
        val privacyContentSV = customView.findViewById<ScrollView>(R.id.launch_privacy_content)
        if (privacyContentSV != null) {
            val layoutParams = privacyContentSV.layoutParams
            // The height changes only when the scroll view sits in a ConstraintLayout; otherwise
            // the layout's own height stays.
            if (layoutParams != null && layoutParams is ConstraintLayout.LayoutParams) {
                // Landscape gets a shorter text area, 150dp versus 278dp in portrait.
                if (isLandscapeBySize(contextRef.get()!!)) {
                    layoutParams.height = ScreenUtil.dip2px(150f)
                } else {
                    layoutParams.height = ScreenUtil.dip2px(278f)
                }
            }
        }

        dialog = AlertDialog.Builder(contextRef.get()).setView(customView).create()
        dialog?.apply {
            // Back press and outside touches cannot close it, so the user must tap agree or
            // disagree.
            setCancelable(false)
            window?.setBackgroundDrawableResource(R.drawable.common_shape_ffffff_24_all)
            // A dim amount of 0 leaves the screen behind the dialog unshaded.
            window?.setDimAmount(0.0f)
            show()
            // The width is taken from the default display after show(). For example, a 1080 px
            // wide portrait display gives 1080 × 0.85 = 918 px, and a 1920 px landscape one gives
            // 1920 × 0.75 = 1440 px.
            val windowManager = contextRef.get()!!.windowManager
            val display = windowManager.defaultDisplay
            val lp = window?.attributes

            if(isLandscapeBySize(contextRef.get()!!)){
                // 横屏
                lp?.width = (display.width * 0.75).toInt()
            }else{
                //竖屏
                lp?.width = (display.width * 0.85).toInt()
            }

            window?.attributes = lp
        }

        val tvTitle = customView.findViewById<TextView>(R.id.tvTitle)
        tvTitle.typeface = FontUtils.getTypefaceForBold()
        val privaryDetails = customView.findViewById<TextView>(R.id.provary_details_tv)
        privaryDetails.typeface = FontUtils.getTypefaceForDefault()

        // Each append starts a new segment, and the setters that follow style that segment. Plain
        // text is black, the three policy titles get the red link color and a click span, and
        // create() puts the result into the TextView.
        SpanUtils.with(privaryDetails)
            .append(ContextManager.getContext().getString(R.string.common_user_agreement_privacy_respect))
            .setForegroundColor(Color.parseColor("#FF000000"))
            .append(ContextManager.getContext().getString(R.string.common_user_agreement_privacy_explain))
            .setBold()
            .setForegroundColor(Color.parseColor("#FF000000"))
            .append(
                ContextManager.getContext().getString(R.string.common_user_agreement_privacy_one) +
                        ContextManager.getContext().getString(R.string.common_user_agreement_privacy_two) +
                        ContextManager.getContext().getString(R.string.common_user_agreement_privacy_three)
            )
            .setForegroundColor(Color.parseColor("#FF000000"))
            .append(ContextManager.getContext().getString(R.string.common_user_agreement_privacy_read))
            .setForegroundColor(Color.parseColor("#FF000000"))
            .append(ContextManager.getContext().getString(R.string.common_user_agreement_privacy_title))
            .setForegroundColor(Color.parseColor("#EB3642"))
            .setClickSpan(object : ClickableSpan() {
                // Opens the privacy agreement link from cloud config in an external viewer. If no
                // activity can handle the intent, startActivity throws and a toast is shown
                // instead; click tracking runs in both cases.
                override fun onClick(widget: View) {
                    try {
                        val intent = Intent()
                        intent.data = Uri.parse(BookCloudControlManager.getInstance.getPrivacyAgreementLink())
                        intent.action = Intent.ACTION_VIEW
                        contextRef.get()?.startActivity(intent)
                    } catch (e: Exception) {
                        ToastUtils.show(ContextManager.getContext().getString(R.string.common_user_no_browser))
                        BookLogger.e("LaunchActivity", "没有浏览器")
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget)
                }

                // Drops the default underline, so links differ from plain text by color only.
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            })
            .append(ContextManager.getContext().getString(R.string.common_user_agreement_privacy_comma))
            .setForegroundColor(Color.parseColor("#FF000000"))
            .append(ContextManager.getContext().getString(R.string.common_user_personal_info_protect_privacy_title))
            .setForegroundColor(Color.parseColor("#EB3642"))
            .setClickSpan(object : ClickableSpan() {
                // Same handling as the first link, but opens the user agreement link.
                override fun onClick(widget: View) {
                    try {
                        val intent = Intent()
                        intent.data = Uri.parse(BookCloudControlManager.getInstance.getPrivacyUserAgreementLink())
                        intent.action = Intent.ACTION_VIEW
                        contextRef.get()?.startActivity(intent)
                    } catch (e: Exception) {
                        ToastUtils.show(ContextManager.getContext().getString(R.string.common_user_no_browser))
                        BookLogger.e("LaunchActivity", "没有浏览器")
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            })
            .append(ContextManager.getContext().getString(R.string.common_user_agreement_privacy_ands))
            .setForegroundColor(Color.parseColor("#FF000000"))
            .append(ContextManager.getContext().getString(R.string.common_user_child_privacy_title))
            .setForegroundColor(Color.parseColor("#EB3642"))
            .setClickSpan(object : ClickableSpan() {
                // Same handling again, for the child agreement link.
                override fun onClick(widget: View) {
                    try {
                        val intent = Intent()
                        intent.data = Uri.parse(BookCloudControlManager.getInstance.getPrivacyChildAgreementLink())
                        intent.action = Intent.ACTION_VIEW
                        contextRef.get()?.startActivity(intent)
                    } catch (e: Exception) {
                        ToastUtils.show(ContextManager.getContext().getString(R.string.common_user_no_browser))
                        BookLogger.e("LaunchActivity", "没有浏览器")
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            })
            .append(ContextManager.getContext().getString(R.string.common_user_agreement_privacy_consent))
            .setForegroundColor(Color.parseColor("#FF000000")).create()
        // LinkMovementMethod is what lets the ClickableSpans receive taps; without it the links do
        // not respond.
        privaryDetails.movementMethod = LinkMovementMethod.getInstance()
        privaryDetails.highlightColor = ContextCompat.getColor(ContextManager.getContext(), R.color.common_black_trans_00)
        val privaryAgree = customView.findViewById<TextView>(R.id.privary_agree)
        val privaryNotAgree = customView.findViewById<TextView>(R.id.privary_notagree)
        // Agreeing only closes this dialog and moves to the age question; the listener is not
        // called yet.
        privaryAgree.setOnClickListener {
            dialog?.dismiss()
            showYoungGuardDialog()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Disagreeing exits the app directly, without calling privacyRefuseAction and without
        // dismissing the dialog.
        privaryNotAgree.setOnClickListener {
            CommonAppUtils.exitApp()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * Shows the age question with two buttons identified by index. Index 1 passes the flow
     * straight through, and index 0 leads to the guardian-consent dialog.
     */
    private fun showYoungGuardDialog() {
        if (contextRef.get() == null) return
        val buttonList = ArrayList<CommonDialogButton>()
        // The index given here is what clickButtonForIndex receives, so it must match the when
        // branches below.
        val commButtonNo = CommonDialogButton("否", 0, false)
        buttonList.add(commButtonNo)
        val commButtonYes = CommonDialogButton("是", 1, true)
        buttonList.add(commButtonYes)

        val buttonListener: CommonDialogButtonCLickListener = object : CommonDialogButtonCLickListener {
            override fun clickButtonForIndex(index: Int, thisDialog: CommonNotificationDialog) {
                // Indexes other than 0 and 1 are ignored and leave the dialog open.
                when(index){
                    0 -> {
                        //无年龄
                        dialogYoung?.dismiss()
                        showYoungGuardAuthorizeDialog()
                    }
                    1 -> {
                        //有年龄
                        dialogYoung?.dismiss()
                        splashPrivateListener?.privacyPassAction()
                    }
                    else -> {}
                }
            }
        }

        contextRef.get()?.let {
            dialogYoung = CommonNotificationDialog.newBuilder(it)
                .setButtonList(buttonList)
                .setButtonListen(buttonListener)
                .setDialogContent(ContextManager.getContext().getString(R.string.main_young_guard_content))
                .setTitle(ContextManager.getContext().getString(R.string.main_young_guard_title))
                .setLayoutType(1)
                .build()
        }

        dialogYoung?.show()
    }

    /**
     * Builds and shows the guardian-consent dialog reached from the index-0 answer; its two
     * buttons end the flow by calling privacyPassAction or privacyRefuseAction.
     */
    private fun showYoungGuardAuthorizeDialog(){
        if (contextRef.get() == null) return
        val customView =
            LayoutInflater.from(contextRef.get()).inflate(R.layout.dialog_young_guard_authorize, null, false)
        dialogAuth = AlertDialog.Builder(contextRef.get()).setView(customView).create()

        val tvTitle = customView.findViewById<TextView>(R.id.comm_authorize_dialog_title_tv)
        val tvContent = customView.findViewById<TextView>(R.id.comm_authorize_dialog_msg_tv)
        val tvAgree = customView.findViewById<TextView>(R.id.comm_authorize_agree)
        val tvNotAgree = customView.findViewById<TextView>(R.id.comm_authorize_not_agree)

        tvTitle.text = ContextManager.getContext().getString(R.string.main_young_guard_title)
        // The body text is written inline rather than read from resources. Its single link opens
        // the child agreement link the same way as in the agreement dialog, but a failure is not
        // logged.
        SpanUtils.with(tvContent)
            .append("由于您未满14岁，请确保获取监护人的同意后，再使用示例应用。详细请参考")
            .setForegroundColor(Color.parseColor("#FF000000"))
            .append("《儿童个人信息保护政策》")
            .setForegroundColor(Color.parseColor("#EB3642"))
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    try {
                        val intent = Intent()
                        intent.data = Uri.parse(BookCloudControlManager.getInstance.getPrivacyChildAgreementLink())
                        intent.action = Intent.ACTION_VIEW
                        contextRef.get()?.startActivity(intent)
                    } catch (e: Exception) {
                        ToastUtils.show(ContextManager.getContext().getString(R.string.common_user_no_browser))
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            })
            .create()

        // Agreeing closes this dialog and passes the flow, the same result as answering the age
        // question with index 1.
        tvAgree.setOnClickListener {
            dialogAuth?.dismiss()
            splashPrivateListener?.privacyPassAction()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Refusing only notifies the listener and leaves this dialog open, so closing it depends
        // on the listener or on release.
        tvNotAgree.setOnClickListener {
            splashPrivateListener?.privacyRefuseAction()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Needed so the policy link span responds to taps.
        tvContent.movementMethod = LinkMovementMethod.getInstance()
        tvContent.highlightColor = ContextCompat.getColor(ContextManager.getContext(), android.R.color.transparent)

        // Unlike the agreement dialog, the width here is applied before show(). A 1080 px wide
        // display gives 1080 × 0.87 = 939.6, which toInt truncates to 939 px. The width is left
        // unchanged when the activity is gone.
        dialogAuth?.apply {
            window?.setDimAmount(0.0f)
            window?.setBackgroundDrawableResource(R.drawable.common_shape_ffffff_24_all)
            setCancelable(false)

            val windowManager = contextRef.get()?.windowManager
            if (windowManager != null) {
                val display = windowManager.defaultDisplay
                val lp = window?.attributes
                lp?.width = (display.width * 0.87).toInt()
                window?.attributes = lp
            }

            show()
        }
    }

    /**
     * Closes whichever of the three dialogs exist, then drops the activity and the listener. After
     * this, button handlers reach no callback and startCheckPrivacy returns at once.
     */
    fun release(){
        dialogYoung?.dismiss()
        dialog?.dismiss()
        dialogAuth?.dismiss()
        contextRef.clear()
        splashPrivateListener = null
    }

    /**
     * Callbacks that end the flow. privacyPassAction fires after an index-1 answer or after
     * guardian consent, and privacyRefuseAction fires when guardian consent is refused. Declining
     * the agreement itself exits the app instead.
     */
    interface SplashPrivateListener{
        fun privacyRefuseAction()
        fun privacyPassAction()
    }

    /**
     * Judges orientation by comparing the default display's pixel width and height, not by reading
     * the configuration. For example, 2340×1080 counts as landscape, while a square display counts
     * as portrait.
     */
    private fun isLandscapeBySize(context: Context): Boolean {
        return try {
            val wm: WindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val dm = DisplayMetrics()
            wm.defaultDisplay.getMetrics(dm)
            dm.widthPixels > dm.heightPixels
        } catch (ignore: Throwable) {
            false
        }
    }
}
