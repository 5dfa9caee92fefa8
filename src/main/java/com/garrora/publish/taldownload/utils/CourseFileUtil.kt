package com.garrora.publish.taldownload.utils

import com.garrora.publish.framework.base.ContextManager
import java.io.File
import java.nio.charset.Charset

/**
 * Paths and file reading for downloaded courseware.
 */
object CourseFileUtil {

    /** Root of downloaded courseware: files/course on external storage, else internal files. */
    @JvmStatic
    fun getCourseRootPath(): String {
        val context = ContextManager.getContext()
        val dir = context.getExternalFilesDir("course") ?: File(context.filesDir, "course")
        return dir.absolutePath
    }

    /** Folder of the unpacked package [name] (".zip" dropped) under [path]; a relative path is under the course root. */
    @JvmStatic
    fun getCoursePathNameByPathAndName(path: String?, name: String?): String {
        val base = if (path.isNullOrEmpty()) File(getCourseRootPath())
        else File(path).let { if (it.isAbsolute) it else File(getCourseRootPath(), path) }
        val folder = (name ?: "").removeSuffix(".zip")
        return File(base, folder).absolutePath
    }

    /** Whole file as text, "" when it cannot be read. */
    @JvmStatic
    fun readFile2String(file: File?, charsetName: String?): String {
        if (file == null || !file.isFile) return ""
        return try {
            file.readText(if (charsetName.isNullOrEmpty()) Charsets.UTF_8 else Charset.forName(charsetName))
        } catch (e: Exception) {
            ""
        }
    }
}
