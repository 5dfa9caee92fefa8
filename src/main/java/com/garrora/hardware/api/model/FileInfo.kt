/*
 * Describes one file's name, size, download URL and download flag, which Gson reads from
 * snake_case JSON keys.
 */
package com.garrora.hardware.api.model

import com.google.gson.annotations.SerializedName

data class FileInfo(
    @SerializedName("file_name")
    var fileName: String? = null,
    @SerializedName("file_size")
    var fileSize: Long? = null,
    @SerializedName("download_url")
    var downloadUrl: String? = null,
    @SerializedName("need_download")
    var needDownload: Boolean? = null,
)
