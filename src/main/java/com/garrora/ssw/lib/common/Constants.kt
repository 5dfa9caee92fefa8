package com.garrora.ssw.lib.common

/**
 * Service addresses of the SDK by environment; a base url in the options wins.
 */
object Constants {
    @JvmStatic
    fun getBaseUrl(): String {
        val configured = CommonUtils.getConfig().baseUrl
        if (configured.isNotEmpty()) return configured
        return when (CommonUtils.getEnvType()) {
            1 -> "https://test-ssw.apihost.example/"
            2 -> "https://dev-ssw.apihost.example/"
            else -> "https://ssw.apihost.example/"
        }
    }

    @JvmStatic
    fun getSensorUrl(): String =
        if (CommonUtils.getEnvType() == 0) "https://analytics.example:8080/sa?project=ssw"
        else "https://analytics.example:8080/sa?project=ssw_test"
}
