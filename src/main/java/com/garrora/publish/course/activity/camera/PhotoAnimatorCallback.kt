/*
 * Plays the rotate-out, rotate-back and end animators in order on the activity's image group when
 * the photo animation ends. It then records the saved photo and refreshes the dots.
 */
package com.garrora.publish.course.activity.camera

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.net.Uri

import com.garrora.publish.course.R
import com.garrora.publish.course.widget.PhotoAnimatorHelper

class PhotoAnimatorCallback(private val activity: BookCameraActivity, private val savedUri: Uri) :
    PhotoAnimatorHelper.PhotoAnimatorListener {

    override fun onAnimatorEnd() {
        val set = AnimatorSet()
        val animatorA: Animator =
            AnimatorInflater.loadAnimator(activity, R.animator.rotate_90)
        val animatorB: Animator =
            AnimatorInflater.loadAnimator(activity, R.animator.rotate_back)
        val animatorC: Animator =
            AnimatorInflater.loadAnimator(activity, R.animator.rotate_end)
        // playSequentially starts each animator only after the previous one finishes.
        set.playSequentially(animatorA, animatorB, animatorC)
        set.setTarget(activity.mBinding.imageGroup)
        set.start()
        // The uri is added right after start() and does not wait for the rotations to finish.
        activity.uriList.add(savedUri)
        activity.changeDot()
    }
}
