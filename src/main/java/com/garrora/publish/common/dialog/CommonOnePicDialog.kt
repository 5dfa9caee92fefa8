/*
 * Shows a dialog holding one remote image stretched to the screen width at the image's own aspect
 * ratio. The dialog stays hidden until updateUI finishes loading the image or the load fails. The
 * init block inflates the layout and routes taps on both the image and the close icon to onClick.
 * It also passes false for both outside-touch and back-key cancelling. Either tap dismisses the
 * dialog and then runs the matching callback. An empty URL starts no load, so the dialog is never
 * shown.
 */
package com.garrora.publish.common.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.garrora.publish.common.R
import com.garrora.publish.common.databinding.CommonDialogOnePicBinding
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.ScreenUtil

class CommonOnePicDialog(context: Context) : BaseDialog(context), View.OnClickListener {

    private val TAG = this.javaClass.simpleName
    private lateinit var bind: CommonDialogOnePicBinding
    var closeCallBack: (() -> Unit)? = null
    var clickPicCallBack: (() -> Unit)? = null

    init {
        initView()
        registerListener()
        setCanceledOnTouchOutsideAndKeyBack(false, false)
    }


    private fun initView() {
        bind = CommonDialogOnePicBinding.inflate(LayoutInflater.from(context))
        setContentView(bind.getRoot())
        BookLogger.d(TAG, "3333")
    }

    private fun registerListener() {
        bind.ivPic.setOnClickListener(this)
        bind.ivClose.setOnClickListener(this)
    }

    @SuppressLint("CheckResult")
    fun updateUI(picUrl: String) {
        if (picUrl.isNotEmpty()) {
            BookLogger.d(TAG, "1111")
            Glide.with(context).asBitmap().load(picUrl)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap, transition: Transition<in Bitmap>?
                    ) {

                        val bitmapWidth: Int = resource.getWidth()
                        val bitmapHeight: Int = resource.getHeight()

                        val screenWidth: Int = ScreenUtil.getScreenWidth(context)
                        // Scales the height by the same factor as the width. For example, a
                        // 750x1000 bitmap on a 1080-wide screen gives h = 1000*1080/750 = 1440 and
                        // a ratio of "1080:1440". Integer division drops any fraction.
                        val h: Int = bitmapHeight * screenWidth / bitmapWidth
                        (bind.clContent.getLayoutParams() as? ConstraintLayout.LayoutParams)?.width = screenWidth
                        (bind.ivPic.getLayoutParams() as? ConstraintLayout.LayoutParams)?.dimensionRatio =
                            "$screenWidth:$h"
                        BookLogger.d(TAG, "2222--$screenWidth--$h")

                        val params =
                            bind.ivPic.getLayoutParams() as? ConstraintLayout.LayoutParams

                        // Setting the same params back asks the view to lay out again, so the new
                        // width and ratio take effect.
                        bind.ivPic.setLayoutParams(params)

                        bind.ivPic.setImageBitmap(resource)

                        show()
                    }

                    // Does nothing, so the bitmap already set on ivPic stays in place.
                    override fun onLoadCleared(placeholder: Drawable?) {}

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        // On failure the dialog still appears, but with no bitmap set.
                        show()
                    }
                })


        }
    }

    override fun onClick(v: View) {
        if (v.id == R.id.ivClose) {
            // The dialog is dismissed before the callback runs, in both branches.
            dismiss()
            closeCallBack?.invoke()
        } else if (v.id == R.id.ivPic) {
            dismiss()
            clickPicCallBack?.invoke()
        }
        // The click is tracked for any view routed here, whatever its id.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }


}
