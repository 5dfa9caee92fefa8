/*
 * A completion panel that is shown when a section finishes, offering "again" and "back to list"
 * image buttons. onFinishInflate binds both buttons and routes their clicks to this view.
 * showStudyCompleteLayout makes the panel visible, stores the completion type and the bean's
 * resourceType and viewModel, and plays a short pulse on both buttons. A click plays its own pulse
 * on the tapped button and calls StudyCompleteCallback only after that animation ends. Inflation
 * must finish before showStudyCompleteLayout is called, because the buttons are bound there.
 */
package com.garrora.publish.monkeybook.disney.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.web.jsbean.SectionFinishBean

import io.reactivex.disposables.CompositeDisposable

/**
 * Desc: 课程完成本地布局
 */

class DisneyClassNativeStudyCompleteLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), View.OnClickListener {

  private var studyCompleteType = 1

  /**
   * Bound in onFinishInflate; reading it before inflation completes throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var btnAgain: ImageView

  private lateinit var btnReturn: ImageView

  /**
   * Receives the button actions. If it is null, clicks still animate but nothing else happens.
   */
  var studyCompleteCallback: StudyCompleteCallback? = null

  private var disposableCrashProtect: CompositeDisposable? = null

  private var resourceType = ""

  var viewModel: String? = ""

  override fun onFinishInflate() {
    super.onFinishInflate()
    btnAgain = findViewById(R.id.iv_study_again)
    btnReturn = findViewById(R.id.iv_study_back_list)
    btnAgain.setOnClickListener(this)
    btnReturn.setOnClickListener(this)
  }

  /**
   * Visibility is set before the pulses start, so the buttons are on screen while they animate.
   * Calling this again restarts both pulses.
   */
  fun showStudyCompleteLayout(activity: Activity, completeType: Int, finishBean: SectionFinishBean) {
    updateStudyCompleteVisible(View.VISIBLE)
    studyCompleteType = completeType
    resourceType = finishBean.resourceType
    viewModel = finishBean.viewModel

    scaleAnimation(btnAgain)
    scaleAnimation(btnReturn)
  }

  override fun onClick(v: View?) {

    // Scales from 1 to 1.2 around the view's centre. With 200 ms, one repeat and REVERSE, the
    // button grows for 200 ms and shrinks back for 200 ms, so the callback fires about 400 ms
    // after the tap.
    val scaleAnimation = ScaleAnimation(1f, 1.2f, 1f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
      // 设置动画监听
      setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {
        }

        override fun onAnimationRepeat(animation: Animation?) {
        }

        // 动画结束后根据点击的按钮回调
        override fun onAnimationEnd(animation: Animation?) {
          // The action is chosen by the id of the clicked view. Any other id, or a null view, does
          // nothing.
          when (v?.id) {
            R.id.iv_study_again -> studyCompleteCallback?.reStudy()
            R.id.iv_study_back_list -> studyCompleteCallback?.finishPage()
          }
        }
      })
      // 设置动画时间
      duration = 200L
      // 设置动画重复次数
      repeatCount = 1
      // 设置动画重复模式
      repeatMode = Animation.REVERSE
    }

    scaleAnimation.let {
      // With a null view no animation starts, so onAnimationEnd and the callback never run.
      v?.startAnimation(it)
    }
  }


  fun updateStudyCompleteVisible(visibility: Int) {
    this.visibility = visibility
  }

  interface StudyCompleteCallback {
    fun finishPage()
    fun reStudy()
  }

  /**
   * Same 1 to 1.2 centred pulse as a click, but 100 ms each way, about 200 ms in total, and with
   * no listener attached.
   */
  private fun scaleAnimation(view: ImageView) {
    val scaleAnimation = ScaleAnimation(1f, 1.2f, 1f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
      duration = 100L
      repeatCount = 1
      repeatMode = Animation.REVERSE
    }
    scaleAnimation.let {
      view.startAnimation(it)
    }
  }

  companion object {
    private const val TAG = "DisneyClassNativeStudyCompleteLayout"
  }
}
