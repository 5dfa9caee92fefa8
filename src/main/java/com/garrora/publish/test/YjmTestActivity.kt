/*
 * Test screen whose buttons open other screens. Two buttons first request storage permission and
 * act only on success. The rest go through ARouter routes or start TestVideoActivity directly, and
 * initObserve runs last in initData.
 */
package com.garrora.publish.test

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent

import androidx.lifecycle.ViewModelProvider

import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.publish.common.base.BaseVmActivity
import com.garrora.publish.common.databinding.CommonYjmTestActivityBinding
import com.garrora.publish.common.player.test.TestVideoActivity
import com.garrora.publish.common.utils.permission.PermissionUtils
import com.garrora.publish.common.utils.permission.config.PermissionStr
import com.garrora.publish.framework.logger.BookLogger

@Route(path = "/yjm/YjmTestActivity")
class YjmTestActivity : BaseVmActivity<CommonYjmTestActivityBinding, YjmTestViewModel>() {
    override fun getViewBinding(): CommonYjmTestActivityBinding {
        return CommonYjmTestActivityBinding.inflate(layoutInflater)
    }

    override fun getViewModel(): YjmTestViewModel {
        // NewInstanceFactory builds YjmTestViewModel reflectively, so the ViewModel needs a public
        // no-argument constructor.
        return ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(
            YjmTestViewModel::class.java
        )
    }

    override fun onPrepareIntent(intent: Intent) {

    }

    override fun initData() {
        mBinding.tvNext.setOnClickListener {
            // OnNextPermissionGranted and OnPicturePermissionGranted receive this activity and
            // serve as the () -> Unit action, which runs only from onRequestPermissionSuccess.
            checkPermission(OnNextPermissionGranted(this))
        }
        mBinding.tvPicture.setOnClickListener {
            checkPermission(OnPicturePermissionGranted(this))
        }
        mBinding.tvIntelligence.setOnClickListener {
            ARouter.getInstance()
                .build("/intelligence/IntelligenceCameraActivity")
                .navigation()
        }

        mBinding.tvVideo.setOnClickListener {
            startActivity(Intent(this, TestVideoActivity::class.java))
        }
        mBinding.tvFakeLive.setOnClickListener {
            ARouter.getInstance().build("/live/FakeLiveActivity").withBoolean("key_center_need_show_anim", true)
                .navigation()
        }
        mBinding.tvDisneyClassroom.setOnClickListener {
            ARouter.getInstance().build("/mk/DisneyMapActivity").navigation()
        }
        mBinding.tvDisneyAudio.setOnClickListener {
            // bookId and chapter_id go on the route as literal strings under those keys, so the
            // receiving screen must read the same key names.
            ARouter.getInstance().build("/mk/DisneyAudioActivity")
                .withString("bookId", "gc_2fa7f3dea5f1e")
                .withString("chapter_id", "gc_b5df3ccef9bb0")
                .navigation()
        }

        initObserve()
    }

    /**
     * Requests write and read storage permission together. callBack runs only on success; plain
     * denial and denial with never-ask-again both just log and leave the screen as it is. The
     * false and true arguments go to PermissionUtils unchanged.
     */
    private fun checkPermission(callBack: () -> Unit) {
        // 动态申请存储权限
        PermissionUtils.requestPermission(
            this,
            object : PermissionUtils.RequestPermission {
                override fun onRequestPermissionSuccess() {
                    BookLogger.e(TAG, "权限成功-启动新评测")
                    callBack.invoke()
                }

                override fun onRequestPermissionFailure(permissionDeny: List<String>) {
                    BookLogger.e(TAG, "权限失败-禁止权限退出")
                }

                override fun onRequestPermissionFailureWithAskNeverAgain(
                    permissionDeny: List<String>,
                    permissionNoAsk: List<String>,
                ) {
                    BookLogger.e(TAG, "权限失败-禁止权限永不提示退出")
                }
            }, false, true,
            PermissionStr.WRITE_EXTERNAL_STORAGE,
            PermissionStr.READ_EXTERNAL_STORAGE
        )
    }

    private fun initObserve() {
    }
}
