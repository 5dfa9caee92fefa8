/*
 * Lets a page pick pictures from the system image picker and turns the result into local file
 * paths. openAlbumByWeb launches the picker under REQUEST_CODE_ALBUM. The host activity passes the
 * returned Intent to onActivityResult, which collects one or several URIs and copies each into an
 * album folder in the cache. Copies that fail are skipped.
 */
package com.garrora.publish.common.web.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.garrora.publish.framework.logger.BookLogger
import java.io.File

/**
 * Picks pictures from the album for pages and cameras: openAlbumByWeb starts the picker with
 * request code 10014, onActivityResult copies the picked pictures into the cache and returns their
 * paths.
 */
class MediaOpenHelper {

    fun openAlbumByWeb(activity: Activity, maxSize: Int) {
        val intent = Intent(Intent.ACTION_PICK).setType("image/*")
        // maxSize only chooses between single and multiple selection. The count itself is not
        // passed to the picker.
        if (maxSize > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        }
        activity.startActivityForResult(intent, REQUEST_CODE_ALBUM)
    }

    fun onActivityResult(data: Intent?, activity: Activity): List<String>? {
        data ?: return null
        val uris = mutableListOf<Uri>()
        val clip = data.clipData
        // A multiple pick arrives as clipData. A single pick arrives only as data.
        if (clip != null) {
            for (i in 0 until clip.itemCount) {
                clip.getItemAt(i).uri?.let { uris.add(it) }
            }
        } else {
            data.data?.let { uris.add(it) }
        }
        val paths = uris.mapNotNull { copyToCache(activity, it) }
        // Returns null, not an empty list, when nothing could be copied.
        return paths.ifEmpty { null }
    }

    private fun copyToCache(activity: Activity, uri: Uri): String? {
        // file URIs already point at a local path, so they are returned without copying.
        if (uri.scheme == "file") {
            return uri.path
        }
        return try {
            val dir = File(activity.cacheDir, "album").apply { mkdirs() }
            // Every copy is named from the current time and the hash of the URI's last segment,
            // and always ends in .jpg.
            val file = File(dir, "${System.currentTimeMillis()}_${uri.lastPathSegment?.hashCode() ?: 0}.jpg")
            activity.contentResolver.openInputStream(uri)?.use { input ->
                file.outputStream().use { input.copyTo(it) }
            } ?: return null
            file.absolutePath
        } catch (e: Exception) {
            BookLogger.e(TAG, "copy $uri failed: ${e.message}")
            null
        }
    }

    companion object {
        private const val TAG = "MediaOpenHelper"
        const val REQUEST_CODE_ALBUM = 10014
    }
}
