/*
 * Shows a completion screen after a study session: the caller makes it visible with a completion
 * type, which decides which buttons appear, then the buttons pulse and a PAG animation plays with
 * its audio. A tap on any button first runs a short scale bounce, and only when that ends is the
 * choice reported through StudyCompleteCallback. The views are bound in onFinishInflate, so
 * calling showStudyCompleteLayout before inflation finishes would hit unset lateinit fields and
 * throw.
 */
package com.garrora.publish.monkeybook.readtree.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.garrora.publish.common.utils.PagUtils
import com.garrora.publish.monkeybook.R
import org.libpag.PAGFile
import org.libpag.PAGView

class RTClassroomNativeStudyCompleted @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), View.OnClickListener {

    private lateinit var backIcon: ImageView
    private lateinit var btnAgain: ImageView
    private lateinit var btnReturn: ImageView
    private lateinit var btnNext: TextView
    private lateinit var pagLoadingView: PAGView

    /**
     * While this is null, taps still animate but trigger nothing.
     */
    var studyCompleteCallback: StudyCompleteCallback? = null

    interface StudyCompleteCallback {
        fun reStudy()
        fun nextSection()
        fun finishPage()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        backIcon = findViewById(R.id.iv_study_complete_back)
        btnAgain = findViewById(R.id.iv_study_again)
        btnReturn = findViewById(R.id.iv_study_back_list)
        btnNext = findViewById(R.id.btn_continue_study)
        pagLoadingView = findViewById(R.id.iv_study_complete_box)
        backIcon.setOnClickListener(this)
        btnAgain.setOnClickListener(this)
        btnReturn.setOnClickListener(this)
        btnNext.setOnClickListener(this)
    }

    /**
     * A completeType of 1 shows the continue button and 2 shows the return icon. Any other value
     * hides both, leaving only the again button and the back icon. For example, type 2 with a
     * returnText other than the default shows the next button with that text and hides the icon. A
     * tap on that button then calls finishPage.
     */
    fun showStudyCompleteLayout(activity: Activity, completeType: Int, returnText: String = "返回环节页") {
        updateStudyCompleteVisible(View.VISIBLE)
        btnReturn.visibility = if (completeType == 2) View.VISIBLE else View.GONE
        btnNext.visibility = if (completeType == 1) View.VISIBLE else View.GONE
        btnNext.setOnClickListener(this)
        // A custom return text is shown on the "next" button instead of the return icon
        if (completeType == 2 && returnText != "返回环节页") {
            btnNext.visibility = View.VISIBLE
            btnNext.text = returnText
            btnNext.setOnClickListener {
                studyCompleteCallback?.finishPage()
            }
            btnReturn.visibility = View.GONE
        }
        scaleAnimation(btnAgain)
        scaleAnimation(btnNext)
        scaleAnimation(btnReturn)
        playPagAnimation()
    }

    private fun playPagAnimation() {
        // The file is loaded from assets again on every call, so each showing restarts the
        // animation and its audio.
        val pagFile = PAGFile.Load(context.assets, "classroomnative_loading/zy_rt_finish_icon.pag")
        pagLoadingView.setComposition(pagFile)
        pagLoadingView.setRepeatCount(0)
        pagLoadingView.setVideoEnabled(true)
        pagLoadingView.play()
        PagUtils.playPagAudio(
            pagFile,
            "zy_rt_finish_icon.pag"
        )
    }

    override fun onClick(v: View?) {
        // Each tap scales the view to 1.2 around its centre. With a 200 ms duration, one repeat
        // and reverse mode, it grows for 200 ms and shrinks back for 200 ms, so the callback fires
        // about 400 ms after the tap.
        val animation = ScaleAnimation(
            1f, 1.2f, 1f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        // The clicked button's action runs once its bounce animation has finished
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                // When v is null, or its id matches none of these, nothing is reported.
                when (v?.id) {
                    R.id.iv_study_complete_back, R.id.iv_study_back_list -> studyCompleteCallback?.finishPage()
                    R.id.iv_study_again -> studyCompleteCallback?.reStudy()
                    R.id.btn_continue_study -> studyCompleteCallback?.nextSection()
                }
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
        animation.duration = 200
        animation.repeatCount = 1
        animation.repeatMode = Animation.REVERSE
        v?.startAnimation(animation)
    }


    /**
     * Sets the visibility of the whole layout, not of single buttons.
     */
    fun updateStudyCompleteVisible(visible: Int) {
        visibility = visible
    }

    /**
     * This is a purely visual 100 ms grow and 100 ms shrink with no listener. On a view that is
     * GONE it shows nothing.
     */
    private fun scaleAnimation(v: View) {
        val animation = ScaleAnimation(
            1f, 1.2f, 1f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        animation.duration = 100
        animation.repeatCount = 1
        animation.repeatMode = Animation.REVERSE
        v.startAnimation(animation)
    }
}
