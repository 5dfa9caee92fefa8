package com.garrora.ssw.lib.common

/**
 * The host's settings for the SDK: environment (0 online, 1 test, 2 dev), identity and features.
 */
data class SSWConfigOptions(
    var envType: Int = 0,
    var appKey: String = "",
    var userId: String = "",
    var token: String = "",
    var deviceId: String = "",
    var gradeId: Int = 0,
    var nonce: String = "",
    var baseUrl: String = "",
    var hasSensorTracker: Boolean = false,
    var hasHybrid: Boolean = false,
    var onTokenInvalid: (() -> Unit)? = null
)
