package com.garrora.publish.common.utils

/**
 * Asset names of shared Lottie animations.
 */
object LottieFileUtils {
    private const val LOADING_JSON = "lottie/common_loading.json"

    fun getLoadingJson(): String = LOADING_JSON
}
