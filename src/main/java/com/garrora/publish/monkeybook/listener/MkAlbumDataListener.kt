/*
 * Builds the player's Album and AlbumMusicInfo models from BookRepository responses. Each load
 * call awaits one repository request. On success it maps the payload and copies the request ids
 * onto the album; on a non-success response it runs the caller's failure callback and returns
 * null. toAlbumData gathers tracks from three places in a fixed order, keeps only resources whose
 * content_type is "GTAD", and uses getSourceList to flatten nested children. Every track URL
 * passes through getUrlFromResource, which parses the domain config on first use and keeps it in
 * nowDomain.
 */
package com.garrora.publish.monkeybook.listener

import android.text.TextUtils
import android.util.Log

import com.garrora.publish.common.bean.BookComConfigBean
import com.garrora.publish.common.utils.AESUtils
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.monkeybook.main.api.BookRepository
import com.garrora.publish.monkeybook.main.bean.MkBookChapterResourceListBean
import com.garrora.publish.monkeybook.mobiaids.bean.MkDetailUnitBean
import com.garrora.publish.video.exo.player.AlbumDataListener
import com.garrora.publish.video.exo.player.model.Album
import com.garrora.publish.video.exo.player.model.AlbumMusic
import com.garrora.publish.video.exo.player.model.AlbumMusicInfo

class MkAlbumDataListener : AlbumDataListener {
    val TAG = "MkAlbumDataListener"
    /**
     * Starts null and is filled by getUrlFromResource; once it is non-null it is reused for every
     * later decode, while a failed parse is retried on the next call.
     */
    private var nowDomain: BookComConfigBean.Domain? = null

    var repository: BookRepository = BookRepository()

    override suspend fun loadAlbumData(
        levelUnionId: String,
        lectureUnionId: String,
        isChildBook: Int?,
        failure: () -> Unit
    ): Album? {
        val response = repository.getUnitList(levelUnionId, lectureUnionId, isChildBook)
        if (response.isSuccess) {
            // A successful response whose data is null returns a null album without calling
            // failure; only a non-success response triggers the callback.
            val album = response.data?.let { toAlbumData(it) }
            album?.levelUnionId = levelUnionId
            album?.lectureUnionId = lectureUnionId
            album?.isChildBook = isChildBook
            return album
        } else {
            failure()
        }
        return null
    }

    override suspend fun loadNewAlbumData(
        bookUnionId: String,
        layerUnionId: String,
        playlistUnionId: String,
        source: String,
        age: Int?,
        failure: () -> Unit
    ): Album? {
        val response = repository.getHbzUnitList(bookUnionId,layerUnionId,playlistUnionId,source,age)
        if (response.isSuccess) {
            val album = response.data?.let { toAlbumData(it) }
            // bookUnionId fills levelUnionId, and layerUnionId fills both lectureUnionId and
            // layerUnionId, so code reading either field sees the same layer id.
            album?.levelUnionId = bookUnionId
            album?.lectureUnionId = layerUnionId
            album?.layerUnionId = layerUnionId
            album?.playlistUnionId = playlistUnionId
            // isChildBook is always set to 1 here, whatever the request was.
            album?.isChildBook = 1
            return album
        } else {
            failure()
        }
        return null
    }

    /**
     * 获取音频信息，请求失败时回调 failure
     *
     */
    override suspend fun loadAudioInfo(
        levelUnionId: String,
        lectureUnionId: String,
        audioUnionId: String,
        isRecommend: Boolean,
        failure: () -> Unit
    ): AlbumMusicInfo? {
        val response = repository.getAudioInfo(levelUnionId, lectureUnionId, audioUnionId, isRecommend)
        if (response.isSuccess) {
            return response.data
        } else {
            failure()
        }
        return null
    }

    /**
     * Tracks are appended in this order: chapter_info's source list, then each child's flattened
     * sources, then the unit's top-level source list. Duplicates are not removed, so a resource
     * listed in two places appears twice. Any exception stops the walk, but the partly filled
     * album is still returned.
     */
    fun toAlbumData(mkDetailUnitBean: MkDetailUnitBean): Album {
        val album = Album()
        try {
            album.title = mkDetailUnitBean.book_grade_title
            album.subTitle = mkDetailUnitBean.book_lecture_title
            album.audioBgImg = mkDetailUnitBean.audio_bg_img
            album.audioPagImg = mkDetailUnitBean.audio_pag_img
            album.audioSlideImg = mkDetailUnitBean.audio_slide_img
            album.audioListColor = mkDetailUnitBean.audio_list_color
            album.playerBgImg = mkDetailUnitBean.player_bg_img

            // The chapter's column image wins; the unit's own column_img is used only when
            // chapter_info or its column_img is null.
            album.columnImg = mkDetailUnitBean.chapter_info?.column_img ?: mkDetailUnitBean.column_img
            album.startAt = mkDetailUnitBean.start_at
            album.endAt = mkDetailUnitBean.end_at
            var child = mkDetailUnitBean.chapter_info?.child
            mkDetailUnitBean.chapter_info?.source_list?.forEach { source ->
                source?.resource_list?.forEach out@{ resource ->
                    val bean: AlbumMusic
                    if ("GTAD" == resource.content_type) {
                        bean = AlbumMusic()
                        bean.title = resource.title
                        bean.levelTitle = resource.tag_title
                        bean.audioUrl = getUrlFromResource(resource.resource_src)
                        bean.unionId = resource.unionId
                        album.musics.add(bean)
                        Log.e(TAG, "music =  $bean")
                    }

                }
            }


            child?.forEach {
                getSourceList(it)?.forEach out@{ source ->
                    source.resource_list?.forEach out@{ resource ->
                        val bean: AlbumMusic
                        if ("GTAD" == resource.content_type) {
                            bean = AlbumMusic()
                            bean.title = resource.title
                            // For child tracks the level title comes from the child node's title
                            // rather than the resource's tag_title.
                            bean.levelTitle = it.title
                            bean.audioUrl = getUrlFromResource(resource.resource_src)
                            bean.unionId = resource.unionId
                            album.musics.add(bean)
                            Log.e(TAG, "music =  $bean")
                        }

                    }
                }
            }
            // This top-level pass is the only one that copies media_duration, so tracks from the
            // two chapter passes keep the default duration.
            mkDetailUnitBean.source_list?.forEach { source ->
                source?.resource_list?.forEach out@{ resource ->
                    val bean: AlbumMusic
                    if ("GTAD" == resource.content_type) {
                        bean = AlbumMusic()
                        bean.title = resource.title
                        bean.levelTitle = resource.tag_title
                        bean.duration = resource.media_duration
                        bean.audioUrl = getUrlFromResource(resource.resource_src)
                        bean.unionId = resource.unionId
                        album.musics.add(bean)
                        Log.e(TAG, "music =  $bean")
                    }

                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            BookLogger.e(TAG, "toAlbum error " + e.message)

        }
        return album
    }


    // 递归收集子节点的资源列表，只有一个子节点时直接取该子节点的结果
    fun getSourceList(child: MkDetailUnitBean.ChapterInfo.Child): ArrayList<MkBookChapterResourceListBean.SourceListX>? {
        return when {
            child.child == null || child.child.isEmpty() -> {
                child.source_list
            }
            child.child.size == 1 -> {
                getSourceList(child.child[0])
            }
            else -> {
                val result = arrayListOf<MkBookChapterResourceListBean.SourceListX>()
                child.child.forEach {
                    result.addAll(getSourceList(it) ?: listOf())
                }
                result
            }
        }

    }

    /**
     * Returns an empty string when the resource is empty or no domain config could be parsed.
     * Otherwise it passes nowDomain's k and i to AESUtils.decode.
     */
    fun getUrlFromResource(resource: String): String {
        if (nowDomain == null) {
            nowDomain = nowDomainValue
        }
        if (!TextUtils.isEmpty(resource) && nowDomain != null) {
            return AESUtils.decode(resource, nowDomain!!.k, nowDomain!!.i)
        }
        return ""
    }

    /**
     * Parses the JSON from AESUtils.getASEDomain on every access. getUrlFromResource stores the
     * result so that, once parsing succeeds, it does not run again.
     */
    private val nowDomainValue: BookComConfigBean.Domain?
        // 获取ASE加密信息

        get() = GsonUtil.getInstance().fromJson(AESUtils.getASEDomain(), BookComConfigBean.Domain::class.java)
}
