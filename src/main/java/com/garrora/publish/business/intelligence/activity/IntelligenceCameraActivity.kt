/*
 * Runs a camera screen whose bottom tabs are built from a role bean passed in the intent. A shot
 * from the camera or a picture picked from the album is sent to one of three view-model requests,
 * chosen by the title of the current tab. Results come back through LiveData observers, which show
 * the loading dialog, open the next screen, or show an error dialog or panel. The shared state
 * works like this: currentPosition indexes titleName; cameraStatusOpen decides whether the shutter
 * starts the preview or captures, and gates the flash and tap-to-focus; lastBitmap and
 * lastFilePath keep the last input so a retry can resend it. onPrepareIntent must fill
 * intelRoleBean before initData builds the tabs and checks rights.
 */
package com.garrora.publish.business.intelligence.activity

import com.garrora.publish.business.intelligence.bean.IntelReadingLearningResultBean
import com.garrora.publish.business.intelligence.bean.IntelIntensiveTeachingResultBean
import com.garrora.publish.common.bean.KapiResponse
import com.alibaba.android.arouter.facade.annotation.Route
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.TypedValue.COMPLEX_UNIT_PX
import android.view.MotionEvent
import android.view.View
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageCaptureException
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.garrora.publish.business.intelligence.bean.IntelligenceUserRoleBean
import com.garrora.publish.business.intelligence.dialog.IntelCameraGuideDialog
import com.garrora.publish.business.intelligence.track.IntelTrackUtils
import com.garrora.publish.business.intelligence.viewmodel.IntelligenceCameraViewMode
import com.garrora.publish.business.market.R
import com.garrora.publish.business.market.databinding.ActivityIntelligenceCameraBinding
import com.garrora.publish.common.base.BaseVmActivity
import com.garrora.publish.common.cache.BookShareDataManager
import com.garrora.publish.common.cache.BookUserManager
import com.garrora.publish.common.camera.CameraXView
import com.garrora.publish.common.camera.CameraXViewListener
import com.garrora.publish.common.config.BookCloudControlManager
import com.garrora.publish.common.dialog.CommonLoadingDialog
import com.garrora.publish.common.dialogs.CommonDialogButton
import com.garrora.publish.common.dialogs.CommonDialogButtonCLickListener
import com.garrora.publish.common.dialogs.CommonNotificationDialog
import com.garrora.publish.common.event.UserLoginEvent
import com.garrora.publish.common.extension.getDimension
import com.garrora.publish.common.jump.JumpManager
import com.garrora.publish.common.player.manager.PlayerAdaptLiteManager
import com.garrora.publish.common.utils.NoDoubleClickUtils
import com.garrora.publish.common.utils.permission.PermissionUtils
import com.garrora.publish.common.utils.permission.config.PermissionStr
import com.garrora.publish.common.utils.permission.util.PermissionCheckUtil
import com.garrora.publish.common.views.scrolltab.ItemListener
import com.garrora.publish.common.views.scrolltab.RecyclerViewHorizontalCustom
import com.garrora.publish.common.web.utils.MediaOpenHelper
import com.garrora.publish.framework.base.AppConfig
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.FileManager
import com.garrora.publish.framework.utils.FileUtil
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.framework.utils.ObjectUtils
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.framework.utils.SpanUtils
import com.garrora.publish.framework.utils.ThreadUtils
import com.garrora.publish.framework.utils.ToastUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * Serves as its own click handler, tab-strip listener and camera result listener, so every
 * callback in this class shares the same fields for the current tab and camera state.
 */
@Route(path = "/intelligence/IntelligenceCameraActivity")
class IntelligenceCameraActivity : BaseVmActivity<ActivityIntelligenceCameraBinding, IntelligenceCameraViewMode>(),
    View.OnClickListener, ItemListener, RecyclerViewHorizontalCustom.IClickItemListener, CameraXViewListener {

    /**
     * Read from the intent and later replaced by the view model's role result. Its flags decide
     * which tabs exist, and isHasRights blocks capture on the reading-learning tab. It is
     * serialized to JSON whenever the crop or record screen is opened.
     */
    private var intelRoleBean: IntelligenceUserRoleBean? = null
    private var loadingDialog: CommonLoadingDialog? = null
    private var uploadImageFailDialog: CommonNotificationDialog? = null
    private var readingLearningErrorDialog: CommonNotificationDialog? = null
    private var noEquityDialog: CommonNotificationDialog? = null
    private var noConfigDataDialog: CommonNotificationDialog? = null
    private var interCameraGuideDialog: IntelCameraGuideDialog? = null
    //自定义相机相关
    private var currentPosition = 0
    /**
     * Where the last ACTION_DOWN landed. onTouchEvent compares it with the ACTION_UP point to tell
     * a swipe from a tap.
     */
    private var downX = 0F
    private var downY = 0F
    /**
     * The height in pixels of the area above the operation panel. Only taps whose down and up
     * points are both above it start a focus; it stays 0 until the delayed measurement in initData
     * runs.
     */
    private var preViewHeight = 0
    /**
     * Set in onPause and cleared at the end of onResume, so the permission recheck in onResume
     * runs only when returning to the screen, not on the first resume.
     */
    private var isPagePause = false
    /**
     * Becomes true once the preview has been started. While false, the shutter starts the preview
     * instead of capturing, and the flash and tap-to-focus are ignored.
     */
    private var cameraStatusOpen = false
    /**
     * The flash state currently applied. changeLamplightUi flips it before passing it to the
     * camera.
     */
    private var flashLightEnable = false

    private val mediaOpenHelper: MediaOpenHelper = MediaOpenHelper()
    /**
     * Limits the album picker to one picture, which matches onActivityResult using only the first
     * returned path.
     */
    private val selectAlbumMaxSize = 1
    /**
     * Together with lastFilePath, this keeps the last input given to cameraResultData so the retry
     * button in the upload-failure dialog can resend it.
     */
    private var lastBitmap: Bitmap? = null
    private var lastFilePath: String? = null
    /**
     * The tab labels in display order. They also act as keys: behaviour is chosen by comparing the
     * current label with string resources, so labels and resources must stay identical.
     */
    private val titleName = mutableListOf<String>()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: UserLoginEvent) {
        // A login event triggers a fresh role request. The answer arrives in the userRoleLiveData
        // observer and replaces intelRoleBean.
        mViewModel.checkUserInterEnable()
    }

    override fun getViewBinding(): ActivityIntelligenceCameraBinding {
        return ActivityIntelligenceCameraBinding.inflate(layoutInflater)
    }

    /**
     * NewInstanceFactory creates the view model with no arguments, scoped to this activity's
     * ViewModelStore.
     */
    override fun getViewModel(): IntelligenceCameraViewMode = ViewModelProvider(
        this, ViewModelProvider.NewInstanceFactory()
    )[IntelligenceCameraViewMode::class.java]

    /**
     * Parses the role bean from the JSON extra. If the extra is empty, parsing is skipped and the
     * bean stays null, which leads to finish().
     */
    override fun onPrepareIntent(intent: Intent) {
        val data = intent.getStringExtra("key_common_business_data")
        if (!TextUtils.isEmpty(data)) {
            intelRoleBean = GsonUtil.getInstance().fromJson(data, IntelligenceUserRoleBean::class.java)
        }

        if (intelRoleBean == null) {
            finish()
        }
    }

    /**
     * A tourist gets INVISIBLE so the history button still takes its space. The reading-learning
     * tab gets GONE, and every other tab shows the button.
     */
    private fun setIntelRecordHistoryUI() {
        if (BookUserManager.getInstance().isTourist) {
            mBinding.flIntelRecordHistory.visibility = View.INVISIBLE
        } else {
            if (titleName[currentPosition] == getString(R.string.intel_tal_reading_learning)) {
                mBinding.flIntelRecordHistory.visibility = View.GONE
            } else {
                mBinding.flIntelRecordHistory.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Builds the tabs from the role flags, wires the clicks and observers, then selects the first
     * tab and decides whether to open the camera now or show the help video first.
     */
    override fun initData() {
        ImmersionBar.with(this)
            .transparentBar()
            .init()
        // Clears files left in the clearable "intelligence" directory before any new capture or
        // compression can write there.
        FileUtil.deleteAllFile(FileManager.getInnerClearAbleFilePath(this, "intelligence"))
        mBinding.tvHelp.setOnClickListener(this)
        mBinding.ivIntelCameraBtn.setOnClickListener(this)
        mBinding.flIntelSelectAlbum.setOnClickListener(this)
        mBinding.flIntelRecordHistory.setOnClickListener(this)
        mBinding.flIntelClose.setOnClickListener(this)
        mBinding.llIntelLamp.setOnClickListener(this)

        //判断权限，显示对应权限下相机tab
        if (intelRoleBean?.isPhotoSearchOpen == true) {
            // Tabs are added in a fixed order: question answering if isPhotoSearchOpen, then
            // textbook teaching if isPhotoTextBookOpen. For example, with only the textbook flag
            // set, titleName becomes [textbook, reading].
            val questionPai = getString(R.string.intel_tal_question_answering)
            titleName.add(questionPai)
        }

        if (intelRoleBean?.isPhotoTextBookOpen == true) {
            val server = getString(R.string.intel_tal_textbook_intensive_teaching)
            titleName.add(server)
        }

        // Reading learning is always added last, so titleName is never empty and index 0 is always
        // valid for titleName[currentPosition].
        val readingLearning = getString(R.string.intel_tal_reading_learning)
        titleName.add(readingLearning)

        //camera 底部切换
        mBinding.rvHorizontalTitle.setHasFixedSize(true)
        mBinding.rvHorizontalTitle.setClickItemListener(this);
        mBinding.rvHorizontalTitle.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        mBinding.rvHorizontalTitle.setAmountList(titleName)
        // Each tab item uses the shared camera item layout with a width of 70dp converted to
        // pixels.
        mBinding.rvHorizontalTitle.init(this, this,
            R.layout.common_camera_item_amount, ScreenUtil.dip2px(this, 70F).toInt(), 0, 0
        )

        // Waits 50 ms so viewOperationArea has been measured. For example, a screen 2400 px high
        // with a 600 px panel gives preViewHeight 1800. Before this runs, the value is 0 and no
        // tap can start a focus.
        ThreadUtils.runOnUiThreadDelayed({
            if (mBinding.rfIntelCenter != null) {
                //相机预览holder 高度
                preViewHeight = ScreenUtil.getScreenHeight(ContextManager.getContext()) - mBinding.viewOperationArea.measuredHeight
            }
        }, 50)

        // 状态值：1 加载中，2 失败，3 成功
        mViewModel.userRoleLiveData.observe(this) {
            // State 2 closes the screen. State 3 replaces the bean, or finishes when the data is
            // empty. State 1 is ignored here.
            when (it.state) {
                2 -> {
                    finish()
                }
                3 -> {
                    val dataBean = it.data as IntelligenceUserRoleBean?
                    if (ObjectUtils.isEmpty(dataBean)) {
                        finish()
                    }
                    intelRoleBean = dataBean
                }
            }
        }

        // The compressed image path is the end of the capture flow: the loading dialog is hidden
        // and the crop screen receives both the role bean JSON and the file path.
        mViewModel.compressImagePath.observe(this) {
            val filePath = it as String
            hideLoading()
            ARouter.getInstance().build("/intelligence/IntelligenceCropImageActivity")
                .withString("key_common_business_data", GsonUtil.getInstance().objToJson(intelRoleBean))
                .withString("key_intel_file_path", filePath)
                .navigation()

            // Replaces the default activity transition with a fade for the move to the crop
            // screen.
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }

        // Textbook teaching result. A successful response with a non-empty h5Url opens the web
        // page. A null response, an unsuccessful response or an empty URL all show the inline
        // error panel. State 2 shows the upload-failure dialog, which can retry.
        mViewModel.intensiveTeachingLiveData.observe(this) { booleanKapiResponseAsyncData ->
            when (booleanKapiResponseAsyncData.state) {
                1 -> {
                    showLoadingView()
                }

                3 -> {
                    hideLoading()
                    val apiResponse = booleanKapiResponseAsyncData.data as KapiResponse<IntelIntensiveTeachingResultBean>?

                    if (apiResponse == null) {
                        showIntensiveTeachingErrorDialog()
                    } else {
                        if (apiResponse.isSuccess) {
                            val data = apiResponse.data

                            if (!TextUtils.isEmpty(data?.getH5Url())) {
                                IntelTrackUtils.textBookResultStatus(true)
                                ARouter.getInstance().build("/bookcommon/DsWebViewActivity").withString(
                                    "web_url_load_key", apiResponse.data?.getH5Url()
                                ).navigation()
                            } else {
                                BookLogger.d(TAG, "intensiveTeaching h5 url is Empty")
                                showIntensiveTeachingErrorDialog()
                            }
                        } else {
                            showIntensiveTeachingErrorDialog()
                        }
                    }
                }

                2 -> {
                    hideLoading()
                    showUploadImageFail()
                }

                else -> {}
            }
        }

        // Reading-learning result. Success needs data with isActivated equal to 1 and a non-empty
        // unionid, which becomes the bookId of the study screen. Anything else shows the error
        // dialog, and state 2 shows the upload-failure dialog.
        mViewModel.readingLearningLiveData.observe(this) { booleanKapiResponseAsyncData ->
            when (booleanKapiResponseAsyncData.state) {
                1 -> {
                    showLoadingView()
                }

                3 -> {
                    hideLoading()
                    val apiResponse = booleanKapiResponseAsyncData.data as KapiResponse<IntelReadingLearningResultBean>?
                    if (apiResponse == null) {
                        showReadingLearningErrorDialog()
                    } else {
                        if (apiResponse.isSuccess) {
                            val data = apiResponse.data

                            // For example, isActivated 0, or an empty unionid, takes the error
                            // path even though isSuccess was true. return@observe leaves only this
                            // observer call.
                            if (data == null || data.isActivated() != 1 || TextUtils.isEmpty(apiResponse.data?.unionid)) {
                                showReadingLearningErrorDialog()
                                return@observe
                            }
                            IntelTrackUtils.readingResultStatus(true)
                            ARouter.getInstance().build("/course/StudyContentActivity")
                                .withString("bookId", apiResponse.data?.unionid)
                                .navigation()
                        } else {
                            showReadingLearningErrorDialog()
                        }
                    }
                }

                2 -> {
                    hideLoading()
                    showUploadImageFail()
                }

                else -> {}
            }
        }

        // Selects the tab at currentPosition, which is 0 at this point. This applies its UI and
        // scrolls the strip there.
        scrollToX(currentPosition)
        // The camera opens at once if the help video has been seen before, or if all three
        // permissions are already granted. On a first visit without permissions, only the video
        // opens, so no permission prompt competes with it. The flag is then saved so the next
        // visit skips the video.
        val help = BookShareDataManager.getInstance().getBoolean("key_intel_camera_video_help_show", false, 2)
        if (help || ObjectUtils.isEmpty(
                PermissionCheckUtil.getUnauthorizedPermissions(
                    this, arrayListOf(
                        PermissionStr.CAMERA,
                        PermissionStr.READ_EXTERNAL_STORAGE,
                        PermissionStr.WRITE_EXTERNAL_STORAGE
                    )
                )
            )
        ) {
            //打开相机
            checkCameraPermission(true)
        }
        if (!help) {
            showVideoExample()
            BookShareDataManager.getInstance().put("key_intel_camera_video_help_show", true, 2)
        }

        // Sets the shutter icon for the first tab; it shows the off state when that tab is reading
        // learning and the bean has no rights.
        refreshCameraButton(titleName[currentPosition])
    }

    /**
     * Chooses between two help-video screens by the player setting. Non-online builds also show a
     * toast naming which player is in use.
     */
    private fun showVideoExample() {
        if (PlayerAdaptLiteManager.getInstance().isUseNewPlayer) {//新播放器
            if (!AppConfig.isOnline()) {
                ToastUtils.show("使用 新 播放器")
            }
            ARouter.getInstance().build("/xpp/IntelVideoExampleActivity").navigation()
        } else {
            if (!AppConfig.isOnline()) {
                ToastUtils.show("使用 老 播放器")
            }
            ARouter.getInstance().build("/xpp/IntelVideoHelpActivity").navigation()
        }
    }

    /**
     * Records the failure for tracking each time it is called. The dialog is built once and
     * reused, and it is shown only when it is not already showing, so repeated failures do not
     * stack dialogs.
     */
    private fun showReadingLearningErrorDialog() {
        IntelTrackUtils.readingResultErrorDialog()
        IntelTrackUtils.readingResultStatus(false)
        if (readingLearningErrorDialog == null) {
            val buttonList = ArrayList<CommonDialogButton>()
            buttonList.add(CommonDialogButton(getString(R.string.common_cancel), 0, false))
            buttonList.add(CommonDialogButton(getString(R.string.intel_reading_learning_shelf), 1, true))

            val buttonClickListener = object : CommonDialogButtonCLickListener {
                override fun clickButtonForIndex(index: Int, dialog: CommonNotificationDialog) {
                    when (index) {
                        0 -> {
                            dialog.dismiss()
                        }
                        1 -> {
                            dialog.dismiss()
                            IntelTrackUtils.readingResultErrorAgain()
                            // The second button returns to the main screen with an entry extra and
                            // FLAG_ACTIVITY_CLEAR_TOP, then finishes this screen.
                            ARouter.getInstance().build("/app/MainActivity").withInt("main_intent_from_key", 1).apply { withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP) }.navigation()
                            finish()
                        }
                    }
                }
            }

            readingLearningErrorDialog = CommonNotificationDialog.newBuilder(this).setTitle(getString(R.string.intel_reading_learning_error_title))
                .setDialogContent(getString(R.string.intel_reading_learning_error_content)).setButtonList(buttonList).setButtonListen(buttonClickListener).build()
        }
        if (readingLearningErrorDialog != null) {
            if (!readingLearningErrorDialog!!.isShowing()) {
                readingLearningErrorDialog!!.show()
            }
        }
    }

    /**
     * The loading dialog is created lazily once and reused by every request state 1 and by each
     * capture.
     */
    private fun showLoadingView() {
        if (loadingDialog == null) {
            loadingDialog = CommonLoadingDialog(this, false, true, getString(R.string.common_lottie_scan))
        }
        loadingDialog?.showDialog()
    }

    private fun hideLoading() {
        loadingDialog?.dismissDialog()
    }

    /**
     * Shown in place of capturing or opening the album when the reading-learning tab is selected
     * and the bean lacks rights. It is built once and shown only if not already showing.
     */
    private fun showNoEquityDialog() {
        if (noEquityDialog == null) {
            val buttonList = ArrayList<CommonDialogButton>()
            buttonList.add(CommonDialogButton(getString(R.string.common_i_konw), 0, true))
            val buttonClickListener = object : CommonDialogButtonCLickListener {
                override fun clickButtonForIndex(index: Int, dialog: CommonNotificationDialog) {
                    when (index) {
                        0 -> {
                            dialog.dismiss()
                        }
                        1 -> {
                            JumpManager.getInstance().jumpDefault(BookCloudControlManager.getInstance.goodsDetailUrl)
                            dialog.dismiss()}
                    }
                }
            }

            noEquityDialog = CommonNotificationDialog.newBuilder(this).setTitle(getString(R.string.intel_reading_learning_no_equity))
                .setDialogContent(getString(R.string.intel_reading_learning_no_equity_activate_to_use)).setButtonList(buttonList).setButtonListen(buttonClickListener).build()
        }
        if (noEquityDialog != null) {
            if (!noEquityDialog!!.isShowing()) {
                noEquityDialog!!.show()
            }
        }
    }

    /**
     * 图片上传失败弹框
     */
    private fun showUploadImageFail() {
        // Built once with application strings. The retry button resends the last bitmap and path
        // through tryUploadWorkAgain, to the request for whichever tab is selected at that moment.
        if (uploadImageFailDialog == null) {
            val buttonList = ArrayList<CommonDialogButton>()
            buttonList.add(CommonDialogButton(ContextManager.getApplication().getString(R.string.common_cancel), 0, false))
            buttonList.add(CommonDialogButton(ContextManager.getApplication().getString(R.string.intel_upload_image_retry), 1, true))

            val buttonClickListener = object : CommonDialogButtonCLickListener {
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

            uploadImageFailDialog = CommonNotificationDialog.newBuilder(this)
                .setDialogContent(getString(R.string.intel_upload_image_fail))
                .setButtonList(buttonList).setButtonListen(buttonClickListener).build()
        }
        if (uploadImageFailDialog != null) {
            if (!uploadImageFailDialog!!.isShowing()) {
                uploadImageFailDialog!!.show()
            }
        }
    }

    /**
     * 教材精讲异常弹窗
     */
    private fun showIntensiveTeachingErrorDialog() {
        // This is an inline view in the layout, not a dialog. Its close and retry listeners are
        // attached only while it is visible and are removed again in
        // hideIntensiveTeachingErrorDialog.
        IntelTrackUtils.textBookResultStatus(false)
        IntelTrackUtils.textBookResultErrorDialog()
        mBinding.svIntelErrorDialog.iconIntelErrorClose.setOnClickListener(this)
        mBinding.includePaipiErrror.visibility = View.VISIBLE
        mBinding.svIntelErrorDialog.tvIntelTryAgain.setOnClickListener(this)
    }

    /**
     * 隐藏教材精讲异常弹窗
     */
    private fun hideIntensiveTeachingErrorDialog() {
        mBinding.svIntelErrorDialog.iconIntelErrorClose.setOnClickListener(null)
        mBinding.includePaipiErrror.visibility = View.GONE
        mBinding.svIntelErrorDialog.tvIntelTryAgain.setOnClickListener(null)
    }

    private fun tryUploadWorkAgain() {
        // Because cameraResultData dispatches on the current tab, switching tabs before retrying
        // sends the same input to a different request.
        cameraResultData(lastBitmap, lastFilePath)
    }

    /**
     * Nothing happens once the activity is finishing or destroyed. On API 23 and up, camera and
     * storage permissions are requested and startCamera runs only on success; denials go to
     * permissionFailure. Below API 23 there are no runtime permissions, so startCamera runs
     * directly.
     */
    private fun checkCameraPermission(isStartPreview: Boolean) {
        if (!this@IntelligenceCameraActivity.isFinishing && !isDestroyed) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PermissionUtils.requestPermission(this, object : PermissionUtils.RequestPermission {
                    override fun onRequestPermissionSuccess() {
                        startCamera(isStartPreview)
                    }

                    override fun onRequestPermissionFailure(permissionDeny: List<String>) {
                        PermissionUtils.permissionFailure(permissionDeny, null, this@IntelligenceCameraActivity)
                    }

                    override fun onRequestPermissionFailureWithAskNeverAgain(permissionDeny: List<String>, permissionNoAsk: List<String>) {
                        PermissionUtils.permissionFailure(permissionDeny, permissionNoAsk, this@IntelligenceCameraActivity)
                    }
                }, false, false, PermissionStr.CAMERA, PermissionStr.READ_EXTERNAL_STORAGE, PermissionStr.WRITE_EXTERNAL_STORAGE)
            } else {
                startCamera(isStartPreview)
            }
        }
    }

    /**
     * true starts the preview and marks the camera open. false shows the loading dialog and
     * captures, and the result returns through onTakePictureSaved because this activity is passed
     * as the listener.
     */
    private fun startCamera(isStartPreview: Boolean) {
        if (isStartPreview) {
            startCameraPreview()
            cameraStatusOpen = true
        } else {
            showLoadingView()
            CameraXView.getInstance().takePhoto(false, this)
        }
    }

    private fun startCameraPreview() {
        initCameraPreview()
    }

    private fun initCameraPreview() {
        // The let skips starting the camera if the preview container binding is null.
        mBinding.takePhotoContainer?.let {
            CameraXView.getInstance().startUpCamera(this, mBinding.takePhotoContainer)
        }
    }

    override fun onClick(view: View?) {
        // Rapid repeated taps are dropped here, before any action runs.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return
        }
        val viewId = view?.id
        when (viewId) {
            R.id.tv_help -> {
                //打开视频示例
                showVideoExample()
            }
            R.id.iv_intel_camera_btn -> {
                // The reading-learning tab without rights shows the no-equity dialog instead of
                // capturing. The tracking call after the branch fires either way.
                if ((intelRoleBean?.isHasRights != true) && getString(R.string.intel_tal_reading_learning) == titleName[currentPosition]) {
                    showNoEquityDialog()
                } else {
                    takePhoto()
                }
                IntelTrackUtils.exercisesBottomCameraClick(titleName[currentPosition])
            }
            R.id.fl_intel_select_album -> {
                IntelTrackUtils.exercisesBottomAlbumClick(titleName[currentPosition])
                // The album button follows the same rights rule as the shutter, and the picked
                // file returns through onActivityResult.
                if ((intelRoleBean?.isHasRights != true) && getString(R.string.intel_tal_reading_learning) == titleName[currentPosition]) {
                    showNoEquityDialog()
                } else {
                    mediaOpenHelper.openAlbumByWeb(this, selectAlbumMaxSize)
                }
            }
            R.id.fl_intel_record_history -> {
                IntelTrackUtils.cameraExercisesRecordClick(titleName[currentPosition])
                ARouter.getInstance().build("/intelligence/CameraAnswerRecordActivity")
                    .withString("key_common_business_data", GsonUtil.getInstance().objToJson(intelRoleBean))
                    .withString("key_from", "/intelligence/IntelligenceCameraActivity")
                    .navigation()
            }
            R.id.fl_intel_close -> {
                finish()
            }
            R.id.ll_intel_lamp -> {
                // The flash toggle is ignored until the preview has been started.
                if (!cameraStatusOpen) {
                    return
                }
                changeLamplightUi()
            }
            // The retry and close buttons of the inline error panel both only hide the panel;
            // nothing is resent.
            R.id.tv_intel_try_again, R.id.icon_intel_error_close -> {
                hideIntensiveTeachingErrorDialog()
                IntelTrackUtils.textBookResultErrorAgain()
            }
            else -> {
            }
        }
    }

    /**
     * The icon, label and color are chosen from the old flag value, so they show the state being
     * switched to. For example, false shows the lit icon with yellow text, then the flag becomes
     * true and the flashlight turns on.
     */
    private fun changeLamplightUi() {
        // 切换闪光灯
        mBinding.ivIntelLamp.setImageResource(if (flashLightEnable) R.drawable.icon_intel_lamp_default else R.drawable.icon_intel_lamp_light)
        mBinding.tvIntelLamp.setText(if (flashLightEnable) R.string.intel_lamp_default else R.string.intel_lamp_light)
        mBinding.tvIntelLamp.setTextColor(ContextCompat.getColor(this, if (flashLightEnable) R.color.white else R.color.common_color_F7C000))
        flashLightEnable = !flashLightEnable
        CameraXView.getInstance().openFlashlight(flashLightEnable, null)
    }

    /**
     * If the camera is not open yet, the first press only starts the preview, and a later press
     * captures. Both paths still pass through the permission check.
     */
    private fun takePhoto() {
        if (!cameraStatusOpen) {
            checkCameraPermission(true)
            return
        }
        checkCameraPermission(false)
    }

    /**
     * Runs its check only after a pause, so returning from a permission prompt, settings or
     * another screen can start a preview that never opened.
     */
    override fun onResume() {
        super.onResume()
        if (isPagePause) {
            //更新相机权限状态
            if (!cameraStatusOpen) {
                checkCameraPermission(true)
            } else {
                ObjectUtils.isEmpty(
                    PermissionCheckUtil.getUnauthorizedPermissions(
                        this, arrayListOf(
                            PermissionStr.CAMERA,
                            PermissionStr.READ_EXTERNAL_STORAGE,
                            PermissionStr.WRITE_EXTERNAL_STORAGE
                        )
                    )
                )
            }
        }
        isPagePause = false
    }

    override fun onPause() {
        super.onPause()
        isPagePause = true
    }

    /**
     * Handles request code 10014 only, and only with RESULT_OK. The first path from the helper is
     * sent on with no bitmap.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            10014 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val listFile = mediaOpenHelper.onActivityResult(data, this)
                    if (ObjectUtils.isNotEmpty(listFile)) {
                        cameraResultData(null, listFile!![0])
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * Stores the input for a retry, then dispatches by the current tab label. For example, with
     * titleName [textbook, reading] and currentPosition 0, the input goes to
     * intensiveTeachingResult.
     */
    private fun cameraResultData(bitmap: Bitmap?, filePath: String?) {
        lastBitmap = bitmap
        lastFilePath = filePath
        when (titleName[currentPosition]) {
            getString(R.string.intel_tal_question_answering) -> {
                mViewModel.questionPaiResult(bitmap, filePath)
            }
            getString(R.string.intel_tal_textbook_intensive_teaching) -> {
                mViewModel.intensiveTeachingResult(bitmap, filePath)
            }
            getString(R.string.intel_tal_reading_learning) -> {
                mViewModel.readingLearningResult(bitmap, filePath)
            }
        }
    }

    /**
     * Every exit path, including finish() from failed role loads, dismisses the open dialogs and
     * releases CameraXView before the activity closes.
     */
    override fun finish() {
        uploadImageFailDialog?.dismiss()
        readingLearningErrorDialog?.dismiss()
        CameraXView.getInstance().onDestroy()
        loadingDialog?.dismissDialog()
        super.finish()
    }

    /**
     * Tab-strip selection callback: it records the selected index, then updates the buttons and
     * hints for that tab.
     */
    override fun getValue(amount: String?, pos: Int) {
        currentPosition = pos
        changeBtnStatus(pos)
    }

    /**
     * Refreshes the history button, help button, center hint and shutter icon for the tab at
     * position, and sends a show event for tracking.
     */
    private fun changeBtnStatus(position: Int) {
        IntelTrackUtils.cameraExercisesShow(titleName[position])
        when (titleName[position]) {
            getString(R.string.intel_tal_question_answering) -> {
                setIntelRecordHistoryUI()
                //搜题
                mBinding.tvHelp.visibility = View.VISIBLE
                mBinding.rfIntelCenter.visibility = View.GONE
                mBinding.ivIntelCameraBtn.setImageDrawable(getDrawable(R.drawable.layerlist_intel_camera_btn))
                // The hint resource is split on "@" into two lines with different sizes. For
                // example, "A@B" renders A at sp_20, a line break, then B at sp_17. Without an "@"
                // the size is 1 and the previous text stays.
                val centerText = getString(R.string.intel_camera_center_question_trips).split("@")
                if (ObjectUtils.isNotEmpty(centerText) && centerText.size > 1) {
                    SpanUtils.with(mBinding.tvIntelCameraCenterTrips).append(centerText[0]).setFontSize(getDimension(this, R.dimen.sp_20).toInt()).append("\n").append(centerText[1])
                        .setFontSize(getDimension(this, R.dimen.sp_17).toInt()).create()
                }
            }
            getString(R.string.intel_tal_textbook_intensive_teaching) -> {
                setIntelRecordHistoryUI()
                //教材精讲
                mBinding.tvHelp.visibility = View.GONE
                mBinding.rfIntelCenter.visibility = View.VISIBLE
                mBinding.ivIntelCameraBtn.setImageDrawable(getDrawable(R.drawable.layerlist_intel_camera_btn))
                val centerText = getString(R.string.intel_camera_center_intensive_teaching_trips).split("@")
                if (ObjectUtils.isNotEmpty(centerText) && centerText.size > 1) {
                    SpanUtils.with(mBinding.tvIntelCameraCenterTrips).append(centerText[0]).setFontSize(getDimension(this, R.dimen.sp_20).toInt()).append("\n").append(centerText[1])
                        .setFontSize(getDimension(this, R.dimen.sp_17).toInt()).create()
                }
            }
            getString(R.string.intel_tal_reading_learning) -> {
                // On the reading-learning tab, the history button is hidden and the hint uses a
                // single resource at a fixed sp_18 size in pixels.
                mBinding.flIntelRecordHistory.visibility = View.INVISIBLE
                //阅读学习
                mBinding.tvHelp.visibility = View.GONE
                mBinding.rfIntelCenter.visibility = View.VISIBLE
                mBinding.tvIntelCameraCenterTrips.setTextSize(COMPLEX_UNIT_PX, getDimension(this, R.dimen.sp_18))
                mBinding.tvIntelCameraCenterTrips.text = getString(R.string.intel_camera_center_reading_learning_trips)
                val hasRights = intelRoleBean?.isHasRights ?: false
                if (!hasRights) {
                    mBinding.ivIntelCameraBtn.setImageDrawable(getDrawable(R.drawable.layerlist_intel_camera_off_btn))
                } else {
                    mBinding.ivIntelCameraBtn.setImageDrawable(getDrawable(R.drawable.layerlist_intel_camera_btn))
                }
                refreshCameraButton(getString(R.string.intel_tal_reading_learning))
            }
        }
    }

    /**
     * Shows the off shutter icon only for the reading-learning label when the bean lacks rights;
     * every other case shows the normal icon.
     */
    private fun refreshCameraButton(value: String) {
        val hasRights = intelRoleBean?.isHasRights ?: false
        if (value == getString(R.string.intel_tal_reading_learning) && !hasRights) {
            mBinding.ivIntelCameraBtn.setImageDrawable(getDrawable(R.drawable.layerlist_intel_camera_off_btn))
        } else {
            mBinding.ivIntelCameraBtn.setImageDrawable(getDrawable(R.drawable.layerlist_intel_camera_btn))
        }
    }

    /**
     * 判断是否滑动
     *
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Activity.onTouchEvent receives only touches that no child view consumed. Here they drive
        // tab swipes and tap-to-focus on the preview.
        val x = event.x
        val y = event.y
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = x
                downY = y
            }
            (MotionEvent.ACTION_UP) -> { //当手指抬起时
                val dx = x - downX
                val dy = y - downY
                // For example, down at x 300 and up at x 200 gives dx −100. That passes the 5 px
                // threshold and, with a small dy, counts as a left swipe to the next tab.
                if (abs(dx) > 5f) { //为防止手一点，就会有移动。我们把x,y轴上移动了超过5个像素的点当做移动
                    val orientation = getOrientation(dx, dy) //获取滑动方向
                    if (orientation == 'l') { //向左滑动
                        // A swipe past the last or first tab changes nothing.
                        if (currentPosition == titleName.size - 1) {
                            //如果已经到了最后一个标签，则返回
                            return super.onTouchEvent(event)
                        }
                        //切换到下一个标签
                        scrollToX(++currentPosition)
                    } else if (orientation == 'r') { //向右滑动
                        if (currentPosition == 0) {
                            //如果已经到了第一个标签，则返回
                            return super.onTouchEvent(event)
                        }
                        //切换到前一个标签
                        scrollToX(--currentPosition)
                    }
                } else {
                    if (cameraStatusOpen) {
                        // A tap counts only if both its down and up points lie above
                        // preViewHeight, so taps on the bottom panel never trigger a focus.
                        if ((downY < preViewHeight) && (y < preViewHeight)) {
                            try {
                                //构建一个聚焦点
                                val meteringPointFactory = mBinding.takePhotoContainer.meteringPointFactory
                                val point = meteringPointFactory.createPoint(event.x, event.y)

                                //构建一个聚焦行为
                                val action: FocusMeteringAction = FocusMeteringAction.Builder(point, FocusMeteringAction.FLAG_AF).setAutoCancelDuration(
                                    3, TimeUnit.SECONDS
                                ).build()

                                val width: Int = mBinding.viewIntelFocus.width
                                val height: Int = mBinding.viewIntelFocus.height
                                // Centers the focus indicator horizontally on the touch and puts
                                // its bottom at the touch y plus the status bar height. For
                                // example, width 120 at x 500 gives x 440.
                                mBinding.viewIntelFocus.x = event.x - width / 2f
                                mBinding.viewIntelFocus.y = event.y - height + ScreenUtil.getStatusBarHeight(this)
                                mBinding.viewIntelFocus.beginFocus()

                                // If the controller is null, the safe call skips focusing, but the
                                // indicator animation has already started.
                                val controller = CameraXView.getInstance().controller
                                //开始聚焦
                                controller?.startFocusAndMetering(action)
                            } catch (e: Exception) {

                            }
                        }
                    }
                }
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * 根据手指滑动的距离判断滑动方向
     *
     */
    private fun getOrientation(dx: Float, dy: Float): Char {
        // The larger axis wins. For example, dx −100 and dy 20 gives 'l', while dx 10 and dy −40
        // gives 't'. Callers act only on 'l' and 'r'.
        return if (abs(dx) > abs(dy)) { //如果在X轴上移动的距离大于y轴的，我们认为他是X轴上的移动（只看左右移动）
            if (dx > 0) 'r' else 'l'
        } else { //否则 我们认为是y轴上的移动
            if (dy > 0) 'b' else 't'
        }
    }

    /**
     * 切换到指定tab
     *
     */
    private fun scrollToX(position: Int) {
        // Callers pass currentPosition itself, so the tab UI and the strip scroll always refer to
        // the same index.
        changeBtnStatus(position)
        mBinding.rvHorizontalTitle.scrollToX(currentPosition)
    }

    override fun onClickItem(pos: Int) {
        // A tap on a tab only scrolls the strip; currentPosition changes only when the strip calls
        // getValue.
        mBinding.rvHorizontalTitle.scrollToX(pos)
    }

    private fun showNoConfigDialog() {
        if (noConfigDataDialog == null) {
            val buttonList = ArrayList<CommonDialogButton>()
            buttonList.add(CommonDialogButton(getString(R.string.intel_no_data_refresh), 0, true))

            val buttonClickListener = object : CommonDialogButtonCLickListener {
                override fun clickButtonForIndex(index: Int, dialog: CommonNotificationDialog) {
                    when (index) {
                        0 -> {
                            dialog.dismiss()
                        }
                    }
                }
            }

            noConfigDataDialog = CommonNotificationDialog.newBuilder(this).setDialogContent(getString(R.string.intel_no_data_error_content)).setButtonList(buttonList)
                .setButtonListen(buttonClickListener).build()
        }
        if (noConfigDataDialog != null) {
            if (!noConfigDataDialog!!.isShowing()) {
                noConfigDataDialog!!.show()
            }
        }
    }

    override fun onTakePictureSaved(savedUri: Uri?) {
        // Moves to the UI thread before dispatching. It uses the Uri's path with no bitmap, and a
        // null Uri gives a null path.
        ThreadUtils.runOnUiThread {
            cameraResultData(null, savedUri?.path)
        }
    }

    override fun onTakePictureError(exception: ImageCaptureException?) {
        // Hides the loading dialog and tells the user, so the shutter can be pressed again.
        BookLogger.d(TAG, "takePicture error: ${exception?.message}")
        ThreadUtils.runOnUiThread {
            hideLoading()
            ToastUtils.show(getString(R.string.intel_crop_show_image_error_trips))
        }
    }

    override fun registerEventBus() = true
}
