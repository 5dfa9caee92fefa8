/*
 * Declares a Retrofit service interface that maps the book app's backend HTTP endpoints to Kotlin
 * calls. Retrofit generates the implementation, so each method's annotations alone decide the
 * verb, the path and how each argument is encoded. Most methods are suspend functions returning a
 * KapiResponse wrapper, for coroutine callers. A few return RxJava Observables of BaseRespCh or
 * raw beans, which send nothing until subscribed and send again on each subscription. Relative
 * paths resolve against the base URL of the Retrofit instance that creates this interface, and the
 * interface itself holds no state.
 */
package com.garrora.publish.monkeybook.main.api

import com.garrora.publish.common.bean.AliVideoUrlInfoBean
import com.garrora.publish.common.bean.CocosTemplateBean
import com.garrora.publish.common.bean.CocosTemplateConfig
import com.garrora.publish.common.bean.CourseInfoBean
import com.garrora.publish.common.bean.KapiResponse
import com.garrora.publish.common.network.BaseRespCh
import com.garrora.publish.monkeybook.dictionary.bean.WordBean
import com.garrora.publish.monkeybook.dictionary.bean.WordList
import com.garrora.publish.monkeybook.dictionary.bean.WordListRequest
import com.garrora.publish.monkeybook.disney.fingerpage.FingerPageRecognitionBean
import com.garrora.publish.monkeybook.main.bean.AttentionBean
import com.garrora.publish.monkeybook.main.bean.AudioListBean
import com.garrora.publish.monkeybook.main.bean.BookChapterResult
import com.garrora.publish.monkeybook.main.bean.BookLectureDetailBean
import com.garrora.publish.monkeybook.main.bean.BookLevelBean
import com.garrora.publish.monkeybook.main.bean.ClassroomTestBean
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
import com.garrora.publish.monkeybook.raz.chapterlist.bean.RazBookBean
import com.garrora.publish.monkeybook.raz.chapterlist.bean.RazLevelChaptersBean
import com.garrora.publish.video.exo.player.model.AlbumMusicInfo
import com.garrora.publish.video.player.dot.VideoDotListBean

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface BookApi {


    /**
     * This method and the next one request the same URL with the same unionid. They differ only in
     * the bean the converter parses the body into, so a caller picks the method whose type holds
     * the fields it needs.
     */
    @GET("bookapi/v1/bookrack/content-detail")
    suspend fun getLevelContent(@Query("unionid") levelId: String): KapiResponse<MkBookChapterBean>

    @GET("bookapi/v1/bookrack/content-detail")
    suspend fun getLevelContentRead(@Query("unionid") levelId: String): KapiResponse<BookLevelBean>

    /**
     * The three ids narrow the request from grade to lecture. isChildListen defaults to null, so
     * is_child_listen is sent only when a caller passes a value.
     */
    @GET("bookapi/v1/bookrack/units")
    suspend fun getUnitList(
        @Query("book_grade_unionid") levelUnionId: String,
        @Query("book_lecture_unionid") lectureUnionId: String,
        @Query("is_child_listen") isChildListen: Int? = null
    ): KapiResponse<MkDetailUnitBean>

    /**
     * Needs the same grade and lecture union ids as getUnitList, and returns that lecture's own
     * detail instead of its units.
     */
    @GET("bookapi/v1/bookrack/lecture/detail")
    suspend fun getLectureDetail(
        @Query("book_grade_unionid") levelId: String,
        @Query("book_lecture_unionid") lectureId: String
    ): KapiResponse<BookLectureDetailBean>

    /**
     * Each call in this chain adds one id to the previous one: grade and lecture for units, then
     * unit for chapters, then chapter for resources.
     */
    @GET("bookapi/v1/bookrack/unit/chapters")
    suspend fun getChapterList(
        @Query("book_grade_unionid") levelUnionId: String,
        @Query("book_lecture_unionid") lectureUnionId: String,
        @Query("book_unit_unionid") unitUnionId: String
    ): KapiResponse<BookChapterResult>

    /**
     * The level-resource variant below keeps these four ids and adds source_unionid and
     * current_unionid. It also parses into ResourceListResultX instead of ResourceListResult.
     */
    @GET("bookapi/v1/bookrack/source")
    suspend fun getResourceList(
        @Query("book_grade_unionid") levelUnionId: String,
        @Query("book_lecture_unionid") lectureUnionId: String,
        @Query("book_unit_unionid") unitUnionId: String,
        @Query("book_chapter_unionid") chapterUnionId: String
    ): KapiResponse<ResourceListResult>

    //新流程资源列表
    @GET("bookapi/v1/bookrack/level-resource")
    suspend fun getResourceListNew(
        @Query("book_grade_unionid") levelUnionId: String,
        @Query("book_lecture_unionid") lectureUnionId: String,
        @Query("book_unit_unionid") unitUnionId: String,
        @Query("book_chapter_unionid") chapterUnionId: String,
        @Query("source_unionid") source_unionid: String,
        @Query("current_unionid") currentId: String?,
    ):KapiResponse<ResourceListResultX>

    @FormUrlEncoded
    @POST("bookapi/v2/learning/weekly-plan/operate")
    suspend fun editRazWeeklyPlan(
        @Field("book_union_id") bookId: String,
        @Field("expected_num") exceptedNum: Int,
    ): KapiResponse<RazBookBean.WeeklyPlanInfo>


    /**
     * getRazLevelChapters filters by difficulty_id, and getRazSearchBookInfo matches
     * units_keywords. Both return RazLevelChaptersBean, so callers can handle both results with
     * one type.
     */
    @GET("bookapi/v1/bookrack/raz-content-detail")
    suspend fun getRazBookInfo(
        @Query("unionid") bookId: String,
    ): KapiResponse<RazBookBean>


    // 难度全部关卡
    @GET("bookapi/v1/bookrack/difficulty-units")
    suspend fun getRazLevelChapters(
        @Query("unionid") bookId: String,
        @Query("difficulty_id") difficultyId: String,
    ): KapiResponse<RazLevelChaptersBean>

    /**
     * 搜索文章
     */
    @GET("bookapi/v1/bookrack/search-units")
    suspend fun getRazSearchBookInfo(
        @Query("units_keywords") keywords: String,
        @Query("unionid") bookId: String,
    ): KapiResponse<RazLevelChaptersBean>



    /**
     * The hbz endpoints start here and share book_unionid as their common key.
     */
    @GET("bookapi/v1/hbz/sub_book_detail")
    suspend fun getSubBookDetail(@Query("book_unionid") bookUnionId: String): KapiResponse<SubBookDetail>

    /**
     * age defaults to null here and is dropped when absent. getPlayLayer also takes a nullable age
     * but has no default, so callers must pass it explicitly. playList and audioList require a
     * non-null age. The paged calls default to page 1 with 10 items.
     */
    @GET("bookapi/v1/hbz/section/difficulty")
    suspend fun getSectionTabs(
        @Query("section") section: String,
        @Query("book_unionid") bookUnionId: String,
        @Query("age") age: Int? = null
    ): KapiResponse<SectionTabs>

    // 难度-内容
    @GET("bookapi/v1/hbz/layer")
    suspend fun getPlayLayer(
        @Query("book_unionid") bookUnionId: String,
        @Query("age") age: Int?,
        @Query("section") section: String,
        @Query("difficulty_id") difficultyId: String,
        @Query("parent_unionid") parentUnionId: String,
        @Query("page") page: Int = 1,
        @Query("page_size") pageSize: Int = 10
    ): KapiResponse<PlayLayers>

    //播放页面-合集播放
    @GET("bookapi/v1/hbz/playlist")
    suspend fun playList(
        @Query("tag") tag: String,
        @Query("book_unionid") bookUnionId: String,
        @Query("age") age: Int,
        @Query("page") page: Int = 1,
        @Query("page_size") pageSize: Int = 10
    ): KapiResponse<PlayListBean>

    //播放页面-单个播放
    @GET("bookapi/v1/hbz/audio")
    suspend fun audioList(
        @Query("tag") tag: String,
        @Query("book_unionid") bookUnionId: String,
        @Query("layer_unionid") layerUnionId: String,
        @Query("age") age: Int,
        @Query("page") page: Int = 1,
        @Query("page_size") pageSize: Int = 10
    ): KapiResponse<AudioListBean>

    //红鼻子-主页
    @GET("bookapi/v1/hbz/book_content")
    suspend fun getRedNoseHomeData(
        @Query("book_unionid") bookId: String,
        @Query("age") age: Int
    ): KapiResponse<RedNoseHomeBean>

    /**
     * Parses into MkDetailUnitBean, the same type as getUnitList, so units from both book flows
     * share one model. playReport below sends PlayReport as a request body serialized by the
     * configured converter.
     */
    @GET("bookapi/v1/hbz/units")
    suspend fun getHbzUnitList(
        @Query("book_unionid") levelUnionId: String,
        @Query("layer_unionid") layerUnionId: String,
        @Query("playlist_unionid") playlistUnionId: String,
        @Query("source") source: String,
        @Query("age") age: Int? = null
    ): KapiResponse<MkDetailUnitBean>

    //上报
    @POST("bookapi/v1/hbz/play_report")
    suspend fun playReport(@Body playReport: PlayReport): KapiResponse<String>

    //配音配置
    @GET("bookapi/v1/voice/config")
    suspend fun getVoiceConfig(): KapiResponse<ScenesBean>

    @GET
    fun getCocosConfig(@Url url: String): Observable<CocosTemplateConfig>

    //上报配音结果
    @FormUrlEncoded
    @POST("bookapi/v1/voice/report")
    fun reportEvalResult(
        @Field("book_union_id") book_union_id: String,
        @Field("chapter_union_id") chapter_union_id: String,
        @Field("section_union_id") section_union_id: String,
        @Field("subsection_union_id") subsection_union_id: String,
        @Field("courseware_union_id") courseware_union_id: String,
        @Field("scenes_id") scenes_id: String,
        @Field("audio_url") audio_url: String,
        @Field("report_score") report_score: String,
        @Field("report_data") report_data: String,
        @Field("report_star") report_star: Int?
    ): Observable<BaseRespCh<Any>>

    /**
     * Unlike most methods, this path has no bookapi prefix. It shares v1/learn/upload with
     * setUserVideoTimeUpload, and only this one can send is_dsn and is_last, each dropped when
     * null.
     */
    @FormUrlEncoded
    @POST("v1/learn/upload")
    fun uploadLearnProgress(
        @Field("column_id") column_id: String,
        @Field("min_column_id") min_column_id: String,
        @Field("book_unit_unionid") unitUionId: String,
        @Field("book_chapter_unionid") chapterUnionId: String,
        @Field("content_id") content_id: String,
        @Field("content_type") content_type: String,
        @Field("data_type") data_type: String,
        @Field("start_time") start_time: String,
        @Field("learn_time") learn_time: String,
        @Field("is_dsn") is_dsn: Int?,
        @Field("is_last") is_last: Int?,
        @Field("process") process: String,
        @Field("traceid") traceid: String
    ): Observable<BaseRespCh<Any>>

    /**
     * Posts the same form fields as uploadLearnProgress without is_dsn and is_last. The first two
     * parameters fill book_unit_unionid and book_chapter_unionid whatever their Kotlin names say.
     */
    @FormUrlEncoded
    @POST("v1/learn/upload")
    fun setUserVideoTimeUpload(
        @Field("book_unit_unionid") book_union_id: String,
        @Field("book_chapter_unionid") chapter_union_id: String,
        @Field("column_id") column_id: String,
        @Field("min_column_id") min_column_id: String,
        @Field("content_id") content_id: String,
        @Field("content_type") content_type: String,
        @Field("data_type") data_type: String,
        @Field("start_time") start_time: String,
        @Field("learn_time") learn_time: String,
        @Field("process") process: String,
        @Field("traceid") traceid: String
    ): Observable<BaseRespCh<Any>>

    @GET
    fun getCourseTest(@Url url: String): Observable<ClassroomTestBean>

    //字词闯关
    @POST("v1/wordapp/list")
    suspend fun wordAppList(@Body request: WordListRequest): KapiResponse<WordList>

    /**
     * In getAliVideoUrl below, appid and expire_time are nullable and left off the query when
     * null. The two getSceneInfo overloads hit the same endpoint. Kotlin picks between them by
     * argument list, and the one-argument form sends only task_id.
     */
    @POST("v1/wordapp/report")
    suspend fun wordAppReport(@Body request: WordBean): KapiResponse<String>

    /**
     * 播放视频拿url
     */
    @GET("sourceapi/v1/dispatch/aliyun-show-video")
    suspend fun getAliVideoUrl(
        @Query("fid") fid: String,
        @Query("appid") appid: Int?,
        @Query("retoken") retoken: String,
        @Query("expire_time") expire_time: Long?
    ): KapiResponse<AliVideoUrlInfoBean>


    //奖励发放
    @GET("bookapi/v2/encourage/user-encourage-info")
    suspend fun getEncourageInfo():KapiResponse<EncourageInfoBean>

    //  奖励场景详情数据
    @GET("bookapi/v2/encourage/encourage-scene-info")
    suspend fun getSceneInfo(
        @Query("scene_id") scene_id: String,
        @Query("is_dsl") is_dsl: Int?,
        @Query("book_union_id") book_union_id: String,
        @Query("chapter_union_id") chapter_union_id: String,
        @Query("jie_union_id") jie_union_id: String,
        @Query("book_unit_unionid") book_unit_unionid: String,
        @Query("content_union_id") content_union_id: String,
        @Query("traceid") traceid: String,
        @Query("no_check") no_check: Int?,
        @Query("learn_time") learn_time: String
    ):KapiResponse<SceneInfoBean>

    //  任务进度奖励详情数据(手递手)
    @GET("bookapi/v2/encourage/encourage-scene-info")
    suspend fun getSceneInfo(@Query("task_id") taskId : String):KapiResponse<SceneInfoBean>

    //  领取任务奖励数据
    @GET("bookapi/v2/encourage/encourage-raz-scene")
    suspend fun receiveTaskReward(
        @Query("unionid") unionId : String
    ):KapiResponse<SceneInfoBean>

    //红豆杉关卡所有视频打点等级数据
    @GET("bookapi/v1/scan/dot")
    suspend fun getVideoDotList(@Query("unionid") videoUnionId : String):KapiResponse<VideoDotListBean>

    //Raz评测等级列表
    @FormUrlEncoded
    @POST("bookapi/v2/raz-testing/level-list")
    suspend fun getLevelList(@Field("book_union_id") book_union_id: String): KapiResponse<RazEvaLevelBean>

    //获取学习任务包信息
    @GET("bookapi/v2/book/course-info")
    suspend fun getCourseInfo(@Query("book_union_id") levelUnionId: String):KapiResponse<CourseInfoBean>

    //获取绘本音频信息
    @POST("bookapi/v1/bookrack/audioinfo")
    suspend fun getAudioInfo(@Body
                             request: AudioInfoRequest):KapiResponse<AlbumMusicInfo>

    //关注开关
    @GET("bookapi/v2/learning/attention/list")
    suspend fun getAttentList(@Query("book_unionid") book_unionid: String,
                              @Query("function_type")  functionType: String
    ):KapiResponse<AttentionBean>

    //指读评测上传扫描图片
    @FormUrlEncoded
    @POST("bookapi/v2/finger-page/recognition")
    suspend fun fingerPageRecognition(
        @Field("image_url") imageUrl: String,
        @Field("pre_x") preX: Int,
        @Field("pre_y") preY: Int,
        @Field("after_x") afterX: Int,
        @Field("after_y") afterY: Int
    ): KapiResponse<FingerPageRecognitionBean>

    @GET("bookapi/v2/cocos/component/list")
    @Headers("special:yes")
    fun getCocosComponentList(@Query("env") env: String):Observable<BaseRespCh<CocosTemplateBean>>

    /**
     * Sends unionid and learn_mode as form fields. The response data is typed Any, so callers can
     * check success but get no typed payload.
     */
    @FormUrlEncoded
    @POST("bookapi/v1/bookrack/set-learn-mode")
    suspend fun setLearnMode(
        @Field("unionid") bookId: String,
        @Field("learn_mode") learnMode: Int
    ): KapiResponse<Any>

}
