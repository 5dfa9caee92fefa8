/*
 * Hosts a full-screen video player fragment and wraps leaving it in a leave-or-continue dialog.
 * onPrepareIntent reads the serialized video data and adds the player fragment under its
 * class-name tag only if none exists, keeping its proxy. Later calls all go through that proxy and
 * are null-guarded, because a fragment that is already present leaves the proxy unset. The
 * dialog's left button releases the video and its right button resumes it, and key presses are
 * offered to the proxy before normal handling.
 */
package com.garrora.publish.course.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.publish.common.base.BaseActivity;
import com.garrora.publish.common.dialog.BaseCommonActionListener;
import com.garrora.publish.common.dialog.CommonVideoBackDialog;
import com.garrora.publish.course.R;
import com.garrora.publish.course.fragment.BookVideoPlayFragment;
import com.garrora.publish.course.presenter.BookVideoPlayerActivityPresenter;
import com.garrora.publish.framework.hostAbility.stage.IPBStageHostInjectVideoPlayerProxy;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.video.player.utils.BookVpDialogStatistics;

import java.io.Serializable;

// 视频播放Activity：用BookVideoPlayFragment播放
@Route(path = "/course/BookVideoPlayActivity")
public class BookVideoPlayActivity extends BaseActivity<BookVideoPlayerActivityPresenter> {
    private final String TAG = getClass().getSimpleName();

    // Fragment的代理
    private IPBStageHostInjectVideoPlayerProxy fragmentProxy;

    @Override
    protected int getLayout() {
        return R.layout.course_activity_book_video_play;
    }

    @Override
    protected BookVideoPlayerActivityPresenter getPresenter() {
        return new BookVideoPlayerActivityPresenter(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    // 创建BookVideoPlayFragment
    @Override
    protected void onPrepareIntent(Intent intent) {
        super.onPrepareIntent(intent);
        if (null != intent) {
            // 获取视频数据
            Serializable videoPlayBean = intent.getSerializableExtra("video_play_data_key");
            // 确保Fragment只被创建一次
            String fragmentTag = BookVideoPlayFragment.class.getSimpleName();
            // Looking up by tag stops a recreated activity, whose fragment manager restores the
            // existing fragment, from adding a second player.
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
            if (null == fragment) {

                // 视频播放Fragment
                fragmentProxy = BookVideoPlayFragment.newInstance(videoPlayBean);
                // 设置返回按钮、工具栏隐藏/显示监听
                fragmentProxy.setVideoBackClickListener(view -> {
                    // 返回按钮点击事件
                    handleCustomBackAction();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
                fragmentProxy.setVideoToolBarVisibleChangeListener(isVisible -> {
                    // 工具栏显示/隐藏变化事件
                    BookLogger.i(TAG, "视频工具栏可见性变化: " + isVisible);
                });

                // commitAllowingStateLoss lets the add go ahead even after the activity state has
                // been saved, but then the change is not kept in that saved state.
                getSupportFragmentManager().beginTransaction().add(R.id.videoContainer, fragmentProxy.getFragment(), fragmentTag).commitAllowingStateLoss();
                BookLogger.e(TAG, "创建 BookVideoPlayFragment");

            }
        } else {
            BookLogger.e(TAG, "没有intent对象");
        }
    }

    // 隐藏状态栏和导航栏、注册返回键回调（默认未启用）
    @Override
    protected void onViewCreate() {
        super.onViewCreate();
        BookLogger.e(TAG, "onViewCreate");

        // Status and navigation bars are hidden together for full-screen playback.
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
        // The callback is registered disabled; while it stays disabled, system back presses do not
        // reach handleCustomBackAction.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(false) {
            @Override
            public void handleOnBackPressed() {
                handleCustomBackAction();
            }
        });
    }

    // 返回时弹窗提示：退出或继续学习
    private void handleCustomBackAction() {
        CommonVideoBackDialog backDialog = new CommonVideoBackDialog(BookVideoPlayActivity.this);
        String title = getResources().getString(R.string.common_video_out_msg_tip);
        String action1 = getResources().getString(R.string.common_out);
        String action2 = getResources().getString(R.string.common_continue_learning);
        backDialog.setData(title, action1, action2);

        // Both flags are passed false, and the two button handlers below are what dismiss the
        // dialog.
        backDialog.setCanceledOnTouchOutsideAndKeyBack(false, false);
        backDialog.setBaseCommonActionListener(new BaseCommonActionListener() {
            @Override
            public void onClickLeft(Dialog dialog) {
                // Each button removes the dialog from BookVpDialogStatistics, undoing the add made
                // after show, then dismisses it before releasing or resuming playback.
                BookVpDialogStatistics.getInstance().addOrRemoveView(backDialog, false);
                dialog.dismiss();
                if (fragmentProxy != null) {
                    fragmentProxy.videoRelease();
                }
            }

            @Override
            public void onClickRight(Dialog dialog) {
                BookVpDialogStatistics.getInstance().addOrRemoveView(backDialog, false);
                dialog.dismiss();
                if (fragmentProxy != null) {
                    fragmentProxy.videoResume();
                }
            }
        });
        backDialog.show();

        BookVpDialogStatistics.getInstance().addOrRemoveView(backDialog, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback resumes on every return to the foreground, including the first onResume after
        // the fragment is added.
        if (fragmentProxy!=null) {
            fragmentProxy.videoResume();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The proxy sees every key first, but its handling does not change the result; the default
        // onKeyDown result is always returned.
        if (fragmentProxy != null) {
            fragmentProxy.interceptVolumeKeys(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }
}
