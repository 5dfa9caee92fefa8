/*
 * Shows the detail page for one lecture within a level. It loads the lecture through
 * LikeReadDetailViewModel and renders a title, rows of labels and up to four resources in a
 * RecyclerView. The level and lecture ids read from the intent drive both the detail request and
 * the works request, so they must be filled before initData runs. A successful detail load stores
 * the bean, which the works button and gotoMyLearn then depend on. When a BookReadEvent reports a
 * finish, the page reloads the detail on its next resume.
 */
package com.garrora.publish.monkeybook.likeread.activity

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.graphics.Paint
import android.text.TextUtils
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.garrora.publish.common.base.BaseVmActivity
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.framework.utils.ToastUtils
import com.garrora.publish.monkeybook.R
import com.garrora.publish.monkeybook.databinding.MkLikereadDetailActivityBinding
import com.garrora.publish.monkeybook.likeread.adapter.LikeReadDetailAdapter
import com.garrora.publish.monkeybook.likeread.bean.LikeReadLabelList
import com.garrora.publish.monkeybook.likeread.bean.LikeReadTitleBean
import com.garrora.publish.monkeybook.likeread.bean.LikeReadUnitList
import com.garrora.publish.monkeybook.likeread.vm.LikeReadDetailViewModel
import com.garrora.publish.monkeybook.main.bean.BookLectureDetailBean
import com.garrora.publish.monkeybook.main.bean.ClassroomResourceBean
import com.garrora.publish.monkeybook.main.bean.LectureLabelBean
import com.garrora.publish.monkeybook.main.bean.MyWorksBean
import com.garrora.publish.monkeybook.main.event.BookReadEvent
import com.garrora.publish.monkeybook.main.ext.withBaseInfo
import com.garrora.publish.monkeybook.main.vm.DataCenterManager
import com.garrora.publish.monkeybook.track.LectureTrackUtil

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/mk/LikeReadDetailActivity")
class LikeReadDetailActivity : BaseVmActivity<MkLikereadDetailActivityBinding, LikeReadDetailViewModel>(),
    View.OnClickListener {
    //关卡id
    private var levelId = ""

    //讲次id
    private var lectureId = ""

    //判断该讲次下是否有学习作品
    private var hasLearnHistory = "0"

    //埋点来源
    private var from = ""
    /**
     * Null until the first detail load succeeds; while null, the works button does nothing and
     * gotoMyLearn has nothing to route.
     */
    private var lectureDetailBean: BookLectureDetailBean? = null

    /**
     * Set by onMessageEvent and cleared in onResume, so a finished reading causes exactly one
     * reload when the page comes back to the foreground.
     */
    private var isNeedRefresh = false

    override fun getViewBinding(): MkLikereadDetailActivityBinding {
        return MkLikereadDetailActivityBinding.inflate(layoutInflater)
    }

    override fun getViewModel(): LikeReadDetailViewModel {
        return ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())[LikeReadDetailViewModel::class.java]
    }

    override fun onPrepareIntent(intent: Intent) {
        levelId = intent.getStringExtra("key_level_id") ?: ""
        lectureId = intent.getStringExtra("key_lecture_id") ?: ""
        from = intent.getStringExtra("key_from") ?: ""
    }

    override fun initData() {
        // Hides the system bars; the spacer below is then sized from the status bar height minus
        // 10dp.
        ImmersionBar.with(this, false).hideBar(BarHide.FLAG_HIDE_BAR).init()
        mBinding.ivBack.setOnClickListener(this)
        mBinding.tvWall.setOnClickListener(this)
        val layoutParams = mBinding.spaceStatus.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.width = ScreenUtil.getStatusBarHeight(this) - ScreenUtil.dip2px(10f)
        mBinding.spaceStatus.layoutParams = layoutParams
        registObserver()
        mViewModel.getLectureDetail(levelId, lectureId)
    }

    private fun registObserver() {
        // Every successful load, including the refresh from onResume, records a show event and
        // rebuilds the whole adapter.
        mViewModel.detailSucceedLiveData.observe(this) {
            LectureTrackUtil.detailShow(from)
            initResultData(it)
        }
        mViewModel.detailFailedLiveData.observe(this) { }
        mViewModel.worksSucceedLiveData.observe(this) {
            //处理作品跳转
            gotoMyLearn(it)
        }
    }

    private fun initResultData(detailBean: BookLectureDetailBean) {
        lectureDetailBean = detailBean
        // The value "1" is what later sends the works button to the works request instead of the
        // empty page.
        hasLearnHistory = detailBean.isLearnWork

        Glide.with(this).load(detailBean.lectureImg).into(mBinding.ivCover)

        val resultList: MutableList<MultiItemEntity> = ArrayList()
        resultList.add(LikeReadTitleBean(detailBean.lectureTitle))
        initLabelList(resultList, detailBean.lectureLable)

        // Keeps at most the first four resources. detailBean.resourceList is replaced by this
        // shortened list, so gotoMyLearn can only find a works resource among those four.
        val contentList = mutableListOf<ClassroomResourceBean>()
        detailBean.resourceList?.let {
            if (it.size > 4) {
                contentList.addAll(it.subList(0, 4))
            } else {
                contentList.addAll(it)
            }
        }
        contentList.forEach {
            it.withBaseInfo(detailBean)
            it.coursewareType = "2"
        }
        detailBean.resourceList = contentList
        // The adapter's items are ordered as the title, then zero or more label rows, then one
        // unit list.
        resultList.add(LikeReadUnitList(detailBean.resourceList))

        mBinding.rvContent.adapter = LikeReadDetailAdapter(detailBean, resultList)
    }

    private fun gotoMyLearn(worksBean: MyWorksBean) {
        // An empty resourcesJson stops navigation with a toast and error type "1".
        if (TextUtils.isEmpty(worksBean.resourcesJson)) {
            ToastUtils.show("我的作品数据异常，跳转失败！")
            trackWorksError("1")
            return
        }
        lectureDetailBean?.let {
            val bean = it.withBaseInfo()
            val resourceList = mutableListOf<ClassroomResourceBean>()
            // Only the first resource flagged isWorks "1" is passed on; if there is none, error
            // type "2" is tracked and a toast is shown instead.
            it.resourceList?.firstOrNull { res -> res.isWorks == "1" }?.let { result ->
                resourceList.add(result)
            }
            if (resourceList.isEmpty()) {
                trackWorksError("2")
                ToastUtils.show("服务升级中，敬请期待")
            } else {
                bean.resourceList = resourceList
                // The bean is put into DataCenterManager, and only the returned key travels in the
                // route, together with the works JSON.
                val key = DataCenterManager.put(LikeReadDetailActivity::class.java.simpleName, bean)
                ARouter.getInstance().build("/mk/ClassroomActivity")
                    .withString("key_lecture_detail_bean", key)
                    .withString("key_my_works", worksBean.resourcesJson)
                    .navigation()
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            //回退
            R.id.iv_back -> {
                this.finish()
            }
            //我的作品
            R.id.tv_wall -> {
                // Ignored until a detail has loaded; hasLearnHistory then chooses between
                // requesting the works and opening LikeReadEmptyActivity.
                lectureDetailBean?.let {
                    LectureTrackUtil.detailMyWorksClick()
                    if ("1" == hasLearnHistory) {
                        mViewModel.getMyLearn(levelId, lectureId)
                    } else {
                        startActivity(Intent(this@LikeReadDetailActivity, LikeReadEmptyActivity::class.java))
                    }
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Packs up to four trimmed label names greedily into rows. Each label costs its text width at
     * 14dp plus 36dp of padding, measured against rvContent's width. For example, with a width of
     * 1000 and padding of 108, costs 308 and 408 leave 692 and then 284; a cost of 608 does not
     * fit, so [A, B] is emitted and [C] starts a new row with 392 left, which is emitted after the
     * loop.
     */
    private fun initLabelList(
        resultList: MutableList<MultiItemEntity>,
        labelList: MutableList<LectureLabelBean>?
    ) {
        val contentList = mutableListOf<LectureLabelBean>()
        labelList?.let {
            if (it.size > 4) {
                contentList.addAll(it.subList(0, 4))
            } else {
                contentList.addAll(it)
            }
        }
        if (contentList.isEmpty()) {
            return
        } else if (contentList.size == 1) {
            resultList.add(LikeReadLabelList(mutableListOf(LectureLabelBean(contentList[0].name?.trim()))))
            return
        }
        var surplusWidth = mBinding.rvContent.measuredWidth
        val paddingLeftAndRight = ScreenUtil.dip2px(36f)
        val labelPaint = Paint().apply {
            textSize = ScreenUtil.dip2px(this@LikeReadDetailActivity, 14f).toFloat()
            color = ContextCompat.getColor(this@LikeReadDetailActivity, R.color.mk_color_814004)
        }
        var addList: MutableList<LectureLabelBean> = mutableListOf()

        for (labelBean in contentList) {
            val name = labelBean.name?.trim()
            // Blank names are skipped, so fewer labels than were kept may appear.
            if (name.isNullOrEmpty()) continue
            val itemWidth = labelPaint.measureText(name).toInt() + paddingLeftAndRight

            if (itemWidth < surplusWidth) {
                surplusWidth -= itemWidth
                addList.add(LectureLabelBean(name))
            } else if (addList.size == 0) {
                addList.add(LectureLabelBean(name))
                surplusWidth = 0
            } else {
                resultList.add(LikeReadLabelList(addList))
                addList = mutableListOf()
                addList.add(LectureLabelBean(name))
                // If the label is wider than the full width, this goes negative and the row is
                // closed by the check below.
                surplusWidth = mBinding.rvContent.measuredWidth - itemWidth
            }
            // A row is closed as soon as its remaining width reaches zero or below. If rvContent
            // has not been measured yet, its width is 0, so every label ends up in its own row.
            if (surplusWidth <= 0) {
                resultList.add(LikeReadLabelList(addList))
                addList = mutableListOf()
                surplusWidth = mBinding.rvContent.measuredWidth
            }
        }
        if (addList.size > 0) {
            resultList.add(LikeReadLabelList(addList))
        }
    }

    override fun onResume() {
        super.onResume()
        if (isNeedRefresh) {
            isNeedRefresh = false
            mViewModel.getLectureDetail(levelId, lectureId)
        }
    }

    override fun registerEventBus(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: BookReadEvent) {
        if (event.isFinish) {
            isNeedRefresh = true
        }
    }

    /**
     * Receives "1" for missing works JSON and "2" for a missing works resource.
     */
    private fun trackWorksError(type: String) {}
}
