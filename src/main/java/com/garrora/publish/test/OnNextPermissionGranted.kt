package com.garrora.publish.test

import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 存储权限通过后打开拍照页
 */
class OnNextPermissionGranted(private val activity: FragmentActivity) : () -> Unit {
    override fun invoke() {
        ARouter.getInstance().build("/course/BookCameraActivity").navigation(activity)
    }
}
