package com.garrora.publish.openinstall

/**
 * Install attribution: the page to open and whether it came from the local cache.
 */
class OpenInstallBean(
    var jumpUrl: String? = null,
    var channelCode: String? = null,
    var isFromLocal: Boolean = false
)
