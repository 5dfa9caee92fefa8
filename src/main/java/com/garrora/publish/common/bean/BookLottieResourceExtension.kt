/*
 * forFile picks a type from the suffix of a url.
 */
package com.garrora.publish.common.bean

/**
 * 资源类型：lottie 的 json、zip，其它（如图片）为 OTHER
 */
enum class BookLottieResourceExtension(val extension: String) {
    JSON(".json"),
    ZIP(".zip"),
    OTHER("");

    companion object {
        @JvmStatic
        fun forFile(url: String?): BookLottieResourceExtension {
            // The query part is cut and case is ignored, so "a/B.JSON?v=2" gives JSON; a null url
            // gives OTHER.
            val path = url?.substringBefore('?')?.lowercase() ?: return OTHER
            return when {
                path.endsWith(JSON.extension) -> JSON
                path.endsWith(ZIP.extension) -> ZIP
                else -> OTHER
            }
        }
    }
}
