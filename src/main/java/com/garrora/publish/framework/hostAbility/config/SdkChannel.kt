/*
 * Lists the channels the SDK tells apart, with UNKNOWN for none.
 */
package com.garrora.publish.framework.hostAbility.config

enum class SdkChannel {
    WX,

    PB,

    NEXT,

    XS,

    /**
     * 未知
     */
    UNKNOWN
}
