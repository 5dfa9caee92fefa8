/*
 * Scans a cropped bitmap in three awaited steps inside viewModelScope: compress it to a file on
 * the IO dispatcher, upload that file, then ask the repository for a question result for the
 * uploaded URL. Observers of scanResultLiveData see START first, then either the response or
 * ERROR.
 */
package com.garrora.publish.business.intelligence.viewmodel

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garrora.publish.business.intelligence.api.IntelligenceRepository
import com.garrora.publish.business.intelligence.utils.IntelCommonUtils
import com.garrora.publish.common.base.BaseViewModel
import com.garrora.publish.common.bean.AsyncData
import com.garrora.publish.framework.utils.ObjectUtils
import com.garrora.publish.framework.utils.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class IntelligenceImageCropViewMode : BaseViewModel() {

    internal val repository: IntelligenceRepository by lazy { IntelligenceRepository() }
    val scanResultLiveData = MutableLiveData<AsyncData>()

    fun startScanImage(croppedImage: Bitmap?) {
        // A null bitmap returns before START is posted, so observers see no state change.
        croppedImage ?: return

        // This becomes true only once a response has been posted, so a missing compressed file or
        // an empty upload URL falls through to ERROR.
        var processTaskOk = false
        scanResultLiveData.value = AsyncData.START
        viewModelScope.launch {
            //压缩切图
            val resultFilePath =
                async {
                    withContext(Dispatchers.IO) {
                        IntelCommonUtils.getCompressResultFile(croppedImage)?.absolutePath
                    }
                }.await()

            if (resultFilePath != null) {
                val uploadedUrl = async {
                    IntelCommonUtils.uploadImageFile(resultFilePath)
                }.await()

                if (ObjectUtils.isNotEmpty(uploadedUrl)) {
                    val response = async {
                        repository.getIntelQuestionResult(uploadedUrl)
                    }.await()

                    // A null response is still posted through withData. Only a non-null,
                    // unsuccessful response shows a toast.
                    if (response != null && !response.isSuccess) {
                        ToastUtils.show(response.message)
                    }

                    scanResultLiveData.value = AsyncData.ofResponse().withData(response)
                    processTaskOk = true
                }
            }

            //任意任务失败，返回失败
            if (!processTaskOk) {
                scanResultLiveData.value = AsyncData.ERROR
            }
        }
    }
}
