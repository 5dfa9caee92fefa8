package com.garrora.publish.test

import android.content.Intent
import androidx.fragment.app.FragmentActivity

/**
 * 存储权限通过后打开系统相册选图
 */
class OnPicturePermissionGranted(private val activity: FragmentActivity) : () -> Unit {
    override fun invoke() {
        activity.startActivity(Intent(Intent.ACTION_PICK).setType("image/*"))
    }
}
