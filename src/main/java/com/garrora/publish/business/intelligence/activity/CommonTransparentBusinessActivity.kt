/*
 * A transparent pass-through screen that decides what role data to hand to the camera page and
 * then closes itself. initData first attaches two LiveData observers, then checks that the
 * intent's page key names the camera route and fires one request: tourists get the configuration
 * request, other users the rights check. Each observer maps state 1 to the loading dialog, state 2
 * to closing, and state 3 to a result that is serialized to JSON and forwarded to the camera route
 * together with the original extras. Every path ends in finish, which dismisses both dialogs and
 * suppresses the exit animation.
 */
package com.garrora.publish.business.intelligence.activity

import com.garrora.publish.business.intelligence.bean.IntelligenceMemberConfigureMessageBean
import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.garrora.publish.business.intelligence.bean.IntelligenceUserRoleBean
import com.garrora.publish.business.intelligence.viewmodel.IntelligenceCommonBusinessViewMode
import com.garrora.publish.business.market.R
import com.garrora.publish.business.market.databinding.ActivityCommonBusinessBinding
import com.garrora.publish.common.base.BaseVmActivity
import com.garrora.publish.common.cache.BookShareDataManager
import com.garrora.publish.common.cache.BookUserManager
import com.garrora.publish.common.dialog.CommonCheckUserRoleDialog
import com.garrora.publish.common.dialog.CommonLoadingDialog
import com.garrora.publish.common.manager.HotSourceManager
import com.garrora.publish.framework.utils.ActivityUtils
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.framework.utils.ToastUtils

@Route(path = "/intelligence/CommonTransparentBusinessActivity")
class CommonTransparentBusinessActivity :
    BaseVmActivity<ActivityCommonBusinessBinding, IntelligenceCommonBusinessViewMode>() {

    /**
     * Created lazily by showLoadingView and reused, so repeated state-1 updates show the same
     * dialog instead of stacking new ones.
     */
    private var loadingDialog: CommonLoadingDialog? = null
    private var mCommonSelectPhotoDialog: CommonCheckUserRoleDialog? = null

    override fun getViewBinding(): ActivityCommonBusinessBinding {
        return ActivityCommonBusinessBinding.inflate(layoutInflater)
    }

    override fun getViewModel(): IntelligenceCommonBusinessViewMode {
        return ViewModelProvider(
            this, ViewModelProvider.NewInstanceFactory()
        ).get(IntelligenceCommonBusinessViewMode::class.java)
    }

    override fun initData() {
        ImmersionBar.with(this).transparentBar().init()
        //状态栏初始化
        mViewModel.userRoleLiveDataCommon.observe(this) {
            // State codes: 1 shows loading, 2 closes the screen, 3 carries the rights result in
            // it.data.
            when (it.state) {
                1 -> {
                    showLoadingView()
                }

                2 -> {
                    finish()
                }

                3 -> {
                    HotSourceManager.getInstance().obtainSourceBean().sourceId
                    // The safe cast gives null when data is missing or of another type; that case
                    // falls through to the plain finish below without navigating.
                    val result = it.data as? IntelligenceUserRoleBean?
                    if (result != null) {
                        // 未开通权限时默认开放拍照搜题和教辅拍照
                        val isOpen = result.checkRoleOpen()
                        // When checkRoleOpen is false, photoSearch and photoTextBook are forced to
                        // 1 before serialization, so the camera page always receives those two
                        // entries enabled.
                        if (!isOpen) {
                            result.photoSearch = 1
                            result.photoTextBook = 1
                        }
                        // The original extras are copied first, then the JSON and source key are
                        // added; FLAG_ACTIVITY_CLEAR_TOP reuses an existing camera activity in the
                        // task and clears anything above it.
                        ARouter.getInstance()
                            .build("/intelligence/IntelligenceCameraActivity")
                            .with(intent.extras)
                            .withString("key_common_business_data", GsonUtil.getInstance().objToJson(result))
                            .withString(
                                "key_from",
                                "/intelligence/CommonTransparentBusinessActivity"
                            ).withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation()
                        finish()
                        // Leaves the observer so the fallback finish below is not reached a second
                        // time.
                        return@observe
                    }
                    finish()
                }
            }
        }

        mViewModel.userRoleSettingsLiveData.observe(this) {
            when (it.state) {
                1 -> {
                    showLoadingView()
                }

                2 -> {
                    hideLoading()
                    finish()
                }

                // Example: guide rules with isHaveRights [true, false] make find return the second
                // rule, so the tourist route is taken. A null data, a null list or all rules
                // having rights leads to the no-network toast and closing instead.
                3 -> {
                    // 存在无权益的引导规则时按游客身份跳转
                    if (null != it.data
                        && (it.data as? IntelligenceMemberConfigureMessageBean)?.guideRule?.find { item ->
                            !item.isHaveRights
                        } != null) {
                        touristJump()
                    } else {
                        ToastUtils.show(getString(R.string.intel_answer_record_no_net))
                        finish()
                    }
                }
            }
        }

        // The constant sits on the left, so a missing extra (null) simply fails the comparison and
        // the screen closes without any request.
        if ("/intelligence/IntelligenceCameraActivity" == intent.getStringExtra(
                "key_common_business_page"
            )
        ) {
            if (BookUserManager.getInstance().isTourist) {
                //游客状态
                mViewModel.getUserConfigureMessage()
            } else {
                mViewModel.checkUserInterEnableCommon()
            }
        } else {
            finish()
        }
    }

    /**
     * 游客状态跳转
     */
    private fun touristJump() {
        // A fixed bean with both photo entries enabled, sent the same way as the rights result so
        // the camera page reads one JSON format.
        val userRoleBean = IntelligenceUserRoleBean().apply {
            photoSearch = 1
            photoTextBook = 1
            userEquitType = 0
            userStatus = 1
        }
        ARouter.getInstance()
            .build("/intelligence/IntelligenceCameraActivity")
            .with(intent.extras)
            .withString("key_common_business_data", GsonUtil.getInstance().objToJson(userRoleBean))
            .withString("key_from", "/intelligence/CommonTransparentBusinessActivity")
            .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation()
        finish()
    }

    private fun showLoadingView() {
        if (loadingDialog == null) {
            loadingDialog = CommonLoadingDialog(
                this, true, true, getString(R.string.common_lottie_loading)
            )
        }
        loadingDialog?.showDialog()
    }

    private fun hideLoading() {
        loadingDialog?.dismissDialog()
    }

    private fun showParentPassDialog() {
        // Built once; both buttons close this screen, and submit opens the role-check route first.
        // The dialog cannot be dismissed by back press or an outside tap, so one of the two
        // buttons must be used.
        if (null == mCommonSelectPhotoDialog) {
            mCommonSelectPhotoDialog = CommonCheckUserRoleDialog(this)
            mCommonSelectPhotoDialog?.setOnSelectActionListener(object :
                CommonCheckUserRoleDialog.OnSelectActionListener {
                override fun onCancel() {
                    finish()
                }

                override fun onSelectSubmit() {
                    ARouter.getInstance().build("/shelf/UserRoleCheckActivity").navigation()
                    finish()
                }
            })
            mCommonSelectPhotoDialog?.setCancelable(false)
            mCommonSelectPhotoDialog?.setCanceledOnTouchOutside(false)
        }
        mCommonSelectPhotoDialog?.show()
    }

    override fun finish() {
        // The body runs only when ActivityUtils.isActive(this) is true. Dialogs are dismissed
        // before super.finish so they are not left attached to a closing window, and
        // overridePendingTransition(0, 0) removes the exit animation.
        if (ActivityUtils.isActive(this)) {
            mCommonSelectPhotoDialog?.dismiss()
            hideLoading()
            overridePendingTransition(0, 0)
            super.finish()
        }
    }

    /**
     * Each non-null key is removed from store 1 only if hasKey reports it present; null keys are
     * skipped. Note the store number comes second in hasKey but first in remove.
     */
    fun clearData(firstKey: String?, secondKey: String?, thirdKey: String?) {
        if (null != firstKey) {
            if (BookShareDataManager.getInstance().hasKey(firstKey, 1)) {
                BookShareDataManager.getInstance().remove(1, firstKey)
            }
        }
        if (null != secondKey) {
            if (BookShareDataManager.getInstance().hasKey(secondKey, 1)) {
                BookShareDataManager.getInstance().remove(1, secondKey)
            }
        }
        if (null != thirdKey) {
            if (BookShareDataManager.getInstance().hasKey(thirdKey, 1)) {
                BookShareDataManager.getInstance().remove(1, thirdKey)
            }
        }
    }

    override fun onPrepareIntent(intent: Intent) {
    }
}
