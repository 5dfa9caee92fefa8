package com.garrora.publish.monkeybook.utils

import com.garrora.publish.monkeybook.common.audio.player.AudioPlayerListen

/**
 * 不关心回调时使用的空实现
 */
open class SimpleAudioListener : AudioPlayerListen
