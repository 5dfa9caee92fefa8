/*
 * Turns page views and clicks on the chapter list, playlist, audio player, listening-zone and
 * book-content screens into analytics events. Each function stands alone: it builds a new
 * JSONObject of properties from its arguments and passes it, with a fixed event name, to
 * BookTrackUtil.track. No state is shared, so calls may come in any order. The first group fills
 * fixed page_name, chapter_page, event_type and event_name fields and turns null arguments into
 * empty strings. The later listening-zone and book functions send only the caller's values and let
 * null ones drop out of the object.
 */
package com.garrora.publish.monkeybook.track

import com.garrora.publish.third.sensorsdata.BookTrackUtil

import org.json.JSONException
import org.json.JSONObject

/**
 * Stateless singleton; every call is self-contained, so it needs no setup before use from any
 * screen.
 */
object XTTrackUtil {

    /**
     * 章列表曝光
     */
    fun pv_musicchapterlist_blank_blank(skuId: String?,
                                        skuName: String?,
                                        pageSource: String?) {
        // Each nullable argument falls back to an empty string, so the sku_id, sku_name and
        // page_source keys are always present; for example skuId = null still sends sku_id as "".
        val json = JSONObject().apply {
            put("page_name", "chapter_page")
            put("chapter_page", "章列表")
            put("event_type", "PV")
            put("event_name", "章列表曝光")
            put("sku_id", skuId ?: "")
            put("sku_name", skuName ?: "")
            put("page_source", pageSource ?: "")
        }
        // Here and down to show_musicdisplay_moperation_doc, the event name given to track equals
        // the function name; the listening-zone and book functions below use event names that
        // differ from their own.
        BookTrackUtil.track("pv_musicchapterlist_blank_blank", json)
    }

    fun click_musicchapterlist_top_dailyrecommend(skuId: String?,
                                                  skuName: String?,
                                                  chapterName: String?) {
        // Uses the same page_name as the chapter list view, but chapter_page and event_type mark a
        // click on the top daily recommendation; chapterName is the only field added beyond the
        // sku values.
        val json = JSONObject().apply {
            put("page_name", "chapter_page")
            put("chapter_page", "章列表-顶部每日推荐")
            put("event_type", "click")
            put("event_name", "点击顶部每日推荐")
            put("sku_id", skuId ?: "")
            put("sku_name", skuName ?: "")
            put("chapter_name", chapterName ?: "")
        }
        BookTrackUtil.track("click_musicchapterlist_top_dailyrecommend", json)
    }

    /**
     * 章列表点击章
     */
    fun click_musicchapterlist_blank_chapter(skuId: String?,
                                             skuName: String?,
                                             chapterName: String?,
                                             chapterId: String?,
                                             levelName: String?) {
        // Adds chapter_id and level_name, so two chapters that share a name can still be told
        // apart; each falls back to "" when null.
        val json = JSONObject().apply {
            put("page_name", "chapter_page")
            put("chapter_page", "章列表-章专辑")
            put("event_type", "click")
            put("event_name", "点击章")
            put("sku_id", skuId ?: "")
            put("sku_name", skuName ?: "")
            put("chapter_name", chapterName ?: "")
            put("chapter_id", chapterId ?: "")
            put("level_name", levelName ?: "")
        }
        BookTrackUtil.track("click_musicchapterlist_blank_chapter", json)
    }

    /**
     * 播放列表页曝光
     */
    fun pv_playlist_blank_blank(skuId: String?,
                                skuName: String?,
                                chapterName: String?,
                                chapterId: String?,
                                totalNum: String?,
                                chapter_difficulty: String?,) {
        // totalNum and chapter_difficulty are sent as strings, not numbers, so their formatting is
        // up to the caller; null sends "".
        val json = JSONObject().apply {
            put("page_name", "playlist")
            put("chapter_page", "播放列表页")
            put("event_type", "PV")
            put("event_name", "访问播放列表页")
            put("sku_id", skuId ?: "")
            put("sku_name", skuName ?: "")
            put("chapter_name", chapterName ?: "")
            put("chapter_id", chapterId ?: "")
            put("total_num", totalNum?:"")
            put("chapter_difficulty", chapter_difficulty?:"")
        }
        BookTrackUtil.track("pv_playlist_blank_blank", json)
    }

    /**
     * 点击播放全部按钮
     *
     * isPlay true：播放  false：暂停
     */
    @Throws(JSONException::class)
    fun click_playlist_top_play(skuId: String?,
                                skuName: String?,
                                chapterName: String?,
                                chapterId: String?,
                                totalNum: String?,
                                isPlay: Boolean,
                                chapter_difficulty: String?,) {
        // The @Throws annotation exposes JSONException, which JSONObject.put declares, to Java
        // callers; Kotlin callers are not forced to catch it.
        val json = JSONObject().apply {
            put("page_name", "playlist")
            put("chapter_page", "播放列表页")
            put("event_type", "click")
            put("event_name", "点击播放全部按钮")
            put("sku_id", skuId ?: "")
            put("sku_name", skuName ?: "")
            put("chapter_name", chapterName ?: "")
            put("chapter_id", chapterId ?: "")
            put("chapter_difficulty", chapter_difficulty?:"")
            put("total_num", totalNum?:"")
            // button_status is the only field derived from a Boolean: isPlay = true sends "播放" and
            // isPlay = false sends "暂停".
            put("button_status", if(isPlay)"播放" else "暂停")
        }
        BookTrackUtil.track("click_playlist_top_play", json)
    }

    /**
     * 点击单条音频
     */
    @Throws(JSONException::class)
    fun click_playlist_middle_playmusic(skuId: String?,
                                        skuName: String?,
                                        chapterName: String?,
                                        chapterId: String?,
                                        totalNum: String?,
                                        resourceName: String?,
                                        num: String?,
                                        chapter_difficulty: String?) {
        // A single-track click adds resourceName and num to the playlist fields; num is passed
        // through as the given string, or "" when null.
        val json = JSONObject().apply {
            put("page_name", "playlist")
            put("chapter_page", "播放列表页")
            put("event_type", "click")
            put("event_name", "点击单条音频")
            put("sku_id", skuId?:"")
            put("sku_name", skuName?:"")
            put("chapter_name", chapterName?:"")
            put("chapter_id", chapterId?:"")
            put("total_num", totalNum?:"")
            put("chapter_difficulty", chapter_difficulty?:"")
            put("resource_name", resourceName?:"")
            put("num", num?:"")
        }
        BookTrackUtil.track("click_playlist_middle_playmusic", json)
    }

    /**
     * 点击音频文稿按钮
     */
    fun click_musicdisplay_moperation_doc() {
        // Takes no arguments, so the event carries only the four fixed page and event fields, with
        // no sku or resource identifiers.
        val json = JSONObject().apply {
            put("page_name", "musicdisplay")
            put("chapter_page", "音频播放页")
            put("event_type", "click")
            put("event_name", "点击音频文稿按钮")
        }
        BookTrackUtil.track("click_musicdisplay_moperation_doc", json)
    }

    /**
     * 显示音频文稿
     */
    fun show_musicdisplay_moperation_doc(skuId: String?,
                                         resourceId: String?,
                                         resourceName: String?,
                                         content: String?,
                                         come_source: String?) {
        // event_type is show rather than PV or click; content is forwarded whole as one string
        // property, at whatever length the caller supplies.
        val json = JSONObject().apply {
            put("page_name", "musicdisplay")
            put("chapter_page", "音频播放页")
            put("event_type", "show")
            put("event_name", "音频文稿")
            put("sku_id", skuId ?: "")
            put("resource_id", resourceId ?: "")
            put("resource_name", resourceName ?: "")
            put("content", content ?: "")
            put("come_source", come_source ?: "")
        }
        BookTrackUtil.track("show_musicdisplay_moperation_doc", json)
    }

    /**
     * 听力专区显示事件
     */
    fun listeningShow(gc_id: String?,
                      user_age: String?,
                      is_favorite_section: String?,
                      is_must_listen_section: String?,
                      is_ranklist_section: String?) {
        // From here on, arguments go to put with no fallback. JSONObject.put with a null value
        // removes the key instead of storing it, so gc_id = null leaves gc_id out of the event
        // entirely rather than sending "".
        val json = JSONObject().apply {
            put("gc_id", gc_id)
            put("user_age", user_age)
            put("is_favorite_section", is_favorite_section)
            put("is_must_listen_section", is_must_listen_section)
            put("is_ranklist_section", is_ranklist_section)
        }
        // The event name listening_zone_show does not follow the function name, so any lookup of
        // this event must use this string.
        BookTrackUtil.track("listening_zone_show", json)
    }

    /**
     * 听力专区点击事件
     */
    fun listeningClick(gc_id: String?,
                       user_age: String?,
                       click_content: String?) {
        // click_content is passed through unchanged; like gc_id and user_age, it is absent from
        // the object when null.
        val json = JSONObject().apply {
            put("gc_id", gc_id)
            put("user_age", user_age)
            put("click_content", click_content)
        }
        BookTrackUtil.track("listening_zone_click", json)
    }

    /**
     * AI推荐模块显示
     */
    fun recommendShow(user_age: String?) {
        // Sends only user_age; if that is null, the object is empty and track still receives it.
        val json = JSONObject().apply {
            put("user_age", user_age)
        }
        BookTrackUtil.track("listening_zone_ai_recommend_show", json)
    }

    /**
     * AI推荐模块点击
     */
    fun recommendClick(user_age: String?,
                       click_content: String?) {
        // Has the same user_age plus click_content shape as listeningClick, but without gc_id, and
        // is reported under the AI recommend click event.
        val json = JSONObject().apply {
            put("user_age", user_age)
            put("click_content", click_content)
        }
        BookTrackUtil.track("listening_zone_ai_recommend_click", json)
    }

    /**
     * AI推荐模块点击单条音频
     */
    fun recommendClickAudio(user_age: String?,
                       music_name: String?) {
        // music_name identifies the clicked audio; a null name drops that key and leaves only
        // user_age.
        val json = JSONObject().apply {
            put("user_age", user_age)
            put("music_name", music_name)
        }
        BookTrackUtil.track("listening_zone_ai_recommend_audio_click", json)
    }

    /**
     * 最近播放模块显示
     */
    fun recentPlayShow(user_age: String?) {
        // Has the same single-property body as recommendShow; only the event name passed to track
        // tells the two apart.
        val json = JSONObject().apply {
            put("user_age", user_age)

        }
        BookTrackUtil.track("listening_zone_recent_play_show", json)
    }

    /**
     * 最近播放模块点击章节
     */
    fun recentPlayClick(user_age: String?,
                        chapter_name: String?) {
        // Recent-play and popular clicks both send user_age and chapter_name and differ only in
        // event name.
        val json = JSONObject().apply {
            put("user_age", user_age)
            put("chapter_name", chapter_name)
        }
        BookTrackUtil.track("listening_zone_recent_play_click", json)
    }

    /**
     * 人气热搜模块显示
     */
    fun popularShow(user_age: String?) {
        val json = JSONObject().apply {
            put("user_age", user_age)
        }
        // The popular section is reported under listening_zone_favorite_* event names rather than
        // a name built from the function name.
        BookTrackUtil.track("listening_zone_favorite_show", json)
    }

    /**
     * 人气热搜模块点击章节
     */
    fun popularClick(user_age: String?, chapter_name: String?) {
        val json = JSONObject().apply {
            put("user_age", user_age)
            put("chapter_name", chapter_name)
        }
        BookTrackUtil.track("listening_zone_favorite_click", json)
    }

    /**
     * 必听好文模块显示
     */
    fun mustListenShow(user_age: String?, chapter_difficulty: String?) {
        // The must-listen show event carries chapter_difficulty alongside user_age; either one is
        // omitted when null.
        val json = JSONObject().apply {
            put("user_age", user_age)
            put("chapter_difficulty", chapter_difficulty)
        }
        BookTrackUtil.track("listening_zone_must_listen_show", json)
    }

    /**
     * 必听好文模块更换难度等级
     */
    fun mustListenChangeDifficultClick(chapter_difficulty: String?) {
        // Sends only chapter_difficulty, with no user_age, under the must-listen chapter_click
        // event name.
        val json = JSONObject().apply {
            put("chapter_difficulty", chapter_difficulty)
        }
        BookTrackUtil.track("listening_zone_must_listen_chapter_click", json)
    }

    /**
     * 必听好文模块点击章 节
     */
    fun mustListenClick(user_age: String?,
                        chapter_difficulty: String?,
                        chapter_name: String?) {
        // Combines the three values; any null value is omitted, so the event may carry fewer than
        // three keys.
        val json = JSONObject().apply {
            put("user_age", user_age)
            put("chapter_difficulty", chapter_difficulty)
            put("chapter_name", chapter_name)
        }
        BookTrackUtil.track("listening_zone_must_listen_click", json)
    }

    /**
     * 排行榜模块显示
     */
    fun rankShow(user_age: String?, chapter_difficulty: String?) {
        // The ranking list mirrors the must-listen group (show, difficulty change and chapter
        // click) with the same properties, reported under ranklist event names.
        val json = JSONObject().apply {
            put("user_age", user_age)
            put("chapter_difficulty", chapter_difficulty)
        }
        BookTrackUtil.track("listening_zone_ranklist_show", json)
    }

    /**
     * 排行榜模块更换难度等级
     */
    fun rankChangeDifficultyClick(chapter_difficulty: String?) {
        val json = JSONObject().apply {
            put("chapter_difficulty", chapter_difficulty)
        }
        BookTrackUtil.track("listening_zone_ranklist_chapter_click", json)
    }

    /**
     * 排行榜点击章 节
     */
    fun rankClick(user_age: String?, chapter_difficulty: String?, chapter_name: String?) {
        val json = JSONObject().apply {
            put("user_age", user_age)
            put("chapter_difficulty", chapter_difficulty)
            put("chapter_name", chapter_name)
        }
        BookTrackUtil.track("listening_zone_ranklist_click", json)
    }

    /**
     * 商品信息展示
     */
    fun detailShow(sku_id: String?, sku_name: String?, total_num: String? = null, chapter_difficulty: String?) {
        // total_num defaults to null but is followed by a parameter without a default, so a caller
        // can skip it only by passing chapter_difficulty by name; when skipped, no total_num key
        // is sent.
        val json = JSONObject().apply {
            put("sku_id", sku_id)
            put("sku_name", sku_name)
            put("chapter_difficulty", chapter_difficulty)
            put("total_num", total_num)
        }
        BookTrackUtil.track("book_content_show", json)
    }

    /**
     * 切换列表学段时上传
     */
    fun detailChangeChapterDifficultyClick(sku_id: String?, sku_name: String?, total_num: String? = null, chapter_difficulty: String?) {
        // Sends the same four properties as detailShow; only the event name differs.
        val json = JSONObject().apply {
            put("sku_id", sku_id)
            put("sku_name", sku_name)
            put("chapter_difficulty", chapter_difficulty)
            put("total_num", total_num)
        }
        BookTrackUtil.track("book_content_chapter_difficulty_click", json)
    }

    /**
     * 点击章节卡片上传
     */
    fun detailClickChapter(sku_id: String?, sku_name: String?, total_num: String? = null, chapter_difficulty: String?, chapter_id: String?, chapter_name: String?) {
        // Adds the clicked chapter's id and name to the detailShow properties; the default on
        // total_num again needs the later arguments passed by name.
        val json = JSONObject().apply {
            put("sku_id", sku_id)
            put("sku_name", sku_name)
            put("chapter_difficulty", chapter_difficulty)
            put("total_num", total_num)
            put("chapter_id", chapter_id)
            put("chapter_name", chapter_name)
        }
        BookTrackUtil.track("book_content_chapter_click", json)
    }

    /**
     * 章节列表展示
     */
    fun chapterListShow(sku_id: String?, sku_name: String?, chapter_name: String?, section_total_num: String? = null) {
        // section_total_num is the last parameter and defaults to null, so it can be left off
        // positionally, and then no count is sent.
        val json = JSONObject().apply {
            put("sku_id", sku_id)
            put("sku_name", sku_name)
            put("chapter_name", chapter_name)
            put("section_total_num", section_total_num)
        }
        BookTrackUtil.track("book_chapter_list_show", json)
    }

    /**
     * 点击章节列表中的节上传
     */
    fun chapterListClick(sku_id: String?, sku_name: String?, chapter_name: String?, section_total_num: String? = null, section_name: String?) {
        // Here section_total_num is followed by section_name, so leaving out the count requires
        // section_name to be passed by name.
        val json = JSONObject().apply {
            put("sku_id", sku_id)
            put("sku_name", sku_name)
            put("chapter_name", chapter_name)
            put("section_total_num", section_total_num)
            put("section_name", section_name)
        }
        BookTrackUtil.track("book_chapter_list_click", json)
    }

    /**
     * 小节列表展示
     */
    fun componentListShow(sku_id: String?, sku_name: String?, chapter_name: String?, subsection_total_num: String? = null, section_name: String?) {
        // Switches from section to subsection counts: subsection_total_num is sent together with
        // section_name.
        val json = JSONObject().apply {
            put("sku_id", sku_id)
            put("sku_name", sku_name)
            put("chapter_name", chapter_name)
            put("subsection_total_num", subsection_total_num)
            put("section_name", section_name)
        }
        BookTrackUtil.track("book_section_list_show", json)
    }

    /**
     * 点击小节内容上传
     */
    fun componentListClick(sku_id: String?, sku_name: String?, chapter_name: String?, subsection_total_num: String? = null, subsection_name: String?, section_name: String?) {
        // Carries both section_name and subsection_name; a null in either drops only that key.
        val json = JSONObject().apply {
            put("sku_id", sku_id)
            put("sku_name", sku_name)
            put("chapter_name", chapter_name)
            put("subsection_total_num", subsection_total_num)
            put("section_name", section_name)
            put("subsection_name", subsection_name)
        }
        // Like every function here, this builds a fresh object, so no property from an earlier
        // call carries over into this event.
        BookTrackUtil.track("book_section_list_click", json)
    }

}
