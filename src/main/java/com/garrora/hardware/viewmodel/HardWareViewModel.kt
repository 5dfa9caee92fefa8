/*
 * Drives a hardware-device screen. Each load or action method launches a coroutine on the IO
 * dispatcher and reads device state from DeviceManager or server data from HwRepository. It
 * reports results only through postValue on its LiveData fields, usually a data field on success
 * and a paired failure field otherwise. Resource and upgrade downloads share the downloader field,
 * and their listener callbacks update progress LiveData and delete local files once finished.
 * Every local target file comes from fileInDir, which keeps names inside Utils.getFileDir().
 */
package com.garrora.hardware.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garrora.hardware.DeviceManager
import com.garrora.hardware.Downloader
import com.garrora.hardware.api.HwRepository
import com.garrora.hardware.api.model.Category
import com.garrora.hardware.api.model.Package
import com.garrora.hardware.api.model.UpdateModel
import com.garrora.hardware.bean.DeviceInfo
import com.garrora.hardware.bean.DeviceSpace
import com.garrora.hardware.bean.DownloadTask
import com.garrora.hardware.log.HwLog
import com.garrora.hardware.utils.Utils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HardWareViewModel : BaseViewModel() {

    /**
     * Log tag for the progress messages from both download listeners.
     */
    val TAG = "HardWareViewModel"

    // 内存包
    var memoryData = MutableLiveData<List<Package>>()
    /**
     * Set to true when the memory request fails, has no packages, or throws; nothing in this class
     * resets it to false.
     */
    var memoryFailureData = MutableLiveData<Boolean>()
    // 所有资源
    var categoryData = MutableLiveData<List<Category>>()
    var categoryFailureData = MutableLiveData<Boolean>()
    // 升级
    var upgradeData = MutableLiveData<UpdateModel>()
    var upgradeFailureData = MutableLiveData<Boolean>()
    // 删除资源包
    var deletePackageData = MutableLiveData<Package?>()
    // 内置资源包原包大小超过本地存储asr可用空间时的返回
    var penLowMemoryData = MutableLiveData<Boolean>()
    // 资源包下载失败
    var downloadFailureData = MutableLiveData<Throwable?>()

    /**
     * Receives the sum of the download and write fractions times 50 (half each), and 100 once saving
     * completes.
     */
    var upgradeProgressData = MutableLiveData<Float>()
    /**
     * Receives the listener's throwable on a network failure, and null when saving the upgrade
     * file fails.
     */
    var upgradeDownloadFailureData = MutableLiveData<Throwable?>()

    // 磁盘空间信息
    var deviceSpaceData = MutableLiveData<DeviceSpace>()

    var deviceInfoData = MutableLiveData<DeviceInfo>()

    /**
     * Every server request in this class goes through this one repository instance.
     */
    var repository: HwRepository = HwRepository()

    /**
     * Holds the most recently started Downloader; each download call replaces it, so
     * cancelDownload only reaches the last one started.
     */
    var downloader: Downloader? = null

    // 资源包下载进度
    var resourceDownloadProgress = MutableLiveData<DownloadTask>()
    fun loadMemoryData() {
        viewModelScope.launch(Dispatchers.IO) {
          try {
              // The device's resource list for argument 2 is passed as the request parameter.
              val list = DeviceManager.getResourceList(2)
              val result = repository.getMemoryList(list)
              // A failed result, null data or null packages all fall through to the failure post;
              // only a non-null list reaches memoryData.
              if (result.isSuccess()) {
                  val data = result.data
                  val list = data?.packages
                  if (list != null) {
                      memoryData.postValue(list)
                      return@launch
                  }
              }
              memoryFailureData.postValue(true)
              return@launch
          }catch (e:Throwable){
              memoryFailureData.postValue(true)
          }
        }
    }

    fun loadPackageData() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val list = DeviceManager.getResourceList(2)
                val result = repository.getResourceList(list)
                if (result.isSuccess()) {
                    val categories = result.data?.categories
                    if (categories != null) {
                        for(bean in categories){
                            for (pkg in bean.packages) {
                                // For packages with status 2, package_size is recomputed as the
                                // sum of fileSize over files marked needDownload; e.g. files of 30
                                // and 50 where only the second needs downloading give 50. A null
                                // fileSize on such a file throws and ends in categoryFailureData.
                                if (pkg.status == 2) {
                                    var size = 0L
                                    pkg.files?.forEach {
                                        if(it.needDownload == true) {
                                            size += it.fileSize!!
                                        }
                                    }
                                    pkg.package_size = size
                                }
                            }
                        }
                        // Posts the same category objects that were just adjusted in place.
                        categoryData.postValue(categories)
                        return@launch
                    }
                }
                categoryFailureData.postValue(true)
            }catch (e:Throwable){
                categoryFailureData.postValue(true)
            }
        }
    }

    fun loadUpgradeData() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // A missing device info or version throws here, which lands in the catch and
                // reports failure with a toast.
                val version =DeviceManager.deviceInfo?.version!!
                val result = repository.upgrade(version)
                if (result.isSuccess()) {
                    upgradeData.postValue(result.data)
                } else {
                    upgradeFailureData.postValue(true)
                    Utils.showToast("数据错误")
                }
            }catch (e:Throwable){
                upgradeFailureData.postValue(true)
                Utils.showToast("数据错误")
            }
        }
    }

    // 下载内置资源包,下载的载体需要在下载完成后进行删除
    fun downloadResourceFile(task: DownloadTask) {
        // Without a resource nothing is sized or downloaded, and no LiveData is posted.
        if (task.resource == null) return
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val space = task.resource?.package_size!!
                val  deviceSpace = DeviceManager.getDeviceSpace()
                // Available space must be at least the package size plus Utils.M100; any shortfall
                // posts penLowMemoryData and returns before the status changes.
                if (deviceSpace?.availableSpace!! < (space + Utils.m100 )) {
                    //内存不足
                    penLowMemoryData.postValue(true)
                    return@launch
                }

                // Status becomes 10 only after the space check passes, so a package rejected for
                // space keeps its earlier status.
                task.resource!!.status = 10

                // 资源包的下载地址
                val downloadUrls = arrayListOf<String>()
                // 下载资源包的文件
                val targetFiles = arrayListOf<File>()
                // 已经下载好的文件
                val downloadedResources = DeviceManager.getResourceList().map { it.name }
                task.resource?.files?.forEach {
                    // A file is queued only with a non-null URL, needDownload true and a name not
                    // already on the device. URL and target are added together so both lists stay
                    // index-aligned.
                    if (it.downloadUrl != null && it.needDownload == true && !downloadedResources.contains(it.fileName)) {
                        downloadUrls.add(it.downloadUrl!!)
                        targetFiles.add(fileInDir(it.fileName!!))
                    }
                }

                val listener = object :Downloader.DownloadProgressListener{
                    var lastTime = 0L
                    override fun onProgress(progress: Float) {
                        // Calls within 500 ms of the last posted update are dropped. Because
                        // lastTime starts at 0, the first call always posts, and the final 100
                        // comes from onFinish, which is not throttled.
                        if (System.currentTimeMillis() - lastTime < 500L) {
                            return
                        }
                        lastTime = System.currentTimeMillis()
                        HwLog.i(TAG, "progress $progress")
                        // Progress arrives as a fraction, e.g. 0.37 becomes 37 on both the
                        // resource and the task.
                        task.resource?.progress = progress * 100
                        task.progress = task.resource?.progress
                        resourceDownloadProgress.postValue(task)
                    }

                    // Marks the task finished at 100 with resource status 0 and posts it, then
                    // deletes every target file.
                    override fun onFinish() {
                        task.resource?.progress = 100f
                        task.resource?.status = 0

                        task.progress = 100f
                        task.isFinish = true
                        resourceDownloadProgress.postValue(task)

                        //删除文件
                        targetFiles.forEach {
                            it.delete()
                        }
                    }
                    // Only this path passes a throwable; the other failure paths post null.
                    override fun onFailure(throwable: Throwable) {
                        downloadFailureData.postValue(throwable)
                    }
                }
                val resourceDownloader = Downloader()
                downloader = resourceDownloader
                // The trailing callback marks this downloader cancelled and posts a null failure.
                resourceDownloader.download(downloadUrls,targetFiles,listener) {
                    resourceDownloader.cancel = true
                    downloadFailureData.postValue(null)
                }

            }catch (throwable: Throwable){
                // Any exception, including fileInDir rejecting a name, posts a null failure; the
                // resource status may already be 10 by then.
                downloadFailureData.postValue(null)
            }
        }
    }

    // 下载升级包
    fun downloadUpgradeFile(downloadUrl: String?) {
        if(downloadUrl == null) return
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Takes everything after the last slash, e.g. "a/b/v2.bin" gives "v2.bin"; with no
                // slash, lastIndexOf returns -1 and the whole string is used.
                val fileName = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1)
                val file = fileInDir(fileName)

                // These locals are captured and updated by both the listener and the save
                // callbacks, so each post uses the latest download fraction plus the latest write
                // fraction.
                var writeProgress = 0f //载体写入进度
                var downloadProgress = 0f //网络下载进度
                var totalProgress = 0f //总进度

                val listener = object :Downloader.DownloadProgressListener{
                    var lastTime = 0L
                    override fun onProgress(progress: Float) {
                        // Throttled to one post per 50 ms, ten times finer than the resource
                        // download.
                        if (System.currentTimeMillis() - lastTime < 50L) {
                            return
                        }
                        lastTime = System.currentTimeMillis()
                        downloadProgress = progress
                        // e.g. download 0.4 with write 0 posts 20; download and write fill half each.
                        totalProgress = downloadProgress + writeProgress
                        HwLog.i(TAG, "progress $totalProgress")
                        upgradeProgressData.postValue(totalProgress * 50)
                    }
                    override fun onFinish() {
                        // Once the network download finishes, the file goes to saveUpgradeFile.
                        // The first callback updates writeProgress and reposts the total, the
                        // second posts 100 and deletes the local file, and the third posts a null
                        // failure and leaves the file in place.
                        DeviceManager.saveUpgradeFile(file.name, file.absolutePath,{
                            writeProgress = it
                            totalProgress = downloadProgress + writeProgress
                            HwLog.i(TAG, "progress $totalProgress")
                            upgradeProgressData.postValue(totalProgress * 50)
                        },{
                            upgradeProgressData.postValue(100f)
                            //删除文件
                            file.delete()
                        },{
                            upgradeDownloadFailureData.postValue(null)
                        })
                    }
                    override fun onFailure(throwable: Throwable) {
                        upgradeDownloadFailureData.postValue(throwable)
                    }
                }
                downloader = Downloader()
                // Unlike the resource download, no trailing cancellation callback is passed here.
                downloader?.download(downloadUrl, file, listener)


            } catch (e: Throwable) {
                upgradeDownloadFailureData.postValue(e)
            }
        }
    }

    private fun fileInDir(name: String): File {
        val file = File(Utils.getFileDir(), name)
        // Both paths are canonicalized, so ".." segments and symbolic links are resolved before
        // the prefix test. For example, "../x" resolves outside the directory, and require throws
        // IllegalArgumentException.
        val base = File(Utils.getFileDir().toString()).canonicalFile
        val target = file.canonicalFile
        // Appending the separator rejects a sibling directory whose name merely begins with the
        // base directory's name. The uncanonicalized file is what gets returned.
        require(target.path.startsWith(base.path + File.separator)) { "Invalid file name: $name" }
        return file
    }

    fun deletePackage(packagt: Package) {
        viewModelScope.launch(Dispatchers.IO) {
            val list = arrayListOf<String>()
            packagt.files?.forEach {
                list.add(it.fileName!!)
            }
            val deleteBookFiles = DeviceManager.deleteBookFiles(list)
            // Posting the package on success and null otherwise lets one observer handle both
            // outcomes.
            deletePackageData.postValue(if (deleteBookFiles) packagt else null)
        }
    }

    // 取消下载
    fun cancelDownload() {
        // Only sets the flag on the current Downloader; when none exists, the safe call does
        // nothing.
        downloader?.cancel = true
    }

    // 查询磁盘
    fun loadSpace() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val deviceSpace = DeviceManager.getDeviceSpace()
                // A null result posts nothing, and exceptions are caught without posting, so
                // observers keep their previous value.
                deviceSpace?.let {
                    deviceSpaceData.postValue(deviceSpace)
                }
            }catch (e:Throwable){
            }
        }
    }

    // 设备资源包信息
    fun loadDeviceInfo() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val deviceinfo = DeviceManager.deviceInfo
                // As with loadSpace, a null result or an exception leaves deviceInfoData
                // unchanged.
                deviceinfo?.let {
                    deviceInfoData.postValue(deviceinfo)
                }
            } catch (e: Throwable) {
            }
        }

    }
}
