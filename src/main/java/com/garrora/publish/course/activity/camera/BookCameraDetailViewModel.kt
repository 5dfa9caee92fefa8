/*
 * Backs the camera screen: requests run in viewModelScope through BaseRepository.executeHttp, and
 * each reports to its own LiveData. Images follow one path: saveBitmap writes a JPEG, compress
 * shrinks it into a camera/dest file, uploadImage sends it to OSS, and the returned URL goes to
 * the server. uploadImage reports failure as an empty string, which intensiveTeachingResult and
 * the composition submit check before going on. Binding, role, settings and image-search calls use
 * serviceApi, while rewake and composition calls use api.
 */
package com.garrora.publish.course.activity.camera

import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garrora.publish.common.base.BaseRepository
import com.garrora.publish.common.base.BaseViewModel
import com.garrora.publish.common.bean.AsyncData
import com.garrora.publish.common.bean.KapiResponse
import com.garrora.publish.common.cache.BookUserManager
import com.garrora.publish.common.utils.BitmapUtils
import com.garrora.publish.common.web.utils.ZpImageUtils
import com.garrora.publish.course.activity.camera.intel.bean.IntelIntensiveTeachingResultBean
import com.garrora.publish.course.activity.camera.intel.bean.IntelligenceUserRoleBean
import com.garrora.publish.course.activity.camera.rewake.BookRewakeCode
import com.garrora.publish.course.bean.CameraTitleList
import com.garrora.publish.course.bean.SubmitListBean
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.network.Api
import com.garrora.publish.framework.utils.FileManager
import com.garrora.publish.framework.utils.FileUtil
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.third.oss.BookOss
import com.garrora.publish.third.oss.BookOssCallBack
import com.garrora.publish.third.oss.UploadOssConfig
import com.google.gson.JsonObject
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

class BookCameraDetailViewModel : BaseViewModel() {
    val TAG = "BookCameraDetailViewModel"
    private val repository = BaseRepository()
    private val api: BookCameraApi by lazy { Api.serviceStudy(BookCameraApi::class.java) }
    private val serviceApi: BookCameraApi by lazy { Api.service(BookCameraApi::class.java) }
    val isBindCard = MutableLiveData<Boolean>()
    val userRoleLiveDataCommon = MutableLiveData<AsyncData>()
    val userRoleSettingsLiveData = MutableLiveData<AsyncData>()
    val rewakeCode = MutableLiveData<BookRewakeCode?>()
    val compressImagePath = MutableLiveData<String?>()
    val intensiveTeachingLiveData = MutableLiveData<AsyncData>()
    val rightNums = MutableLiveData<Int>()
    val uploadFinish = MutableLiveData<String?>()
    val titleList = MutableLiveData<CameraTitleList?>()
    /**
     * Holds the outcome of a composition submit that did not succeed: -2 when an image could not
     * be compressed or uploaded, 0 for server code 100006, -1 for code -1 or no code, and 1 for
     * any other failure.
     */
    val noCounts = MutableLiveData<Int?>()

    fun getIsBindCard() {
        viewModelScope.launch {
            val response = repository.executeHttp { serviceApi.getBindCard() }
            // Counts as bound only for a successful reply whose is_bind_card is 1. The cached user
            // flag is only ever set to "1" here.
            val bound = response.isSuccess && response.data?.get("is_bind_card")?.asInt == 1
            if (bound) {
                BookUserManager.getInstance().currentUserInfo.setIsBindCard("1")
            }
            isBindCard.value = bound
        }
    }

    fun checkUserInterEnableCommon() {
        // START goes out before the request so observers can show loading at once; the reply then
        // replaces it with data or ERROR.
        userRoleLiveDataCommon.value = AsyncData.START
        viewModelScope.launch {
            val response = repository.executeHttp { serviceApi.getUserIntelRole() }
            userRoleLiveDataCommon.value = if (response.isSuccess) AsyncData.ofResponse().withData(response.data) else AsyncData.ERROR
        }
    }

    fun getUserConfigureMessage() {
        userRoleSettingsLiveData.value = AsyncData.START
        viewModelScope.launch {
            val response = repository.executeHttp { serviceApi.getMemberConfigureMessage(0, "guide_rule,guide_page") }
            userRoleSettingsLiveData.value = if (response.isSuccess) AsyncData.ofResponse().withData(response.data) else AsyncData.ERROR
        }
    }

    /**
     * Uploads to the PHOTO bucket, keyed by the file name. Nothing is posted here; the outcome
     * goes to OssConfigCallback, along with isFinishing and this view model.
     */
    fun getOssImgUrl(file: File, isFinishing: Boolean) {
        BookOss.getInstance.uploadFile(
            UploadOssConfig.Builder().setOssCallback(OssConfigCallback(isFinishing, this))
                .setFilePath(file.absolutePath).setKey(file.name).setBucketType("PHOTO").build(), 0
        )
    }

    fun questionPaiResult(bitmap: Bitmap?, filePath: String?) {
        // Without a bitmap, the given path is posted unchanged, null included, and no compression
        // runs.
        if (bitmap == null) {
            compressImagePath.value = filePath
            return
        }
        viewModelScope.launch {
            // The save runs on the IO dispatcher. If it fails, nothing is posted and
            // compressImagePath keeps its last value.
            val path = withContext(Dispatchers.IO) { saveBitmap(bitmap) }
            if (path != null) compressImagePath.value = path
        }
    }

    fun intensiveTeachingResult(bitmap: Bitmap?, filePath: String?) {
        // With nothing to send, this returns without posting START, so observers see no change.
        if (bitmap == null && (filePath == null || !FileUtil.fileExits(File(filePath)))) {
            return
        }
        intensiveTeachingLiveData.value = AsyncData.START
        viewModelScope.launch {
            // A bitmap takes precedence over filePath. Either way the image is saved if needed and
            // compressed off the main thread, and a missing file makes compressed null.
            val compressed = withContext(Dispatchers.IO) { compress(if (bitmap != null) saveBitmap(bitmap) else filePath) }
            // An empty URL covers both a failed compression and a failed upload, and both end in
            // ERROR.
            val url = if (compressed != null) uploadImage(compressed.absolutePath) else ""
            if (url.isEmpty()) {
                intensiveTeachingLiveData.value = AsyncData.ERROR
                return@launch
            }
            val response = repository.executeHttp { serviceApi.getIntelIntensiveTeachingResult(url) }
            intensiveTeachingLiveData.value = AsyncData.ofResponse().withData(response)
        }
    }

    fun getComposition() {
        getComposition("")
    }

    fun getComposition(unionId: String) {
        viewModelScope.launch {
            val response = repository.executeHttp { api.getCompositionConfig(unionId) }
            if (response.isSuccess) {
                // right_nums is read only when present. title_list is turned back into JSON text
                // and parsed as CameraTitleList. A failed reply posts nothing.
                response.data?.get("right_nums")?.let { rightNums.value = it.asInt }
                titleList.value = GsonUtil.getInstance().fromJson(response.data?.get("title_list")?.toString(), CameraTitleList::class.java)
            }
        }
    }

    fun getComposition(event: SubmitListBean) {
        viewModelScope.launch {
            val urls = ArrayList<String>()
            // Images are compressed and uploaded one at a time in list order, and the first
            // failure stops the submit before any server call. A null list submits an empty images
            // field.
            for (uri: Uri in event.arrayList ?: arrayListOf()) {
                // uri.path is used as a file path; if it names no existing file, compress returns
                // null and the submit stops.
                val file = withContext(Dispatchers.IO) { compress(uri.path) }
                val url = if (file != null) uploadImage(file.absolutePath) else ""
                if (url.isEmpty()) {
                    noCounts.value = -2
                    return@launch
                }
                urls.add(url)
            }
            val response = repository.executeHttp {
                // URLs are joined with commas, so two uploads give "u1,u2". Null event fields are
                // sent as empty strings.
                api.submitComposition(urls.joinToString(","), event.titleString ?: "", event.gradeId ?: "", event.titleId ?: "", event.unionId ?: "")
            }
            when {
                response.isSuccess -> uploadFinish.value = GsonUtil.getInstance().objToJson(response.data)
                response.code == 100006 -> noCounts.value = 0
                response.code == -1 || response.code == null -> noCounts.value = -1
                else -> noCounts.value = 1
            }
        }
    }

    private fun saveBitmap(bitmap: Bitmap): String? {
        // nanoTime in the name keeps each saved JPEG separate. Returns null when the save fails.
        val path = FileManager.getInnerClearAbleFilePath(ContextManager.getContext(), "camera") + File.separator + System.nanoTime() + ".jpg"
        return if (BitmapUtils.save(bitmap, File(path), Bitmap.CompressFormat.JPEG, 100, false)) path else null
    }

    private fun compress(filePath: String?): File? {
        if (filePath == null || !FileUtil.fileExits(File(filePath))) return null
        val dest = FileManager.getInnerClearAbleFilePath(ContextManager.getContext(), "camera") + File.separator + "dest" + File.separator + System.nanoTime() + ".jpg"
        // A null path or missing file returns null without calling compressImage. Otherwise the
        // result is written to a new file in a dest subfolder, leaving the source in place.
        return ZpImageUtils.compressImage(filePath, dest, 1080, 1080, 100)
    }

    /**
     * Bridges the OSS callback to a suspend call. Success resumes with the URL, or with empty text
     * if the URL is null; failure resumes with empty text; progress is ignored.
     */
    private suspend fun uploadImage(filePath: String): String = suspendCancellableCoroutine { continuation ->
        BookOss.getInstance.uploadFile(UploadOssConfig.Builder().setOssCallback(object : BookOssCallBack {
            override fun onSuccess(url: String?) = continuation.resume(url ?: "")
            override fun onFailed(failCode: String?) = continuation.resume("")
            override fun onProgress(currentSize: Long, totalSize: Long) {}
        }).setFilePath(filePath).setKey(File(filePath).name).setBucketType("PHOTO").build(), 0)
    }

    internal suspend fun requestRewakeCode(url: String): KapiResponse<BookRewakeCode> =
        repository.executeHttp { api.getRewakeCode(url) }
}

/**
 * Sets rewakeCode with setValue, so it must be called on the main thread. A failed reply posts
 * null.
 */
suspend fun showOssImgUrl(viewModel: BookCameraDetailViewModel, url: String) {
    val response = viewModel.requestRewakeCode(url)
    viewModel.rewakeCode.value = if (response.isSuccess) response.data else null
}

interface BookCameraApi {
    @GET("basicapi/v1/user/bind-card")
    suspend fun getBindCard(): KapiResponse<JsonObject>

    @GET("basicapi/v1/user/service-status")
    suspend fun getUserIntelRole(): KapiResponse<IntelligenceUserRoleBean>

    @FormUrlEncoded
    @POST("basicsapi/v1/vip/detail")
    suspend fun getMemberConfigureMessage(@Field("is_whitelist") isWhitelist: Int, @Field("type") type: String): KapiResponse<JsonObject>

    @FormUrlEncoded
    @POST("performapi/v1/search/book/image")
    suspend fun getIntelIntensiveTeachingResult(@Field("image_url") imageUrl: String): KapiResponse<IntelIntensiveTeachingResultBean>

    @FormUrlEncoded
    @POST("bookapi/v1/rewake/code")
    suspend fun getRewakeCode(@Field("image_url") imageUrl: String): KapiResponse<BookRewakeCode>

    @GET("performapi/v1/composition/config")
    suspend fun getCompositionConfig(@Query("unionid") unionId: String): KapiResponse<JsonObject>

    @FormUrlEncoded
    @POST("performapi/v1/composition/submit")
    suspend fun submitComposition(
        @Field("images") images: String, @Field("title") title: String, @Field("grade_id") gradeId: String,
        @Field("title_id") titleId: String, @Field("unionid") unionId: String
    ): KapiResponse<JsonObject>
}
