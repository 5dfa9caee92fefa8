/*
 * Turns a cropped camera bitmap or an existing local image into results that observers read
 * through LiveData. The image flows go compress on the IO dispatcher, then upload, then a
 * repository request. They post START first, then either a wrapped response or ERROR. The
 * member-config and role checks skip the image steps and call the repository directly. All work
 * runs in viewModelScope, so it is cancelled with the view model, and each method writes only to
 * its own LiveData.
 */
package com.garrora.publish.business.intelligence.viewmodel

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garrora.publish.business.intelligence.api.IntelligenceRepository
import com.garrora.publish.business.intelligence.utils.IntelCommonUtils
import com.garrora.publish.common.bean.AsyncData
import com.garrora.publish.common.utils.BitmapUtils
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.FileManager
import com.garrora.publish.framework.utils.FileUtil
import com.garrora.publish.framework.utils.ObjectUtils
import com.garrora.publish.framework.utils.ToastUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/***********************************************
 * compressImagePath —— 压缩后的图片地址
 **********************************************/
class IntelligenceCameraViewMode : IntelligenceCommonBusinessViewMode() {

    /**
     * Receives the saved JPEG path from questionPaiResult, or the given local path unchanged when
     * no bitmap is passed.
     */
    val compressImagePath = MutableLiveData<String?>()

    /**
     * Built on first use, so callers that never reach the repository never create it.
     */
    private val repository by lazy {
        IntelligenceRepository()
    }

    val intensiveTeachingLiveData = MutableLiveData<AsyncData>()

    val memberConfigureLivaData = MutableLiveData<AsyncData>()

    val userRoleLiveData = MutableLiveData<AsyncData>()

    val readingLearningLiveData = MutableLiveData<AsyncData>()

    fun questionPaiResult(croppedImage: Bitmap?, localFilePath: String?) {
        // Returns silently with no LiveData update when there is neither a bitmap nor an existing
        // file. A bitmap alone is enough, even with a null path.
        if (croppedImage == null && (localFilePath == null || !FileUtil.fileExits(File(localFilePath)))) {
            return
        }
        if (croppedImage != null) {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    //这里把图片保存下来并压缩
                    val file =
                        FileManager.getInnerClearAbleFilePath(ContextManager.getContext(),
                            "intelligence") + System.nanoTime() + ".jpg"
                    // The nanoTime suffix gives each capture its own file name, so repeated shots
                    // don't overwrite each other. Quality 100 keeps full JPEG quality.
                    val compress = BitmapUtils.save(croppedImage, File(file), Bitmap.CompressFormat.JPEG, 100, true)
                    if (compress) {
                        // postValue is needed because this runs on an IO thread. If saving fails
                        // nothing is posted, so observers see no change.
                        compressImagePath.postValue(file)
                    }
                }
            }
        } else {
            // Set synchronously on the calling thread; the existing file is used as is, with no
            // copy or compression.
            compressImagePath.value = localFilePath
        }

    }

    fun intensiveTeachingResult(croppedImage: Bitmap?, filePath: String?) {
        if (croppedImage == null && (filePath == null || !FileUtil.fileExits(File(filePath)))) {
            return
        }
        // Stays false unless compression gives a path and the upload gives a non-empty response.
        // The check after the steps turns either failure into ERROR.
        var processTaskOk = false
        // Set before launch so observers see loading before any background step starts.
        intensiveTeachingLiveData.value = AsyncData.START
        viewModelScope.launch {

            //这里需要做的事情，图片压缩，图片上传，高清学习接口，最终转换成UI适用的对象

            //1、压缩图片
            val compressPath = async {
                // When both a bitmap and a path are given, the bitmap wins and filePath is
                // ignored.
                withContext(Dispatchers.IO) {
                    if (croppedImage != null) {
                        IntelCommonUtils.getCompressResultFile(croppedImage)?.absolutePath
                    } else {
                        IntelCommonUtils.getCompressResultFile(filePath)?.absolutePath
                    }
                }
            }.await()

            //2、上传图片地址
            if (compressPath != null) {
                // Each async is awaited at once, so the steps run strictly one after another,
                // never in parallel.
                val intelUploadImageResponse = async {
                    IntelCommonUtils.uploadImageFile(compressPath)
                }.await()


                //3、请求高清学习接口
                if (ObjectUtils.isNotEmpty(intelUploadImageResponse)) {
                    val bean = async {
                        repository.getIntelIntensiveTeachingResult(intelUploadImageResponse)
                    }.await()
                    // The bean is wrapped as the repository returns it; no success check is made
                    // at this point.
                    intensiveTeachingLiveData.value = AsyncData.ofResponse().withData(bean)
                    processTaskOk = true
                }
            }

            if (!processTaskOk) {
                //失败
                intensiveTeachingLiveData.value = AsyncData.ERROR
            }
        }

    }

    fun readingLearningResult(croppedImage: Bitmap?, filePath: String?) {
        if (croppedImage == null && (filePath == null || !FileUtil.fileExits(File(filePath)))) {
            return
        }
        var processTaskOk = false
        readingLearningLiveData.value = AsyncData.START
        // Taken before launch, so the logged compress time also includes the delay before the
        // coroutine starts.
        val start = System.currentTimeMillis()
        BookLogger.i(TAG, "reading compress start $start")
        viewModelScope.launch {

            //这里需要做的事情，1、图片压缩，2、图片上传，3、读后授语学习接口，4、最终转换成UI适用的对象

            //1、压缩图片
            val compressPath = async {
                withContext(Dispatchers.IO) {
                    if (croppedImage != null) {
                        IntelCommonUtils.getCompressResultFile(croppedImage)?.absolutePath
                    } else {
                        IntelCommonUtils.getCompressResultFile(filePath)?.absolutePath
                    }
                }
            }.await()

            val compressEnd = System.currentTimeMillis()
            // Elapsed time of the compress step: for example, start 1000 and compressEnd 1450 give
            // 450 ms.
            val compressTime = compressEnd - start
            BookLogger.i(TAG, "reading compress end $compressTime")

            //2、上传图片地址
            if (compressPath != null) {
                val intelUploadImageResponse = async {
                    IntelCommonUtils.uploadImageFile(compressPath)
                }.await()

                val uploadEnd = System.currentTimeMillis()
                // Measured from compressEnd, so it covers the upload alone.
                val uploadTime = uploadEnd - compressEnd
                BookLogger.i(TAG, "reading upload pic end $uploadTime")

                //3、请求读后授语学习接口
                if (ObjectUtils.isNotEmpty(intelUploadImageResponse)) {
                    val bean = async {
                        repository.getIntelReadingLearningResult(intelUploadImageResponse)
                    }.await()

                    // Measured from uploadEnd, so it covers only the repository request.
                    val requestTime = System.currentTimeMillis() - uploadEnd
                    BookLogger.i(TAG, "reading request  server end $requestTime")
                    readingLearningLiveData.value = AsyncData.ofResponse().withData(bean)
                    processTaskOk = true
                }
            }

            if (!processTaskOk) {
                //失败
                readingLearningLiveData.value = AsyncData.ERROR
            }
        }
    }
    
    /**
     * Both arguments are passed unchanged to the repository.
     */
    fun getMemberConfigureMessage(is_whitelist: Int, type: String) {
        memberConfigureLivaData.value = AsyncData.START
        viewModelScope.launch {
            //请求配置文件
            val readConfigAsync = async {
                repository.getMemberConfigureMessage(is_whitelist, type)
            }
            val memberConfigureResponse = readConfigAsync.await()
            // A null or non-success response both map to ERROR. On success the whole response, not
            // just its data, is stored.
            if (memberConfigureResponse != null && memberConfigureResponse.isSuccess) {
                memberConfigureLivaData.value = AsyncData.ofResponse().withData(memberConfigureResponse)
            } else {
                memberConfigureLivaData.value = AsyncData.ERROR
            }
        }
    }
    
    fun checkUserInterEnable() {
        userRoleLiveData.value = AsyncData.START
        viewModelScope.launch {
            var result = async {
                repository.checkUserIntelRole()
            }.await()
            if (result != null && result.isSuccess) {
                // Unlike the member-config flow, only result.data is stored here.
                userRoleLiveData.value = AsyncData.ofResponse().withData(result.data)
            } else {
                // Shows the server message on failure; when result is null, the message passed is
                // null.
                ToastUtils.show(result?.message)
                userRoleLiveData.value = AsyncData.ERROR
            }
        }
    }

}
