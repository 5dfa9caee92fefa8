/*
 * Flies a round copy of a source card's image from that card to a fixed target spot inside a
 * ConstraintLayout. initTargetLocation records the target box once, and each startAnimation call
 * then adds a new CircleImageView centred on the given source box. The view grows from scale 0 to
 * 1, then moves along a quadratic curve to the target while shrinking to half size. Its position
 * is driven by rewriting the view's start and top margins in a ConstraintSet on every frame. Each
 * running AnimatorSet stays in animatorMap until it ends, when its view is removed, and release
 * cancels whatever is still running.
 */
package com.garrora.publish.business.home.views

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Path
import android.graphics.PathMeasure
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.garrora.publish.business.market.R
import com.garrora.publish.business.market.goods.bean.GoodsRecommendLocationBean
import com.garrora.publish.common.utils.CommonUtil
import com.garrora.publish.common.views.CircleImageView
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.lib.img.ImageLoadingUtil

class HomeCardAnimator(private var context: Context, private var rootView: ConstraintLayout) {
    /**
     * Target box in rootView pixels, copied from the bean by initTargetLocation; all four stay 0
     * until then, so the path would end near the top-left corner.
     */
    private var targetWidth = 0
    private var targetHeight = 0
    private var targetTop = 0
    private var targetLeft = 0

    /**
     * One entry per image still in flight, so release can cancel its animation and drop its view.
     */
    private val animatorMap = mutableMapOf<ImageView, AnimatorSet>()

    companion object {
        //图片宽高
        private const val IMAGE_WIDTH = 50f

        //动画执行时间
        private const val ANIM_DURATION_1 = 300L
        private const val ANIM_DURATION_2 = 400L

        //控制点左边位置
        private const val LEFT_CONTROL_INTERVAL = 50f
        private const val ANIM_SCALE_2 = 0.5f
    }

    /**
     * 根据目标控件，初始化状态
     */
    fun initTargetLocation(locationBean: GoodsRecommendLocationBean?) {
        // A null bean leaves the previous target unchanged.
        locationBean?.let {
            targetLeft = it.left
            targetTop = it.top
            targetWidth = it.width
            targetHeight = it.height
        }
    }

    /**
     * Expects initTargetLocation to have run first; the bean here is the source box the image
     * starts from, and its size is also passed to the image URL helper.
     */
    fun startAnimation(locationBean: GoodsRecommendLocationBean) {
        val targetX = targetLeft.toFloat()
        val targetY = targetTop.toFloat()

        //计算中点坐标
        val imageWidth = ScreenUtil.dip2px(context, IMAGE_WIDTH)
        val params = ConstraintLayout.LayoutParams(imageWidth, imageWidth)
        val imageView = CircleImageView(context).apply {
            id = View.generateViewId()
            setBorderColor(ContextCompat.getColor(context, R.color.common_color_white))
            setBorderWidth(ScreenUtil.dip2px(context, 1f))
        }
        //加载图片
        ImageLoadingUtil.loadImg(
            context,
            CommonUtil.getAliPicUrl(
                locationBean.imageUrl,
                locationBean.width,
                locationBean.height
            ),
            R.drawable.market_recommend_bg,
            imageView
        )
        rootView.addView(imageView, params)
        val center = imageWidth / 2

        // Centres the image on the source box: e.g. left 100, width 200 and a 150 px image give
        // 100 + 100 - 75 = 125.
        val startLeft = locationBean.left + locationBean.width / 2 - center
        val startTop = locationBean.top + locationBean.height / 2 - center
        val startX = startLeft.toFloat()
        val startY = startTop.toFloat()
        // First stage: grows the image from nothing to full size at its start spot over 300 ms.
        val scaleDuration1 = ObjectAnimator
            .ofPropertyValuesHolder(
                imageView,
                PropertyValuesHolder.ofFloat("scaleX", 0f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 0f, 1f)
            )
            .setDuration(ANIM_DURATION_1)


        // Pinning the view's start and top to the parent makes its margins act as absolute x and y
        // in rootView; the same set is reused by the update listener below.
        val constraintSet = ConstraintSet().apply {
            clone(rootView)
            connect(imageView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            connect(imageView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)

            setMargin(imageView.id, ConstraintSet.START, startLeft)
            setMargin(imageView.id, ConstraintSet.TOP, startTop)
            applyTo(rootView)
        }

        //定义路径
        val offset = ScreenUtil.dip2px(context, LEFT_CONTROL_INTERVAL)
        val path = Path()
        path.moveTo(startX, startY)

        // Half the size difference between image and target; subtracting it from the target corner
        // lines the image's centre up with the target's centre, e.g. a 150 px image and a 50 px
        // target give 50.
        val marginSize = (imageWidth - targetWidth) / 2
        // The control point sits offset to the left of the start and halfway between start and
        // target in y, so the curve bows left before reaching the target.
        path.quadTo(startX - offset, (startY + targetY) / 2, targetX - marginSize, targetY - marginSize)
        val pathMeasure = PathMeasure(path, false)
        val length = pathMeasure.length
        // Animates distance along the path rather than a position, with a linear interpolator so
        // speed along the curve stays even.
        val scaleDuration2 = ValueAnimator.ofFloat(0f, length)
        scaleDuration2.duration = ANIM_DURATION_2
        scaleDuration2.interpolator = LinearInterpolator()
        val position = FloatArray(2)

        // Each frame reads the point at that distance and writes it as margins; scale falls from 1
        // at distance 0 to 0.5 at the end, e.g. halfway gives 0.5 + 0.5 * 0.5 = 0.75.
        scaleDuration2.addUpdateListener { animation ->
            val value = animation.animatedValue as Float

            //获取path坐标
            pathMeasure.getPosTan(value, position, null)

            //设置图片的位置
            val scale = ANIM_SCALE_2 + ANIM_SCALE_2 * (1 - value / length)
            constraintSet.apply {
                clone(rootView)
                setScaleX(imageView.id, scale)
                setScaleY(imageView.id, scale)
                setMargin(imageView.id, ConstraintSet.START, position[0].toInt())
                setMargin(imageView.id, ConstraintSet.TOP, position[1].toInt())
                applyTo(rootView)
            }
        }

        val animatorSet = AnimatorSet()
        animatorSet.play(scaleDuration1)
        // The curve move starts only after the grow stage ends.
        animatorSet.play(scaleDuration2).after(scaleDuration1)

        animatorMap[imageView] = animatorSet
        animatorSet.start()
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            // The view and its map entry are dropped when the whole set ends; cancelling a set
            // also reaches this callback.
            override fun onAnimationEnd(animation: Animator) {
                rootView.removeView(imageView)
                animatorMap.remove(imageView)
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        })
    }


    /**
     * 释放
     */
    fun release() {
        // Iterate over a copy: cancel() and remove() both modify the map
        for ((iv, sp) in animatorMap.toMap()) {
            sp.cancel()
            rootView.removeView(iv)
            animatorMap.remove(iv)
        }

        animatorMap.clear()
    }


}
