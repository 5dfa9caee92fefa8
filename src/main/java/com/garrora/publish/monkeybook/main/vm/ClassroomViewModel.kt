/*
 * Holds state shared by the classroom screens. It loads a lecture detail, either directly or
 * rebuilt from a resource list, plus the voice config, encouragement info and reward info. It then
 * makes sure each courseware zip is downloaded and unpacked before signalling completion. The
 * download flow runs in three steps. startCheckDownloadConfig collects the zip items,
 * checkDownloadZipConfigJson announces the total, and downloadNext handles one item at a time,
 * calling itself from its callbacks until the index passes the list. Progress counts 100 units per
 * item plus the current percent.
 */
package com.garrora.publish.monkeybook.main.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garrora.publish.common.base.BaseViewModel
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.monkeybook.listener.MkAlbumDataListener
import com.garrora.publish.monkeybook.main.api.BookRepository
import com.garrora.publish.monkeybook.main.bean.BookLectureDetailBean
import com.garrora.publish.monkeybook.main.bean.ClassroomResourceBean
import com.garrora.publish.monkeybook.main.bean.EncourageInfoBean
import com.garrora.publish.monkeybook.main.bean.SceneInfoBean
import com.garrora.publish.monkeybook.main.bean.ScenesBean
import com.garrora.publish.monkeybook.web.jsbean.SectionFinishBean
import com.garrora.publish.taldownload.Downloader
import com.garrora.publish.taldownload.entity.AbsEntity
import com.garrora.publish.taldownload.listener.SimpleTaskListener
import com.garrora.publish.taldownload.task.AbsTask
import com.garrora.publish.taldownload.utils.CourseFileUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.util.zip.ZipInputStream

/**
 * 课堂页共享数据：课程详情、课件资源下载、学习完成与激励
 */
class ClassroomViewModel : BaseViewModel() {
    private val repository by lazy { BookRepository() }

    var pageFrom = ""
        private set
    var coursewareType = ""
        private set
    var videoDuration = 0L
    var exp_num = 0
    var gold_num = 0
    var traceid = ""
    var totalSectionCount = 0

    val hasCheck = MutableLiveData(false)
    val lectureDetailLiveData = MutableLiveData<BookLectureDetailBean>()
    val dataLoadError = MutableLiveData<Boolean>()
    val showDownloadViewLiveData = MutableLiveData<Boolean>()
    val hideDownloadViewLiveData = MutableLiveData<Int>()
    val downloadCompleteLiveData = MutableLiveData<Boolean>()
    val downloadErrorLiveData = MutableLiveData<Boolean>()
    val downloadMaxProgressResult = MutableLiveData<Int>()
    val downloadProgressResult = MutableLiveData<Int>()
    val voiceConfigLiveData = MutableLiveData<ScenesBean>()
    var encourageInfo: MutableLiveData<EncourageInfoBean?>? = MutableLiveData()
    val reStudyLiveData: MutableLiveData<Int>? = MutableLiveData()
    val showTabLayoutLiveData = MutableLiveData<Boolean>()
    val hideTabLayoutLiveData = MutableLiveData<Boolean>()
    val studyCompleteLiveData = MutableLiveData<SectionFinishBean>()

    /**
     * One zip to fetch: router and name decide the target folder, and url is the download source.
     */
    private class ZipItem(val router: String?, val name: String, val url: String)

    private val zipItems = mutableListOf<ZipItem>()
    /**
     * Index of the zip being handled. It is also the number of zips finished, which feeds the
     * progress value.
     */
    private var downloadZipIndex = 0

    fun setPageFrom(from: String) {
        pageFrom = from
    }

    fun setCoursewareType(type: String) {
        coursewareType = type
    }

    fun getLectureDetail(levelId: String, lectureId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.getLectureDetail(levelId, lectureId)
            val data = result.data
            if (result.isSuccess && data != null) {
                // When the response leaves lectureId empty, the requested id fills it in, so the
                // lecture's resources can still be tied to it.
                if (data.lectureId.isNullOrEmpty()) data.lectureId = lectureId
                lectureDetailLiveData.postValue(data)
            } else {
                dataLoadError.postValue(true)
            }
        }
    }

    /** 只有资源 id 时按资源取课程（扫码、专注力、分级测评进入） */
    fun getResourceDetail(levelId: String, lectureId: String, unitId: String, chapterId: String, resourceId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.getResourceListNew(levelId, lectureId, unitId, chapterId, resourceId, resourceId)
            val sources = result.data?.source_list
            if (!result.isSuccess || sources.isNullOrEmpty()) {
                dataLoadError.postValue(true)
                return@launch
            }
            val urlDecoder = MkAlbumDataListener()
            val detail = BookLectureDetailBean()
            detail.levelId = levelId
            detail.lectureId = lectureId
            // All resource_list entries of all sources are flattened, in order, into one list, and
            // a null resource_list adds nothing. Each resource gets the ids passed to this method.
            detail.resourceList = sources.flatMap { it.resource_list ?: arrayListOf() }.map { res ->
                ClassroomResourceBean().apply {
                    unionId = res.unionId
                    title = res.title
                    resourceType = res.content_type
                    url = urlDecoder.getUrlFromResource(res.resource_src)
                    levelUnionId = levelId
                    lectureUnionId = lectureId
                    unitUnionId = unitId
                    chapterUnionId = chapterId
                }
            }
            lectureDetailLiveData.postValue(detail)
        }
    }

    fun getVoiceConfig() {
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.getVoiceConfig()
            if (result.isSuccess) voiceConfigLiveData.postValue(result.data)
        }
    }

    fun getEncourageInfo() {
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.getEncourageInfo()
            if (result.isSuccess) encourageInfo?.postValue(result.data)
        }
    }

    /** 学完一个课件领取的奖励；失败时回调 null */
    fun getSceneInfo(sceneId: String, resource: ClassroomResourceBean?, learnTime: Long, callback: (SceneInfoBean?) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.getSceneInfo(
                sceneId, 0, resource?.levelUnionId ?: "", resource?.lectureUnionId ?: "", resource?.chapterUnionId ?: "",
                resource?.unitUnionId ?: "", resource?.unionId ?: "", traceid, 0, learnTime.toString()
            )
            // The callback runs on the main thread. Failure yields null, and a successful result
            // may also carry null data.
            withContext(Dispatchers.Main) { callback(if (result.isSuccess) result.data else null) }
        }
    }

    /** 检查课程资源：有需下载的课件包则逐个下载，全部就绪后通知下载完成 */
    fun startCheckDownloadConfig(bean: BookLectureDetailBean?) {
        // A null detail is treated like a load error.
        if (bean == null) {
            dataLoadError.postValue(true)
            return
        }
        // postValue lets this method be called from any thread; resetDownloadZipIndex later clears
        // the flag with setValue, which needs the main thread.
        hasCheck.postValue(true)
        totalSectionCount = bean.resourceList?.size ?: 0
        zipItems.clear()
        // Only game entries with both a url and a name become zip items, and the router comes from
        // the owning resource's download config. For example, two resources with 2 and 1 valid
        // entries give three items.
        bean.resourceList?.forEach { res ->
            res.downloadZipConfig?.cwGameResList?.forEach {
                if (!it.url.isNullOrEmpty() && !it.name.isNullOrEmpty()) {
                    zipItems.add(ZipItem(res.downloadZipConfig.cwGameResRouter, it.name, it.url))
                }
            }
        }
        // Restarting from 0 makes folders that are already unpacked count again as progress, since
        // downloadNext skips them.
        downloadZipIndex = 0
        checkDownloadZipConfigJson()
    }

    fun resetDownloadZipIndex() {
        downloadZipIndex = 0
        hasCheck.value = false
    }

    fun checkDownloadZipConfigJson() {
        // With no zips there is nothing to wait for, so completion is signalled without showing
        // the download view.
        if (zipItems.isEmpty()) {
            downloadCompleteLiveData.postValue(true)
            return
        }
        showDownloadViewLiveData.postValue(true)
        // Each item is worth 100 progress units, so three items give a maximum of 300.
        downloadMaxProgressResult.postValue(zipItems.size * 100)
        downloadNext()
    }

    fun hideLoading() {
        hideDownloadViewLiveData.postValue(300)
    }

    fun setStudyCompleteSection(bean: SectionFinishBean) {
        studyCompleteLiveData.postValue(bean)
    }

    private fun downloadNext() {
        // An index past the end means every item is done.
        if (downloadZipIndex >= zipItems.size) {
            downloadCompleteLiveData.postValue(true)
            return
        }
        val item = zipItems[downloadZipIndex]
        val folder = File(CourseFileUtil.getCoursePathNameByPathAndName(item.router, item.name))
        // A non-empty target folder counts as already unpacked. The download is skipped and
        // progress jumps to the next 100 boundary: at index 1 of 3, that posts 200.
        if (folder.isDirectory && (folder.list()?.isNotEmpty() == true)) {
            downloadZipIndex++
            downloadProgressResult.postValue(downloadZipIndex * 100)
            downloadNext()
            return
        }
        // The zip is saved next to the target folder under the item name, so the folder itself
        // receives only unpacked files.
        val zipFile = File(folder.parentFile, item.name)
        Downloader.creator(this).load(item.url).setFilePath(zipFile.absolutePath)
            .addListener(object : SimpleTaskListener<AbsTask<AbsEntity>>() {
                override fun onTaskRunning(task: AbsTask<AbsEntity>, key: String, currentProgress: Long) {
                    // Progress within an item adds its percent to the finished items: index 1 at
                    // 40 percent posts 140.
                    downloadProgressResult.postValue(downloadZipIndex * 100 + task.getPercent())
                }

                override fun onTaskComplete(task: AbsTask<AbsEntity>) {
                    // Unpacking runs on IO, and the zip is deleted whether or not unpacking
                    // succeeded.
                    viewModelScope.launch(Dispatchers.IO) {
                        val ok = unzip(zipFile, folder)
                        zipFile.delete()
                        if (ok) {
                            downloadZipIndex++
                            downloadProgressResult.postValue(downloadZipIndex * 100)
                            downloadNext()
                        } else {
                            // A failed unpack removes the partial folder, so the next check does
                            // not take it for a finished one. The error is then reported with
                            // false.
                            folder.deleteRecursively()
                            downloadErrorLiveData.postValue(false)
                        }
                    }
                }

                override fun onTaskFail(task: AbsTask<AbsEntity>, exception: String) {
                    BookLogger.e(TAG, "课件下载失败 ${item.url} $exception")
                    // The posted flag is true only when the parent folder's usable space is zero
                    // or less. With no parent folder, 1 byte is assumed free, which gives false.
                    downloadErrorLiveData.postValue(folder.parentFile?.usableSpace ?: 1L <= 0L)
                }
            }).start()
    }

    private fun unzip(zip: File, target: File): Boolean {
        return try {
            target.mkdirs()
            ZipInputStream(zip.inputStream()).use { input ->
                var entry = input.nextEntry
                while (entry != null) {
                    val out = File(target, entry.name)
                    // Each entry must resolve inside the target folder. An entry such as ../x
                    // stops unpacking and returns false, and the caller then deletes the folder.
                    if (out.canonicalPath != target.canonicalPath && !out.canonicalPath.startsWith(target.canonicalPath + File.separator)) return false
                    if (entry.isDirectory) {
                        out.mkdirs()
                    } else {
                        out.parentFile?.mkdirs()
                        out.outputStream().use { input.copyTo(it) }
                    }
                    entry = input.nextEntry
                }
            }
            true
        } catch (e: Exception) {
            BookLogger.e(TAG, "解压失败 $e")
            false
        }
    }
}
