/*
 * Shows a book's study-content page: a row of header cards, a collapsible chapter tree drawn by
 * one RecyclerView inside a NestedScrollView, a floating promo button, an AI-teacher banner and a
 * search overlay. initData requests the list and the course info, and the observers in initObs
 * turn each LiveData result into flat adapter rows built by the makeLevel* functions. A row's
 * level sets its depth: 4 is the banner, 0 a chapter, 1 and 2 units, and 3 a row that holds a
 * resource list. Expanding a chapter fetches its units and inserts the rows after currentPosition.
 * lectureIds and searchedLectureIds hold chapters whose open rows must be rebuilt, either when the
 * page resumes or after a cache-delete event arrives over EventBus.
 */
package com.garrora.publish.course.activity.studycontent

import com.alibaba.android.arouter.facade.annotation.Route

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Intent
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator

import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.garrora.publish.common.base.BaseVmActivity
import com.garrora.publish.common.bean.BookMainFixEvent
import com.garrora.publish.common.bean.StudyContentJumpBean
import com.garrora.publish.common.cache.BookShareDataManager
import com.garrora.publish.common.cache.BookUserManager
import com.garrora.publish.common.event.FinishBookRewakeEvent
import com.garrora.publish.common.event.UpdateBookDataEvent
import com.garrora.publish.common.jump.JumpManager
import com.garrora.publish.common.trigger.XsDialogTrigger
import com.garrora.publish.common.utils.PagUtils
import com.garrora.publish.common.utils.data.listener.OnViewClickListener
import com.garrora.publish.common.utils.permission.PermissionUtils
import com.garrora.publish.common.utils.permission.config.PermissionStr
import com.garrora.publish.common.web.utils.VideoPlayEnterUtil
import com.garrora.publish.course.R
import com.garrora.publish.course.adapter.StudyContentCardListAdapter
import com.garrora.publish.course.adapter.StudyContentInfoAdapter
import com.garrora.publish.course.adapter.StudyContentParentsAdapter
import com.garrora.publish.course.bean.ConfigDataBean
import com.garrora.publish.course.bean.RefreshStudyContentLectureUnionid
import com.garrora.publish.course.bean.StudyContentDeleteCacheBean
import com.garrora.publish.course.bean.StudyContentDetailUnitBean
import com.garrora.publish.course.bean.StudyContentItemBean
import com.garrora.publish.course.bean.StudyContentListBean
import com.garrora.publish.course.bean.StudyContentResourceListBean
import com.garrora.publish.course.databinding.ActivityStudyContentBinding
import com.garrora.publish.course.dialog.ChooseTeacherDialog
import com.garrora.publish.course.dialog.CommonCheckUserRoleDialog
import com.garrora.publish.course.dialog.WXGuideDialog
import com.garrora.publish.course.track.AiTeacherTrackUtil
import com.garrora.publish.course.track.StudyTrackUtil
import com.garrora.publish.course.utils.DiversionUtils
import com.garrora.publish.course.utils.StudyUtils
import com.garrora.publish.framework.hostAbility.BookStageHelper
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.framework.utils.ObjectUtils
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.framework.utils.ToastUtils
import com.garrora.publish.lib.img.ImageLoadingUtil

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject
import org.libpag.PAGFile
import org.libpag.PAGView

/**
 * Implements OnViewClickListener so the status view's retry button reaches OnRetryClick, and
 * ScreenAutoTracker so getTrackProperties supplies this page's tracking properties.
 */
@Route(path = "/bookstudy/StudyContentDetailActivity")
class StudyContentDetailActivity : BaseVmActivity<ActivityStudyContentBinding, StudyContentDetailViewModel>(), OnViewClickListener,
    ScreenAutoTracker {
    /**
     * Filled only when the config_data extra is present, by parsing that JSON into a
     * ConfigDataBean.
     */
    private var configDataBean: ConfigDataBean? = null
    /**
     * Adapter index of the row after which newly loaded child rows are inserted. It is set by
     * makeLevel0ListData (including the banner offset) and by row clicks, and it is read when a
     * units result arrives.
     */
    private var currentPosition = 0

    /**
     * Teacher picker shown when no default teacher is stored for a resource group; kept here so
     * onDestroy can release it.
     */
    private var dialog: ChooseTeacherDialog? = null
    /**
     * Once true, checkHasShowLeast resets is_selected on every resource it handles, so a selected
     * resource is marked at most once across the rebuilt tree.
     */
    private var hasShowLeast = false
    /**
     * True when search_conf.show_search is 0; the search icon is then hidden.
     */
    private var hideSearch = false
    private var isNeedCreatePlan = false
    private var isRefresh = false
    /**
     * True while the float button is slid out to the side; playPagAnim returns at once while it is
     * set, so a burst of scroll events does not restart the slide.
     */
    var isRight = false
    /**
     * Set after the first automatic scroll to the selected resource, so later chapter loads do not
     * scroll again.
     */
    private var isScrolled = false
    /**
     * Becomes true once any unit has been expanded by makeLevelListData; after that, units holding
     * a selected resource still show their rows but are no longer marked selected.
     */
    private var isShowLast = false


    //判断是否点了book 关闭学习内容页
    private var isUserClose = false
    /**
     * Ensures that only the first chapter matching defaultChapterId or a plan flag is
     * auto-expanded in makeLevel0ListData.
     */
    private var isShowPlan = false

    /**
     * From the study extra. When true, the chapter to auto-expand comes from the server's
     * is_selected flag rather than from defaultChapterId or the plan flags.
     */
    private var isStudy = false

    /**
     * Pending delayed rollback of the float button. Each scroll event cancels it and starts a new
     * one, so the button returns 500 ms after the last scroll.
     */
    private var job: Job? = null
    /**
     * Role-check dialog, created on the first failed user check and reused afterwards.
     */
    private var mCommonSelectPhotoDialog: CommonCheckUserRoleDialog? = null
    private var needClear = false

    /**
     * Built lazily on the first tap on the search icon; search results are ignored until it
     * exists.
     */
    private var searchHelper: StudyContentSearchHelper? = null
    private var state = 0

    //总数据
    private var studyContentListBean: StudyContentListBean? = null

    //列表自动滚动的目标位置
    private var defaultPosition = 0
    /**
     * Book id from the bookId extra, sent with every view-model request and tracking call.
     */
    var unionId: String = ""
    private var bookName: String = ""
    private var source: String = "learn_book"
    /**
     * Entry-point key from the intent. It picks the label sent in the page-view event and which
     * events onDestroy posts.
     */
    private var from = ""

    /**
     * Holds the whole tree as one flat list; the level field on each row gives its depth and
     * decides how clicks and refreshes treat it.
     */
    private val parentAdapter = StudyContentParentsAdapter(this)
    /**
     * Union ids of level-1 units that are currently open. makeLevelListData re-expands these units
     * whenever their chapter is rebuilt, so a refresh keeps them open; the list is kept free of
     * duplicates.
     */
    private val unitList = ArrayList<String>()
    private var needRefresh = true
    /**
     * Last search text and volume id; onResume reuses them to run the search again while the
     * result overlay is visible.
     */
    var pageText = ""
    var bookId = ""
    /**
     * Chapters whose expanded rows must be refreshed on the next onResume. initExp and the refresh
     * event add to it, and the refresh observer removes a chapter once its result arrives.
     */
    var lectureIds = ArrayList<String>()
    /**
     * Chapters queued for a refresh after a cache-delete event; each entry is removed when its
     * refresh is requested.
     */
    private var searchedLectureIds: ArrayList<String> = ArrayList()
    /**
     * Lets the first onResume skip the chapter refresh, since initData is already loading
     * everything.
     */
    private var isFirst = true

    /**
     * From the chapter_id extra; names the chapter to auto-expand when isStudy is false.
     */
    private var defaultChapterId = ""

    private var lastScrollY = -1

    /**
     * Select name and edit hint passed to the search helper when results are shown.
     */
    private var searchTitle = ""
    private var searchEditHint = ""

    override fun getViewBinding(): ActivityStudyContentBinding = ActivityStudyContentBinding.inflate(layoutInflater)

    /**
     * NewInstanceFactory builds the view model with its no-argument constructor, scoped to this
     * activity.
     */
    override fun getViewModel(): StudyContentDetailViewModel {
        return ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())[StudyContentDetailViewModel::class.java]
    }

    /**
     * Reads the launch extras before any data is loaded. The title shows the passed book name
     * until the list result replaces it with column_title.
     */
    override fun onPrepareIntent(intent: Intent) {
        unionId = intent.getStringExtra("bookId").toString()
        bookName = (intent.getStringExtra("bookName") as String?).toString()
        from = intent.getStringExtra("studycontent_intent_from_key").toString()
        needClear = intent.getBooleanExtra("plan", false)
        defaultChapterId = (intent.getStringExtra("chapter_id") as String?).toString()
        isStudy = intent.getBooleanExtra("study", false)
        // Only an opening from the re-wake screen counts as needing a plan.
        isNeedCreatePlan = from == "bookReWakeActivity"
        // The config JSON is optional; configDataBean stays null when it is absent.
        val config = intent.getStringExtra("config_data")
        config?.let {
            configDataBean = GsonUtil.getInstance().fromJson(config, ConfigDataBean::class.java)
        }
        mBinding.title.text = bookName
    }

    private fun initVp() {
        // Requests only the course info; the courseInfo observer hands the result to the adapter.
        mViewModel.getCourseInfo(unionId)
    }

    /**
     * Receives a resource group posted on EventBus. If a teacher id is stored for the group's
     * resource_id and a resource with that teacher exists, the video opens directly. Otherwise a
     * new ChooseTeacherDialog replaces the field, so onDestroy only releases the most recent one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(bean: StudyContentResourceListBean.SourceListX?) {
        bean?.let {
            val result = checkDefaultTeacher(it)
            if (result != null) {
                jumpDefaultTeacher(result, bean)
            } else {
                dialog = ChooseTeacherDialog(bean, this, bookName)
                dialog?.init()
            }
        }
    }

    /**
     * Sets hasShowLeast, so rebuilt lists stop marking a selected resource, and queues the chapter
     * in both refresh lists, skipping duplicates, so it is rebuilt on resume and after a cache
     * delete.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(bean: RefreshStudyContentLectureUnionid) {
        hasShowLeast = true
        val unionid = bean.book_lecture_unionid
        unionid?.let {
            BookLogger.d(TAG, "onMessageEvent: $it")
            if (!lectureIds.contains(it)) {
                lectureIds.add(it)
            }
            if (!searchedLectureIds.contains(it)) {
                searchedLectureIds.add(it)
            }
        }
    }

    /**
     * Returns the first resource whose teacher_unionid equals the stored id. For example, with
     * stored id "t2" and resources for t1 and t2, the t2 entry is returned; with nothing stored,
     * or no match, the result is null.
     */
    private fun checkDefaultTeacher(bean: StudyContentResourceListBean.SourceListX): StudyContentJumpBean? {
        val id = getNativeDefaultTeacher(bean.resource_id.toString())
        if (!TextUtils.isEmpty(id)) {
            return bean.resource_list.firstOrNull {
                it.teacher_unionid == id
            } ?: return null
        } else {
            return null
        }
    }

    /**
     * Copies the group's column ids onto the jump bean before opening the video player. The
     * source_number_id check must come before content_id is overwritten; otherwise the old
     * content_id would be lost instead of kept as source_number_id when that field was empty.
     */
    private fun jumpDefaultTeacher(item: StudyContentJumpBean, parentBean: StudyContentResourceListBean.SourceListX) {
        if (TextUtils.isEmpty(item.source_number_id)) {
            item.source_number_id = item.content_id
        }
        item.content_id = item.unionid
        item.min_column_id = parentBean.min_column_id.toString()
        item.min_column_unionid = parentBean.min_column_unionid.toString()
        item.column_id = parentBean.big_column_id.toString()
        BookLogger.i(TAG, "默认老师：${GsonUtil.getInstance().objToJson(item)}")
        VideoPlayEnterUtil.getInstance.enterVideoActivity(item, this)
    }

    /**
     * Reads the teacher id stored for this resource id, with an empty string as the default when
     * none has been saved.
     */
    private fun getNativeDefaultTeacher(bindId: String): String {
        return BookShareDataManager.getInstance().getString(bindId, "", 2)
    }

    /**
     * Properties attached to this page's leave event: a fixed page source, the event name and the
     * book id as sku_id.
     */
    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject {
        val obj = JSONObject()
        obj.put("page_source", "学习内容页")
        obj.put("event_name", "app页面离开")
        obj.put("sku_id", unionId)

        return obj
    }

    /**
     * Re-runs the search whenever the result overlay is still open, so the results reflect changes
     * made on other screens. The chapter refresh is skipped on the first resume, because initData
     * is already loading everything.
     */
    override fun onResume() {
        super.onResume()
        XsDialogTrigger.trigger(unionId)
        if (mBinding.searchResultLayout.searchResultFloatCl.visibility == View.VISIBLE) {
            mViewModel.getStudyContentSearch(unionId, pageText, bookId)
        }
        if (isFirst) {
            isFirst = false
            return
        }
        // Asks for a refresh of every expanded chapter row (level 0, selected) still listed in
        // lectureIds, passing its index so the refresh observer knows where to replace the rows.
        val list = parentAdapter.list
        synchronized(list) {
            lifecycleScope.launch {
                //返回页面时刷新已展开且待更新的章节
                list.forEachIndexed { index, item ->
                    if (item.level == 0 && item.isSelected && lectureIds.contains(item.book_lecture_unionid)) {
                        refreshSpread(item.book_lecture_unionid, index)
                    }
                }
            }
        }
    }

    /**
     * Called after a cache delete. It refreshes every open chapter whose id is in
     * searchedLectureIds.
     */
    private fun refreshSearchedLectureIds() {
        //刷新已展开且在searchedLectureIds中的章节，并移除对应的unionid
        val list = parentAdapter.list
        synchronized(list) {
            for (i in list.indices) {
                val item = list[i]
                if (item.level == 0 && item.isSelected && searchedLectureIds.contains(item.book_lecture_unionid)) {
                    // The id is removed before the request, so a later call does not request the
                    // same chapter again.
                    searchedLectureIds.remove(item.book_lecture_unionid)
                    refreshSpread(item.book_lecture_unionid, i)
                }
            }
        }
    }

    /**
     * Uses the diversion config entry that DiversionUtils returns for key 2 from the list's
     * Config.
     */
    private fun getWXDialog() {
        val configBean = DiversionUtils.getConfigDataBean(studyContentListBean?.Config, 2)
        BookLogger.d(TAG, "configBean :$configBean")
        // The dialog opens only when both IsShow and Switch are non-null and true; a missing flag
        // counts as off. Confirming it jumps through DiversionUtils and records a click.
        if (configBean?.IsShow != null && configBean.IsShow && configBean.Switch != null && configBean.Switch) {
            val dialog = WXGuideDialog(this, false, configBean)
            dialog.show()
            BookLogger.e(
                TAG,
                "学习列表页马上领取曝光 unionid = " + studyContentListBean?.unionid
            )
            StudyTrackUtil.showDiversionBannerGet(
                studyContentListBean?.unionid,
                studyContentListBean?.column_title
            )
            dialog.setOnSelectActionListener(object :
                WXGuideDialog.OnGotoActionListener {
                override fun onSelectSubmit() {
                    DiversionUtils.doJumpWxOrH5(this@StudyContentDetailActivity, configBean)
                    StudyTrackUtil.studyFloatBannerClick(
                        studyContentListBean?.unionid,
                        studyContentListBean?.column_title
                    )
                }

            })
        }
    }

    /**
     * Drops the view model's cached unit data for this id, so the next fetch is not served from
     * dataMap. The chapter is then queued and refreshed, but only if it was not already queued; an
     * id already in the list triggers no new refresh here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(bean: StudyContentDeleteCacheBean) {
        BookLogger.d(TAG, "remove cache = " + bean.id)
        if (mViewModel.dataMap.containsKey(bean.id)) {
            mViewModel.dataMap.remove(bean.id)
        }
        if (!searchedLectureIds.contains(bean.id)) {
            searchedLectureIds.add(bean.id)
            refreshSearchedLectureIds()
        }

    }

    /**
     * Posts BookMainFixEvent(2) on every close. Opened from the home page, it also posts an update
     * event with the book id. Opened from the re-wake screen and closed by the user, it either
     * finishes the re-wake flow (external channel) or routes to MainActivity with
     * FLAG_ACTIVITY_CLEAR_TOP. The teacher dialog is released before super.onDestroy.
     */
    override fun onDestroy() {
        EventBus.getDefault().post(BookMainFixEvent(2))

        if (from.equals("homepage")) {
            val event = UpdateBookDataEvent()
            event.unionid = unionId
            EventBus.getDefault().post(event)
        } else if (from.equals("bookReWakeActivity")) {
            if (isUserClose) {
                if (BookStageHelper.isChannelExternal()) {
                    EventBus.getDefault().post(FinishBookRewakeEvent())
                } else {
                    ARouter.getInstance().build("/app/MainActivity")
                        .withInt("main_intent_from_key", 3)
                        .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation()
                }
            }
        }
        if (dialog != null) {
            dialog!!.destroyDialog()
        }
        super.onDestroy()
    }

    /**
     * Overlay status view covering the list while a units request is pending; the units and
     * user-info observers hide it again.
     */
    private fun loading() {
        mBinding.studyContentFloatMultipleStatusView.showLoading()
        mBinding.studyContentFloatMultipleStatusView.visibility = View.VISIBLE
    }

    private fun hideLoading() {
        mBinding.studyContentFloatMultipleStatusView.showContent()
        mBinding.studyContentFloatMultipleStatusView.visibility = View.GONE
    }

    /**
     * The back arrow sets isUserClose before finishing, so onDestroy can tell a user exit from
     * other closes. The requests are sent before the observers attach; LiveData still delivers a
     * stored value once an observer is active.
     */
    override fun initData() {
        mBinding.studyContentBack.setOnClickListener {
            isUserClose = true
            finish()
        }
        mBinding.studyContentMultipleStatusView.showLoading()
        mBinding.studyContentMultipleStatusView.setOnViewClickListener(this as OnViewClickListener)
        mViewModel.getStudyContentList(unionId)
        initObs()
        initVp()
    }

    /**
     * Home and back first close the search result overlay, then the search input overlay. These
     * keys reach the base handler, and so close the page, only when neither overlay is visible;
     * isUserClose is set just before that.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode != KeyEvent.KEYCODE_HOME && keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event)
        }
        var handled = false
        if (mBinding.searchResultLayout.searchResultFloatCl.visibility == View.VISIBLE) {
            mBinding.searchResultLayout.searchResultFloatCl.visibility = View.GONE
        } else if (mBinding.searchLayout.searchFloatCl.visibility == View.VISIBLE) {
            mBinding.searchLayout.searchFloatCl.visibility = View.GONE
        } else {
            isUserClose = true
            handled = super.onKeyDown(keyCode, event)
        }
        return handled
    }

    /**
     * Registers every LiveData observer. The observers share currentPosition, defaultPosition and
     * the adapter list, and the order of their updates decides where rows are inserted.
     */
    private fun initObs() {
        // The course info is forwarded to the adapter only on success; a failure leaves the
        // adapter's previous course info in place.
        mViewModel.courseInfo.observe(this) {
            if (it.isSuccess) {
                parentAdapter.setCourseInfoBean(it.data)
            }
        }

        // A result of exactly 1 opens the AI teacher page with from "1" for this book; any other
        // value, or null, does nothing.
        mViewModel.needCreatePlan.observe(this) {
            if (it.isSuccess) {
                if (it.data != null && it.data == 1) {
                    ARouter.getInstance().build("/course/AiTeacherActivity")
                        .withString("from", "1")
                        .withString("bookId", unionId).navigation()
                }
            }
        }

        // Rebuilds one open chapter. The rows following it.position are counted up to the next
        // level-0 row and replaced by the rows built from the fresh chapter_info. Example with
        // levels [0,0,0,1,3,1,0] and position 2: indices 0 to 2 are skipped, the three deeper rows
        // give reduce 3, and subList(3,6) is cleared and refilled.
        mViewModel.studyContentUnitsBeanRefresh.observe(this) {
            if (it != null) {

                // Number of rows deeper than the chapter, counted until the next level-0 row ends
                // the loop.
                var reduce = 0
                parentAdapter.list?.let { data ->
                    var count = 0
                    for (bean in data) {
                        if (count <= it.position) {
                            count++
                            continue
                        }
                        //统计该章节下已展开的子项数量
                        if (bean.level >= 1) {
                            reduce += 1
                        } else {
                            break
                        }
                    }
                }
                val start = it.position + 1
                val end = it.position + 1 + reduce
                BookLogger.i(TAG, "lectureIds before: " + lectureIds.toString())
                // The chapter is removed from lectureIds so the next onResume does not refresh it
                // again.
                if (lectureIds.contains(it.book_lecture_unionid)) {
                    lectureIds.remove(it.book_lecture_unionid)
                }
                BookLogger.i(TAG, "lectureIds after: " + lectureIds.toString())
                // The bounds check skips the replacement if the list has shrunk since the refresh
                // was requested, for example after a collapse.
                if (start >= 0 && end <= parentAdapter.list!!.size) {
                    parentAdapter.list!!.subList(start, end).clear()
                    parentAdapter.list!!.addAll(start, makeLevelListData(it.chapter_info))
                    parentAdapter.setHasShowLeast(false)
                    parentAdapter.notifyDataSetChanged()
                }

            }
        }

        // A true result goes straight to the camera permission flow. A false result shows the
        // role-check dialog, which opens the role check page; back closes the dialog, a touch
        // outside does not.
        mViewModel.studyUserInfoResult.observe(this) {
            hideLoading()
            if (it) {
                intPermissionCamera()
            } else {
                // The dialog is built once and reused, and show is skipped while it is already on
                // screen.
                if (mCommonSelectPhotoDialog == null) {
                    mCommonSelectPhotoDialog = CommonCheckUserRoleDialog(this) {
                        ARouter.getInstance().build("/shelf/UserRoleCheckFirstActivity").navigation()
                    }
                    mCommonSelectPhotoDialog?.setCancelable(true)
                    mCommonSelectPhotoDialog?.setCanceledOnTouchOutside(false)
                }
                if (mCommonSelectPhotoDialog != null && !mCommonSelectPhotoDialog!!.isShowing) {
                    mCommonSelectPhotoDialog?.show()
                }
            }
        }

        // Handles the units of a chapter being expanded. First the chapter row with the same
        // book_lecture_unionid receives the exp and gold values, with 0 when they are missing.
        // Then the child rows are inserted directly after currentPosition.
        mViewModel.studyContentUnitsBean.observe(this) {
            hideLoading()
            for (bean in parentAdapter.list) {
                bean.book_lecture_unionid.let { itt ->
                    if (itt == it?.book_lecture_unionid) {
                        bean.expValue = it?.expValue ?: 0
                        bean.goldValue = it?.goldValue ?: 0
                    }
                }
            }
            // A chapter that carries its own source_list becomes a single level-3 row; otherwise
            // its chapter_info is expanded into unit rows; if neither is present, only a failure
            // toast is shown.
            if (!ObjectUtils.isEmpty(it?.chapter_info?.source_list)) {
                defaultPosition = currentPosition + 1
                parentAdapter.addListAndRefresh(currentPosition + 1, makeLevel3ListData(it?.chapter_info?.source_list, it?.book_lecture_unionid))
                it?.chapter_info?.source_list?.forEach {
                    pvStudyTrackUtil(it)
                }
            } else if (!ObjectUtils.isEmpty(it?.chapter_info)) {
                // defaultPosition is assigned before makeLevelListData runs, because checkIsExp
                // adds unit offsets to it while the rows are built.
                defaultPosition = currentPosition + 1
                parentAdapter.addListAndRefresh(currentPosition + 1, makeLevelListData(it?.chapter_info))
            } else {
                ToastUtils.show("加载失败")
            }


            BookLogger.i(TAG, "defaultPosition: $defaultPosition")
            // The automatic scroll runs once per page, and only when rows were inserted.
            if (defaultPosition != 0 && !isScrolled) {
                val list = parentAdapter.list
                // The two nested posts wait for both the RecyclerView and the NestedScrollView to
                // lay out the new rows, so the positions read inside are final.
                mBinding.studyContentInfoRcy.post {

                    mBinding.nsv.post {
                        //找到带有选中资源的资源列表位置，遇到下一章节时停止
                        while (defaultPosition < list.size && list[defaultPosition].level != 0) {
                            if (list[defaultPosition].level == 3 && list[defaultPosition].source_list.any { source -> source.is_selected == 1 }) {
                                break
                            }
                            defaultPosition++
                        }

                        BookLogger.i(TAG, "defaultPosition add after: $defaultPosition")
                        // Finds the inner resource list of the chosen row and the index of its
                        // selected resource. It falls back to index 0 when the adapter is missing
                        // or nothing is selected.
                        val view = mBinding.studyContentInfoRcy.layoutManager?.findViewByPosition(defaultPosition)
                        val rcy = view?.findViewById<RecyclerView>(R.id.info_rcy)
                        var childPosition = (rcy?.adapter as? StudyContentInfoAdapter)?.list?.indexOfFirst { source ->
                            source.is_selected == 1
                        } ?: 0
                        if (childPosition == -1) {
                            childPosition = 0
                        }
                        BookLogger.i(TAG, "childPosition = $childPosition")
                        val item = rcy?.findViewHolderForAdapterPosition(childPosition)?.itemView
                        val itemTopLocation = IntArray(2)
                        item?.getLocationInWindow(itemTopLocation)
                        val itemTop = itemTopLocation[1]
                        BookLogger.i(TAG, "itemTop: ${itemTop} ${item == null}")
                        val rcyTopLocation = IntArray(2)
                        mBinding.studyContentMultipleStatusView.getLocationInWindow(rcyTopLocation)
                        val rcyTop = rcyTopLocation[1]
                        val height = mBinding.studyContentMultipleStatusView.height
                        val scrollY = mBinding.nsv.scrollY
                        BookLogger.i(TAG, "scrollY: ${scrollY}")
                        BookLogger.i(TAG, "rcyTop: ${rcyTop}")
                        // Puts the selected item at the vertical middle of the list's status view.
                        // Example: itemTop 1500, scrollY 0, rcyTop 300 and height 1000 give 1500 +
                        // 0 - 300 - 500 = 700. scrollY is read from nsv, where the scroll is
                        // applied.
                        val scrollTo = itemTop + scrollY - rcyTop - height / 2
                        BookLogger.i(TAG, "scrollTo: ${scrollTo}")

                        mBinding.nsv.smoothScrollTo(0, scrollTo)
                        // Resetting defaultPosition and setting isScrolled stops later unit loads
                        // from scrolling again.
                        defaultPosition = 0
                        isScrolled = true
                    }

                }
            }
        }

        // A successful ad result shows the float image and attaches the slide-away scroll
        // animation.
        mViewModel.advBean.observe(this) {
            if (it.isSuccess) {
                mBinding.floatPag.visibility = View.VISIBLE
                ImageLoadingUtil.loadImg(this, it.data?.img, mBinding.floatPag)
                playFloat()

            }
        }

        // Builds the page from the list result. The empty view is shown only when column_list and
        // icon_list are both non-null and empty. Otherwise the bean is stored before getWXDialog
        // and the float button read it, then the header and the tree are built.
        mViewModel.studyContentList.observe(this) {
            if (it.isSuccess) {
                mBinding.title.text = it.data?.column_title
                if (it.data?.column_list?.isEmpty() == true) {
                    if (it.data?.icon_list?.isEmpty() == true) {
                        mBinding.studyContentMultipleStatusView.showEmpty()
                        return@observe
                    }
                }
                mBinding.studyContentMultipleStatusView.showContent()
                studyContentListBean = it.data
                getWXDialog()
                // Only an explicit show_search of 0 hides the icon. initTopData, which runs later,
                // may set the icon's visibility again from search_conf.volumes.
                hideSearch = it.data?.search_conf?.show_search == 0
                if (hideSearch) {
                    hideSearchArea()
                } else {
                    StudyTrackUtil.floatSearchShow(it.data?.column_title, it.data?.unionid)
                    mBinding.searchIcon.visibility = View.VISIBLE
                }

                // A learning plan status of 1 asks for the plan chat that feeds the titleList
                // observer.
                if (studyContentListBean != null && studyContentListBean!!.learning_plan_status == 1) {
                    mViewModel.getPlanChat("4", unionId)
                }
                // Diversion entry for key 3 decides between the ad float button and the diversion
                // float button.
                val configData =
                    DiversionUtils.getConfigDataBean(studyContentListBean?.Config, 3)
                // The ad image is used when the key-3 switch is not on (null config included) and
                // adv_status is 1. A tap on the image opens the configured URL in the web page,
                // and does nothing when that URL is null.
                if (configData?.Switch != true && studyContentListBean?.adv_status == 1) {
                    mBinding.floatPag.visibility = View.VISIBLE
                    ImageLoadingUtil.loadImg(this, it.data?.adv_conf?.img, mBinding.floatPag)
                    playFloat()
                    val imgUrl = it.data?.adv_conf?.url
                    StudyTrackUtil.studyFloatShow(studyContentListBean?.column_title, unionId)
                    mBinding.floatPag.setOnClickListener { view ->
                        imgUrl?.let { url ->
                            BookLogger.d("studyContentListBean", "url:$url")
                            StudyTrackUtil.studyFloatClick(studyContentListBean?.column_title, unionId)
                            ARouter.getInstance().build("/bookcommon/DsWebViewActivity").withString(
                                "web_url_load_key",
                                url
                            ).navigation()
                        }
                    }
                } else {
                    // The same key-3 lookup as configData, repeated for the diversion branch.
                    val configDataBean = DiversionUtils.getConfigDataBean(studyContentListBean?.Config, 3)
                    BookLogger.i(TAG, "configData${configDataBean.toString()}")
                    // A config with Switch on shows a 96 dp diversion button that jumps through
                    // DiversionUtils. A config with Switch off leaves the button's visibility
                    // unchanged; only a missing config hides it.
                    if (configDataBean != null) {
                        if (configDataBean.Switch) {
                            mBinding.floatPag.visibility = View.VISIBLE
                            val layoutParams = mBinding.floatPag.layoutParams
                            layoutParams.height = ScreenUtil.dip2px(96f)
                            layoutParams.width = ScreenUtil.dip2px(96f)
                            mBinding.floatPag.layoutParams = layoutParams
                            ImageLoadingUtil.loadImg(this, configDataBean.Image, mBinding.floatPag)
                            playFloat()
                            BookLogger.e(
                                TAG,
                                "学习列表页浮层按钮曝光 unionid = " + studyContentListBean?.unionid
                            )
                            StudyTrackUtil.showDiversionFloatinglayerSkip(
                                studyContentListBean?.unionid,
                                studyContentListBean?.column_title
                            )
                            mBinding.floatPag.setOnClickListener { view ->
                                StudyTrackUtil.studyFloatinglayerClick(
                                    studyContentListBean?.unionid,
                                    studyContentListBean?.column_title
                                )
                                DiversionUtils.doJumpWxOrH5(this, configDataBean)
                            }
                        }
                    } else {
                        // 未开启的时候隐藏
                        mBinding.floatPag.visibility = View.GONE
                    }
                }
                // The header goes first and the tree second; initAdapter also sets the adapter's
                // parent data.
                initTopData(it.data)
                initAdapter(it.data)
            } else {
                mBinding.studyContentMultipleStatusView.showError()
            }
        }

        // Picks the AI-teacher display: a null result hides both views, and an empty chat list
        // shows only the small icon. Any other result plays the large animated banner loaded from
        // the study_teacher.pag asset.
        mViewModel.titleList.observe(this) {
            val pagView = findViewById<PAGView>(R.id.teacherImg)
            // The small-icon branch opens learning_plan_icon.jump_url in the web page and closes
            // this page.
            if (it == null) {
                mBinding.teacherIcon.visibility = View.GONE
                mBinding.teacherCl.visibility = View.GONE
            } else {
                if (it.chat != null && it.chat.size == 0) {
                    AiTeacherTrackUtil.studyContentDetailAiSmallShow(studyContentListBean?.column_title, unionId)
                    mBinding.teacherCl.visibility = View.GONE
                    mBinding.teacherIcon.visibility = View.VISIBLE
                    mBinding.teacherIcon.setOnClickListener { view ->
                        AiTeacherTrackUtil.studyContentDetailAiSmallClick(studyContentListBean?.column_title, unionId)
                        ARouter.getInstance().build("/bookcommon/DsWebViewActivity")
                            .withString("web_url_load_key", studyContentListBean?.learning_plan_icon?.jump_url)
                            .navigation()
                        finish()
                    }
                } else {
                    // If no path is found for the animation file, both teacher views are hidden.
                    val pagPath = PagUtils.getPagPath("study_teacher.pag")
                    if (pagPath.isEmpty()) {
                        mBinding.teacherIcon.visibility = View.GONE
                        mBinding.teacherCl.visibility = View.GONE
                    } else {
                        val file = PAGFile.Load(pagPath)
                        // The banner text comes from the first render of the first chat entry, and
                        // is set only when both lists are non-empty.
                        if (it.chat != null && it.chat.size > 0 && it.chat[0].render != null && it.chat[0].render.size > 0) {
                            mBinding.teacherTextValue.text =
                                it.chat[0].render[0].textString.toString()
                        }

                        // The first button, when present, becomes the sign label, and tapping it
                        // opens that button's jump URL.
                        val button = if (it.chat != null && it.chat.size > 0 && it.chat[0].render != null && it.chat[0].render.size > 0) it.chat[0].render[0].button else null
                        if (button != null && button.size >= 1) {
                            mBinding.teacherSign.text = button[0].text
                            mBinding.teacherSign.visibility = View.VISIBLE
                            StudyTrackUtil.studyTalkTopShow(studyContentListBean?.column_title, unionId, button[0].text)
                            mBinding.teacherSign.setOnClickListener { view ->
                                StudyTrackUtil.studyTalkTopClick(studyContentListBean?.column_title, unionId, button[0].text)
                                ARouter.getInstance().build("/bookcommon/DsWebViewActivity")
                                    .withString("web_url_load_key", button[0].jump).navigation()
                            }
                        }


                        mBinding.teacherTextValue.setOnClickListener { view ->
                            AiTeacherTrackUtil.studyContentDetailAibigTalkClick(studyContentListBean?.column_title, unionId)
                        }
                        // The tracking label depends on the button count: more than one button
                        // gives "去打卡", otherwise "制定计划".
                        AiTeacherTrackUtil.studyContentDetailAibigShow(
                            studyContentListBean?.column_title, unionId, if ((button?.size ?: 0) > 1) {
                                "去打卡"
                            } else {
                                "制定计划"
                            }
                        )
                        mBinding.teacherCl.visibility = View.VISIBLE
                        mBinding.teacherIcon.visibility = View.GONE
                        pagView.setComposition(file)
                        pagView.repeatCount = 0

                        pagView.setOnClickListener { view ->
                            AiTeacherTrackUtil.studyContentDetailAibigClick(
                                studyContentListBean?.column_title,
                                unionId,
                                if ((button?.size ?: 0) > 1) {
                                    "去打卡"
                                } else {
                                    "制定计划"
                                }
                            )
                            ARouter.getInstance().build("/bookcommon/DsWebViewActivity")
                                .withString("web_url_load_key", studyContentListBean?.learning_plan_icon?.jump_url).navigation()
                            finish()
                        }

                        pagView.play()

                        //点击关闭图片后.重置view
                        mBinding.teacherCloseImg.setOnClickListener { view ->
                            AiTeacherTrackUtil.studyContentDetailAibigClose(studyContentListBean?.column_title, unionId)
                            // Closing the banner swaps it for the small icon, which grows from
                            // scale 0 to 1 over 500 ms. The icon's click is set again to open the
                            // plan URL and finish.
                            mBinding.teacherIcon.visibility = View.VISIBLE
                            mBinding.teacherCl.visibility = View.GONE
                            mBinding.teacherIcon.setOnClickListener { _ ->
                                ARouter.getInstance().build("/bookcommon/DsWebViewActivity")
                                    .withString(
                                        "web_url_load_key",
                                        studyContentListBean?.learning_plan_icon?.jump_url
                                    ).navigation()
                                finish()
                            }
                            val animator = ObjectAnimator.ofPropertyValuesHolder(
                                mBinding.teacherIcon,
                                PropertyValuesHolder.ofFloat(View.SCALE_X, 0f, 1f),
                                PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f, 1f)
                            )
                            animator.duration = 500
                            animator.start()
                        }
                    }
                }
            }
        }

        // Passes each search result, with the current title and hints, to the helper; before the
        // helper exists the results are dropped.
        mViewModel.studyContentSearch.observe(this) {
            searchHelper?.setSearchData(it, mBinding.title.text.toString(), unionId, searchEditHint, searchTitle)
        }

    }

    private fun hideTeacherArea() {
        mBinding.teacherCl.visibility = View.GONE
        mBinding.teacherIcon.visibility = View.GONE
    }

    private fun hideSearchArea() {
        mBinding.searchIcon.visibility = View.GONE
    }

    /**
     * Builds the top level of the tree: an optional banner row (level 4), then one level-0 row per
     * column. Any chapter chosen to expand has its units requested right away through initExp. At
     * the end, currentPosition moves past the banner; for example, chosen column 2 with a banner
     * gives 3.
     */
    private fun makeLevel0ListData(data: StudyContentListBean?): ArrayList<StudyContentItemBean> {
        val displayList = ArrayList<StudyContentItemBean>()

        val banner = data?.banner

        var offset = 0

        // The banner row is added only when the banner has text or an image; offset then shifts
        // the indices of every chapter by one.
        if (data != null && banner != null && (!banner.banner_text.isNullOrEmpty() || !banner.banner_img.isNullOrEmpty())) {
            val itemOffset = StudyContentItemBean()
            itemOffset.banner = banner
            itemOffset.level = 4
            displayList.add(itemOffset)
            offset = 1
        }

        // 1 when any column carries a week or day plan; this lets the plan flags pick the chapter
        // to expand.
        var showLibSign = 0
        if (data != null && data.column_list?.any {
                it.this_week_plan == 1 || it.this_day_plan == 1
            } == true) {
            showLibSign = 1
        }

        // If no column is chosen, currentPosition keeps its previous value and only the banner
        // offset is added.
        data?.column_list?.forEachIndexed { index, item ->
            val itemFather = StudyContentItemBean()
            itemFather.title = item.column_title
            itemFather.book_lecture_unionid = item.unionid
            itemFather.level = 0
            itemFather.this_week_plan = item.this_week_plan
            itemFather.this_day_plan = item.this_day_plan
            itemFather.raz_cover_img = item.raz_cover_img

            // When isStudy is false, defaultChapterId takes priority over the plan flags, and
            // isShowPlan limits either rule to its first match. When isStudy is true, or neither
            // rule applies, every column the server marks is_selected = 1 is expanded while
            // isShowLast is still false.
            if (!isStudy && (!TextUtils.isEmpty(defaultChapterId) || showLibSign != 0)) {
                if (!TextUtils.isEmpty(defaultChapterId)) {
                    if (!isShowPlan && item.unionid == defaultChapterId) {
                        itemFather.isExp = true
                        itemFather.isSelected = true
                        currentPosition = index
                        isShowPlan = true
                        // The request is sent before currentPosition gains the banner offset, but
                        // its result arrives later and is inserted at currentPosition + 1, after
                        // the offset has been added.
                        item.unionid?.let {
                            initExp(it)
                        }
                    }
                } else if ((item.this_week_plan == 1 || item.this_day_plan == 1) && !isShowPlan) {
                    itemFather.isExp = true
                    itemFather.isSelected = true
                    currentPosition = index
                    isShowPlan = true
                    item.unionid?.let {
                        initExp(it)
                    }
                }
            } else {
                if (item.is_selected != null && item.is_selected == 1 && !isShowLast) {
                    itemFather.isExp = true
                    itemFather.isSelected = true
                    currentPosition = index
                    item.unionid?.let {
                        initExp(it)
                    }
                }
            }

            // The column's min and big column unionids are copied onto the row.
            val tempResourceBean = item.studyContentResourceListBean

            itemFather.min_column_unionid = tempResourceBean?.min_column_unionid
            itemFather.big_column_unionid = tempResourceBean?.big_column_unionid

            displayList.add(itemFather)
        }

        currentPosition += offset
        return displayList
    }

    /*
    只保留第一个选中的资源，其余选中状态清零；
    已展示过选中项时全部清零
     */
    private fun checkHasShowLeast(data: ArrayList<StudyContentResourceListBean.SourceListX>?): ArrayList<StudyContentResourceListBean.SourceListX> {

        // Trace with hasShowLeast false and flags [0,1,1]: the first item is set to 0, the second
        // sets the flag and the list returns at once, so the third keeps 1. With hasShowLeast
        // already true, [1,0] becomes [0,0]. A null input returns a new empty list.
        data?.forEach {
            if (it.is_selected == 1 && !hasShowLeast) {
                hasShowLeast = true
                return data
            } else {
                it.is_selected = 0
            }
        }
        return data ?: ArrayList()
    }

    /**
     * Wraps the whole source list in one level-3 row, which has its inner list in the adapter; a
     * null list gives no rows.
     */
    private fun makeLevel3ListData(data: ArrayList<StudyContentResourceListBean.SourceListX>?, bookLectureId: String?): ArrayList<StudyContentItemBean> {
        isRefresh = false
        val displayList: ArrayList<StudyContentItemBean> = ArrayList()

        if (data != null) {
            // The source list passes through checkHasShowLeast first, so at most the first unseen
            // selection is kept.
            val itemSon_1 = StudyContentItemBean()
            itemSon_1.source_list = checkHasShowLeast(data)
            itemSon_1.level = 3
            displayList.add(itemSon_1)
        }
        return displayList
    }

    /**
     * A chapter without its own sources is expanded into level-1 unit rows. A chapter with sources
     * becomes one level-3 row, and a page-view event is recorded for each of its groups.
     */
    private fun makeLevelListData(data: StudyContentDetailUnitBean.ChapterInfo?): ArrayList<StudyContentItemBean> {
        val displayList: ArrayList<StudyContentItemBean> = ArrayList()

        if (data != null) {
            val sourceListX = data.source_list
            // ObjectUtils.isEmpty covers both a null and an empty source list here.
            if (ObjectUtils.isEmpty(sourceListX)) {
                displayList.addAll(makeLevelListData(data.child, 1))
            } else {
                val itemSon_1 = StudyContentItemBean()
                itemSon_1.source_list = checkHasShowLeast(sourceListX)
                itemSon_1.level = 3
                displayList.add(itemSon_1)
                data.source_list?.forEach { item ->
                    pvStudyTrackUtil(item)
                }
            }
        }

        return displayList
    }

    /**
     * Rows under an open unit: each child gives a level-2 title row, followed by a level-3 row
     * when it has sources. If the child list is empty but the unit has its own sources, those form
     * a single level-3 row. A null child list yields no rows at all.
     */
    private fun makeLevelListData(data: ArrayList<StudyContentDetailUnitBean.ChapterInfo.Child>?, arrayList: ArrayList<StudyContentResourceListBean.SourceListX>?): ArrayList<StudyContentItemBean> {

        val displayList: ArrayList<StudyContentItemBean> = ArrayList()
        data?.let { dataItem ->
            if (!ObjectUtils.isEmpty(dataItem)) {
                // Page-view tracking runs for every group that is turned into a row, so each shown
                // group is counted once per build.
                dataItem.forEach {
                    val itemSon_1 = StudyContentItemBean()
                    itemSon_1.title = it.title
                    itemSon_1.book_unit_unionid = it.union_id
                    itemSon_1.level = 2
                    displayList.add(itemSon_1)

                    //检查资源列表是否为空.
                    if (!ObjectUtils.isEmpty(it.source_list)) {
                        val itemSon_2 = StudyContentItemBean()
                        itemSon_2.source_list = checkHasShowLeast(it.source_list)
                        itemSon_2.level = 3
                        displayList.add(itemSon_2)

                        val sourceList = itemSon_2.source_list
                        sourceList?.forEach { item ->
                            pvStudyTrackUtil(item)
                        }
                    }
                }
            } else if (!ObjectUtils.isEmpty(arrayList)) {
                // Fallback used when the unit has no child entries but carries resources directly.
                val itemSon_2 = StudyContentItemBean()
                itemSon_2.source_list = checkHasShowLeast(arrayList)
                itemSon_2.level = 3
                displayList.add(itemSon_2)

                val sourceList = itemSon_2.source_list
                sourceList?.forEach { item ->
                    pvStudyTrackUtil(item)
                }
            }
        }

        return displayList
    }

    /**
     * Reports whether the unit, or any of its children, holds a selected resource, and adds
     * offsets to defaultPosition for each one found. It runs after the units observer has set
     * defaultPosition to currentPosition + 1. Example: currentPosition 3 and a selected resource
     * in the unit at index 2 give 4 + 2 = 6.
     */
    private fun checkIsExp(it: StudyContentDetailUnitBean.ChapterInfo.Child, index: Int): Boolean {
        var hasShowPlan = false
        if (it.source_list != null && it.source_list!!.size > 0) {
            for (sourceBean in it.source_list!!) {
                if (sourceBean.is_selected == 1) {
                    // Each selected resource adds the offset again, so two selected resources in
                    // the same unit add the index twice.
                    defaultPosition += index
                    hasShowPlan = true
                }
            }
        } else {
            // With no direct sources, the children's lists are checked, and childIndex + index is
            // added for each selected resource.
            it.child?.let {
                for ((childIndex, item) in it.withIndex()) {
                    if (item.source_list != null && item.source_list!!.size > 0) {
                        for (sourceBean in item.source_list!!) {
                            if (sourceBean.is_selected == 1) {
                                hasShowPlan = true
                                defaultPosition += childIndex + index
                            }
                        }
                    }
                }
            }
        }
        return hasShowPlan
    }

    /**
     * Builds unit rows at the given level, keeping child and source_list on each row so a later
     * click can expand it. A unit is opened when it is in unitList or holds a selected resource,
     * and its sub-rows follow it directly.
     */
    private fun makeLevelListData(
        data: ArrayList<StudyContentDetailUnitBean.ChapterInfo.Child>?, level: Int
    ): ArrayList<StudyContentItemBean> {
        val displayList: ArrayList<StudyContentItemBean> = ArrayList()

        if (data != null && !ObjectUtils.isEmpty(data)) {

            data.forEachIndexed { index, it ->
                val itemSon_1 = StudyContentItemBean()
                itemSon_1.source_list = it.source_list
                itemSon_1.title = it.title
                itemSon_1.book_unit_unionid = it.union_id
                itemSon_1.level = level
                itemSon_1.child = it.child
                // Units that the user left open stay open after a rebuild, because their ids are
                // still in unitList.
                if (unitList.contains(it.union_id ?: "")) {
                    itemSon_1.isSelected = true
                    itemSon_1.isExp = true
                }
                // This call also shifts defaultPosition; see checkIsExp.
                val hasShowPlan = checkIsExp(it, index)
                // Only the first unit found with a selection is marked and remembered, because
                // isShowLast turns true right after the first expansion.
                if (hasShowPlan && !isShowLast) {
                    itemSon_1.isExp = true
                    itemSon_1.isSelected = true
                    val currentUnionId = it.union_id ?: ""
                    setUnitListData(currentUnionId)
                }
                displayList.add(itemSon_1)
                // Sub-rows are added whenever the unit is in unitList or holds a selection, even
                // when isShowLast stopped it from being marked selected.
                if (unitList.contains(it.union_id ?: "") || hasShowPlan) {
                    isShowLast = true
                    displayList.addAll(makeLevelListData(it.child, it.source_list))
                }
            }
        }

        return displayList
    }

    /**
     * unitList is kept free of duplicates, so a single remove in removeUnitListData fully forgets
     * a unit.
     */
    private fun setUnitListData(unitId: String) {
        if (!unitList.contains(unitId)) {
            unitList.add(unitId)
        }
    }

    private fun removeUnitListData(unitId: String) {
        if (unitList.contains(unitId)) {
            unitList.remove(unitId)
        }
    }

    /**
     * Attaches the adapter even when data is null, leaving the list empty. Otherwise it fills the
     * level-0 rows and sets the click handling that expands and collapses the tree.
     */
    private fun initAdapter(data: StudyContentListBean?) {
        // One show event is recorded per top-level row; the banner row has no plan flags and is
        // reported as "2".
        mBinding.studyContentInfoRcy.adapter = parentAdapter
        if (data == null) {
            return
        }
        parentAdapter.setParentDataBean(data)

        val list = makeLevel0ListData(data)
        parentAdapter.setList(list)

        // Tracking errors are caught so they cannot stop the list setup.
        try {
            list.forEach {
                if (it.this_week_plan == 1) {
                    AiTeacherTrackUtil.studyContentDetailPlanShow("1", "周任务")
                } else if (it.this_day_plan == 1) {
                    AiTeacherTrackUtil.studyContentDetailPlanShow("1", "天任务")
                } else {
                    AiTeacherTrackUtil.studyContentDetailPlanShow("2", "")
                }
            }
        } catch (e: Exception) {
        }


        // Level-2 and level-3 rows ignore clicks here, since only chapters and units can expand or
        // collapse.
        parentAdapter.setOnItemClickListener { view, position ->

            val list = parentAdapter.list
            //点击位置越界保护
            if (position >= list.size) {
                return@setOnItemClickListener
            }

            // The row is read from the adapter's live list, because earlier expansions and
            // collapses have shifted every index.
            val mPositionBean = list[position]
            if (mPositionBean.level == 3 || mPositionBean.level == 2) {

                return@setOnItemClickListener
            }

            StudyTrackUtil.chapterFilterClickTrack(
                data.column_title,
                data.show_grade,
                data.show_subject,
                data.show_semester,
                "",
                0,
                data.unionid
            )

            // runCatching swallows any exception thrown while the list is edited, so a failed
            // toggle leaves the page running.
            kotlin.runCatching {
                // Collapsing removes every following row deeper than the clicked one; index never
                // moves because each removal shifts the next row into it. Example: clicking the
                // chapter at index 1 in [0,0,1,3,1,0] removes three rows and stops at the next
                // chapter.
                if (mPositionBean.isSelected) {
                    mPositionBean.isSelected = !mPositionBean.isSelected
                    if (mPositionBean.level == 1) {
                        removeUnitListData(mPositionBean.book_unit_unionid ?: "")
                    }
                    val index = position + 1
                    //判断item类型，再剔除数据
                    while (index < list.size && list[index].level > mPositionBean.level) {
                        list.remove(list[index])
                    }
                    parentAdapter.notifyDataSetChanged()
                } else {
                    // Expanding marks the row selected and makes it the insertion anchor for the
                    // rows that follow.
                    if (list[position].level == 0 || list[position].level == 1 || list[position].level == 2) {
                        mPositionBean.isSelected = !mPositionBean.isSelected
                        currentPosition = position

                    } else {
                        mPositionBean.isSelected = !mPositionBean.isSelected
                        currentPosition = position
                    }
                    if (list[position].level == 1) {
                        setUnitListData(mPositionBean.book_unit_unionid ?: "")
                    }
                    parentAdapter.notifyDataSetChanged()
                    // A chapter loads its units asynchronously behind the overlay, and the units
                    // observer inserts them at currentPosition + 1. A unit expands at once from
                    // its stored child and sources, but only when both are non-null.
                    if (list[position].level == 0) {
                        loading()
                        mViewModel.getStudyContentUnitsBean(unionId, mPositionBean.book_lecture_unionid)
                    } else {
                        if (list[position].child != null && list[position].source_list != null) {

                            parentAdapter.addListAndRefresh(
                                currentPosition + 1, makeLevelListData(
                                    list[position].child, list[position].source_list
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    //监听滚动，播放悬浮按钮动画
    private fun playFloat() {
        // Each scroll event slides the float button 46 dp aside, and a new delayed job slides it
        // back 500 ms after the last event. The listener replaces any earlier one, so calling this
        // again after another result is harmless.
        mBinding.nsv.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            job?.cancel()
            val view: View = mBinding.floatPag
            playPagAnim(view)
            isRight = true
            if (scrollY != lastScrollY) {
                lastScrollY = scrollY
            }
            // lifecycleScope cancels the pending rollback when the activity is destroyed.
            job = lifecycleScope.launch {
                delay(500)
                rollbackPagAnim(mBinding.floatPag)
                isRight = false
            }
            job!!.start()
        })
    }

    //播放动画
    private fun playPagAnim(targetView: View) {
        // Slides right by 46 dp and fades to 0.3 alpha over 240 ms while speeding up.
        if (isRight) {
            return
        }
        // Both animators run together from one AnimatorSet, so the slide and the fade finish at
        // the same time.
        val an_trans_x = ObjectAnimator.ofFloat(targetView, "translationX", 0f, ScreenUtil.dip2px(46f).toFloat())
        an_trans_x.duration = 240
        val an_a = ObjectAnimator.ofFloat(targetView, "alpha", 1f, 0.3f)
        an_a.duration = 240
        val as_all = AnimatorSet()
        as_all.interpolator = AccelerateInterpolator()
        as_all.playTogether(an_trans_x, an_a)
        as_all.start()
    }

    //回滚
    private fun rollbackPagAnim(targetView: View) {
        // Reverse of playPagAnim: from 46 dp back to 0 and from 0.3 to full alpha, slowing down
        // over 240 ms.
        val an_trans_x = ObjectAnimator.ofFloat(targetView, "translationX", ScreenUtil.dip2px(46f).toFloat(), 0f)
        an_trans_x.duration = 240
        val an_a = ObjectAnimator.ofFloat(targetView, "alpha", 0.3f, 1f)
        an_a.duration = 240
        val as_all = AnimatorSet()
        as_all.interpolator = DecelerateInterpolator()
        as_all.playTogether(an_trans_x, an_a)
        as_all.start()
    }

    /**
     * Records a page view for one resource group, with a learning status based on the highest
     * view_status among its resources.
     */
    private fun pvStudyTrackUtil(bean: StudyContentResourceListBean.SourceListX) {
        // Example: statuses [1,3,2] give a maximum of 3, which maps to "2-已完成". A null or empty
        // list, or a maximum outside 1 to 3, gives an empty status.
        val learnStatus = when (bean.resource_list?.maxOfOrNull { it.view_status ?: 0 }) {
            1 -> {
                "0-未开始"
            }
            2 -> {
                "1-已学习"
            }
            3 -> {
                "2-已完成"
            }
            else -> {
                ""
            }
        }

        StudyTrackUtil.learnResourcePvTrack(
            studyContentListBean?.column_title,
            StudyUtils.getCaName(bean, 1),
            learnStatus,
            studyContentListBean?.unionid,
            bean.resource_id,
            bean.title
        )
    }

    override fun getScreenUrl(): String {
        return ""
    }

    override fun registerEventBus(): Boolean {
        return true
    }

    /**
     * The chapter is recorded so later resumes refresh it. The units observer inserts the result.
     */
    private fun initExp(bookLectureUnionid: String) {
        // No duplicate check is made here, so the same id can appear more than once.
        lectureIds.add(bookLectureUnionid)
        loading()
        mViewModel.getStudyContentUnitsBean(unionId, bookLectureUnionid)
    }

    /**
     * The result goes to the studyContentUnitsBeanRefresh observer, which uses position to find
     * the rows to replace.
     */
    private fun refreshSpread(bookLectureUnionid: String, position: Int) {
        mViewModel.studyContentUnitsBeanRefresh(unionId, bookLectureUnionid, position)
    }

    /**
     * Requests the camera permission first, then read and write storage inside its success
     * callback, and opens the camera page only when both steps succeed. Any denial passes the
     * denied and never-ask lists to PermissionUtils.permissionFailure.
     */
    private fun intPermissionCamera() {
        PermissionUtils.requestPermission(this,
            object : PermissionUtils.RequestPermission {
                override fun onRequestPermissionSuccess() {
                    // The outer activity is named explicitly, because this refers to the anonymous
                    // callback object here.
                    PermissionUtils.requestPermission(this@StudyContentDetailActivity,
                        object : PermissionUtils.RequestPermission {
                            override fun onRequestPermissionSuccess() {
                                ARouter.getInstance().build("/camera/CameraActivity").navigation()
                            }

                            override fun onRequestPermissionFailure(permissionDeny: MutableList<String>?) {
                                PermissionUtils.permissionFailure(permissionDeny, null, this@StudyContentDetailActivity)
                            }

                            override fun onRequestPermissionFailureWithAskNeverAgain(permissionDeny: MutableList<String>?, permissionNoAsk: MutableList<String>?) {
                                PermissionUtils.permissionFailure(permissionDeny, permissionNoAsk, this@StudyContentDetailActivity)
                            }
                        }, false, false, PermissionStr.READ_EXTERNAL_STORAGE, PermissionStr.WRITE_EXTERNAL_STORAGE)
                }

                override fun onRequestPermissionFailure(permissionDeny: MutableList<String>?) {
                    PermissionUtils.permissionFailure(permissionDeny, null, this@StudyContentDetailActivity)
                }

                override fun onRequestPermissionFailureWithAskNeverAgain(permissionDeny: MutableList<String>?, permissionNoAsk: MutableList<String>?) {
                    PermissionUtils.permissionFailure(permissionDeny, permissionNoAsk, this@StudyContentDetailActivity)
                }
            }, false, false,
            PermissionStr.CAMERA
        )
    }

    private fun intoCamera() {
        if (BookUserManager.getInstance().currentUserInfo!!.isBindCard) {
            intPermissionCamera()
        } else {
            loading()
            mViewModel.getUserInfoResult()
        }
    }

    /**
     * Fills the header: records the page view, sets up the search entry and builds the card row. A
     * null list result leaves all of it unchanged.
     */
    private fun initTopData(data: StudyContentListBean?) {

        if (data == null) {
            return
        }
        run {

            // Maps the from key to a tracking label; unknown sources are reported as "其他".
            var fromStr = "其他"
            when (from) {
                "homepage" -> {
                    fromStr = "书架"
                }
                "cameraShowNotice" -> {
                    fromStr = "扫码"
                }
                "bookReWakeActivity" -> {
                    fromStr = "激活"
                }
            }
            StudyTrackUtil.studyContentPv(
                data.column_title,
                fromStr,
                data.unionid,
                data.show_semester
            )

            //search config
            if (data.search_conf != null) {
                // The search icon is visible only when the config lists at least one volume.
                if (ObjectUtils.isEmpty(data.search_conf.volumes)) {
                    mBinding.searchIcon.visibility = View.GONE
                } else {
                    mBinding.searchIcon.visibility = View.VISIBLE
                }
                searchTitle = data.search_conf.select_name
            }

            // Every tap sets up the float view again with the current bookId. When a search
            // finishes, its text, id and hint are stored for onResume and results are requested.
            mBinding.searchIcon.setOnClickListener { view ->
                if (searchHelper == null) {
                    searchHelper = StudyContentSearchHelper()
                }
                // The helper is built on the first tap and reused after that, so the stored search
                // state survives between taps.
                searchHelper?.let {
                    it.initFloatView(
                        this@StudyContentDetailActivity,
                        mBinding.searchLayout.searchFloatCl,
                        mBinding.searchResultLayout.searchResultFloatCl,
                        data.search_conf,
                        object : SearchFinishInterface {
                            override fun onSearchFinish(text: String, id: String, hint: String) {
                                pageText = text
                                bookId = id
                                searchEditHint = hint
                                mViewModel.getStudyContentSearch(unionId, pageText, bookId)
                            }
                        },
                        unionId,
                        data.column_title ?: "",
                        bookId
                    )
                }

            }

            // The grade name is sent with every plan show and click event.
            val gradeName = BookUserManager.getInstance().currentUserInfo.gradeName
            val listTemp = data.icon_list
            listTemp?.let {
                try {
                    it.forEach { itItem ->
                        StudyTrackUtil.studyPlanShow(
                            data.column_title,
                            data.unionid,
                            if (data.learning_plan_status == 1) "1" else "0",
                            itItem.name,
                            itItem.id,
                            gradeName
                        )
                    }
                } catch (e: Exception) {
                }

                // Header cards: each click is tracked, followed by a dialog pre-trigger for the
                // book, and then a jump chosen by jump_type.
                val cardAdapter = StudyContentCardListAdapter()
                mBinding.topRcy.adapter = cardAdapter
                cardAdapter.setList(it)
                cardAdapter.setOnItemClickListener { view, position ->
                    needRefresh = false
                    //点击埋点
                    try {
                        StudyTrackUtil.studyPlanClick(
                            data.column_title,
                            data.unionid,
                            if (data.learning_plan_status == 1) "1" else "0",
                            it[position]!!.name,
                            it[position]!!.id,
                            gradeName
                        )
                    } catch (e: Exception) {
                    }

                    // The pre-trigger runs before navigation, so the book's dialog is prepared
                    // while the target page opens.
                    XsDialogTrigger.preTrigger(data.unionid, true)

                    // Type 1 opens jump_urlX in the web page with its action bar. Any other type
                    // goes to the camera permission flow when the URL contains 20001, and
                    // otherwise to JumpManager's default routing.
                    when (it[position]?.jump_type) {
                        1 -> {
                            ARouter.getInstance().build("/bookcommon/DsWebViewActivity").withString("web_url_load_key", it[position]?.jump_urlX)
                                .withBoolean("hide_actionbar", false).navigation()
                        }
                        else -> {
                            val jumpUrl = it[position]!!.jump_urlX

                            if (jumpUrl.contains("20001")) {
                                intoCamera()
                            } else {
                                JumpManager.getInstance().jumpDefault(it[position].jump_urlX)
                            }
                        }

                    }
                }
            }
            // column_title overrides whatever title was set before.
            mBinding.title.text = data.column_title
        }

    }

    /**
     * Retry from the error view shows the loading state and requests the list again; the list
     * observer then rebuilds the whole page.
     */
    override fun OnRetryClick() {
        mBinding.studyContentMultipleStatusView.showLoading()
        mViewModel.getStudyContentList(unionId)
    }
}
