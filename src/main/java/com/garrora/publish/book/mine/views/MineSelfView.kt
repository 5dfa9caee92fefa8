/*
 * Builds the "mine" screen panel: a membership card, a grid of study tools and a study-info list
 * with a report link. setData reads a card-status bean and sets the card's look and its click
 * targets. setViewModel must be called with a lifecycle owner; it registers LiveData observers and
 * then asks for study info, whose results fill the list and the report title and drive the error
 * placeholder. initView fills the tools grid from a fixed local list and wires the clicks, which
 * are routed by item text. showGuideDialog reads on-screen positions of laid-out views to place a
 * full-screen overlay and records a flag once the overlay is shown.
 */
package com.garrora.publish.book.mine.views

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner

import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.book.R
import com.garrora.publish.book.databinding.MainMineSelfViewBinding
import com.garrora.publish.book.mine.adapter.MineSelfStudyInfoAdapter
import com.garrora.publish.book.mine.adapter.MineSelfStudyToolsAdapter
import com.garrora.hardware.HwHelper
import com.garrora.publish.book.mine.vm.MineSelfViewModel
import com.garrora.publish.business.main.bean.BookMyCardServiceStatusBean
import com.garrora.publish.business.main.bean.BookUserMyBean
import com.garrora.publish.business.main.event.MyPageCardClickEvent
import com.garrora.publish.common.bean.MineStudyInfoBean
import com.garrora.publish.common.cache.BookShareDataManager
import com.garrora.publish.common.cache.BookUserManager
import com.garrora.publish.common.config.H5WebConfig
import com.garrora.publish.common.dialog.BaseDialog
import com.garrora.publish.common.event.UserIsVipEvent
import com.garrora.publish.common.extension.getString
import com.garrora.publish.common.network.config.UrlConfig
import com.garrora.publish.common.track.CommonAioTrackUtil
import com.garrora.publish.common.utils.permission.PermissionUtils
import com.garrora.publish.common.utils.permission.config.PermissionStr
import com.garrora.publish.common.views.ext.gone
import com.garrora.publish.common.views.ext.visible
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.ObjectUtils
import com.garrora.publish.framework.utils.TimeUtil

import java.lang.ref.WeakReference

import kotlin.math.roundToInt

import org.greenrobot.eventbus.EventBus

class MineSelfView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseMineView<MainMineSelfViewBinding>(context, attrs, defStyleAttr) {

    /**
     * Created lazily and reused by showGuideDialog, so a repeat call while it is showing is
     * ignored.
     */
    private var guideDialog: BaseDialog? = null

    /**
     * Held weakly so this view does not keep the view model alive; once it is collected, fetch and
     * observe calls do nothing.
     */
    private var viewModelRef: WeakReference<MineSelfViewModel>? = null

    /**
     * Latest study info from the observer; read later by the report click and by the error
     * observer, so it can be stale or null before the first emission.
     */
    private var mineStudyInfoBean: MineStudyInfoBean? = null

    /**
     * Built once in refreshMineToolsList and kept, so the click listener set in initView stays
     * attached across list refreshes.
     */
    private var mineSelfStudyToolsAdapter: MineSelfStudyToolsAdapter? = null

    /**
     * Passing true attaches the inflated layout to this view directly.
     */
    override fun getViewBinding(inflater: LayoutInflater): MainMineSelfViewBinding? {
        return MainMineSelfViewBinding.inflate(inflater, this, true)
    }

    //高斯模糊
    private fun blur(context: Context, image: Bitmap): Bitmap {
        val width = (image.width * 0.4f).roundToInt()
        val height = (image.height * 0.4f).roundToInt()
        val inputBitmap: Bitmap = Bitmap.createScaledBitmap(image, width, height, false)
        val outputBitmap: Bitmap = Bitmap.createBitmap(inputBitmap)
        val renderScript = RenderScript.create(context)
        val theIntrinsic: ScriptIntrinsicBlur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript))
        val tmpIn: Allocation = Allocation.createFromBitmap(renderScript, inputBitmap)
        val tmpOut: Allocation = Allocation.createFromBitmap(renderScript, outputBitmap)
        //设置渲染的模糊程度, 25f是最大模糊度
        theIntrinsic.setRadius(14f)
        theIntrinsic.setInput(tmpIn)
        theIntrinsic.forEach(tmpOut)
        tmpOut.copyTo(outputBitmap)
        renderScript.destroy()
        return outputBitmap
    }

    /**
     * Calling again replaces every listener, so each click uses the bean from the latest call; a
     * null bean leaves all links inert and shows the not-member state.
     */
    fun setData(bookMyCardServiceStatusBean: BookMyCardServiceStatusBean?) {
        // Only the first entry whose serviceType is "4" is used; no match, an empty list or a null
        // bean all take the not-member branch below.
        val listDTO = bookMyCardServiceStatusBean?.list?.find { it.serviceType == "4" }
        // ————————————————点击会员卡片————————————————
        mBinding?.clRoot?.setOnClickListener {
            // Tracking and the event fire on every click, before the URL check, so they still
            // happen when the bean has no card URL.
            CommonAioTrackUtil.mainMyVipClick()
            EventBus.getDefault().post(MyPageCardClickEvent())
            if (ObjectUtils.isEmpty(bookMyCardServiceStatusBean?.vip_card_url)) {
                return@setOnClickListener
            }
            ARouter.getInstance().build("/bookcommon/DsWebViewActivity").withString(
                "web_url_load_key", bookMyCardServiceStatusBean?.vip_card_url
            ).navigation()
        }

        // ————————————————点击免费领取————————————————
        mBinding?.freeGet?.setOnClickListener {
            // An empty invite URL makes the click do nothing; otherwise a query parameter
            // activitysourceId=2 is added to the URL before opening it.
            if (ObjectUtils.isEmpty(bookMyCardServiceStatusBean?.vip_invite_url)) {
                return@setOnClickListener
            }
            ARouter.getInstance().build("/bookcommon/DsWebViewActivity").withString(
                "web_url_load_key",
                UrlConfig.urlAddValue("activitysourceId", "2", bookMyCardServiceStatusBean?.vip_invite_url)
            ).navigation()
        }

        // ————————————————点击显示——更多会员权限————————————————
        mBinding?.vipText?.setOnClickListener {
            // This text and the detail icon below open the same record URL; both are hidden unless
            // remaining days are positive.
            if (ObjectUtils.isEmpty(bookMyCardServiceStatusBean?.vip_record_url)) {
                return@setOnClickListener
            }
            ARouter.getInstance().build("/bookcommon/DsWebViewActivity").withString(
                "web_url_load_key", bookMyCardServiceStatusBean?.vip_record_url
            ).navigation()
        }

        //点击显示更多权益
        mBinding?.vipDetailIcon?.setOnClickListener {
            if (ObjectUtils.isEmpty(bookMyCardServiceStatusBean?.vip_record_url)) {
                return@setOnClickListener
            }
            ARouter.getInstance().build("/bookcommon/DsWebViewActivity").withString(
                "web_url_load_key", bookMyCardServiceStatusBean?.vip_record_url
            ).navigation()
        }

        //没数据的时候显示——开通会员
        if (listDTO == null) {
            // No matching entry: grey button text, not-member background and prompt, and the
            // expiry row hidden.
            mBinding?.apply {
                freeGet.setTextColor(resources.getColor(R.color.common_color_ADB7C2))
                background.setImageResource(R.drawable.main_mine_notvip_bg_n)
                notvipText.visible()
                notvipText.text = resources.getString(R.string.main_mine_not_vip)
                vipDetailIcon.gone()
                vipText.gone()
            }
        } else {
            // The member event depends only on useStatus, so it is posted even when the remaining
            // days below are zero or negative.
            EventBus.getDefault().post(UserIsVipEvent(listDTO.useStatus == 1))
            mBinding?.apply {
                // Only a positive day count shows the expiry date; zero or less is shown the same
                // as an expired membership.
                if (listDTO.remainDays > 0) {
                    // Expiry time is in seconds and is scaled to milliseconds, e.g. 86400 becomes
                    // 86400000, before being formatted as year.month.day.
                    val vipTime = TimeUtil.longToString(
                        listDTO.serviceExpiredTime * 1000L, "yyyy.MM.dd"
                    )
                    vipText.visible()
                    vipText.text = getString(this@MineSelfView, R.string.main_mine_expire_time, vipTime)
                    freeGet.setTextColor(resources.getColor(R.color.common_color_FE6654))
                    vipDetailIcon.visible()
                    notvipText.gone()
                    background.setImageResource(R.drawable.main_mine_vip_bg_n)
                } else {
                    vipText.gone()
                    vipDetailIcon.gone()
                    notvipText.visible()
                    notvipText.text = resources.getString(R.string.main_mine_vip_past)
                    freeGet.setTextColor(resources.getColor(R.color.common_color_ADB7C2))
                    background.setImageResource(R.drawable.main_mine_notvip_bg_n)
                }
            }
        }
    }

    /**
     * Observers are registered before the fetch is requested, so the fetch result reaches the
     * list; each call adds another set of observers on the given owner.
     */
    fun setViewModel(viewModel: MineSelfViewModel, owner: LifecycleOwner) {
        viewModelRef = WeakReference(viewModel)
        observeDataChanges(owner)
        refreshMineStudyInfo()
    }

    /**
     * Skipped when the binding is null, so no list or listener is set up in that case.
     */
    override fun initView() {
        if (mBinding == null) {
            return
        }
        BookLogger.i(logTag, "initView:context is Activity=" + (context is Activity))
        //我的学习工具列表初始化
        refreshMineToolsList()
        // The adapter goes on the tools list only after refreshMineToolsList has made and filled
        // it.
        mineSelfStudyToolsAdapter?.let { mBinding?.rcMyStudyTools?.adapter = it }
        // Taps are routed by the item's display text; only text equal to one of the literals below
        // has an effect, and a null text or an unknown label does nothing.
        mineSelfStudyToolsAdapter?.setOnItemClickListener { _, position ->
            val clickBean: BookUserMyBean = mineSelfStudyToolsAdapter?.getItem(position) ?: return@setOnItemClickListener
            clickBean.userMyText?.let {
                when (it) {
                    //激活商品
                    "\u6fc0\u6d3b\u5546\u54c1" -> {
                        // Camera use is gated on a runtime permission; the tracking call runs
                        // right away, whatever the permission outcome.
                        initScanCameraPermission()
                        CommonAioTrackUtil.myPageClickMeServerActivateTrack()
                    }
                    //已删图书
                    "\u5df2\u5220\u56fe\u4e66" -> {
                        CommonAioTrackUtil.myPageClickMeQuickLearnMistakesTrack()
                        // Route flags ask the target to require login and to run no follow-on
                        // task.
                        ARouter.getInstance()
                            .build("/course/BookDeletedManagerActivity")
                            .withBoolean(
                                "NEED_JUMP_LOGIN", true
                            )
                            .withInt(
                                "CONTINUE_JUMP_NEXT_TASK", 0
                            )
                            .navigation(context)
                    }
                    //学习资料
                    "\u5b66\u4e60\u8d44\u6599" -> {
                        CommonAioTrackUtil.myPageClickMeQuickLearnMaterialsTrack()
                        ARouter.getInstance()
                            .build("/course/PdfBrowseAndDownLoadFirstActivity")
                            .withInt(
                                "CONTINUE_JUMP_NEXT_TASK", 0
                            )
                            .navigation(context)
                    }
                    //点读笔管理
                    "\u70b9\u8bfb\u7b14\u7ba1\u7406" -> HwHelper.openPenManage(context as? Activity)
                    //收藏夹
                    "\u6536\u85cf\u5939" -> {
                        CommonAioTrackUtil.myPageClickMeQuickLearnCollectTrack()
                        // Opens the shared web page with a fixed title, title changes from the
                        // page turned off, login required, and the URL from H5WebConfig.
                        ARouter.getInstance()
                            .build("/bookcommon/DsWebViewActivity")
                            .withInt(
                                "CONTINUE_JUMP_NEXT_TASK", 0
                            )
                            .withBoolean(
                                "NEED_JUMP_LOGIN", true
                            )
                            .withString(
                                "web_url_title_key", resources.getString(R.string.common_user_recommend_collect)
                            )
                            .withBoolean(
                                "web_change_title", false
                            )
                            .withString(
                                "web_url_load_key", H5WebConfig.getFavUrl()
                            )
                            .navigation(context)
                    }
                }
            }
        }

        //我的学习

        // ————————————————点击显示学习报告————————————————
        mBinding?.mainStudyReportText?.setOnClickListener {
            // Reads the last stored study info, so the link does nothing until a report URL has
            // arrived.
            if (ObjectUtils.isNotEmpty(mineStudyInfoBean?.learningReport?.url)) {
                CommonAioTrackUtil.myPageClickMeQuickLearnReportTrack()
                ARouter.getInstance().build("/bookcommon/DsWebViewActivity").withString(
                    "web_url_load_key", mineStudyInfoBean?.learningReport?.url
                ).navigation()
            }
        }

        // Tapping the error placeholder retries the same fetch, which tourists still skip.
        mBinding?.studyLoadError?.setOnClickListener {
            refreshMineStudyInfo()
        }
    }

    private fun observeDataChanges(owner: LifecycleOwner) {
        // If the view model is already gone, no observer is registered and later fetches show
        // nothing.
        viewModelRef?.get()?.let { viewModel ->
            //————————————————学习数据刷新————————————————
            viewModel.mineStudyInfo.observe(owner) {
                mineStudyInfoBean = it
                // A new adapter is created on each emission, but it is attached only when
                // learningData is non-null; otherwise the previous list stays on screen.
                MineSelfStudyInfoAdapter().apply {
                    mineStudyInfoBean?.let {
                        it.learningData?.let {
                            this.setList(it)
                            mBinding?.rcMyStudyInfo?.adapter = this
                            this.notifyDataSetChanged()
                        }
                    }

                    mineStudyInfoBean?.let {
                        it.learningReport?.let {
                            // An empty report title leaves the old text in place rather than
                            // clearing it.
                            if (ObjectUtils.isNotEmpty(it.title)) {
                                mBinding?.mainStudyReportText?.text = it.title
                            }
                        }
                    }
                }
            }

            //————————————————是否展示空置图————————————————
            viewModel.studyInfoLoadError.observe(owner) {
                // The emitted value is ignored; the placeholder is hidden whenever the last stored
                // learning data is non-empty and shown otherwise, including before any data
                // arrives.
                if (ObjectUtils.isNotEmpty(mineStudyInfoBean?.learningData)) {
                    mBinding?.studyLoadError?.visibility = GONE
                } else {
                    mBinding?.studyLoadError?.visibility = VISIBLE
                }
            }
        }
    }

    private fun getMineStudyInfo() {
        // Tourist users never trigger a fetch, so their study list keeps its layout default.
        if (BookUserManager.getInstance().isTourist()) {
            return
        }
        viewModelRef?.get()?.getMineStudyInfo()
    }

    fun refreshMineStudyInfo() {
        getMineStudyInfo()
    }

    private fun refreshMineToolsList() {
        // The adapter is built once, so repeat calls only replace its list.
        if (mineSelfStudyToolsAdapter == null) {
            mineSelfStudyToolsAdapter = MineSelfStudyToolsAdapter()
        }
        // dataPreset always returns five entries, so the list is always set and redrawn.
        val dataPreset = dataPreset()
        if (ObjectUtils.isNotEmpty(dataPreset)) {
            mineSelfStudyToolsAdapter?.setList(dataPreset)
            mineSelfStudyToolsAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Labels come from string resources, and the click handler matches them against fixed
     * literals, so a label that matches none is shown but does nothing when tapped.
     */
    private fun dataPreset(): MutableList<BookUserMyBean> {
        val userMyList: MutableList<BookUserMyBean> = mutableListOf()

        //激活商品
        userMyList.add(
            BookUserMyBean(
                ContextCompat.getDrawable(context, R.drawable.main_tab_study_activate_book),
                resources.getString(R.string.main_rewake_goods),
                0, false
            )
        )
        //学习资料
        userMyList.add(
            BookUserMyBean(
                ContextCompat.getDrawable(context, R.drawable.main_tab_study_learning_materials),
                resources.getString(
                    R.string.main_study_file
                ),
                0, false
            )
        )
        //推荐收藏
        userMyList.add(
            BookUserMyBean(
                ContextCompat.getDrawable(context, R.drawable.user_my_icon_recommend_collect),
                resources.getString(R.string.main_recommend_collect),
                0, false
            )
        )
        //已删图书
        userMyList.add(
            BookUserMyBean(
                ContextCompat.getDrawable(context, R.drawable.study_delete_booklist_icon),
                resources.getString(
                    R.string.main_deleted_books
                ),
                0, false
            )
        )
        //点读笔管理
        userMyList.add(
            BookUserMyBean(
                ContextCompat.getDrawable(context, R.drawable.user_my_icon_reading_pen),
                resources.getString(R.string.pen_manage_title),
                0, false
            )
        )
        return userMyList
    }

    private fun initScanCameraPermission() {
        // Asks for the camera permission using the hosting context as a FragmentActivity; the
        // outcome arrives through the callbacks below.
        PermissionUtils.requestPermission(context as FragmentActivity, object : PermissionUtils.RequestPermission {
            // Opens the camera screen with a request code and a camera name that the target
            // receives as extras.
            override fun onRequestPermissionSuccess() {
                //打开相机
                ARouter.getInstance().build("/course/BookCameraActivity")
                    .withInt("wake_request_code_watch_key", 10009)
                    .withString("key_camera_name", "\u6fc0\u6d3b\u5546\u54c1").navigation()
            }

            // Plain denial passes null for the never-ask list, so only the denied permissions go
            // to the shared failure handling.
            override fun onRequestPermissionFailure(permissionDeny: List<String>) {
                PermissionUtils.permissionFailure(permissionDeny, null, context as FragmentActivity)
            }

            // Both the denied list and the never-ask-again list go to the shared failure handling.
            override fun onRequestPermissionFailureWithAskNeverAgain(
                permissionDeny: List<String>, permissionNoAsk: List<String>
            ) {
                PermissionUtils.permissionFailure(permissionDeny, permissionNoAsk, context as FragmentActivity)
            }
        }, false, false, PermissionStr.CAMERA)
    }

    /**
     * Relies on views that are already laid out, because positions come from getLocationOnScreen.
     */
    fun showGuideDialog() {
        // When the stored flag is true, or is absent and the default of true applies, nothing is
        // shown.
        if (BookShareDataManager.getInstance().getBoolean(
                "mine_study_info_guide_settings", true, 2
            )
        ) {
            return
        }
        // A dialog that is already showing is left as it is, with no second layout pass.
        guideDialog?.let {
            if (it.isShowing) {
                return
            }
        }
        val rootTop: Int
        var contentBottom: Int
        // One array is reused for both positions; index 1 holds the top on screen. With a null
        // binding it stays at zero, the height works out to zero and the method returns.
        val result = IntArray(2)
        mBinding?.myStudyContent?.getLocationOnScreen(result)
        rootTop = result[1]

        mBinding?.viewMyStudyToolsTitle?.getLocationOnScreen(result)
        contentBottom = result[1]

        // The gap between the content top and the tools title is the height to highlight, e.g. 300
        // and 900 give 600; zero or less means the views are not laid out yet, so nothing is
        // shown.
        contentBottom = contentBottom - rootTop
        if (contentBottom <= 0) {
            return
        }

        if (guideDialog == null) {
            guideDialog = BaseDialog(context,  R.style.GuideFullScreenDialog)
        }

        // A fresh layout is inflated on every showing and replaces the dialog's content, so the
        // close listener and margins are set again each time.
        val view = inflate(context,  R.layout.main_study_info_guide_layout, null)
        guideDialog?.setContentView(view)
        guideDialog?.setFullscreen()



        val takePlace = view.findViewById<View>(R.id.take_place)
        val closeButton = view.findViewById<ImageView>(R.id.close_button)
        closeButton?.let {
            it.setOnClickListener {
                guideDialog?.dismiss()
            }
        }

        // The placeholder is sized only when its params are margin params, giving top margin =
        // content top and height = the gap, e.g. top margin 300 and height 600.
        val layoutParams = takePlace?.layoutParams
        var realLayoutParams: MarginLayoutParams? = null
        if (layoutParams is MarginLayoutParams) {
            realLayoutParams = layoutParams
        }
        realLayoutParams?.let {
            it.height = contentBottom
            it.topMargin = rootTop
            takePlace.layoutParams = it
        }
        // The flag is written before showing, so the check at the start returns on later calls.
        BookShareDataManager.getInstance().put("mine_study_info_guide_settings", true, 2)
        guideDialog?.show()
    }

}
