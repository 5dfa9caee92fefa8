/*
 * Shows a photo from a file path passed in the launching Intent, lets the user crop it, and sends
 * the cropped bitmap to the view model for scanning. onPrepareIntent reads the role config JSON
 * and the path. initData observes scan states, wires the clicks and calls showImage, which decodes
 * and shrinks the file off the main thread. Scan state 1 shows a loading overlay and blocks
 * clicks, state 2 offers a retry that resends the same bitmap, and state 3 opens a result page or
 * shows an inline error panel. croppedImage is shared by getScanResult, the retry dialog and
 * finish, which recycles it.
 */
package com.garrora.publish.business.intelligence.activity

import com.garrora.publish.business.intelligence.bean.IntelPaiPiResultBean
import com.garrora.publish.common.bean.KapiResponse
import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.garrora.publish.business.intelligence.bean.IntelligenceUserRoleBean
import com.garrora.publish.business.intelligence.track.IntelTrackUtils
import com.garrora.publish.business.intelligence.viewmodel.IntelligenceImageCropViewMode
import com.garrora.publish.business.market.R
import com.garrora.publish.business.market.databinding.ActivityIntelligenceImageCropBinding
import com.garrora.publish.common.base.BaseVmActivity
import com.garrora.publish.common.cache.BookUserManager
import com.garrora.publish.common.dialogs.CommonDialogButton
import com.garrora.publish.common.dialogs.CommonDialogButtonCLickListener
import com.garrora.publish.common.dialogs.CommonNotificationDialog
import com.garrora.publish.common.utils.BitmapUtils
import com.garrora.publish.common.utils.CloudConfigUtil
import com.garrora.publish.common.utils.NoDoubleClickUtils
import com.garrora.publish.common.web.utils.ZpImageUtils
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.utils.FileUtil
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.framework.utils.ObjectUtils
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.framework.utils.ToastUtils
import java.io.File
import java.io.Serializable
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Route(path = "/intelligence/IntelligenceCropImageActivity")
class IntelligenceCropImageActivity : BaseVmActivity<ActivityIntelligenceImageCropBinding, IntelligenceImageCropViewMode>(), View.OnClickListener {

    //裁剪后的图片
    private var croppedImage: Bitmap? = null

    //传过来的文件地址
    private var filePath: String? = null

    /**
     * True only while scan state 1 is active; onClick returns early while it is set, so confirm,
     * retake and the error buttons do nothing during a scan.
     */
    private var imageScaning = false

    /**
     * Built the first time it is needed and reused after that; finish dismisses it.
     */
    private var uploadImageFailDialog : CommonNotificationDialog? = null

    /**
     * 业务角色配置
     */
    private var intelRoleBean:IntelligenceUserRoleBean?=null

    /**
     * The cloud value is treated as megabytes, so 5 gives 5 * 1024 * 1024 = 5,242,880 bytes. A
     * value of 0 or less falls back to 20 MB, which is 20,971,520 bytes. The value is read once,
     * when the activity is constructed.
     */
    public val maxFileSize: Long = if (CloudConfigUtil.getImageSizeLimitWH() > 0) CloudConfigUtil.getImageSizeLimitWH() * 1024 * 1024L else (20 * 1024 * 1024).toLong()
    /**
     * Pixel bound passed as both the width and the height limit to calculateInSampleSize.
     */
    public val maxPicWH = 4_000

    override fun getViewBinding(): ActivityIntelligenceImageCropBinding {
        return ActivityIntelligenceImageCropBinding.inflate(layoutInflater)
    }

    override fun getViewModel(): IntelligenceImageCropViewMode {
        return ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(IntelligenceImageCropViewMode::class.java)
    }

    /**
     * Each required extra that is missing or empty calls finish. The role bean is parsed from the
     * JSON with Gson.
     */
    override fun onPrepareIntent(intent: Intent) {
        val stringExtra = intent.getStringExtra("key_common_business_data")
        if (TextUtils.isEmpty(stringExtra)) {
            finish()
        }
        intelRoleBean = GsonUtil.getInstance()?.fromJson(stringExtra, IntelligenceUserRoleBean::class.java)
        if (intelRoleBean == null){
            finish()
        }
        filePath = intent.getStringExtra("key_intel_file_path")
        if (TextUtils.isEmpty(filePath)) {
            finish()
        }
    }

    /**
     * Decoding runs on Dispatchers.IO inside lifecycleScope, so the work is tied to the activity's
     * lifecycle and the bitmap is set back on the main thread.
     */
    private fun showImage(filePath: String) {
        val mBinding = this.mBinding
        try {
            mBinding.civInterCenter.setGuidelines(0)
            lifecycleScope.launch {
                try {
                    var compressBitmap = withContext(Dispatchers.IO) {
                        // Files within maxFileSize are only downsampled; larger files are also
                        // passed through compressByQuality with the same byte limit.
                        if (FileUtil.getFolderSize(File(filePath)) <= maxFileSize) {
                            compressImage(filePath = filePath, maxPicWH)
                        } else {
                            BitmapUtils.compressByQuality(compressImage(filePath = filePath, maxPicWH), maxFileSize, true)
                        }
                    }
                    // A null result from a missing file or a failed decode leaves the crop view
                    // unchanged.
                    compressBitmap?.let { mBinding.civInterCenter?.setImageBitmap(it) }
                } catch (exception: CancellationException) {
                    throw exception
                } catch (exception: Exception) {
                    ToastUtils.show(getString(R.string.intel_crop_show_image_error_trips))
                }
            }
        } catch (exception: Exception) {
            ToastUtils.show(getString(R.string.intel_crop_show_image_error_trips))
        }
    }

    /**
     * Decodes in two passes: first only the bounds, then the pixels at a reduced sample size, so
     * the full-size image is never loaded.
     */
    fun compressImage(filePath: String, maxSize: Int): Bitmap? {
        if (!FileUtil.fileExits(filePath)) {
            return null
        }

        val newOpts = BitmapFactory.Options()

        // 只解析图片边沿，获取宽高
        newOpts.inJustDecodeBounds = true
        // With inJustDecodeBounds set, this call fills outWidth and outHeight in newOpts instead
        // of returning pixels.
        BitmapFactory.decodeFile(filePath, newOpts)

        // 计算缩放比
        newOpts.inJustDecodeBounds = false

        // The sample size comes from the bounds read above, with maxSize used for both dimensions.
        val sampleSize = BitmapUtils.calculateInSampleSize(newOpts, maxSize, maxSize)
        newOpts.inSampleSize = sampleSize
        // 解析成bitmap
        val decodedBitmap = BitmapFactory.decodeFile(filePath, newOpts)

        // Turns the decoded bitmap by the angle that ZpImageUtils.getBitmapDegree reads from the
        // file.
        return BitmapUtils.rotate(decodedBitmap, ZpImageUtils.getBitmapDegree(filePath))
    }

    override fun initData() {

        ImmersionBar.with(this).transparentBar().init()

        // State codes: 1 means processing, 2 means upload or request failure, 3 means a response
        // arrived.
        mViewModel.scanResultLiveData.observe(this) {
            when (it.state) {
                1 -> {
                    //正在处理
                    showLoadingView();
                }
                2 -> {
                    hideLoading()
                    showUploadImageFail()
                }
                3 -> {
                    hideLoading()
                    val response = it.data as KapiResponse<IntelPaiPiResultBean>?
                    // A result counts only when isSuccess is true and data carries an h5 or a
                    // video value. A video value takes priority over h5.
                    if (response?.isSuccess == true) {
                        if (response.data != null) {
                            //解析成功，判断是否打开视频页面
                            if (ObjectUtils.isNotEmpty(response.data?.h5) || ObjectUtils.isNotEmpty(response.data?.video)) {
                                if (ObjectUtils.isNotEmpty(response.data?.video)){
                                    IntelTrackUtils.exercisesCropResult(true)
                                    ARouter.getInstance().build("/xpp/AiStudyPlusVideoActivity")
                                        .withSerializable("key_intel_scan_result", response.data as Serializable?)
                                        .navigation()
                                }else{
                                    IntelTrackUtils.exercisesCropResult(true)
                                    // The H5 result page opens only when the role bean exists,
                                    // checkRoleOpen is true and the user is not a tourist.
                                    // Otherwise the video guidance page opens.
                                    if (intelRoleBean!=null && intelRoleBean!!.checkRoleOpen() && !BookUserManager.getInstance().isTourist) {
                                        ARouter.getInstance().build("/intelligence/IntelligenceH5ResultActivity").withSerializable("key_intel_scan_result", response.data as Serializable?).navigation()
                                    } else {
                                        ARouter.getInstance().build("/intelligence/IntelVideoGuidanceActivity").withSerializable("key_intel_scan_result", response.data as Serializable?).navigation()
                                    }
                                }
                                // Closes the crop screen after navigating. return@observe skips
                                // showErrorDialog below.
                                finish()
                                return@observe
                            }
                        }
                    }
                    // Reached for a failed response, a null response, null data, or data with
                    // neither h5 nor video.
                    showErrorDialog()
                }
                else -> {}
            }
        }

        val mBinding = this.mBinding

        mBinding.flIntelCropBtn.setOnClickListener(this)

        mBinding.flIntelReturnCamera.setOnClickListener(this)

        // The top margin equals the action bar height, which keeps the crop view below the
        // transparent bar set in initData.
        val layoutParams = mBinding.civInterCenter.layoutParams as ConstraintLayout.LayoutParams

        layoutParams.topMargin = ScreenUtil.getActionBarHeight(this)


        // The image is only loaded when a non-empty path was read in onPrepareIntent.
        if (filePath != null && filePath!!.isNotEmpty()) {
            //展示图片信息
            showImage(filePath!!)
        }
    }

    /**
     * Button index 0 cancels and index 1 retries. A retry resends croppedImage as it was captured
     * at the last confirm, without cropping again.
     */
    private fun showUploadImageFail() {
        if (uploadImageFailDialog == null) {
            val buttonList = mutableListOf<CommonDialogButton>()
            val cancelText = ContextManager.getApplication().getString(R.string.common_cancel)
            buttonList.add(CommonDialogButton(cancelText, 0, false))

            val retryText = ContextManager.getApplication().getString(R.string.intel_upload_image_retry)
            buttonList.add(CommonDialogButton(retryText, 1, true))

            val listener = object : CommonDialogButtonCLickListener {
                override fun clickButtonForIndex(buttonIndex: Int, notificationDialog: CommonNotificationDialog) {
                    when (buttonIndex) {
                        0 -> {
                            notificationDialog.dismiss()
                        }
                        1 -> {
                            //重新上传
                            notificationDialog.dismiss()
                            mViewModel?.startScanImage(croppedImage)
                        }
                    }
                }
            }
            uploadImageFailDialog = CommonNotificationDialog.newBuilder(this)
                .setDialogContent(getString(R.string.intel_upload_image_fail))
                .setButtonList(buttonList)
                .setButtonListen(listener)
                .build()
        }
        // Skips show when the dialog is already visible, so repeated failures never stack dialogs.
        if (uploadImageFailDialog != null && !uploadImageFailDialog!!.isShowing) {
            uploadImageFailDialog!!.show()
        }
    }


    /**
     * Records the failure for tracking and reveals the error panel. Its close icon and its
     * try-again button both go through onClick, which leaves the screen.
     */
    private fun showErrorDialog() {
        IntelTrackUtils.exercisesCropResult(false)
        IntelTrackUtils.exercisesCropErrorFloatShow()
        mBinding.svIntelErrorDialog.iconIntelErrorClose.setOnClickListener(this)
        mBinding.svIntelErrorDialog.tvIntelTryAgain.setOnClickListener(this)
        mBinding.includePaipiErrror.visibility = View.VISIBLE
    }


    override fun onClick(v: View?) {
        // Drops double taps and any click made while a scan is running.
        if (NoDoubleClickUtils.isDoubleClick() || imageScaning) {
            return
        }
        when (v?.id) {
            R.id.fl_intel_crop_btn -> {
                //确认按钮
                getScanResult()
                IntelTrackUtils.exercisesCropConfirmClick()
            }
            R.id.fl_intel_return_camera -> {
                //重新拍摄
                backToCameraPage()
                IntelTrackUtils.exercisesCropRePlayClick()
            }
            // Both error-panel buttons leave the screen, just as the retake button does.
            R.id.tv_intel_try_again,
            R.id.icon_intel_error_close->{
                backToCameraPage()
                IntelTrackUtils.exercisesCropErrorFloatAgainClick()
            }
            else -> {
            }
        }
    }

    private fun getScanResult() {
        // Reads a fresh crop from the view on every confirm and replaces the earlier reference.
        croppedImage = mBinding.civInterCenter.croppedImage
        mViewModel?.startScanImage(croppedImage)
    }

    /**
     * The overlay view is made visible while the Lottie loading animation plays.
     */
    private fun showLoadingView() {
        imageScaning = true
        mBinding.viewErrorBg.visibility = View.VISIBLE
        mBinding.lvLoadingIntelCrop.showLottieChange("loading.json", resources.getString(R.string.common_lottie_scan))
    }

    private fun hideLoading() {
        imageScaning = false
        mBinding.viewErrorBg.visibility = View.GONE
        mBinding.lvLoadingIntelCrop.closeLottieChange()
    }

    /**
     * Retaking the photo just closes this screen.
     */
    private fun backToCameraPage() {
        finish()
    }

    /**
     * Back press behaves the same as the retake button.
     */
    override fun onBackPressed() {
        backToCameraPage()
    }

    override fun onResume() {
        super.onResume()
        IntelTrackUtils.cameraCropShow()
    }

    /**
     * The dialog is dismissed before the window goes away. The bitmap is recycled and the
     * reference cleared, so a later retry sends null rather than a recycled bitmap.
     */
    override fun finish() {
        uploadImageFailDialog?.dismiss()
        super.finish()
        croppedImage?.recycle()
        croppedImage = null
    }
}
