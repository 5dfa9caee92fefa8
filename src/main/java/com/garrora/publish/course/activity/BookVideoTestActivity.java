/*
 * Plays one fixed video in a BookVpVideoPlayer as soon as the screen's view is created, and closes
 * the screen when playback completes. onViewCreate hides the system bars, binds the views, sets up
 * the player and its listeners, and then prepares the source, so the player exists before
 * startPlay uses it. The back key and the back view both pause playback and open a confirmation
 * dialog that either leaves the screen or resumes the video. Clicks on the back view go to the
 * AspectOnClick around-advice as a closure that ends in handleBackClick.
 */
package com.garrora.publish.course.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.publish.common.base.BaseActivity;
import com.garrora.publish.common.base.BasePresenter;
import com.garrora.publish.common.bean.VideoPlayInfoInterface;
import com.garrora.publish.common.cache.BookUserManager;
import com.garrora.publish.common.dialog.BaseCommonActionListener;
import com.garrora.publish.common.dialog.CommonVideoBackDialog;
import com.garrora.publish.common.utils.AspectOnClick;
import com.garrora.publish.course.R;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.video.player.bean.BookVpDataSource;
import com.garrora.publish.video.player.bean.BookVpErrorInfo;
import com.garrora.publish.video.player.listener.BookVpCompletionListener;
import com.garrora.publish.video.player.listener.BookVpErrorListener;
import com.garrora.publish.video.player.listener.BookVpRenderingStartListener;
import com.garrora.publish.video.player.mode.BookVpScaleMode;
import com.garrora.publish.video.player.ui.BookVpVideoPlayer;
import com.garrora.publish.video.player.utils.BookVpDialogStatistics;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.runtime.internal.AroundClosure;

public class BookVideoTestActivity extends BaseActivity implements View.OnClickListener {

    private BookVpVideoPlayer vpVideoPlayer;


    public static final int REQUEST_PICK = 10011;

    private CommonVideoBackDialog backDialog;

    private VideoPlayInfoInterface infoInterface;
    //判断是不是从webview 进入

    private boolean isFromWebView;

    private View ivBack;
    /**
     * Source handed to the player in startPlay, built with a third argument of 0.
     */
    private String url = "https://courseware.example/coursewares/sample/mp4/10-1.mp4";
    private String thumbUrl = "https://courseware.example/coursewares/sample/mp4/10-1/1000.mp4";


    @Override
    protected int getLayout() {
        return R.layout.course_activity_book_video_test;
    }


    @Override
    protected BasePresenter getPresenter() {
        return null;
    }



    @Override
    protected void onPrepareIntent(Intent data) {
        super.onPrepareIntent(data);

    }

    @Override
    protected void onViewCreate() {
        super.onViewCreate();
        // Hides the bars before the views are bound, so the video is shown full screen from the
        // first frame.
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
        initView();
        // Listeners are attached before startPlay calls prepare, so callbacks from the first
        // source are not missed.
        initVideoPlayer();
        startPlay();
    }


    private void initView() {
        vpVideoPlayer = findViewById(R.id.test_video);
        ivBack = findViewById(R.id.iv_back_layout);
        ivBack.setOnClickListener(this);
    }





    private void initVideoPlayer() {

        vpVideoPlayer.setOpenGlRender(true);

        vpVideoPlayer.init("1");
        vpVideoPlayer.setVideoScalingMode(BookVpScaleMode.SCALE_ASPECT_FILL);
        // Completion finishes the activity, and onDestroy then releases the player.
        vpVideoPlayer.setOnVideoPlayerCompletionListener(new BookVpCompletionListener() {
            @Override
            public void onCompletion(long currTime, long durationTime, int httpCode, int httpErrorCode) {

                BookLogger.e(TAG, "视频播放完成");

                //视频播放完成。

                finish();


            }
        });
        vpVideoPlayer.setOnVideoPlayerRenderingStartListener(new BookVpRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                BookLogger.e(TAG, "首帧视频成功");

            }
        });
        // Errors are only logged; the screen stays open with the player as it is.
        vpVideoPlayer.setOnVideoPlayerErrorListener(new BookVpErrorListener() {
            @Override
            public void onError(BookVpErrorInfo bookVpErrorInfo) {
                BookLogger.e(TAG, "视频播放错误");
            }
        });

    }


    private void startPlay() {
        // A new data source is built on each call and tagged with the current user id as its trace
        // id.
        BookVpDataSource mCurrDataSource = new BookVpDataSource(this, url, 0);
        mCurrDataSource.setUserTraceId(BookUserManager.getInstance().getUserid());

        if (vpVideoPlayer != null) {
            // Stops any current playback before the new source is prepared, and sets autoplay
            // first so prepare is the only call needed.
            vpVideoPlayer.stop();
            vpVideoPlayer.setAutoPlay(true);
            vpVideoPlayer.prepare(mCurrDataSource);
        }

    }


    @Override
    protected void onDestroy() {

        // Releases the player before the base class tears the activity down.
        if (vpVideoPlayer != null) {
            vpVideoPlayer.onDestroy();
        }

        super.onDestroy();

    }

    /**
     * Pauses first so the video does not run behind the dialog; the dialog's buttons either finish
     * the screen or restart the player.
     */
    private boolean showConfirmExit() {

        videoOnPause();
        // Built once and reused, so its texts and listener are set only on the first call.
        if (backDialog == null) {
            backDialog = new CommonVideoBackDialog(this);

            String rightStr = getResources().getString(R.string.common_continue_learning);

            String leftStr = getResources().getString(R.string.common_out);


            String attention = getResources().getString(R.string.common_video_out_msg_tip);

            backDialog.setData(attention, leftStr, rightStr);
            backDialog.setCanceledOnTouchOutsideAndKeyBack(false, false);
            backDialog.setBaseCommonActionListener(new BaseCommonActionListener() {
                @Override
                public void onClickLeft(Dialog dialog) {
                    // Both buttons unregister the dialog from BookVpDialogStatistics, matching the
                    // registration made when it is shown.
                    BookVpDialogStatistics.getInstance().addOrRemoveView(backDialog, false);
                    dialog.dismiss();
                    finish();

                }

                @Override
                public void onClickRight(Dialog dialog) {
                    BookVpDialogStatistics.getInstance().addOrRemoveView(backDialog, false);
                    dialog.dismiss();
                    videoOnResume();

                }
            });
        }

        // Skips a second show when back is pressed again while the dialog is open, which also
        // keeps each add to the statistics paired with one remove.
        if (backDialog != null && !backDialog.isShowing()) {
            backDialog.show();
            BookVpDialogStatistics.getInstance().addOrRemoveView(backDialog, true);
        }
        // Always false; onKeyDown returns this value for the back key.
        return false;
    }

    private void videoOnResume() {
        if (vpVideoPlayer != null) {
            vpVideoPlayer.start();
        }
    }


    private void videoOnPause() {
        if (vpVideoPlayer != null) {
            vpVideoPlayer.pause();
        }
    }

    @Override
    protected void onPause() {

        super.onPause();

        videoOnPause();
    }

    /**
     * Static so the closure can call it with the activity taken from its state array; only the
     * back view triggers the dialog.
     */
    static final void handleBackClick(BookVideoTestActivity activity, View view, JoinPoint point) {
        if (view.getId() == R.id.iv_back_layout) {

            activity.showConfirmExit();
        }
    }

    /**
     * Built once in preClinit from the class's static initializer, before any onClick can run.
     */
    private static JoinPoint.StaticPart onClickJoinPoint = null;

    private static void preClinit() {
        Factory factory = new Factory("BookVideoTestActivity.java", BookVideoTestActivity.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.garrora.publish.course.activity.BookVideoTestActivity",
                        "android.view.View", "v", "", "void"), 202);
    }

    // Click handling is routed through the AspectOnClick around-advice.
    @Override
    public void onClick(View view) {

        try {
            // The join point records this activity as both this and target, with the clicked view
            // as the argument.
            JoinPoint point = Factory.makeJP(onClickJoinPoint, this, this, view);
            AspectOnClick click = AspectOnClick.aspectOf();
            // Order must match the casts in AjcClosure1.run: activity, view,
            // join point.
            Object[] state = new Object[]{this, view, point};
            click.aroundSetOnClick(new AjcClosure1(state).linkClosureAndJoinPoint(69648));
            // Runs after the around-advice returns.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        } catch (Throwable thrown) {
            // Anything thrown by the advice or the handler is rethrown unchanged.
            throw rethrow(thrown);
        }

    }

    /**
     * The cast to T is unchecked and erased, so the original Throwable, checked or not, leaves
     * without being wrapped; the return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        preClinit();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the confirmation dialog instead of the default handling; other keys go to the
        // base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return showConfirmExit();
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    //校验传入的 另外一播放文件的url

    private BookVpDataSource checkPlayData() {


        BookVpDataSource otherPlayData = null;


        if (infoInterface != null) {
            String mVideoInfoUrl = infoInterface.getFirstPlayFid();
            if (!TextUtils.isEmpty(mVideoInfoUrl)) {
                otherPlayData = new BookVpDataSource(this, mVideoInfoUrl, 1);

            }
        }

        return otherPlayData;

    }


    /*
     * Around closure for the back-view click: run ignores its arguments and passes the activity, view
     * and join point stored at construction to handleBackClick.
     */
    public static class AjcClosure1 extends AroundClosure {
        public AjcClosure1(Object[] args) {
            super(args);
        }

        public Object run(Object[] args) {
            BookVideoTestActivity.handleBackClick((BookVideoTestActivity)this.state[0], (View)this.state[1], (JoinPoint)this.state[2]);
            return null;
        }
    }
}
