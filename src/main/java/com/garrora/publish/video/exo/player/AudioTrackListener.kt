/*
 * Callback interface for reporting playback counts, first-frame timing, errors and user actions
 * such as loop, seek and speed clicks. Implementers receive raw strings and numbers and decide how
 * to report them.
 */
package com.garrora.publish.video.exo.player

interface AudioTrackListener {

    //pipe 添加音频播放音频
    fun audioPlayAllCount()

    fun audioPlayFirstTime(playUrl: String, audio_duration: Long, firstFrameTime: Long)

    /**
     * errorType and errorMsg are free-form strings, and nothing here limits their values.
     */
    fun audioPlayErrorCount(playUrl: String, errorType: String, errorMsg: String)

    //监听单元详情，单元时展示如下
    fun hmkPvAudioDisPlayBlankBlank(column_id: String, content_id: String, pageFrom: String, come_source: String)

    //切换追读练习问题时展示如下
    fun showMusicdisplayMoperationDoc(skuId: String, resourceId: String, resourceName: String, content: String, come_source: String)

    //点击追读练习问题时展示如下
    fun clickMusicdisplayMoperationDoc()

    //点击循环播放时上报如下
    fun hmkClickAudioLoop(content: String)

    //点击后退按钮时上报如下
    fun hmkClickAudioRetreat()

    //点击快进按钮时上报如下
    fun hmkClickAudioAdvance()

    //点击倍速按钮传递相应参数
    fun hmkClickAudioSpeed(content: String)

    //每个单元播放结束时
    fun hmkShowAudioTimeEnd(column_id: String, content_id: String, content_name: String, totalduration: Long, duration: Long, status: String, speed: Float)

}
