/*
 * Downloads Cocos component archives ahead of use on an IO coroutine scope.
 * requestCoursewareListInfo fetches the component list and keeps as pending each entry that passes
 * isValidBean and has no local directory. startIfNeeded then runs a worker job that downloads
 * pending entries in order, removing each on success and stopping at the first failure, which
 * stays first for the next run. The pending list is guarded by this object's monitor.
 */
package com.garrora.publish.common.commonwork.preload

import com.garrora.publish.common.bean.CwGameVersionBean
import com.garrora.publish.common.commonwork.CoursewareManager
import com.garrora.publish.common.network.OkHttpUtil
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.zip.UnZipUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request
import java.io.File

/**
 * Cocos 课件组件预下载：拉取组件列表后逐个下载解压到 files/cocos/<name>/<version>/；
 * 横屏等场景暂停（cancelPreload），之后 resumePreload 继续未完成的组件
 */
object CocosCoursewarePreloadManager {
    private const val TAG = "CocosPreload"
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private var pending: MutableList<CwGameVersionBean> = mutableListOf()
    private var job: Job? = null
    private var paused = false

    fun requestCoursewareListInfo() {
        scope.launch {
            val list = CoursewareManager.getCocosComponent()?.list ?: return@launch
            synchronized(this@CocosCoursewarePreloadManager) {
                // Each call replaces the pending list; for example, A with no directory, B with an
                // empty url and C already on disk leave only A.
                pending = list.filter { it.isValidBean() && !componentDir(it).exists() }.toMutableList()
            }
            startIfNeeded()
        }
    }

    fun cancelPreload(cancel: Boolean) {
        if (!cancel) return
        paused = true
        job?.cancel()
    }

    fun resumePreload(resume: Boolean) {
        if (!resume) return
        paused = false
        startIfNeeded()
    }

    @Synchronized
    private fun startIfNeeded() {
        if (paused || job?.isActive == true || pending.isEmpty()) return
        val previous = job
        job = scope.launch {
            // A cancelled worker stops counting as active while its current download still runs,
            // so a resume may launch early; waiting for it, uncancellably, keeps downloads one at
            // a time.
            withContext(NonCancellable) { previous?.join() }
            // download blocks rather than suspends, so a cancel takes effect between components,
            // and the one in progress still completes.
            while (isActive && !paused) {
                val bean = synchronized(this@CocosCoursewarePreloadManager) { pending.firstOrNull() } ?: break
                if (download(bean)) {
                    synchronized(this@CocosCoursewarePreloadManager) { pending.remove(bean) }
                } else {
                    break
                }
            }
        }
    }

    private fun componentDir(bean: CwGameVersionBean): File =
        File(ContextManager.getContext().filesDir, "cocos/${bean.name}/${bean.version}")

    private fun download(bean: CwGameVersionBean): Boolean {
        val dir = componentDir(bean)
        val zip = File(dir.parentFile, "${bean.version}.zip")
        return try {
            dir.parentFile?.mkdirs()
            OkHttpUtil.getOkHttpClient().newCall(Request.Builder().url(bean.url!!).build()).execute().use { response ->
                val body = response.body()
                if (!response.isSuccessful || body == null) return false
                zip.outputStream().use { out -> body.byteStream().copyTo(out) }
            }
            dir.mkdirs()
            val target = File(dir, zip.name)
            zip.renameTo(target)
            var ok = false
            // ok is read as soon as unZip returns, so only a success callback delivered before
            // then counts.
            UnZipUtils.unZip(target.path, object : UnZipUtils.IOnUnZipListener {
                override fun onSuccess() {
                    ok = true
                }

                override fun onFailure() {
                }
            })
            target.delete()
            // Removing the directory of a failed component lets the next list request queue it
            // again.
            if (!ok) dir.deleteRecursively()
            BookLogger.i(TAG, "preload ${bean.name} ${bean.version} success=$ok")
            ok
        } catch (e: Exception) {
            BookLogger.e(TAG, "preload ${bean.name} failed: ${e.message}")
            dir.deleteRecursively()
            false
        }
    }
}
