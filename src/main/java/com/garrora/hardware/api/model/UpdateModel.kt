/*
 * Describes the result of an update check, with Gson mapping each snake_case JSON key to its
 * property.
 */
package com.garrora.hardware.api.model

import com.google.gson.annotations.SerializedName

/**
 * No property has a default, so every value must be supplied when the class is constructed
 * directly.
 */
data class UpdateModel(
    @SerializedName("need_update")
    var needUpdate: Boolean,     // 是否需要更新
    @SerializedName("latest_version_code")
    var latestVersionCode: Int,              // 最新 versionCode
    @SerializedName("latest_version_name")
    var latestVersionName: String,           // 版本名
    @SerializedName("download_url")
    var downloadUrl: String,               // APK 下载地址
    @SerializedName("release_notes")
    var releaseNotes: String,                 // 更新说明
    @SerializedName("file_size")
    var fileSize: Long             // 文件大小（字节）
)
