/*
 * Wraps the book, level, lecture, unit, resource, audio, word, scene and report endpoints of
 * BookApi in suspend functions, each returning the KapiResponse that executeHttp from
 * BaseRepository yields. Every method creates its service through
 * Api.serviceStudy(BookApi::class.java) inside the executeHttp lambda, so creating the service and
 * sending the request both run under executeHttp's handling. The repository keeps no state, and no
 * call depends on another having run first. Arguments pass through without checks, except where a
 * method renames, defaults or converts one.
 */
package com.garrora.publish.monkeybook.main.api

import com.garrora.publish.common.base.BaseRepository
import com.garrora.publish.common.bean.AliVideoUrlInfoBean
import com.garrora.publish.common.bean.CourseInfoBean
import com.garrora.publish.common.bean.KapiResponse
import com.garrora.publish.framework.network.Api
import com.garrora.publish.monkeybook.dictionary.bean.WordBean
import com.garrora.publish.monkeybook.dictionary.bean.WordList
import com.garrora.publish.monkeybook.dictionary.bean.WordListRequest
import com.garrora.publish.monkeybook.main.bean.AttentionBean
import com.garrora.publish.monkeybook.main.bean.AudioListBean
import com.garrora.publish.monkeybook.main.bean.BookChapterResult
import com.garrora.publish.monkeybook.main.bean.BookLectureDetailBean
import com.garrora.publish.monkeybook.main.bean.BookLevelBean
import com.garrora.publish.monkeybook.main.bean.EncourageInfoBean
import com.garrora.publish.monkeybook.main.bean.MkBookChapterBean
import com.garrora.publish.monkeybook.main.bean.PlayLayers
import com.garrora.publish.monkeybook.main.bean.PlayListBean
import com.garrora.publish.monkeybook.main.bean.PlayReport
import com.garrora.publish.monkeybook.main.bean.RazEvaLevelBean
import com.garrora.publish.monkeybook.main.bean.RedNoseHomeBean
import com.garrora.publish.monkeybook.main.bean.ResourceListResult
import com.garrora.publish.monkeybook.main.bean.ResourceListResultX
import com.garrora.publish.monkeybook.main.bean.SceneInfoBean
import com.garrora.publish.monkeybook.main.bean.ScenesBean
import com.garrora.publish.monkeybook.main.bean.SectionTabs
import com.garrora.publish.monkeybook.main.bean.SubBookDetail
import com.garrora.publish.monkeybook.mobiaids.bean.MkDetailUnitBean
import com.garrora.publish.video.exo.player.model.AlbumMusicInfo
import com.garrora.publish.video.player.dot.VideoDotListBean

/**
 * Holds no fields, so one instance can serve any number of coroutines, and each method stands
 * alone.
 */
class BookRepository : BaseRepository() {

    /**
     * An empty levelId or a zero age is not rejected here and reaches the server unchanged.
     */
    suspend fun getRedNoseHomeData(levelId: String, age: Int): KapiResponse<RedNoseHomeBean> {
        return executeHttp {
            Api.serviceStudy(BookApi::class.java).getRedNoseHomeData(levelId, age)
        }
    }

    /**
     * Has the same shape as getLevelContentRead below but a different endpoint and result type, so
     * callers must choose by the bean they need.
     */
    suspend fun getLevelContent(levelId: String): KapiResponse<MkBookChapterBean> {
        return executeHttp {
            Api.serviceStudy(BookApi::class.java).getLevelContent(levelId)
        }
    }

    /**等级列表**/
    suspend fun getLevelList(levelId: String): KapiResponse<RazEvaLevelBean> {
        return executeHttp {
            Api.serviceStudy(BookApi::class.java).getLevelList(levelId)
        }
    }

    /**书籍等级信息**/
    suspend fun getLevelContentRead(levelId: String): KapiResponse<BookLevelBean> {
        return executeHttp {
            Api.serviceStudy(BookApi::class.java).getLevelContentRead(levelId)
        }
    }

    /**书籍课程信息**/
    suspend fun getLectureDetail(levelId: String, lectureId: String): KapiResponse<BookLectureDetailBean> {
        return executeHttp {
            Api.serviceStudy(BookApi::class.java).getLectureDetail(levelId, lectureId)
        }
    }

    /**
     * A call with only these two arguments resolves to this overload rather than the
     * three-parameter getUnitList further down, because Kotlin prefers the candidate that needs no
     * default values.
     */
    suspend fun getUnitList(levelUnionId: String, lectureUnionId: String): KapiResponse<MkDetailUnitBean> {
        return executeHttp {
            Api.serviceStudy(BookApi::class.java).getUnitList(levelUnionId, lectureUnionId)
        }
    }

    /**课程信息**/
    suspend fun getCourseInfo(levelUnionId: String): KapiResponse<CourseInfoBean> {
        return executeHttp {
            Api.serviceStudy(BookApi::class.java).getCourseInfo(levelUnionId)
        }
    }

    /**目录列表**/
    suspend fun getChapterList(levelUnionId: String, lectureUnionId: String, unitUnionId: String): KapiResponse<BookChapterResult> {
        // Takes the level, lecture and unit ids together, so a caller needs all three before it
        // can fetch the chapter list.
        return executeHttp {
            Api.serviceStudy(BookApi::class.java).getChapterList(levelUnionId, lectureUnionId, unitUnionId)
        }
    }

    /**获取素材列表(资源列表)**/
    suspend fun getResourceList(levelUnionId: String, lectureUnionId: String, unitUnionId: String, chapterUnionId: String): KapiResponse<ResourceListResult> {
        return executeHttp {
            Api.serviceStudy(BookApi::class.java).getResourceList(levelUnionId, lectureUnionId, unitUnionId, chapterUnionId)
        }
    }

    /**获取素材列表(资源列表)  新**/
    suspend fun getResourceListNew(levelUnionId: String, lectureUnionId: String, unitUnionId: String, chapterUnionId: String, sourceId: String,currentId:String?): KapiResponse<ResourceListResultX> {
        // currentId may be null and is forwarded as null, so this method does not decide whether
        // the server omits the current item.
        return executeHttp {
            Api.serviceStudy(BookApi::class.java).getResourceListNew(levelUnionId, lectureUnionId, unitUnionId, chapterUnionId,sourceId,currentId)
        }
    }

    /**知识点列表**/
    suspend fun getVideoDotList(videoUnionId: String): KapiResponse<VideoDotListBean> {
        // The key is a video id, not a level or lecture id, unlike most methods here.
        return executeHttp {
            Api.serviceStudy(BookApi::class.java).getVideoDotList(videoUnionId)
        }
    }

    /**获取声音配置**/
    suspend fun getVoiceConfig(): KapiResponse<ScenesBean> {
        return executeHttp {
            Api.serviceStudy(BookApi::class.java).getVoiceConfig()
        }
    }

    /**
     * Both ids are nullable and forwarded unchanged, unlike getUnitList, which requires non-null
     * ids.
     */
    suspend fun getLeapUnitList(levelUnionId: String?, lectureUnionId: String?): KapiResponse<MkDetailUnitBean> {
        return executeHttp {
            Api.serviceStudy(BookApi::class.java).getUnitList(levelUnionId.orEmpty(), lectureUnionId.orEmpty())
        }
    }

    /**获取注意力关注列表**/
    suspend fun getAttentList(levelUnionId: String?, functionType: String): KapiResponse<AttentionBean> {
        return executeHttp {
            Api.serviceStudy(BookApi::class.java).getAttentList(levelUnionId.orEmpty(), functionType)
        }
    }

    /**
     * The ten parameters go to BookApi positionally, and most are Strings, so a change in order on
     * either side would still compile but send values in the wrong fields.
     */
    suspend fun getSceneInfo(
        scene_id: String,
        is_dsl: Int,
        book_union_id: String,
        chapter_union_id: String,
        jie_union_id: String,
        book_unit_unionid: String,
        content_union_id: String,
        traceid: String,
        no_check: Int,
        learn_time: String,
    ): KapiResponse<SceneInfoBean> {
        return executeHttp {
            Api.serviceStudy(BookApi::class.java).getSceneInfo(scene_id, is_dsl, book_union_id, chapter_union_id, jie_union_id, book_unit_unionid, content_union_id, traceid, no_check, learn_time)
        }
    }

    /**
     * This overload identifies the scene by a single taskId, in place of the ten-field form above.
     */
    suspend fun getSceneInfo(taskId: String): KapiResponse<SceneInfoBean> {
        return executeHttp {
            Api.serviceStudy(BookApi::class.java).getSceneInfo(taskId)
        }
    }

    suspend fun getEncourageInfo(): KapiResponse<EncourageInfoBean> {
        return executeHttp {
            Api.serviceStudy(BookApi::class.java).getEncourageInfo()
        }
    }

    suspend fun getAliVideoUrl(
        fid: String,
        appid: Int?,
        retoken: String,
        expire_time: Long
    ): KapiResponse<AliVideoUrlInfoBean> {
        // appid may be null, and expire_time is forwarded as a Long without any unit conversion.
        return executeHttp {
            Api.serviceStudy(BookApi::class.java).getAliVideoUrl(
                fid, appid, retoken, expire_time
            )
        }
    }

    /*合辑目录列表*/
    suspend fun getUnitList(
        levelUnionId: String,
        lectureUnionId: String,
        isChildListen: Int? = null
    ): KapiResponse<MkDetailUnitBean> =
        executeHttp {
            // Reached only when isChildListen is passed explicitly; a null value is forwarded as
            // null.
            Api.serviceStudy(BookApi::class.java).getUnitList(levelUnionId, lectureUnionId, isChildListen)
        }

    suspend fun getAudioInfo(
        levelUnionId: String,
        lectureUnionId: String,
        audioUnionId: String,
        isRecommend: Boolean
    ): KapiResponse<AlbumMusicInfo> {
        return executeHttp {
            // The request object is built inside the lambda, so it is part of the work that
            // executeHttp wraps; the Boolean becomes 1 or 0, so isRecommend = true sends 1.
            val request = AudioInfoRequest(
                levelUnionId,
                lectureUnionId,
                audioUnionId,
                if (isRecommend) 1 else 0
            )
            Api.serviceStudy(BookApi::class.java).getAudioInfo(request)
        }
    }

    /**
     * learningStatus 学习状态
     */
    suspend fun wordAppList(
        bookUnionId: String,
        learningStatus: Int = 0
    ): KapiResponse<WordList> {
        // When a caller omits learningStatus, 0 is sent.
        return executeHttp {
            Api.serviceStudy(BookApi::class.java).wordAppList(
                WordListRequest(bookUnionId, learningStatus)
            )
        }
    }

    suspend fun wordAppReport(wordBean: WordBean): KapiResponse<String> {
        return executeHttp {
            // The WordBean is sent as it is, and the response body is typed as a String.
            Api.serviceStudy(BookApi::class.java).wordAppReport(wordBean)
        }
    }

    /*获取专题/绘本数据*/
    suspend fun getSectionTabs(section: String, bookUnionId: String, age: Int?): KapiResponse<SectionTabs> {
        return executeHttp {
            // Named arguments map local names to API names: section goes to section_id and age
            // goes to series_id, with a null age forwarded as null.
            Api.serviceStudy(BookApi::class.java).getSectionTabs(
                section = section,
                bookUnionId = bookUnionId,
                age = age
            )
        }
    }

    /***获取指定的一本书**/
    suspend fun getSubBookDetail(bookUnionId: String): KapiResponse<SubBookDetail> {
        return executeHttp {
            Api.serviceStudy(BookApi::class.java).getSubBookDetail(
                bookUnionId = bookUnionId
            )
        }
    }

    /**绘本sort列表**/
    suspend fun getPlayLayer(
        bookUnionId: String,
        age: Int?,
        section: String,
        difficultyId: String,
        parentUnionId: String,
        page: Int,
        pageSize: Int = 10
    ): KapiResponse<PlayLayers> {
        return executeHttp {
            // parentUnionId is sent as sort_id and age as seriesId; page is not adjusted, so the
            // caller and server decide whether the first page is 0 or 1, and pageSize defaults to
            // 10.
            Api.serviceStudy(BookApi::class.java).getPlayLayer(
                bookUnionId = bookUnionId,
                age = age,
                section = section,
                difficultyId = difficultyId,
                parentUnionId = parentUnionId,
                page = page,
                pageSize = pageSize
            )
        }
    }

    /*听力列表*/
    suspend fun getAudioList(
        tag: String,
        bookUnionId: String,
        layerUnionId: String,
        age: Int,
        page: Int,
        pageSize: Int = 10
    ): KapiResponse<AudioListBean> {
        return executeHttp {
            // tag goes to tab_group_unionid, bookUnionId to book_id and layerUnionId to layer_id;
            // for example, a call with page 2 and no pageSize asks for page 2 with 10 items.
            Api.serviceStudy(BookApi::class.java).audioList(
                tag = tag,
                bookUnionId = bookUnionId,
                layerUnionId = layerUnionId,
                age = age,
                page = page,
                pageSize = pageSize
            )
        }
    }

    /*专题列表*/
    suspend fun getPlayList(
        tag: String,
        bookUnionId: String,
        age: Int,
        page: Int,
        pageSize: Int = 10
    ): KapiResponse<PlayListBean> {
        return executeHttp {
            // Here tag goes to section_id, not to tab_group_unionid as in getAudioList, so the
            // same caller value reaches a different server field.
            Api.serviceStudy(BookApi::class.java).playList(
                tag = tag,
                bookUnionId = bookUnionId,
                age = age,
                page = page,
                pageSize = pageSize
            )
        }
    }

    /**获取海贝章****/
    suspend fun getHbzUnitList(
        bookUnionId: String,
        layerUnionId: String,
        playlistUnionId: String,
        source: String,
        age: Int? = null
    ): KapiResponse<MkDetailUnitBean> {
        return executeHttp {
            // The mapping is not one-to-one by name: layerUnionId goes to sub_book_unionid,
            // playlistUnionId to sort_id, and source to layer_id, so keep this order when changing
            // parameters.
            Api.serviceStudy(BookApi::class.java).getHbzUnitList(
                levelUnionId = bookUnionId,
                layerUnionId = layerUnionId,
                playlistUnionId = playlistUnionId,
                source = source,
                age = age
            )
        }
    }

    suspend fun playReport(report: PlayReport): KapiResponse<String> {
        return executeHttp {
            // Sends the PlayReport as a request body, and the response is typed as a String.
            Api.serviceStudy(BookApi::class.java).playReport(report)
        }
    }
}
