/*
 * Runs a full-screen camera page with a horizontal tab strip; the tabs are built from intent
 * extras and cloud config and switch between QR scanning, product activation, math correction,
 * photo question explanation, textbook explanation and essay correction. Every tab change goes
 * through changeBtnStatus, which swaps between the CameraX preview and a ScanHelp scan view and
 * rearranges the controls. Shutter results arrive in onTakePictureSaved and gallery picks in
 * onActivityResult, and both are routed by the current tab name to navigation, upload or the essay
 * photo list. View-model LiveData is handled in initObs, and EventBus events update the essay list
 * or close the page. currentPosition, titleName, uriList and isFinishCapture are shared by all
 * these paths, and each index into titleName is bounds-checked before use.
 */
package com.garrora.publish.course.activity.camera

import com.alibaba.android.arouter.facade.annotation.Route

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View

import androidx.camera.core.ImageCaptureException
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsScan
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.garrora.book.matisse.Matisse
import com.garrora.publish.base.scan.ILogger
import com.garrora.publish.base.scan.OnScanResultCallBack
import com.garrora.publish.base.scan.OnTakePhotoResultCallback
import com.garrora.publish.base.scan.ScanConfig
import com.garrora.publish.base.scan.ScanHelp
import com.garrora.publish.common.BookAudioManager
import com.garrora.publish.common.base.BaseVmActivity
import com.garrora.publish.common.bean.BookComConfigBean
import com.garrora.publish.common.bean.BookListInfoPhotoBean
import com.garrora.publish.common.bean.KapiResponse
import com.garrora.publish.common.cache.BookShareDataManager
import com.garrora.publish.common.cache.BookUserManager
import com.garrora.publish.common.camera.CameraXView
import com.garrora.publish.common.camera.CameraXViewListener
import com.garrora.publish.common.config.BookCloudControlManager
import com.garrora.publish.common.config.H5WebConfig
import com.garrora.publish.common.dialog.CommonCheckUserRoleDialog
import com.garrora.publish.common.dialogs.CommonDialogButton
import com.garrora.publish.common.dialogs.CommonDialogButtonCLickListener
import com.garrora.publish.common.dialogs.CommonNotificationDialog
import com.garrora.publish.common.event.FinishBookRewakeEvent
import com.garrora.publish.common.manager.HotSourceManager
import com.garrora.publish.common.utils.AESUtils
import com.garrora.publish.common.utils.BitmapUtils
import com.garrora.publish.common.utils.permission.PermissionUtils
import com.garrora.publish.common.utils.permission.config.PermissionStr
import com.garrora.publish.common.web.utils.MediaOpenHelper
import com.garrora.publish.common.web.utils.ZpImageUtils
import com.garrora.publish.course.R
import com.garrora.publish.course.activity.camera.intel.bean.IntelIntensiveTeachingResultBean
import com.garrora.publish.course.activity.camera.intel.bean.IntelligenceUserRoleBean
import com.garrora.publish.course.activity.camera.rewake.BookRewakeCode
import com.garrora.publish.course.activity.camera.track.CameraTrackUtil
import com.garrora.publish.course.bean.CameraTitleList
import com.garrora.publish.course.bean.RefreshListBean
import com.garrora.publish.course.bean.SubmitListBean
import com.garrora.publish.course.databinding.CourseActivityBookCameraNewBinding
import com.garrora.publish.course.dialog.CompositionSampleDialog
import com.garrora.publish.course.dialog.StudyDialog
import com.garrora.publish.course.dialog.SubmitDialog
import com.garrora.publish.course.dialog.SubmitGradeDialog
import com.garrora.publish.course.dialog.ZwWebDialog
import com.garrora.publish.course.studyinterface.DialogInterface
import com.garrora.publish.course.track.IntelTrackUtils
import com.garrora.publish.course.track.PaiPiTrackUtil
import com.garrora.publish.course.widget.PhotoAnimatorHelper
import com.garrora.publish.course.widget.dialog.CommonIntelOneBtnDialog
import com.garrora.publish.course.widget.dialog.CommonPhotosOneBtnDialog
import com.garrora.publish.course.widget.scrolltab.ItemListener
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.hostAbility.BookStageHelper
import com.garrora.publish.framework.hostAbility.config.SdkChannel
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.DeviceUtil
import com.garrora.publish.framework.utils.FileManager
import com.garrora.publish.framework.utils.FileUtil
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.framework.utils.ObjectUtils
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.framework.utils.ThreadUtils
import com.garrora.publish.framework.utils.ToastUtils
import com.garrora.publish.lib.img.ImageLoadingUtil
import com.garrora.publish.zxing.ViewfinderView

import java.io.File
import java.io.FileOutputStream

import kotlin.math.abs

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

/**
 * The activity is itself the click, camera, tab-item, tracking, scan-result and scan-photo
 * listener, so `this` is passed wherever one of those callbacks is needed.
 */
@Route(path = "/course/BookCameraActivity")
class BookCameraActivity : BaseVmActivity<CourseActivityBookCameraNewBinding, BookCameraDetailViewModel>(),
    View.OnClickListener, CameraXViewListener, ItemListener, ScreenAutoTracker, OnScanResultCallBack,
    OnTakePhotoResultCallback {

    /**
     * Set from System.nanoTime at the end of initView and used only by onScanResult to log elapsed
     * milliseconds; for example, a 250,000,000 ns gap is logged as 250.0ms.
     */
    var startTime: Long = 0L

    /**
     * Created in initData and given its sensor views in onResume, then unregistered in onPause;
     * changeBtnStatus pauses it on the scan and activation tabs and resumes it on the others.
     */
    private var bookCameraFloatViewHelper: BookCameraFloatViewHelper? = null
    private var sampleDialog: CompositionSampleDialog? = null
    private var submitGradeDialog: SubmitGradeDialog? = null //评分提交弹窗
    private var submitDialog: SubmitDialog? = null//提交弹窗
    private var studyDialog: StudyDialog? = null
    /**
     * Replaced by a new StudyDialog on every showLoading call; hideLoading and onDestroy dismiss
     * whichever instance it holds at that moment.
     */
    private var loadingDialog: StudyDialog? = null
    private var zwWebDialog: ZwWebDialog? = null

    //拍照提示弹窗
    private var tipDialog: CommonPhotosOneBtnDialog? = null

    //智能体验弹窗的帮助文档
    private var intelSampleDialog: CommonIntelOneBtnDialog? = null

    //作文批改标题列表
    private var titleList: CameraTitleList? = null

    /**
     * Read from shared data in initView; while false, the shutter on the 拍照讲题 and 课本精讲 tabs opens
     * the non-VIP dialog instead of capturing.
     */
    private var isVip = false // VIP 状态

    //扫码学习错误的文案
    private var scanErrorInfo: String? = null

    /**
     * When non-empty it makes makeTitleName return only the essay tab, it triggers
     * getComposition(unionId) in initView, and it is copied onto every SubmitListBean before that
     * bean is sent.
     */
    private var unionId = ""

    /**
     * Adds the 作文批改 tab even when the cloud config lacks "artical", unless the channel is
     * external, because that return comes first.
     */
    private var showComposition = false

    /**
     * When non-empty, the tab strip holds only this one name and makeTitleName is skipped.
     */
    private var singleTile = ""

    //提交作文失败弹框
    private var uploadImageFailDialog: CommonNotificationDialog? = null

    /**
     * The tab to open first: initView scrolls to its index, and CameraX is started at once only if
     * it is not one of the scan names; onFlashlightAction also checks it to send torch requests to
     * ScanHelp.
     */
    private var name = ""

    //有scan的情况
    private var leastScan = false

    //检测是否是智能体验
    var intelRoleBean: IntelligenceUserRoleBean? = null

    //SDK复活入口请求code
    private var requestCode = 0

    //当前标题的下标
    var currentPosition = 0

    //拍照中标识
    private var isFinishCapture = false

    /**
     * Photos queued for essay submission, shown as the count badge by changeDot; the camera paths
     * check maxSize before adding, and uploadFinish empties the list.
     */
    var uriList = ArrayList<Uri>()
    /**
     * Selected title index passed to the submit dialogs; RefreshListBean events update it and it
     * is reset to -1 after a successful upload.
     */
    private var defaultPosition = -1

    /**
     * Tab labels shown in the strip; every branch in the class compares against these exact
     * strings, so changing a label text changes which behaviour a tab gets.
     */
    var titleName = ArrayList<String>()

    /**
     * The requested torch state, flipped before the request is sent; the icon's selected state is
     * set from the callback's reported result, not from this flag.
     */
    private var isFlashlightOpen: Boolean = false
    /**
     * Created lazily on the first shutter tap and closed in onDestroy.
     */
    private var mBookAudioManager: BookAudioManager? = null

    /**
     * Passed to the essay page-view report in scrollToX.
     */
    private var sourceLocation = 0

    /**
     * Converts a gallery result into file paths for the tabs that fall into the else branch of
     * onActivityResult.
     */
    private val mediaOpenHelper = MediaOpenHelper()

    //是否要TOUCH事件
    private var canScroll = true

    /**
     * Stored by cameraResultData together with lastBitmap, so the retry button of the
     * upload-failed dialog can send the same input again.
     */
    private var lastFilePath: String? = null
    private var lastBitmap: Bitmap? = null
    /**
     * Pointer position recorded on ACTION_DOWN and compared on ACTION_UP to detect a swipe.
     */
    private var downX = 0f
    private var downY = 0f
    /**
     * Bitmap decoded from a gallery image on a scan tab; when no usable code is found, it is
     * passed on to the activation flow through onTakePhotoResult, and it is cleared at the start
     * of every onActivityResult.
     */
    private var scaningBitmap :Bitmap? = null

    /**
     * Bind-card prompt created on the first false isBindCard value and reused afterwards; a true
     * value dismisses it.
     */
    private var mCommonSelectPhotoDialog: CommonCheckUserRoleDialog? = null
    companion object {
        const val DURATION = 300L
        const val CENTER_POINT = 0.5f
        const val SCALE_DEFAULT = 1.0f
        const val SCALE_BIG = 0.15f
        /**
         * Essay photo cap: with four already queued, a shutter tap or a saved photo opens
         * showMaxDialog instead of adding another.
         */
        const val maxSize = 4
        fun onClick_aroundBody0(activity: BookCameraActivity, v: View, joinPoint: org.aspectj.lang.JoinPoint) = activity.onClick(v)
    }

    /**
     * Created only by changeCamera when a scan tab is shown, so it stays null on camera-only
     * sessions and every use goes through a safe call.
     */
    var mScanHelp: ScanHelp? = null

    private val resumeScanRunnable = Runnable { mScanHelp?.setScaning(true) }

    /**
     * Dispatches clicks by view id; the shutter branch applies its guards in a fixed order: scan
     * tab, disabled or previewing, bind card, VIP, role bean, photo cap.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.camera_close_view_layout -> {
                finish()
            }
            R.id.camera_explain_view_layout -> {
                PaiPiTrackUtil.paiPiHelpClick()
                showPhotoTips()
            }
            R.id.camera_flashlight_iv -> {//闪光灯
                //预览结果展示时闪光灯不响应
                if (mBinding.ivPreviewResult.visibility == View.VISIBLE) {
                    return
                }
                onFlashlightAction()
                PaiPiTrackUtil.paiPiLightClick()
            }
            R.id.camera_capture_iv -> {//拍照
                // On the xs scan tab the shutter asks ScanHelp for a still frame, which comes back
                // through onTakePhotoResult; this happens before the index check and the other
                // guards.
                if (titleName[currentPosition] == "xs扫码学习") {
                    if (mBookAudioManager == null) {
                        mBookAudioManager = BookAudioManager(this)
                    }
                    mBookAudioManager?.playSound(R.raw.camera_click)
                    mScanHelp?.takePhoto()
                    return
                }
                //预览结果展示或按钮禁用时不响应
                if (mBinding.ivPreviewResult.visibility == View.VISIBLE
                    || mBinding.cameraCaptureIv.alpha == 0.5f
                    || currentPosition >= titleName.size || currentPosition < 0
                ) {
                    return
                }

                // Outside the XS channel, a user without a bound card on one of the four upload
                // tabs triggers a bind-card query, and the isBindCard observer shows the prompt if
                // the answer is false.
                if (!BookUserManager.getInstance().currentUserInfo.isBindCard && (titleName[currentPosition] == "作文批改"
                            || titleName[currentPosition] == "智能批改"
                            || titleName[currentPosition] == "拍照讲题"
                            || titleName[currentPosition] == "课本精讲") && SdkChannel.XS != BookStageHelper.getBookSdkChannel()
                ){
                    mViewModel.getIsBindCard()
                    return
                }

                //拍照讲题&课本精讲，非会员提示
                if (((titleName[currentPosition] == "拍照讲题" || titleName[currentPosition] == "课本精讲")
                            && !isVip)
                ) {
                    BookLogger.d(TAG, "拍照讲题和课本精讲 isVip$isVip")
                    showNotVipDialog()
                    return
                }

                // The role bean is filled by the role requests made in onResume; until one of them
                // returns state 3, these two tabs show a network toast.
                if ((titleName[currentPosition] == "拍照讲题" || titleName[currentPosition] == "课本精讲") && intelRoleBean == null) {
                    ToastUtils.show("网络异常，请重试～")
                    return
                }
                // isFinishCapture blocks repeated taps until the saved or error callback, cameraResultData,
                // a tab change or onResume sets it back to false.
                if (!isFinishCapture) {
                    // Example: with uriList holding 4 Uris, a tap shows the max dialog and records
                    // a tracking event without taking a photo.
                    if (uriList.size >= maxSize) {
                        showMaxDialog()
                        PaiPiTrackUtil.compositionPhoto()
                        return
                    }
                    PaiPiTrackUtil.phoClick()
                    onCaptureClick()
                    isFinishCapture = true
                }
            }
            R.id.pic_cl -> {//相册
                // Storage permission is requested first; on success the system picker opens with
                // request code 10014, which onActivityResult handles, and a denial is ignored.
                PermissionUtils.requestPermission(
                    this,
                    object : PermissionUtils.RequestPermission {
                        override fun onRequestPermissionSuccess() {
                            startActivityForResult(Intent(Intent.ACTION_PICK).setType("image/*"), MediaOpenHelper.REQUEST_CODE_ALBUM)
                        }

                        override fun onRequestPermissionFailure(permissions: List<String>) {
                        }
                        override fun onRequestPermissionFailureWithAskNeverAgain(permissions: List<String>, permissionNoAsk: List<String>) {}
                    },
                    false,
                    false,
                    PermissionStr.READ_EXTERNAL_STORAGE,
                    PermissionStr.WRITE_EXTERNAL_STORAGE
                )
            }
            R.id.sub_cl -> {
                if (currentPosition > titleName.size - 1 || currentPosition < 0) {
                    return
                }
                if (titleName[currentPosition] == "作文批改") {
                    // The essay submit button does nothing while no photos are queued; otherwise
                    // the old-mode dialog is used when a title list was loaded, and the grade
                    // dialog when it was not.
                    if (uriList.size > 0) {
                        if (ObjectUtils.isNotEmpty(titleList)) {
                            //渲染老模式
                            submitDialog = SubmitDialog(this, uriList, titleList)
                            submitDialog?.initDialog(defaultPosition)
                        } else {
                            //渲染新模式
                            submitGradeDialog = SubmitGradeDialog(this, uriList)
                            submitGradeDialog?.initDialog(defaultPosition)
                        }
                    }
                } else {
                    // On the activation and xs scan tabs this button is labelled "手动输入" and opens
                    // the manual entry screen, passing requestCode as the navigation request code.
                    ARouter.getInstance().build("/user/BookRewakeActivity").navigation(
                        this, requestCode
                    )
                }
            }
            R.id.zw_example_text -> {//作文示例
                if (currentPosition > titleName.size - 1 || currentPosition < 0) {
                    return
                }
                when (titleName[currentPosition]) {
                    "作文批改" -> {
                        PaiPiTrackUtil.compositionSample()
                        sampleDialog = CompositionSampleDialog(this)
                        sampleDialog?.initDialog(
                            if (ObjectUtils.isNotEmpty(titleList)) {//显示新状态
                                1
                            } else {
                                //显示老状态
                                0
                            }
                        )
                    }

                    "智能批改" -> {
                        PaiPiTrackUtil.paiPiHelpClick()
                        showPhotoTips()
                    }

                    "拍照讲题" -> {
                        intelSampleDialog = CommonIntelOneBtnDialog(this)
                        intelSampleDialog?.show()
                    }
                }
            }
            R.id.zw_report_text -> {//作答记录
                if (currentPosition > titleName.size - 1 || currentPosition < 0) {
                    return
                }
                //上报拍照模块作答记录点击
                CameraTrackUtil.clickRecord(titleName[currentPosition])
                // The answer-record page depends on the tab; the 拍照讲题 and 课本精讲 tabs also need a
                // loaded role bean, which is serialized to JSON and passed to the record list.
                when (titleName[currentPosition]) {
                    "作文批改" -> {
                        //作文批改作答记录
                        ARouter.getInstance().build("/bookcommon/DsWebViewActivity")
                            .withString(
                                "web_url_load_key", BookCloudControlManager.getInstance.getCompositionListUrl()
                            ).navigation()
                        PaiPiTrackUtil.compositionReportList()
                    }

                    "拍照讲题", "课本精讲" -> {
                        //拍照讲题作答记录&课本精讲
                        if (ObjectUtils.isEmpty(intelRoleBean)) {
                            return
                        }
                        if (currentPosition > titleName.size - 1 || currentPosition < 0) {
                            return
                        }
                        //上报拍照页拍照讲题作答记录的点击
                        IntelTrackUtils.cameraExercisesRecordClick(titleName[currentPosition])
                        //跳转拍照讲题作答列表
                        ARouter.getInstance().build("/intelligence/CameraAnswerRecordActivity")
                            .withString("key_common_business_data", GsonUtil.getInstance().objToJson(intelRoleBean))
                            .withString("key_from", "/intelligence/IntelligenceCameraActivity")
                            .navigation() //相机页来的传值/intelligence/IntelligenceCameraActivity
                    }

                    "智能批改" -> {
                        //智能批改作答记录
                        ARouter.getInstance().build("/course/BookBatchRecordActivity").navigation()
                    }
                }
            }

            // Both the retry button and the close icon only hide the error overlay; neither one
            // resends a request.
            R.id.tv_intel_try_again, R.id.icon_intel_error_close -> {
                hideIntensiveTeachingErrorDialog()
            }
        }
    }

    /**
     * 配置宽高在横竖屏来回旋转时候的处理
     * @param newConfig Configuration
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rebinds the CameraX use cases so the preview is set up again for the new orientation.
        CameraXView.getInstance().bindCameraUseCases()
    }

    /**
     * Runs before initData, so initView can use these extras; requestCode defaults to 10001 when
     * the launcher gives none.
     */
    override fun onPrepareIntent(intent: Intent) {
        name = intent.getStringExtra("key_camera_name") ?: ""
        singleTile = intent.getStringExtra("key_camera_single_tile") ?: ""
        unionId = intent.getStringExtra("key_composition_unionId") ?: ""
        showComposition = intent.getBooleanExtra("key_composition_show", false)
        requestCode = intent.getIntExtra("wake_request_code_watch_key", 10001)
    }

    override fun initData() {
        // System bars are hidden before the views are set up, giving a full-screen preview.
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init()
        bookCameraFloatViewHelper = BookCameraFloatViewHelper()
        //初始化View
        initView()
        //作文批改列表消息
        mViewModel.getComposition()
    }

    /**
     * 初始化相机view
     */
    private fun initView() {
        // Order matters: titleName must be complete before setAmountList, and initObs must run
        // before scrollToX, because the first tab change can start ScanHelp flows whose results
        // those observers handle.
        mBinding.run {
            cameraCloseViewLayout.setOnClickListener(this@BookCameraActivity)
            cameraFlashlightIv.setOnClickListener(this@BookCameraActivity)
            cameraCaptureIv.setOnClickListener(this@BookCameraActivity)
            zwReportText.setOnClickListener(this@BookCameraActivity)
            // The notify link opens ScanNotifyDialog; dismissing it turns scanning back on through
            // setScaning(true).
            bookCameraScanView.showNoftify.setOnClickListener{
                ScanNotifyDialog().apply {
                    listener = ActivityScanNotifyListener(this@BookCameraActivity)
                }.show(supportFragmentManager)
            }
            // An empty single-tab extra counts as absent, so the full list is built.
            val singleTileName = if (singleTile.isNotEmpty()) singleTile else null //单点TAB集合
            if (null != singleTileName) {
                titleName.clear()
                titleName.add(singleTileName)
            } else {
                titleName = makeTitleName(titleName)
            }
            custIndicator.setHasFixedSize(true)
            subNumber.visibility = View.INVISIBLE
            zwExampleText.setOnClickListener(this@BookCameraActivity)
            picCl.setOnClickListener(this@BookCameraActivity)
            subCl.setOnClickListener(this@BookCameraActivity)
            custIndicator.run {
                layoutManager = LinearLayoutManager(this@BookCameraActivity, LinearLayoutManager.HORIZONTAL, false)
                setHasFixedSize(true)
                setAmountList(titleName)
                init(this@BookCameraActivity,
                    this@BookCameraActivity,
                    R.layout.camera_item_amount,
                    DeviceUtil.dpToPx(this@BookCameraActivity, 72f),
                    0,
                    0
                )
            }
            initObs()
            // If name is not in the list, indexOf gives -1 and scrollToX returns early, so no tab
            // styling is applied until the user picks a tab.
            scrollToX(titleName.indexOf(name))
            // Scan tabs get their preview from changeCamera, which scrollToX reaches, so CameraX
            // is started here only for the other tabs.
            if (name != "扫码学习" && name != "xs扫码学习") {//非扫码默认相机，否则启动扫码
                initCamera()
            }
            // In the XS channel, swipe switching is turned off and the tab strip is hidden, which
            // keeps the page on its first tab.
            if (SdkChannel.XS == BookStageHelper.getBookSdkChannel()) {
                //少儿化配置：去除导航
                canScroll = false
                custIndicator.visibility = View.INVISIBLE
            }

            if (!ObjectUtils.isEmpty(unionId)) {
                mViewModel.getComposition(unionId)
            }
            // Reads the cached VIP flag, falling back to the current value false when none is
            // stored.
            isVip = BookShareDataManager.getInstance().getBoolean("isVip", isVip, 1)
        }
        startTime = System.nanoTime()

    }

    /**
     * 制造所有满足的条件
     * @param titleName ArrayList<String>
     * @return ArrayList<String>
     */
    private fun makeTitleName(titleName: ArrayList<String>): ArrayList<String> {
        // With a unionId, only the essay tab is added and the cloud config is not read.
        if (!TextUtils.isEmpty(unionId)) {//有UNIONID的
            titleName.add("作文批改")
            return titleName
        }
        //拿取拍照批改的配置权限

        var cameraType: BookListInfoPhotoBean? = BookCloudControlManager.getInstance.getSavePhotoBean()
        //第一步加上固定的项
        titleName.add("扫码学习") //拍照扫码
        titleName.add("激活商品") //拍照开通成功页面激活商品
        // The XS channel gets only the two fixed tabs, or only the single xs scan tab when that
        // was the requested name.
        if (SdkChannel.XS == BookStageHelper.getBookSdkChannel()) {
            if (name == "xs扫码学习") {
                titleName.clear()
                titleName.add("xs扫码学习")
            }
            return titleName
        }
        //第二步加上拍照批改的4个不固定
        var good_math = false
        var good_question = false
        var good_textbook = false
        var good_artical = false
        // Each tab key found in the configured list sets a flag; unknown keys are ignored, and a
        // missing config leaves all flags false.
        if (!ObjectUtils.isEmpty(cameraType)) {
            cameraType!!.correct_camera_type?.let {
                for (tabName in it) {
                    when (tabName) {
                        "math" -> {//智能批改
                            good_math = true
                        }

                        "textbook-explain" -> {//课本精讲
                            good_textbook = true
                        }

                        "question-explain" -> {//拍照讲题
                            good_question = true
                        }

                        "artical" -> {//作文批改
                            good_artical = true
                        }
                    }
                }
            }
        }
        if (good_math && BookStageHelper.getBookSdkChannel() != SdkChannel.XS) {
            titleName.add("智能批改") //智能批改
        }
        // External channels stop after the fixed tabs and 智能批改, so they never get the explanation
        // or essay tabs.
        if (BookStageHelper.isChannelExternal()) return titleName
        if (good_question) {
            titleName.add("拍照讲题")
        }
        if (good_textbook) {
            titleName.add("课本精讲")
        }
        if (good_artical || showComposition) {
            titleName.add("作文批改")
        }
        // Example: no unionId, config ["math","artical"], a non-XS internal channel: the result is
        // 扫码学习, 激活商品, 智能批改, 作文批改.
        return titleName
    }

    /**
     * Turns a swipe on the activity surface into a one-step tab change; when canScroll is false,
     * events go straight to the default handling.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!canScroll) {
            return super.onTouchEvent(event)
        }
        val x = event.x
        val y = event.y
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = x
                downY = y
            }
            MotionEvent.ACTION_UP -> {
                val offsetX = x - downX
                val offsetY = y - downY
                //判断刚开始的点击与结束点击滑动距离大于5f，才能算为滑动
                if (abs(offsetX) > 5f && abs(offsetY) > 5f) {
                    val orientation = getOrientation(offsetX, offsetY)
                    // 'l' means the finger moved left and advances one tab, clamped to the last
                    // index; for example, with 4 tabs, index 3 stays at 3.
                    if (orientation == 'l' && currentPosition != titleName.size) {
                        currentPosition += 1
                        if (currentPosition > titleName.size - 1) {
                            currentPosition = titleName.size - 1
                        }
                        scrollToX(currentPosition)
                    } else if (orientation == 'r' && currentPosition != 0) {
                        currentPosition -= 1
                        if (currentPosition < 0) {
                            currentPosition = 0
                        }
                        scrollToX(currentPosition)
                    }
                }
            }
        }
        return super.onTouchEvent(event)
    }
    /**
     * Out-of-range positions, including -1 from a failed indexOf, are ignored; otherwise the tab
     * is reported, restyled and centered in the strip.
     */
    private fun scrollToX(position: Int) {
        if (position > titleName.size - 1 || position < 0) {
            return
        }
        mBinding.run {
            CameraTrackUtil.tabSelect(titleName[position])
            changeBtnStatus(position)
            custIndicator.scrollToX(position)
            // The essay page-view report is sent only when the tab at position is the essay tab.
            if (titleName[position] == "作文批改") {//手动上报作文批改pv
                PaiPiTrackUtil.compositionPv(sourceLocation)
            }
        }
    }

    /**
     * Computes a 300dp square centered on the screen as the scan bounding box; at density 3 on a
     * 1080x2340 screen the frame is 900px, giving left 90, right 990, top 720 and bottom 1620.
     */
    private fun getScanRect(): Rect {
        val density = resources.displayMetrics.density
        val screenWidth = resources.displayMetrics.widthPixels
        val screenHeight = resources.displayMetrics.heightPixels
        //框的宽高在本布局中已设定为固定值，对比xml布局，计算出框的上下左右px
        val rect = Rect()
        val frameWidth = (300 * density).toInt()
        val frameHeight = frameWidth
        rect.left = screenWidth / 2 - frameWidth / 2
        rect.right = screenWidth / 2 + frameWidth / 2
        rect.top = screenHeight / 2 - frameHeight / 2
        rect.bottom = screenHeight / 2 + frameHeight / 2
        return rect
    }

    /**
     * Replaces the CameraX preview with a new ScanHelp view; it returns early when the scan layout
     * is already visible, so repeated scan-tab selections don't create a second scanner.
     */
    private fun changeCamera() {
        if(mBinding.cameraScanLayout.visibility == View.VISIBLE) return
        leastScan = true
        // CameraX is released before ScanHelp opens the camera, so the two never hold it at the
        // same time.
        CameraXView.getInstance().onDestroy()
        mBinding.cameraFinderLayout.visibility = View.GONE
        mBinding.cameraScanLayout.visibility = View.VISIBLE
        // Continuous scanning inside the centered box, with ScanHelp logs sent to BookLogger.
        val config = ScanConfig.Builder()
            .setContinuouslyScan(true)
            .setBoundingBox(getScanRect())
            .setLogger(object : ILogger {
                override fun d(tag: String, msg: String) {
                    BookLogger.d(tag, msg)
                }
            })
            .build()
        val scanType = BookCloudControlManager.getInstance.getScanType()
        BookLogger.d(TAG, "当前扫码引擎$scanType")
        mScanHelp = ScanHelp(this, ContextManager.getApplication(), scanType.toInt(), config)

        val scanView = mScanHelp?.createScanView()
        // The XS channel shrinks the viewfinder frame to 250dp; runCatching absorbs the failure if
        // the scan view has no such child.
        if (SdkChannel.XS == BookStageHelper.getBookSdkChannel()) {
            runCatching {
                val view = scanView?.findViewById<ViewfinderView>(R.id.zxing_viewfinderView)
                view?.apply {
                    setFrameWidth(ScreenUtil.dip2px(250f))
                    setFrameHeight(ScreenUtil.dip2px(250f))
                    invalidate()
                }
            }
        }
        // Lifecycle start and callback registration happen before the view is attached; index 0
        // keeps the scan view beneath the layout's other children.
        mScanHelp?.onCreate(null)
        mScanHelp?.setOnScanResultCallBack(this)
        mScanHelp?.setOnTakePhotoResultCallback(this)
        val layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
        scanView?.let {
            mBinding.cameraScanLayout.addView(scanView, 0, layoutParams)
        }

    }

    /**
     * 只要滑动切换，都会改变按钮的状态
     * @param position Int
     */
    private fun changeBtnStatus(position: Int) {
        // Applies the control layout for the tab at position; it resets isFinishCapture and hides
        // the xs scan panel before the tab-specific branches run.
        if (position > titleName.size - 1 || position < 0) {
            return
        }
        mBinding.bookCameraScanView.visibility = View.GONE

        //重置状态
        isFinishCapture = false
        mBinding.run {
            //收到变更
            if (titleName[position] == "扫码学习" || titleName[position] == "xs扫码学习") {
                leastScan = true
                changeCamera()
                subCl.visibility = View.GONE
                compText.visibility = View.GONE
                zwReportText.visibility = View.GONE
                mBinding.cameraSplitHintContent.visibility = View.GONE
                cameraSplitHintContentTop.visibility = View.GONE
                cameraSplitHintContentBottom.visibility = View.GONE
                dashedRectView.visibility = View.GONE
                noticeBottom.visibility = View.GONE
                noticeTop.visibility = View.GONE
                zwExampleText.visibility = View.GONE
                zwReportText.visibility = View.GONE
                bookCameraFloatViewHelper?.pause()

                // Dims the shutter to mark it disabled; onClick checks this exact alpha.
                mBinding.cameraCaptureIv.alpha = 0.5f
                scanNoticeText.visibility = View.VISIBLE

                mBinding.rewakeCl.visibility = View.GONE
                cameraFlashlightIv.isSelected = false
                cameraFlashlightIv.clearAnimation()
                cameraFlashlightIv.visibility = View.GONE
                isFlashlightOpen = false
                // The xs variant brings back the shutter, torch, manual-entry button and scan
                // panel, because that tab captures stills and offers manual entry.
                if (titleName[position] == "xs扫码学习") {
                    bookCameraScanView.visibility = View.VISIBLE
                    subCl.visibility = View.VISIBLE
                    subText.text = "手动输入"
                    subIcon.setImageResource(R.drawable.study_camera_key_icon)
                    rewakeCl.visibility = View.VISIBLE
                    scanNoticeText.visibility = View.GONE
                    cameraCaptureIv.alpha = 1.0f
                    cameraFlashlightIv.isSelected = false
                    cameraFlashlightIv.clearAnimation()
                    cameraFlashlightIv.visibility = View.VISIBLE
                }
                return
            }
            rewakeCl.visibility = View.GONE
            // Detaching the callbacks keeps a ScanHelp instance that is still alive from
            // delivering results while a camera tab is shown.
            mScanHelp?.setOnScanResultCallBack(null)
            mScanHelp?.setOnTakePhotoResultCallback(null)
            //和扫码的切换有关系，如果上一次是扫码的tital，启动相机
            if (leastScan) {
                leastScan = false
                mScanHelp?.onPause()
                mScanHelp?.onDestroy()
                mScanHelp = null
                initCamera()
                mBinding.cameraFinderLayout.visibility = View.VISIBLE
                mBinding.cameraScanLayout.removeAllViews()
                mBinding.cameraScanLayout.visibility = View.GONE
            }

            cameraCaptureIv.alpha = 1.0f
            scanNoticeText.visibility = View.GONE
            //激活商品
            bookCameraFloatViewHelper?.resume()
            // The activation tab shows the manual-entry button and torch but no capture hints, and
            // starts with the torch state marked off.
            if (titleName[position] == "激活商品") {
                subCl.visibility = View.VISIBLE
                compText.visibility = View.GONE
                zwReportText.visibility = View.GONE
                mBinding.cameraSplitHintContent.visibility = View.GONE
                cameraSplitHintContentTop.visibility = View.GONE
                cameraSplitHintContentBottom.visibility = View.GONE
                dashedRectView.visibility = View.GONE
                ivPreviewResult.visibility = View.GONE
                noticeBottom.visibility = View.GONE
                noticeTop.visibility = View.GONE
                zwExampleText.visibility = View.GONE
                bookCameraFloatViewHelper?.pause()

                rewakeCl.visibility = View.VISIBLE
                scanNoticeText.visibility = View.GONE

                //关键词：复活按钮状态
                subText.text = "手动输入"
                cameraFlashlightIv.visibility = View.VISIBLE //打开激活商品页的闪光灯
                isFlashlightOpen = false
                subIcon.setImageResource(R.drawable.study_camera_key_icon)
                return
            }

            // Each capture tab sets its hint images and which of the example, record and submit
            // controls are visible; tabs not listed keep their current visibility.
            when (titleName[position]) {
                "智能批改" //智能批改
                -> {
                    cameraFlashlightIv.visibility = View.VISIBLE
                    subCl.visibility = View.GONE
                    compText.visibility = View.GONE
                    cameraSplitHintContent.visibility = View.VISIBLE
                    cameraSplitHintContentTop.visibility = View.VISIBLE
                    cameraSplitHintContentBottom.visibility = View.VISIBLE
                    zwExampleText.visibility = View.VISIBLE
                    zwReportText.visibility = View.VISIBLE
                    dashedRectView.visibility = View.GONE
                    noticeBottom.setImageResource(R.drawable.study_camera_notice_correct_bottom)
                    noticeTop.setImageResource(R.drawable.study_camera_notice_correct_top)
                    noticeBottom.visibility = View.VISIBLE
                    noticeTop.visibility = View.VISIBLE
                    // The tips dialog opens automatically only the first time, using a stored
                    // flag; later visits show it only on request.
                    if (!BookShareDataManager.getInstance().getBoolean("cameraShowNotice", false, 2)) {
                        BookShareDataManager.getInstance().put("cameraShowNotice", true, 2)
                        showPhotoTips()
                    }
                    PaiPiTrackUtil.photab() //上报拍照模块tab切换
                }

                "作文批改" //作文批改
                -> {
                    compText.visibility = View.VISIBLE
                    cameraFlashlightIv.visibility = View.VISIBLE
                    subCl.visibility = View.VISIBLE
                    zwExampleText.visibility = View.VISIBLE
                    zwReportText.visibility = View.VISIBLE
                    cameraSplitHintContent.visibility = View.GONE
                    cameraSplitHintContentTop.visibility = View.GONE
                    cameraSplitHintContentBottom.visibility = View.GONE
                    dashedRectView.visibility = View.VISIBLE
                    noticeBottom.setImageResource(R.drawable.study_camera_notice_zuowen_bottom)
                    noticeTop.setImageResource(R.drawable.study_camera_notice_zuowen_top)
                    subText.text = "去批改"
                    subIcon.setImageResource(R.drawable.study_camera_unsub_icon)
                }

                "拍照讲题" //拍照讲题
                -> {
                    cameraFlashlightIv.visibility = View.VISIBLE
                    subCl.visibility = View.GONE
                    compText.visibility = View.GONE
                    cameraSplitHintContent.visibility = View.VISIBLE
                    cameraSplitHintContentTop.visibility = View.VISIBLE
                    cameraSplitHintContentBottom.visibility = View.VISIBLE
                    zwExampleText.visibility = View.VISIBLE
                    zwReportText.visibility = View.VISIBLE
                    dashedRectView.visibility = View.GONE

                    noticeBottom.visibility = View.VISIBLE
                    noticeTop.visibility = View.VISIBLE
                    noticeBottom.setImageResource(R.drawable.study_camera_notice_intel_bottom)
                    noticeTop.setImageResource(R.drawable.study_camera_notice_intel_top)

                    // Same first-time rule for the photo-question help dialog, which is created
                    // lazily and then reused.
                    if (!BookShareDataManager.getInstance().getBoolean("cameraIntelShowNotice", false, 2)) {
                        BookShareDataManager.getInstance().put("cameraIntelShowNotice", true, 2)
                        if (intelSampleDialog == null) {
                            intelSampleDialog = CommonIntelOneBtnDialog(this@BookCameraActivity)
                        }
                        intelSampleDialog?.show()
                    }
                    PaiPiTrackUtil.photab() //上报拍照模块tab切换
                }

                "课本精讲" //课本精讲 , 上报拍照模块tab切换
                -> {
                    subCl.visibility = View.GONE
                    zwExampleText.visibility = View.GONE
                    cameraFlashlightIv.visibility = View.VISIBLE
                    zwReportText.visibility = View.VISIBLE
                    compText.visibility = View.GONE
                    cameraSplitHintContent.visibility = View.VISIBLE
                    cameraSplitHintContentTop.visibility = View.VISIBLE
                    cameraSplitHintContentBottom.visibility = View.VISIBLE
                    dashedRectView.visibility = View.GONE
                    noticeBottom.visibility = View.VISIBLE
                    noticeTop.visibility = View.VISIBLE
                    noticeBottom.setImageResource(R.drawable.study_camera_notice_book_bottom)
                    noticeTop.setImageResource(R.drawable.study_camera_notice_book_top)
                    PaiPiTrackUtil.photab()
                }

                else -> {
                }
            }
        }
    }

    /**
     * 展示
     */
    private fun showLoading() {
        loadingDialog = StudyDialog(this, true, null, null, null, null, false)
        loadingDialog?.initDialog()
    }

    /**
     * 隐藏
     */
    private fun hideLoading() {
        loadingDialog?.dismissDialog()
    }

    // 手势方向
    private fun getOrientation(dx: Float, dy: Float): Char {
        return if (abs(dx) > abs(dy)) {
            if (dx > 0) 'r' else 'l'
        } else {
            if (dy > 0) 'b' else 't'
        }
    }

    /**
     * 展示提示
     */
    private fun showPhotoTips() {
        // Records an exposure and opens a tips dialog that cannot be closed by an outside touch or
        // the back key; its button records a click and opens the supported-books web page.
        PaiPiTrackUtil.paiPiTripsShow()
        tipDialog = CommonPhotosOneBtnDialog(this) {
            PaiPiTrackUtil.paiPiTripsClick()
            ARouter.getInstance().build("/bookcommon/DsWebViewActivity")
                .withString("web_url_load_key", H5WebConfig.getSupportPaiPiBooks())
                .navigation()
        }
        tipDialog?.run {
            setCanceledOnTouchOutsideAndKeyBack(false, false)
            show()
        }
    }

    private fun initCamera() {
        mBinding.run {
            CameraXView.getInstance().startUpCamera(this@BookCameraActivity, cameraFinder, true)
        }
    }

    /** 展示 非会员弹窗 */
    private fun showNotVipDialog() {
        // Both buttons only dismiss the dialog; the second one is shown as the highlighted button.
        val dialogButtons = ArrayList<CommonDialogButton>()
        val buttonName = getString(R.string.common_i_konw)
        dialogButtons.add(CommonDialogButton(buttonName, 0, false))
        val openText = getString(R.string.study_vip_dialog_btn_text)
        dialogButtons.add(CommonDialogButton(openText, 1, true))
        val listener: CommonDialogButtonCLickListener = object : CommonDialogButtonCLickListener {
            override fun clickButtonForIndex(index: Int, dialog: CommonNotificationDialog) {
                dialog.dismiss()
            }
        }

        CommonNotificationDialog.newBuilder(this).setButtonList(dialogButtons).setButtonListen(listener)
            .setTitle(getString(R.string.study_vip_dialog_title_text)).setDialogContent(getString(R.string.study_vip_dialog_content_text)).build().show()
    }

    /**
     * Plays the shutter sound and asks CameraX to take a photo, whose result arrives in
     * onTakePictureSaved or onTakePictureError.
     */
    private fun onCaptureClick() {
        if (mBookAudioManager == null) {
            mBookAudioManager = BookAudioManager(this)
        }
        mBookAudioManager?.playSound(R.raw.camera_click)
        CameraXView.getInstance().takePhoto(true, this)
        mBinding.run {
            // View foreground needs API 23; the preview turns white 100ms after the tap and clears
            // 50ms later to look like a flash.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                cameraFinderLayout.postDelayed({
                    cameraFinderLayout.foreground = ColorDrawable(Color.WHITE)
                    //短暂白屏，形成闪光效果
                    cameraFinderLayout.postDelayed({ cameraFinderLayout.foreground = null }, 50)
                }, 100)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: FinishBookRewakeEvent?) {
        BookLogger.i(TAG, "FinishBookRewakeEvent")
        if (!isFinishing) {
            finish()
        }
    }

    //使用EventBus监听 切换照片角标事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: RefreshListBean) {
        defaultPosition = event.defaultPosition
        uriList.apply {
            // removeAll with a snapshot of its own contents empties the list before the new items
            // are added.
            removeAll(toSet())
            addAll(event.arrayList)
        }
        changeDot()
    }

    //使用EventBus监听 评分的list列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: SubmitListBean) {
        showLoading()
        event.unionId = unionId
        mViewModel.getComposition(event)
    }

    /**
     * 再次尝试上传作文图片
     */
    private fun tryUploadWorkAgain() {
        // Sends the last bitmap and path again through the same tab routing as the first attempt.
        cameraResultData(lastBitmap, lastFilePath)
    }

    /**
     * 上传作文图片失败
     */
    private fun showUploadImageFail() {
        // The dialog is built once and reused; cancel only dismisses it, and the second button
        // dismisses it and retries the upload.
        if (uploadImageFailDialog == null) {
            var cancelStr = ContextManager.getApplication().getString(R.string.common_cancel)
            val list = arrayListOf(
                CommonDialogButton(cancelStr, 0, false),  // 取消
                CommonDialogButton("重新上传", 1, true)
            )
            val listener = object : CommonDialogButtonCLickListener {
                override fun clickButtonForIndex(index: Int, dialog: CommonNotificationDialog) {
                    when (index) {
                        0 -> {
                            dialog.dismiss()
                        }

                        1 -> {
                            dialog.dismiss()
                            tryUploadWorkAgain()
                        }
                    }
                }
            }
            uploadImageFailDialog = CommonNotificationDialog.newBuilder(this@BookCameraActivity).setDialogContent("图片上传失败")
                .setButtonList(list).setButtonListen(listener).build()
        }
        if (uploadImageFailDialog != null && !uploadImageFailDialog!!.isShowing) {
            uploadImageFailDialog!!.show()
        }
    }

    /**
     *  展示智能讲题错误弹窗
     */
    private fun showIntensiveTeachingErrorDialog() {
        // The overlay's click listeners are attached only while it is shown and removed when it is
        // hidden.
        mBinding.run {
            intelErrorDialog.iconIntelErrorClose.setOnClickListener(this@BookCameraActivity)
            includePaipiError.visibility = View.VISIBLE
            intelErrorDialog.tvIntelTryAgain.setOnClickListener(this@BookCameraActivity)
        }
    }

    /**
     * 隐藏智能讲题错误弹窗
     */
    private fun hideIntensiveTeachingErrorDialog() {
        mBinding.run {
            intelErrorDialog.iconIntelErrorClose.setOnClickListener(null)
            includePaipiError.visibility = View.GONE
            intelErrorDialog.tvIntelTryAgain.setOnClickListener(null)
        }
    }

    /**
     * Connects view-model LiveData to UI reactions; every observer is bound to this activity's
     * lifecycle.
     */
    private fun initObs() {
        mViewModel.run {

            isBindCard.observe(this@BookCameraActivity) {
                if (!it){
                    val selectPhotoDialog = mCommonSelectPhotoDialog
                    if (null == selectPhotoDialog) {
                        mCommonSelectPhotoDialog = CommonCheckUserRoleDialog(
                            this@BookCameraActivity, object : CommonCheckUserRoleDialog.OnSelectActionListener {
                                override fun onSelectAction() {
                                    mCommonSelectPhotoDialog?.dismiss()
                                }
                            }
                        )
                        mCommonSelectPhotoDialog?.setCancelable(true)
                        mCommonSelectPhotoDialog?.setCanceledOnTouchOutside(false)
                    }
                    if (null != mCommonSelectPhotoDialog && !mCommonSelectPhotoDialog!!.isShowing) {
                        mCommonSelectPhotoDialog?.show()
                    }
                }else{
                    mCommonSelectPhotoDialog?.dismiss()
                }
            }

            //获取角色
            userRoleLiveDataCommon.observe(this@BookCameraActivity) {
                // State 3 stores the role bean; a role that is not open gets both photo flags set
                // to 1, so the explanation tabs still work.
                when (it.state) {
                    3 -> {
                        val newSourceId = HotSourceManager.getInstance().obtainSourceBean().sourceId

                        intelRoleBean = it.data as IntelligenceUserRoleBean?

                        if (intelRoleBean != null) {
                            if (!intelRoleBean!!.checkRoleOpen()) {
                                intelRoleBean!!.photoTextBook = 1
                                intelRoleBean!!.photoSearch = 1
                            }
                        }
                    }
                }
            }

            //设置新用户
            userRoleSettingsLiveData.observe(this@BookCameraActivity) {
                when (it.state) {
                    3 -> {
                        // After new-user settings succeed, a default role bean with both photo
                        // flags enabled is created locally instead of being requested again.
                        intelRoleBean = IntelligenceUserRoleBean()
                        intelRoleBean?.photoSearch = 1
                        intelRoleBean?.photoTextBook = 1
                        intelRoleBean?.userEquitType = 0
                        intelRoleBean?.userStatus = 1
                    }
                }
            }

            // Result of the activation upload; a code object leads to the manual entry screen and
            // closes this page, while null shows the failure toast and resumes scanning.
            rewakeCode.observe(this@BookCameraActivity) { rewakeDto: BookRewakeCode? ->
                hideLoading()
                if (null != rewakeDto) {
                    // The domain config comes from AESUtils as JSON; its k and i fields are used
                    // to decode the account and password before they are passed on.
                    val config_json = AESUtils.getASEDomain()
                    val domain = GsonUtil.getInstance().fromJson(config_json, BookComConfigBean.Domain::class.java)
                    if (null != domain) {
                        //关键词：弹出账户密码弹窗
                        val showAccount = AESUtils.decode(rewakeDto.code, domain.k, domain.i) //aes解密
                        val showPwd = AESUtils.decode(rewakeDto.password, domain.k, domain.i) //aes解密

                        BookLogger.e(TAG, "账号密码已解析")
                        ARouter.getInstance().build("/user/BookRewakeActivity")
                            .withString("wake_request_code", showAccount)
                            .withString("wake_request_password", showPwd)
                            .withInt("wake_request_code_watch_key", requestCode)
                            .navigation()
                        finish()
                    }
                } else {
                    showScanOrUploadImageFailure()
                    mScanHelp?.onResume()
                }
            }

            // A compressed image path opens the crop screen, together with the role bean
            // serialized to JSON.
            compressImagePath.observe(this@BookCameraActivity) {
                BookLogger.d(TAG, "compressImagePath:$it")
                hideLoading()
                ARouter.getInstance().build("/intelligence/IntelligenceCropImageActivity")
                    .withString("key_common_business_data", GsonUtil.getInstance().objToJson(intelRoleBean))
                    .withString("key_intel_file_path", it)
                    .navigation()
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }

            intensiveTeachingLiveData.observe(this@BookCameraActivity) {
                BookLogger.d(TAG, "intensiveTeachingLiveData:${it.state}")
                // Per the state comments, 1 shows loading, 2 shows the retryable upload-failed
                // dialog, and 3 opens the returned page or shows the error overlay when the URL is
                // empty or the call failed.
                when (it.state) {
                    //显示loading
                    1 -> {
                        showLoading()
                    }
                    //显示上传失败
                    2 -> {
                        hideLoading()
                        showUploadImageFail()
                    }
                    //结果
                    3 -> {
                        hideLoading()
                        val baseResponse = it.data as KapiResponse<*>?
                        if (baseResponse?.isSuccess() == true) {
                            val intelIntensiveTeachingResultBean = baseResponse.data as IntelIntensiveTeachingResultBean?
                            if (!TextUtils.isEmpty(intelIntensiveTeachingResultBean?.h5Url)) {
                                ARouter.getInstance().build("/bookcommon/DsWebViewActivity")
                                    .withString("web_url_load_key", (baseResponse.data as IntelIntensiveTeachingResultBean?)?.h5Url).navigation()
                            } else {
                                //异常情况
                                BookLogger.d(TAG, "intensiveTeaching h5 url is Empty")
                                showIntensiveTeachingErrorDialog()
                            }
                        } else {
                            //异常情况
                            showIntensiveTeachingErrorDialog()
                        }
                    }
                }
            }

            // Shows the remaining essay count, hidden in the XS channel.
            rightNums.observe(this@BookCameraActivity) {
                mBinding.compText.text = "剩余$it 次"
                if (SdkChannel.XS == BookStageHelper.getBookSdkChannel()) {//少儿业务关闭剩余次数
                    mBinding.compText.visibility = View.INVISIBLE
                }
            }
            // After a successful essay upload, the report page opens with the returned text, then
            // the queue and badge are cleared and the title selection is reset.
            uploadFinish.observe(this@BookCameraActivity) { text: String? ->
                //启动网页
                defaultPosition = -1
                hideLoading()
                ARouter.getInstance().build("/bookcommon/DsWebViewActivity")
                    .withString("key_composition", text)
                    .withString("web_url_load_key", BookCloudControlManager.getInstance.getCompositionUrl())
                    .navigation()
                //清空list
                uriList.apply {
                    removeAll(toSet())
                }
                //重置小角标
                changeDot()
            }
            // Storing the list picks the old-mode submit and example dialogs; when it is empty,
            // the new grade mode is used.
            titleList.observe(this@BookCameraActivity) { cameraTitleList: CameraTitleList? ->
                //取标题
                this@BookCameraActivity.titleList = cameraTitleList
            }
            // Result codes: 0 opens a confirm dialog and 1 a notice dialog, each after a
            // submit-failure report; -1 and -2 show load and upload failure toasts; null and other
            // values do nothing.
            noCounts.observe(this@BookCameraActivity) { integer: Int? ->
                if (integer == null || integer != 0) {
                    if (integer == null || integer != 1) {
                        if (integer == null || integer != -1) {
                            if (integer != null && integer == -2) {
                                hideLoading()
                                ToastUtils.show("图片上传失败，请重试")
                            }
                        } else {
                            hideLoading()
                            ToastUtils.show("加载失败，请重新加载")
                        }
                    } else {
                        PaiPiTrackUtil.compositionSubmitFail(1)
                        hideLoading()
                        studyDialog =
                            StudyDialog(
                                this@BookCameraActivity,
                                false,
                                getString(R.string.study_notice_title_text),
                                getString(R.string.study_notice_content_text),
                                null,
                                getString(R.string.study_notice_btn_text2),
                                null,
                                object : DialogInterface {
                                    override fun rightButtonClick() {
                                        studyDialog?.dismissDialog()
                                    }

                                    override fun leftButtonClick() {
                                        studyDialog?.dismissDialog()
                                    }
                                }
                            )
                        studyDialog?.initDialog()
                    }
                } else {
                    hideLoading()
                    PaiPiTrackUtil.compositionSubmitFail(0)
                    //确定弹窗
                    studyDialog =
                        StudyDialog(
                            this@BookCameraActivity,
                            false,
                            getString(R.string.study_notice_title),
                            getString(R.string.study_content_text),
                            getString(R.string.study_notice_btn_text),
                            getString(R.string.study_notice_btn_text1),
                            null,
                            object : DialogInterface {
                                override fun rightButtonClick() {
                                    studyDialog?.dismissDialog()
                                }

                                override fun leftButtonClick() {
                                    studyDialog?.dismissDialog()
                                }
                            }
                        )
                    studyDialog?.initDialog()
                }
            }
        }
    }

    /**
     * 闪光灯动作
     */
    private fun onFlashlightAction() {
        // The flag flips first, and the callback then sets the icon from the state the camera
        // reports.
        isFlashlightOpen = !isFlashlightOpen
        // Routing depends on the launch name, not the current tab, so only sessions started as xs
        // scan send the torch to ScanHelp.
        if (name == "xs扫码学习") {
            mScanHelp?.openFlashlight(isFlashlightOpen){isOpen ->
                mBinding.run {
                    cameraFlashlightIv.isSelected = isOpen
                }
            }
        } else {
            CameraXView.getInstance().openFlashlight(isFlashlightOpen){isOpen ->
                mBinding.run {
                    cameraFlashlightIv.isSelected = isOpen
                }
            }
        }

    }

    /**
     * Closes the audio player, dismisses every dialog this page may have opened and stops ScanHelp
     * before the base teardown.
     */
    override fun onDestroy() {
        mBookAudioManager?.close()
        submitDialog?.run { dismissDialog() }
        tipDialog?.run { dismiss() }
        sampleDialog?.run { dismissDialog() }
        studyDialog?.run { dismissDialog() }
        loadingDialog?.run { dismissDialog() }
        intelSampleDialog?.run { dismiss() }
        mBinding.root.removeCallbacks(resumeScanRunnable)
        mScanHelp?.onDestroy()
        zwWebDialog?.run { dismissDialog() }
        mCommonSelectPhotoDialog?.dismiss()
        super.onDestroy()
    }

    /**
     * Shown when the photo cap is reached; the right button opens the same submit dialog as the
     * submit button, choosing the mode by titleList.
     */
    fun showMaxDialog() {
        studyDialog = StudyDialog(this, false, null, getString(R.string.study_notice_content_text1), getString(R.string.study_notice_btn_text3), getString(R.string.study_notice_btn_text4), null, object : DialogInterface {
            override fun rightButtonClick() {
                studyDialog?.dismissDialog()
                if (uriList.size > 0) {
                    //提交显示图例
                    if (!ObjectUtils.isEmpty(titleList)) {
                        //渲染老模式
                        submitDialog = SubmitDialog(this@BookCameraActivity, uriList, titleList)
                        submitDialog?.initDialog(defaultPosition)
                    } else {
                        //渲染新模式
                        submitGradeDialog = SubmitGradeDialog(this@BookCameraActivity, uriList)
                        submitGradeDialog?.initDialog(defaultPosition)
                    }
                }
            }

            override fun leftButtonClick() {
                studyDialog?.dismissDialog()
            }
        })
        studyDialog?.initDialog()
    }


    /**
     * May be called off the main thread, so all UI work is posted; the tab is read when the post
     * runs, and nothing happens if the page is finishing.
     */
    override fun onTakePictureSaved(savedUri: Uri) {
        val filePath = savedUri.path
        if (TextUtils.isEmpty(filePath)) {
            return
        }
        if (currentPosition > titleName.size - 1 || currentPosition < 0) {
            return
        }
        ThreadUtils.getMainHandler().post {
            if (isFinishing) return@post //已经销毁
            when (titleName[currentPosition]) {
                "作文批改" -> {
                    BookLogger.e(TAG, "savedUri.path = ${filePath}")
                    isFinishCapture = false
                    PaiPiTrackUtil.compositionPhoto()
                    // The cap is checked again here, because the photo was taken after the first
                    // check.
                    if (uriList.size >= maxSize) {
                        showMaxDialog()
                        return@post
                    }
                    mBinding.run {
                        noticeBottom.visibility = View.GONE
                        noticeTop.visibility = View.GONE
                        // The Uri is added only when the fly-to-icon animation ends, so the badge
                        // count updates after the animation.
                        PhotoAnimatorHelper().startAnimator(
                            this@BookCameraActivity, savedUri, photoImageView, subIcon, object : PhotoAnimatorHelper.PhotoAnimatorListener {
                                override fun onAnimatorEnd() {
                                    uriList.add(savedUri)
                                    changeDot()
                                }
                            })
                    }
                }

                "智能批改" -> {
                    // Math correction shows the shot, turns the torch off, opens the evaluation
                    // page with the file path and closes this page.
                    isFinishCapture = false
                    mBinding.ivPreviewResult.visibility = View.VISIBLE

                    //展示照片
                    try {
                        ImageLoadingUtil.loadImg(this@BookCameraActivity, filePath, mBinding.ivPreviewResult)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    if (isFlashlightOpen) {
                        onFlashlightAction()
                    }

                    //启动智能批改
                    ARouter.getInstance().build("/course/BookEvaluationResultActivity")
                        .withString("evaluation_result_file_key", filePath)
                        .navigation()
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                    finish()
                }

                "激活商品" -> {
                    isFinishCapture = false
                    showLoading()
                    mBinding.ivPreviewResult.visibility = View.VISIBLE

                    //展示照片
                    try {
                        ImageLoadingUtil.loadImg(this@BookCameraActivity, filePath, mBinding.ivPreviewResult)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    if (isFlashlightOpen) {
                        onFlashlightAction()
                    }

                    // Compression runs on an IO thread; a missing result shows the failure toast,
                    // and a failure hides the loading dialog.
                    ThreadUtils.executeByIo(object : ThreadUtils.SimpleTask<File?>() {
                        @Throws(Throwable::class)
                        override fun doInBackground(): File? {
                            return getCompressResultFile(savedUri.path) //关键词：获取压缩后图片
                        }

                        override fun onSuccess(result: File?) {
                            if (isFinishing) return
                            if (result != null && FileUtil.fileExits(result)) {
                                try {
                                    mViewModel.getOssImgUrl(result, isFinishing)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            } else {
                                showScanOrUploadImageFailure()
                            }
                        }

                        override fun onFail(t: Throwable?) {
                            hideLoading()
                        }
                    })
                }

                else -> {
                    // The explanation tabs hand the file path to cameraResultData for upload.
                    cameraResultData(null, filePath)
                }
            }
        }
    }

    /**
     *   扫码失败，或者激活商品图片上传失败
     */
    fun showScanOrUploadImageFailure() {
        // Posts to the main thread, so background callbacks can call it; re-applying the current
        // tab restores the controls and, on scan tabs, the scanner.
        ThreadUtils.getMainHandler().post {
            ToastUtils.show("扫描失败，请重试")
            changeBtnStatus(currentPosition)
        }
    }

    /**
     * 压缩文件
     *
     * @param filePath
     * @return
     */
    fun getCompressResultFile(filePath: String?): File? {
        // Writes to a new file named by timestamp under the rewakecamera dest folder and returns
        // null when the source path is empty or the file does not exist.
        val destResultFilePath: String = FileManager.getInnerClearAbleFilePath(ContextManager.getContext(), "rewakecamera") + File.separator + "dest" + File.separator + System.currentTimeMillis() + ".jpg"
        return if (TextUtils.isEmpty(filePath) || !FileUtil.fileExits(File(filePath))) {
            null
        } else {
            ZpImageUtils.compressImage(filePath, destResultFilePath, 1080, 1080, 100)
        }
    }

    /**
     * Routes a finished image by tab and remembers it for the upload retry; tabs without a branch
     * do nothing.
     */
    private fun cameraResultData(bitmap: Bitmap?, filePath: String?) {
        isFinishCapture = false
        if (currentPosition > titleName.size - 1 || currentPosition < 0) {
            return
        }
        lastBitmap = bitmap
        lastFilePath = filePath
        when (titleName[currentPosition]) {
            "拍照讲题" -> {//拍照讲题-图片上传
                BookLogger.d(TAG, "拍照讲题$filePath")
                mViewModel.questionPaiResult(bitmap, filePath)
            }

            "课本精讲" -> {//课本精讲
                mViewModel.intensiveTeachingResult(bitmap, filePath)
            }

            "激活商品" -> { //激活商品
                try {
                    showLoading() //显示Loading
                    mViewModel.getOssImgUrl(File(filePath), isFinishing) //开始图片压缩
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            else -> {}
        }
    }

    /**
     * Guests get the user configuration and signed-in users get the role check; both fill
     * intelRoleBean through the observers, and the preview image and capture lock are reset.
     */
    override fun onResume() {
        super.onResume()
        mScanHelp?.onResume()
        if(BookUserManager.getInstance().isTourist()){
            mViewModel.getUserConfigureMessage()
        }else{
            mViewModel.checkUserInterEnableCommon()
        }
        mBinding.run {
            bookCameraFloatViewHelper?.initSensor(this@BookCameraActivity, noticeCL, noticeText, cameraCaptureIv, textCl, cameraCloseIv, cameraFlashlightIv)
            ivPreviewResult.visibility = View.GONE
        }
        isFinishCapture = false
    }

    /**
     * Pauses the scanner, stops the tilt sensor and shows the torch icon as off.
     */
    override fun onPause() {
        super.onPause()
        mScanHelp?.onPause()
        bookCameraFloatViewHelper?.unRegisterSensor()
        mBinding.cameraFlashlightIv.isSelected = false
    }

    override fun onStop() {
        super.onStop()
        mScanHelp?.onStop()
    }

    /**
     * A failed capture is logged and isFinishCapture is cleared so the shutter works again.
     */
    override fun onTakePictureError(exception: ImageCaptureException) {
        isFinishCapture = false
        BookLogger.e(
            TAG,
            "拍照失败--onErrorCode== " + exception.imageCaptureError + "==errorMessage==" + exception.message
        )
    }

    override fun getViewBinding(): CourseActivityBookCameraNewBinding {
        return CourseActivityBookCameraNewBinding.inflate(layoutInflater)
    }

    override fun getViewModel(): BookCameraDetailViewModel {
        // NewInstanceFactory builds the view model with its no-argument constructor, scoped to
        // this activity.
        return ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(BookCameraDetailViewModel::class.java)
    }

    /**
     * Tab taps from the strip set currentPosition before the layout is re-applied.
     */
    override fun getValue(amount: String, pos: Int) {
        currentPosition = pos
        changeBtnStatus(pos)
    }

    /**
     * Shows the queued photo count on the submit icon, or hides the badge and shows the empty icon
     * when nothing is queued.
     */
    fun changeDot() {
        if (uriList.size == 0) {//重置状态
            mBinding.run {
                subNumber.visibility = View.INVISIBLE
                subIcon.setImageResource(R.drawable.study_camera_unsub_icon)
            }
        } else {
            mBinding.run {
                subNumber.visibility = View.VISIBLE
                subIcon.setImageResource(R.drawable.study_camera_sub_icon)
                subNumber.text = uriList.size.toString()
            }
        }
    }

    /**
     * Only request code 10014 is handled, and the pick is routed by the current tab.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The scan bitmap from an earlier pick is cleared on every result, so fallbacks only ever
        // use the latest image.
        scaningBitmap = null
        when (requestCode) {
            MediaOpenHelper.REQUEST_CODE_ALBUM -> { //扫码相册监听
                if (data == null || currentPosition > titleName.size - 1 || currentPosition < 0) {
                    return
                }
                when (titleName[currentPosition]) {
                    "作文批改" -> { //作文批改相册监听
                        // Gallery picks are added to the essay queue without the cap check used by
                        // the camera paths.
                        val list = Matisse.obtainResult(data)
                        uriList.addAll(list)
                        changeDot()
                    }

                    "智能批改" -> {//智能批改
                        isFinishCapture = false
                        mBinding.ivPreviewResult.visibility = View.VISIBLE
                        val list = Matisse.obtainResult(data)
                        if (ObjectUtils.isNotEmpty(list)) {
                            //展示照片
                            try {
                                ImageLoadingUtil.loadImg(this@BookCameraActivity, list[0].path, mBinding.ivPreviewResult)
                            } catch (e: java.lang.Exception) {
                                e.printStackTrace()
                            }
                            if (isFlashlightOpen) {
                                //关闭闪光灯
                                onFlashlightAction()
                            }
                            ARouter.getInstance().build("/course/BookEvaluationResultActivity").withString("evaluation_result_file_key", list[0].path).navigation()
                            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                            finish()
                        }

                    }

                    "扫码学习", "xs扫码学习" ->{//拍照扫码
                        val list = Matisse.obtainResult(data)
                        if (ObjectUtils.isNotEmpty(list)) {
                            scaningBitmap = BitmapUtils.uriToBitmap(this, list[0])
                            if (ObjectUtils.isNotEmpty(scaningBitmap)) {
                                recognizeQRCodeFromImage(scaningBitmap!!)
                            }
                        }
                    }

                    else -> { //拍照讲题 课本精讲 激活商品
                        // The remaining tabs get a file path from the media helper and use the
                        // same upload routing as camera shots.
                        mediaOpenHelper.onActivityResult(data, this)?.let {
                            if (!it.isNullOrEmpty()) {
                                cameraResultData(null, it[0])
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Decodes only QR codes from the bitmap with HMS ScanUtil, then handles the results the same
     * way as live scans.
     */
    private fun recognizeQRCodeFromImage(imageBitmap: Bitmap) {
        val options = HmsScanAnalyzerOptions.Creator()
            .setHmsScanTypes(HmsScan.QRCODE_SCAN_TYPE)
            .create()

        // 解码二维码图片
        val scanResults = ScanUtil.decodeWithBitmap(this, imageBitmap, options)
        
        // 处理解码结果
        processScannedCodes(scanResults.toList())
    }

    /**
     * Every result with a non-empty value goes to onScanResult; with no results, scanning resumes
     * and a picked bitmap is sent to the activation flow, or a toast is shown when there is none.
     */
    private fun processScannedCodes(scanList: List<HmsScan>) {
        if (ObjectUtils.isNotEmpty(scanList)) {
            for (scan in scanList) {
                val resultCode = scan.originalValue
                if (ObjectUtils.isNotEmpty(resultCode)) {
                    onScanResult(resultCode)
                    BookLogger.i(TAG,"HW-识别到信息: ${resultCode}" )
                }
            }
        } else {
            mScanHelp?.setScaning(true)
            BookLogger.e(TAG,"HW-未识别到信息")
            if (scaningBitmap == null) {
                ToastUtils.show("未识别到信息")
            } else {
                onTakePhotoResult(scaningBitmap!!)
                scaningBitmap = null
            }
        }
    }

    override fun finish() {
        // CameraX is released on every close path before the activity finishes.
        CameraXView.getInstance().onDestroy()
        super.finish()
    }

    override fun registerEventBus(): Boolean = true

    override fun getScreenUrl(): String {
        // An empty screen URL is given to the tracking SDK.
        return ""
    }

    /**
     * 返回自定义属性
     *
     * @return
     */
    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject? {
        // Page-leave properties attached by the tracking SDK.
        val jsonObject = JSONObject()
        jsonObject.put("page_source", "拍照页")
        jsonObject.put("event_name", "app页面离开")
        return jsonObject
    }


    /**
     * 扫描结果回调
     */
    override fun onScanResult(result: String) {
        // Scanning stops while a result is handled; the error path turns it back on.
        mScanHelp?.setScaning(false)
        BookLogger.i(TAG,
            "二维码识别内容+BookCameraActivity：${result}  " +
                    "time: ${(System.nanoTime() - startTime) / 1000000.0}ms")

        // Test courseware codes open the classroom screen; external channels close this page only
        // after navigation arrives.
        if (BookCloudControlManager.getInstance.isScanCocosTestUrl(result)) {
            BookLogger.i(TAG, "courseWareUrl==++BookCameraActivity：${result}")

            ARouter.getInstance().build("/mk/ClassroomActivity").withString("key_json_config", result)
                .withString("key_scene_type", "1").withString("key_my_works", "")
                .navigation(this@BookCameraActivity,
                    object : NavigationCallback {
                        override fun onFound(postcard: Postcard?) {

                        }

                        override fun onLost(postcard: Postcard?) {

                        }

                        override fun onArrival(postcard: Postcard?) {
                            //sdk才需要关闭
                            if (BookStageHelper.isChannelExternal()) {
                                finish()
                            }
                        }

                        override fun onInterrupt(postcard: Postcard?) {

                        }
                    })
            return
        }

        // Codes that pass the rule check open the result page with the raw text and close this
        // page; all others go to handErrorInfo.
        if (BookCloudControlManager.getInstance.isScanRuleCheck(result)) {
            val intent = Intent().apply {
                putExtra("san_result", result)
            }
            BookLogger.d(TAG, "rawResult== $result")
            ARouter.getInstance().build("/course/BookScanResultMainActivity").withString("san_result", result)
                .withString("web_url_load_key", H5WebConfig.getScanUrl())
                .navigation()
            finish()
        } else {
            handErrorInfo(result)
        }
    }

    /**
     * 提示错误信息
     * @param str  原始信息
     */
    private fun handErrorInfo(str:String) {
        // Outside the XS channel, every bad code shows a toast and scanning resumes after one
        // second.
        if(SdkChannel.XS != BookStageHelper.getBookSdkChannel()){
            ToastUtils.show(resources.getString(R.string.common_scan_error_txt))
            mBinding.run {
                root.postDelayed(resumeScanRunnable, 1_000)
            }
            return
        }
        mScanHelp?.setScaning(true)
        // In the XS channel scanning resumes at once, and a repeat of the last bad code is ignored
        // so the same frame doesn't toast again; a picked bitmap goes to activation instead of a
        // toast.
        if (scanErrorInfo != str) {//相等的时候表示接着发生，请勿消除，留着防抖动
            scanErrorInfo = str
            if (scaningBitmap == null) {
                ToastUtils.show(resources.getString(R.string.common_scan_error_txt))
            } else {
                onTakePhotoResult(scaningBitmap!!)
                scaningBitmap = null
            }
        }

    }

    override fun onTakePhotoResult(bitmap: Bitmap?) {
        // Saves the still frame as a full-quality JPEG on an IO coroutine in the view model's
        // scope, then continues on the main thread; any failure, or no frame, shows the retry toast.
        mViewModel.viewModelScope.launch(Dispatchers.IO) {
            try {
                checkNotNull(bitmap)
                //保存拍照图片后走激活商品流程
                val path = FileManager.getInnerClearAbleFilePath(ContextManager.getContext(), "rewakecamera") + File.separator + System.currentTimeMillis() + ".jpg"
                FileOutputStream(path).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
                withContext(Dispatchers.Main) {
                    activeProduct(path)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                showScanOrUploadImageFailure()
            }
        }
    }

    /**
     * Starts activation from a saved photo: it pauses the scanner, shows the preview, turns the
     * torch off, then compresses in the background and uploads.
     */
    fun activeProduct(path:String){
        isFinishCapture = false
        showLoading()
        mScanHelp?.onPause()
        mBinding.ivPreviewResult.visibility = View.VISIBLE
        //展示照片
        try {
            ImageLoadingUtil.loadImg(this@BookCameraActivity, path, mBinding.ivPreviewResult)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        if (isFlashlightOpen) {//关闭闪光灯
            onFlashlightAction()
        }
        ThreadUtils.executeByIo(object : ThreadUtils.SimpleTask<File?>() {
            @Throws(Throwable::class)
            override fun doInBackground(): File? {
                return getCompressResultFile(path) //关键词：获取压缩后图片
            }

            override fun onSuccess(result: File?) {
                if (isFinishing) return
                //关键词：复活,成功获取压缩图片
                result?.let {f->
                    if (!FileUtil.fileExits(f)){
                        hideLoading()
                        showScanOrUploadImageFailure()
                        return
                    }
                    try {
                        mViewModel.getOssImgUrl(f,isFinishing)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }?: let {
                    hideLoading()
                    showScanOrUploadImageFailure()
                }
            }

            override fun onFail(t: Throwable?) {
                // A failed compression resumes the scanner.
                hideLoading()
                mBinding.ivPreviewResult.visibility = View.GONE
                mScanHelp?.onResume()

            }
        })

    }
}
