package com.garrora.publish.monkeybook.disney.fingerpage

/**
 * 指读识别结果：识别到的资源
 */
data class FingerPageRecognitionBean(
    val unionid: String? = null,
    val title: String? = null,
    val content_type: String? = null,
    val resource_src: String? = null
)
