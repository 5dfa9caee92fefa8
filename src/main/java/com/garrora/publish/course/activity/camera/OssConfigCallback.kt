/*
 * Handles the OSS upload result for the detail view model. A non-empty URL is passed to
 * showOssImgUrl in viewModelScope, and an empty URL or a failure sets rewakeCode to null.
 */
package com.garrora.publish.course.activity.camera

import android.text.TextUtils

import androidx.lifecycle.viewModelScope

import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.third.oss.BookOssCallBack

import kotlinx.coroutines.launch

class OssConfigCallback(private val isFinishing: Boolean, val viewModel:BookCameraDetailViewModel) :
    BookOssCallBack {
    override fun onSuccess(url: String) {
        // isFinishing is fixed at construction, and when it is true every result is dropped.
        if (isFinishing) return
        if (!TextUtils.isEmpty(url)) {
            viewModel.viewModelScope.launch {
                showOssImgUrl(viewModel, url)
            }
        } else {
            viewModel.rewakeCode.value = null
            BookLogger.e(viewModel.TAG, "ossImgUrl is null")
        }

    }
    override fun onFailed(failCode: String) {
        if (isFinishing) return
        viewModel.rewakeCode.value = null
    }

    /**
     * Progress updates are ignored.
     */
    override fun onProgress(currentSize: Long, totalSize: Long) {
    }

}
