/*
 * Describes a content package with its sizes, counts, status, files, progress and position, and
 * can turn itself into a Resource.
 */
package com.garrora.hardware.api.model

import com.garrora.hardware.bean.Resource

data class Package(
    var package_id: String? = null,
    var package_name: String? = null,
    var cover_url: String? = null,
    var total_size: Long? = null,
    var package_size:Long? = null,
    var file_count: Int? = null,
    var missing_total_size:Long? = null,
    var missing_file_count:Long? = null,
    var status: Int? = null,
    var files: List<FileInfo>? = null,
    var progress:Float ?= null,
    var position:Int ?= null,
){

    /**
     * 转换成resource，用于设备所需资源回显
     * {@link Resource}
     */
    fun toResource() :Resource{
        // Arguments are positional except the three named nulls, and package_size fills two slots;
        // package_id, total_size, the missing counts, progress and position are not passed on.
        return Resource(
            package_name,
            cover_url,
            url = null,
            package_size,
            type = null,
            status,
            file_count,
            package_size,
            progress = null,
            files?.toMutableList()

        )
    }
}
