/*
 * Stage ability for a host MP3 encoder: init sets rates, channels, bitrate and quality, and encode
 * writes stereo PCM into mp3buf.
 */
package com.garrora.publish.framework.hostAbility.stage

interface IPBStageMp3Encode:IPBStageAbility {
    fun encode(bufferLeft: ShortArray,bufferRight: ShortArray,samples: Int,mp3buf: ByteArray):Int
    fun init(inSamplerate:Int,inChannel:Int,outSamplerate:Int,outBitrate:Int,quality:Int)
}
