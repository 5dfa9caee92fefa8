/*
 * Defines suspending loaders that return album or audio detail data, or null, and take a failure
 * callback. PlayerUtils.initMusicInfo calls loadAudioInfo through AlbumPlayer.dataListener on the
 * IO dispatcher for each track that has no details yet.
 */
package com.garrora.publish.video.exo.player

import com.garrora.publish.video.exo.player.model.Album
import com.garrora.publish.video.exo.player.model.AlbumMusicInfo

interface AlbumDataListener {

    /**
     * 播放时，拉取专辑音频列表数据
     * 使用协程拉取，调用处启动协程，借助IO调度器，避免耗时操作阻碍主线程
     */
    suspend fun loadAlbumData(levelUnionId: String, lectureUnionId: String, isChildBook: Int?, failure: () -> Unit): Album?

    /**
     * 拉取递进学习、复习的单元列表
     */
    suspend fun loadNewAlbumData(bookUnionId: String, layerUnionId: String, playlistUnionId: String, source: String, age: Int?, failure: () -> Unit): Album?

    /**
     * 点击加载：专辑音频数据详情
     * 使用协程拉取，调用处启动协程，借助IO调度器，避免耗时操作阻碍主线程
     */
    suspend fun loadAudioInfo(levelUnionId: String, lectureUnionId: String, audioUnionId: String, isRecommend: Boolean, failure: () -> Unit): AlbumMusicInfo?

}
