/*
 * Draws and drives the overlay controls of a video player: the back button and title,
 * eye-protection and TV-projection buttons, play/pause, speed, definition, episode list, teacher
 * and audio-track switches, a coin label, and one of two seek bars picked by isFromMobi. The host
 * pushes player state through setMediaInfo, setVideoPosition, setVideoBufferPosition and
 * setPlayState, which store it in fields and redraw the active seek bar unless the user is
 * dragging it. Clicks go from onClick through the AspectOnClick aspect and a closure into
 * onClickAroundBody, which picks the registered listener by view id. Whenever the view becomes
 * visible or a drag ends, a weakly held handler schedules a hide 4 s later, and a drag in progress
 * blocks it. release() should be called when the player goes away so pending hides and all
 * listeners are dropped.
 */
package com.garrora.publish.video.player.control;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.publish.common.utils.AspectOnClick;
import com.garrora.publish.framework.base.AppConfig;
import com.garrora.publish.framework.hostAbility.BookStageHelper;
import com.garrora.publish.framework.hostAbility.config.SdkChannel;
import com.garrora.publish.framework.utils.ThreadUtils;
import com.garrora.publish.lib.img.ImageLoadingUtil;
import com.garrora.publish.video.player.R;
import com.garrora.publish.video.player.bean.BookVpContentBean;
import com.garrora.publish.video.player.bean.BookVpMediaInfo;
import com.garrora.publish.video.player.control.bean.PlayState;
import com.garrora.publish.video.player.control.listener.BookConChangeAudioTrackListener;
import com.garrora.publish.video.player.control.listener.BookConDefinitionChangeListener;
import com.garrora.publish.video.player.control.listener.BookConOnBackClickListener;
import com.garrora.publish.video.player.control.listener.BookConOnEyeProtectionClickListener;
import com.garrora.publish.video.player.control.listener.BookConOnPlayStateClickListener;
import com.garrora.publish.video.player.control.listener.BookConOnSeekListener;
import com.garrora.publish.video.player.control.listener.BookConOnTvProjectionClickListener;
import com.garrora.publish.video.player.control.listener.BookConSpeedChangeListener;
import com.garrora.publish.video.player.control.listener.BookConVideoAnthologyListener;
import com.garrora.publish.video.player.control.listener.BookConVideoSwitchTeacherListener;
import com.garrora.publish.video.player.control.listener.BookToolBarVisibilityChangeListener;
import com.garrora.publish.video.player.dot.VideoDotListBean;
import com.garrora.publish.video.player.event.VideoPlayDotInitWebviewEvent;
import com.garrora.publish.video.player.utils.FastClickUtils;
import com.garrora.publish.video.player.views.BookVpSeekBarBubbleContainerView;
import com.garrora.publish.video.player.views.BookVpSeekBarBubbleMonkeyContainerView;
import com.garrora.publish.video.player.views.BubblePopupWindow;
import com.garrora.publish.video.player.views.RoundImageView;

import java.lang.ref.WeakReference;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

public class BookVpCommonControlView extends RelativeLayout implements BookVpViewAction, View.OnClickListener {
    private static final String TAG = BookVpCommonControlView.class.getSimpleName();
    // 隐藏Message
    private static final int WHAT_HIDE = 0;

    /**
     * 隐藏延时(ms)
     */
    private static final int DELAY_TIME = 4000;

    // onClick 的切入点静态信息
    private static final JoinPoint.StaticPart ON_CLICK_STATIC_PART = createOnClickStaticPart();

    /**
     * Source of the seek bar maximum: its getDuration() value is used as milliseconds, and a null
     * value (also what reset leaves) gives a maximum of 0.
     */
    private BookVpMediaInfo mAliyunMediaInfo;
    /**
     * View
     **/
    public ConstraintLayout rlRoot;
    /**
     * Container of the back icon; updateBackAndTitleVisibility always makes it visible, and only
     * mTitleBarBackIv follows backAndTitleVisibility.
     */
    public View mTitleBarBackView;
    public ImageView mTitleBarBackIv;
    public LinearLayout ll_eye_protection_tip;
    public ImageView mEyeProtectionBtn;
    public ImageView tip_eye_img;
    public ImageView mTvProjectionBtn,mPlayStateBtn;
    public TextView tip_eye_tv;
    private TextView videoTitle,anthologyTv,coinValue;
    public View rlControl;
    private TextView speedTv,definitionTv;
    private BookVpSeekBarBubbleContainerView seekBarContainer;//默认进度条样式
    private BookVpSeekBarBubbleMonkeyContainerView seekBarMonkeyContainer;//猴子进度条样式

    private LinearLayout llChooseTeacher;
    private RoundImageView teacherAvatar;
    private TextView teacherName,trackName;
    private LinearLayout llChangeAudioTrack;

    /**
     * Once this holds HideType.End, hide() no longer overwrites it; only setHideType or reset
     * clears it.
     */
    private BookVpViewAction.HideType mHideType = null;
    /**
     * Position in milliseconds, since it is passed straight to formatMs and to the seek bar
     * progress.
     */
    private int mVideoPosition = 0;//当前播放进度
    private int mVideoBufferPosition; // 当前缓冲进度
    private PlayState mPlayState = PlayState.NotPlaying;
    /**
     * While true, HideHandler skips the hide and updateLargeInfoBar leaves progress and time label
     * alone, so player ticks don't yank the thumb away from the finger.
     */
    private boolean isSeekbarTouching = false;//是否进度条被触碰
    /**
     * release() sets this to null, which is why every use checks it first; after release no
     * auto-hide is ever scheduled again.
     */
    private HideHandler mHideHandler = new HideHandler(this);
    private BookToolBarVisibilityChangeListener bookToolBarVisibilityChangeListener;
    /**
     * Visibility wanted for the back icon, applied on every show() and hide(); hiddenBackView sets
     * it to GONE so later show() calls keep the icon hidden.
     */
    private int backAndTitleVisibility = View.VISIBLE;

    /**
     * pop window
     */
    private BubblePopupWindow bubblePopWindow;
    private View bubbleRoot;
    /**
     * 是否是摩比动画
     */
    private boolean isFromMobi;

    /**
     * Builds, once, the static join-point description of onClick(View) that onClick hands to
     * AspectOnClick with each click.
     */
    private static JoinPoint.StaticPart createOnClickStaticPart() {
        Factory factory = new Factory("BookVpCommonControlView.java", BookVpCommonControlView.class);
        return factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.garrora.publish.video.player.control.BookVpCommonControlView",
                        "android.view.View", "v", "", "void"), 345);
    }

    /**
     * Holds the control view only through a WeakReference, so a hide message still queued for up
     * to 4 s does not keep a discarded view alive. Every message it receives counts as a hide
     * request, because msg.what is not checked. If the user is dragging when it fires, nothing
     * happens and nothing is rescheduled; the end of the drag posts a new hide.
     */
    private static class HideHandler extends Handler {
        private WeakReference<BookVpCommonControlView> controlViewWeakReference;

        public HideHandler(BookVpCommonControlView controlView) {
            controlViewWeakReference = new WeakReference<BookVpCommonControlView>(controlView);
        }

        @Override
        public void handleMessage(Message msg) {
            BookVpCommonControlView controlView = controlViewWeakReference.get();
            if (controlView != null) {
                if (!controlView.isSeekbarTouching) {
                    controlView.hide(HideType.Normal);
                }
            }
            super.handleMessage(msg);
        }
    }

    /**
     * All three constructors end in init(), so the view is fully built however it is created.
     */
    public BookVpCommonControlView(Context context) {
        super(context);
        init();
    }

    public BookVpCommonControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BookVpCommonControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    // initialize view
    private void init() {
        // Inflates with attachToRoot true, so the layout's views become children of this view;
        // this has to run before initView's findViewById calls.
        LayoutInflater.from(getContext()).inflate(R.layout.video_vp_common_control_view_new, this, true);
        initView();
        setViewListener();
        // At this point there is no media info and no play state, so the bar max is 0, the time
        // labels read "00:00" and the play button is unselected.
        updateAllViews();
    }

    private void initView() {
        rlRoot = findViewById(R.id.control_view_rl_root);
        mTitleBarBackView =  findViewById(R.id.iv_back_layout);
        mTitleBarBackIv =  findViewById(R.id.iv_back);
        mEyeProtectionBtn = findViewById(R.id.iv_eye_protection);
        mTvProjectionBtn = findViewById(R.id.iv_tv_projection);
        ll_eye_protection_tip = findViewById(R.id.ll_eye_protection_mode_tip);
        tip_eye_img = findViewById(R.id.tip_eye_img);
        tip_eye_tv = findViewById(R.id.tip_eye_tv);
        llChooseTeacher = findViewById(R.id.ll_chooseTeacher);
        llChangeAudioTrack = findViewById(R.id.ll_chooseAudioTrack);
        teacherAvatar = findViewById(R.id.teacher_avatar);
        teacherName = findViewById(R.id.teacher_name);
        trackName = findViewById(R.id.track_name);
        videoTitle = findViewById(R.id.video_title);
        anthologyTv = findViewById(R.id.control_view_bottom_anthology_tv);
        mPlayStateBtn = findViewById(R.id.iv_play);
        seekBarContainer = findViewById(R.id.seekbar_container);
        seekBarMonkeyContainer = findViewById(R.id.seekbar_monkey);
        rlControl = findViewById(R.id.rl_control_layout);


        speedTv = findViewById(R.id.control_view_bottom_speed_tv);
        definitionTv = findViewById(R.id.control_view_bottom_definition_tv);
        coinValue = findViewById(R.id.coinValue);

        // The root's click listener is removed by show() and restored by hide() through
        // removeClickEvent and restoreClickEvent.
        rlRoot.setOnClickListener(this);
        mTitleBarBackView.setOnClickListener(this);
        mEyeProtectionBtn.setOnClickListener(this);
        mTvProjectionBtn.setOnClickListener(this);
        mPlayStateBtn.setOnClickListener(this);
        speedTv.setOnClickListener(this);
        definitionTv.setOnClickListener(this);
        // 选集按钮按钮点击
        anthologyTv.setOnClickListener(this);
        llChooseTeacher.setOnClickListener(this);
        llChangeAudioTrack.setOnClickListener(this);

        // 外部渠道没有投屏功能
        if (BookStageHelper.isChannelExternal()) {
            mTvProjectionBtn.setVisibility(GONE);
        }
    }

    /**
     * 隐藏底部控制视图
     */
    public void hiddenBottomControlView() {
        // Hides both seek bar variants; a later showWhichSeekBar call makes one of them visible
        // again.
        mPlayStateBtn.setVisibility(GONE);
        speedTv.setVisibility(GONE);
        definitionTv.setVisibility(GONE);
        anthologyTv.setVisibility(GONE);
        seekBarContainer.setVisibility(GONE);
        seekBarMonkeyContainer.setVisibility(GONE);
    }

    /**
     * 隐藏护眼模式和投屏按钮
     */
    public void hiddenEyeAndTVBtn() {
        mEyeProtectionBtn.setVisibility(GONE);
        mTvProjectionBtn.setVisibility(GONE);
    }

    /**
     * 隐藏回退标题
     */
    public void hiddenBackView() {
        // Hides only the icon. Its container mTitleBarBackView stays visible and still takes back
        // clicks.
        mTitleBarBackIv.setVisibility(GONE);
        // 直接标记可见性字段为GONE
        backAndTitleVisibility = GONE;
    }

    /**
     * teacherAvatarUrl must not be null when isShowSwitch is true, because isEmpty is called on
     * it. An empty URL returns early and leaves the row's visibility, avatar and name as they
     * were.
     */
    public void setTeacherInfo(String teacherAvatarUrl, String teacherNameText, boolean isShowSwitch) {
        if (isShowSwitch) {
            if (llChooseTeacher != null && teacherAvatar != null && teacherName != null) {
                if (teacherAvatarUrl.isEmpty()) {
                    return;
                }
                llChooseTeacher.setVisibility(VISIBLE);
                ImageLoadingUtil.loadImg(getContext(),teacherAvatarUrl,teacherAvatar);
                teacherName.setText(teacherNameText);
            }
        }else {
            if (llChooseTeacher != null) {
                llChooseTeacher.setVisibility(GONE);
            }
        }
    }

    /**
     * Shows the audio-track row with the given name when isSupport is true and hides it otherwise;
     * a null name view only skips the show path.
     */
    public void setAudioTrackInfo(String trackNameText, boolean isSupport) {
        if (isSupport) {
            if (llChangeAudioTrack != null && trackName != null) {
                llChangeAudioTrack.setVisibility(VISIBLE);
                trackName.setText(trackNameText);
            }
        }else {
            if (llChangeAudioTrack != null) {
                llChangeAudioTrack.setVisibility(GONE);
            }
        }
    }

    public void setCoinInfo(String coin, boolean isSupport) {
        // XS 测试环境或 XS 渠道下不展示金币
        if (AppConfig.XSTest || BookStageHelper.getBookSdkChannel() == SdkChannel.XS) return;
        if (isSupport) {
            if (coinValue != null) {
                coinValue.setVisibility(VISIBLE);
                coinValue.setText(coin);
            }
        } else {
            if (coinValue != null) {
                coinValue.setVisibility(GONE);
            }
        }
    }

    /**
     * A null or empty title is ignored, so the previous title stays on screen.
     */
    public void setVideoTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            if (videoTitle != null) {
                videoTitle.setText(title);
            }
        }
    }

    /**
     *设置选集按钮展示隐藏
     * @param isShowAnthology 是否展示选集按钮
     */
    public void setAnthologyTvShow(boolean isShowAnthology) {
        if (null == anthologyTv) {
            return;
        }
        if (isShowAnthology){
            anthologyTv.setVisibility(VISIBLE);
        } else {
            anthologyTv.setVisibility(GONE);
        }
    }
    /**
     *
     * @param isOpen 是否是开启
     */
    public void initEyeProtectionBtnbg(boolean isOpen) {
        // Both branches change the button icon and also flash the tip for 1.5 s with the matching
        // icon and text. tip_eye_img and tip_eye_tv are assumed present whenever the tip container
        // is.
        if (isOpen) {
            mEyeProtectionBtn.setImageResource(R.drawable.video_vp_eye_protection_open);
            if (ll_eye_protection_tip != null) {
                ll_eye_protection_tip.setVisibility(VISIBLE);
                tip_eye_img.setImageResource(R.drawable.video_vp_eye_protection_open);
                tip_eye_tv.setText(R.string.video_eye_protection_open_text);
                hideEyeProtectionTip();
            }
        } else {
            mEyeProtectionBtn.setImageResource(R.drawable.video_vp_eye_protection_close);
            if (ll_eye_protection_tip != null) {
                ll_eye_protection_tip.setVisibility(VISIBLE);
                tip_eye_img.setImageResource(R.drawable.video_vp_eye_protection_close);
                tip_eye_tv.setText(R.string.video_eye_protection_close_text);
                hideEyeProtectionTip();
            }
        }
    }

    /**
     * 隐藏护眼模式提示
     */
    public void hideEyeProtectionTip() {
        //1.5 秒后隐藏护眼提示
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                 // Each call posts its own Runnable and none is cancelled, so a tip shown again
                 // within 1.5 s can be hidden early by the earlier call's Runnable.
                 if (ll_eye_protection_tip != null){
                    ll_eye_protection_tip.setVisibility(GONE);
                }
            }
        }, 1500);
    }

    public ImageView getIvBack() {
        return mTitleBarBackIv;
    }

    /**
     * Static, so it receives the control view as a parameter; it compares v's id with each control
     * and calls the matching listener if one is set. A root tap sets this view GONE directly
     * instead of calling hide(), so the toolbar listener, isToolBarShowing and the root click
     * handling are not updated on that path.
     */
    static final void onClickAroundBody(BookVpCommonControlView view, View v, JoinPoint joinPoint) {
        if (v.getId() == R.id.control_view_rl_root) {
            view.setVisibility(GONE);
        } else if (v.getId() == R.id.iv_back_layout) {
            if (view.mOnBackClickListener != null) {
                view.mOnBackClickListener.onClick();
            }
        } else if (v.getId() == R.id.iv_eye_protection) {
            // Taps on the eye-protection button are debounced with a 2000 ms window; the
            // projection button below uses 1000 ms.
            if (view.mOnEyeProtectionClickListener != null && !FastClickUtils.isFastClick(2000)) {
                view.mOnEyeProtectionClickListener.onClick();
            }
        } else if (v.getId() == R.id.iv_tv_projection) {
            if (view.mOnTvProtectionClickListener != null && !FastClickUtils.isFastClick(1000)) {
                view.mOnTvProtectionClickListener.onClick();
            }
        } else if (v.getId() == R.id.iv_play) {
            if (view.mOnPlayStateClickListener != null) {
                view.mOnPlayStateClickListener.onPlayStateClick();
            }
        } else if (v.getId() == R.id.control_view_bottom_speed_tv) {
            if (null != view.mOnConSpeedChangeListener) {
                view.mOnConSpeedChangeListener.onSpeedChange();
            }
        } else if (v.getId() == R.id.control_view_bottom_definition_tv) {
            if (null != view.mOnConDefinitionChangeListener) {
                view.mOnConDefinitionChangeListener.onDefinitionChange();
            }
        } else if (v.getId() == R.id.ll_chooseTeacher) {
            if (null != view.mBookConVideoSwitchTeacherListener) {
                view.mBookConVideoSwitchTeacherListener.onClick();
            }
        } else if (v.getId() == R.id.ll_chooseAudioTrack) {
            if (null != view.mBookConChangeAudioTrackListener) {
                view.mBookConChangeAudioTrackListener.onClick();
            }
        }else if (v.getId() == R.id.control_view_bottom_anthology_tv) {
            if (null != view.mBookConVideoAnthologyListener) {
                view.mBookConVideoAnthologyListener.onClick();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The join point records this view as both this and target and v as the argument; the
        // closure carries {this, v, joinPoint}. The aspect's around advice gets the closure, and
        // running it calls onClickAroundBody. The click is reported to SensorsData only after the
        // advice returns.
        try {
            // 点击先交给 AspectOnClick 切面处理，再上报点击埋点
            JoinPoint joinPoint = Factory.makeJP(ON_CLICK_STATIC_PART, this, this, v);
            AspectOnClick aspect = AspectOnClick.aspectOf();
            Object[] args = {this, v, joinPoint};
            aspect.aroundSetOnClick(new BookVpCommonControlViewClickClosure(args).linkClosureAndJoinPoint(69648));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        } catch (Throwable throwable) {
            // Rethrows the original throwable as it is, checked ones included, instead of wrapping
            // it.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * 手势进行中
     */
    public void setGestureProgressChanged(int progress) {
        // Moves the label and thumb of the active bar only; unlike a seek-bar drag, it calls no
        // seek listener. For example, progress 75000 shows "01:15".
        if (isFromMobi) {
            seekBarMonkeyContainer.setCurrentPosition(formatMs(progress));
            seekBarMonkeyContainer.seekbar.setProgress(progress);
        } else {
            seekBarContainer.setCurrentPosition(formatMs(progress));
            seekBarContainer.seekbar.setProgress(progress);
        }
    }

    /**
     * 手势刚开始
     */
    public void setGestureProgressOnStart() {
        // Cancels any pending hide and blocks player position updates. It must be paired with
        // setGestureProgressOnStop, which is the only place on this path that schedules the hide
        // again.
        isSeekbarTouching = true;
        if (this.mHideHandler != null) {
            this.mHideHandler.removeMessages(WHAT_HIDE);

        }
    }

    /**
     * 手势停止(滑动或点击完成)
     */
    public void setGestureProgressOnStop() {
        // Clears the touch flag first so the freshly scheduled hide, 4 s from now, is not skipped.
        isSeekbarTouching = false;

        if (this.mHideHandler != null) {
            this.mHideHandler.removeMessages(WHAT_HIDE);
            this.mHideHandler.sendEmptyMessageDelayed(WHAT_HIDE, DELAY_TIME);
        }

    }

    /**
     * Receives drag progress, seek start and seek end from both seek bars, and seek end from the
     * monkey bar's bubble.
     */
    private BookConOnSeekListener mOnSeekListener;

    private void setViewListener() {

        // One listener is shared by both bar variants, so the callbacks branch on isFromMobi to
        // update the visible label.
        SeekBar.OnSeekBarChangeListener listener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress set from code, such as in updateLargeInfoBar, arrives with fromUser
                // false and is ignored, so only real drags reach mOnSeekListener.
                if (fromUser) {
                    if (isFromMobi) {
                        seekBarMonkeyContainer.setCurrentPosition(formatMs(progress));
                    } else {
                        seekBarContainer.setCurrentPosition(formatMs(progress));
                    }
                    if (mOnSeekListener != null) {
                        mOnSeekListener.onProgressChanged(progress);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Marks touching and cancels the pending hide before onSeekStart, so neither the
                // hide nor position updates interfere during the drag.
                isSeekbarTouching = true;
                if (mHideHandler != null) {
                    mHideHandler.removeMessages(WHAT_HIDE);
                }
                if (mOnSeekListener != null) {
                    mOnSeekListener.onSeekStart(seekBar.getProgress());
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // onSeekEnd runs while isSeekbarTouching is still true, so a position update made
                // synchronously inside it does not redraw the bar; the next update after the flag
                // clears does.
                if (mOnSeekListener != null) {
                    mOnSeekListener.onSeekEnd(seekBar.getProgress());
                }
                isSeekbarTouching = false;
                if (mHideHandler != null) {
                    mHideHandler.removeMessages(WHAT_HIDE);
                    mHideHandler.sendEmptyMessageDelayed(WHAT_HIDE, DELAY_TIME);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }
        };

        seekBarMonkeyContainer.setOnSeekBarChangeListener(listener);
        seekBarContainer.setOnSeekBarChangeListener(listener);
        // A progress chosen through the monkey bar's bubble is reported straight as a seek end,
        // without onSeekStart and without touching the touch flag or the hide timer.
        seekBarMonkeyContainer.setSeekBarBubbleListener(new BookVpSeekBarBubbleMonkeyContainerView.OnSeekBarBubbleListener() {
            @Override
            public void onProgressChanged(int progress) {
                if (mOnSeekListener != null) {
                    mOnSeekListener.onSeekEnd(progress);
                }
            }
        });

    }

    private void updateAllViews() {
        // Refreshes the play button from mPlayState and then the seek bar from the stored
        // duration, position and buffer.
        updatePlayStateBtn();
        updateLargeInfoBar();
    }


    /**
     * 设置倍速文字
     */
    public void setSpeedText(String speedText) {
        if (speedTv != null) {
            speedTv.setText(speedText);
        }
    }

    /**
     * true shows the definition label and false removes it from layout (GONE).
     */
    public void setDefinitionShow(boolean show) {
        if (definitionTv != null) {
            definitionTv.setVisibility( show ? View.VISIBLE: View.GONE);
        }
    }

    public void setDefinitionName(String name) {
        if (definitionTv != null) {
            definitionTv.setText(name);
        }
    }
    /**
     * 设置配置信息
     */
    public void setContentInfo(BookVpContentBean videoInfo) {
        if (null != videoInfo && null != videoInfo.getSpeedItems()) {
            int size = videoInfo.getSpeedItems().size();
        }
    }

    /**
     * Stores the state and repaints the button at once; the button's selected state is what
     * switches its drawable.
     */
    public void setPlayState(PlayState playState) {
        mPlayState = playState;
        updatePlayStateBtn();
    }

    /**
     * @Description: 更新底部面板
     */
    private void updateLargeInfoBar() {
        // The maximum is always refreshed, even during a drag; only progress, buffer and time
        // label wait until the finger lifts.
        if (mAliyunMediaInfo != null) {
            updateSeekBar(mAliyunMediaInfo.getDuration());
        } else {
            updateSeekBar(0);
        }
        if (!isSeekbarTouching) {
            if (isFromMobi) {
                // The buffer (secondary progress) is drawn together with the play position, so
                // both freeze during a drag.
                seekBarMonkeyContainer.setSeekBarSecondaryProgress(mVideoBufferPosition);
                seekBarMonkeyContainer.setSeekBarProgress(mVideoPosition);
                seekBarMonkeyContainer.setCurrentPosition(formatMs(mVideoPosition));
            } else {
                seekBarContainer.setSeekBarSecondaryProgress(mVideoBufferPosition);
                seekBarContainer.setSeekBarProgress(mVideoPosition);
                seekBarContainer.setCurrentPosition(formatMs(mVideoPosition));
            }
        }
    }

    /**
     * @Description: 更新进度条进度
     */
    private void updateSeekBar(int duration) {
        // The max label and the bar max come from the same millisecond value; for example, 3725000
        // gives max 3725000 and the label "01:02:05".
        if (isFromMobi) {
            seekBarMonkeyContainer.setCurrentMax(formatMs(duration));
            seekBarMonkeyContainer.setSeekBarMax(duration);
        } else {
            seekBarContainer.setCurrentMax(formatMs(duration));
            seekBarContainer.setSeekBarMax(duration);
        }

    }

    /**
     * @Description: 更新播放按钮显示
     */
    private void updatePlayStateBtn() {
        // Only NotPlaying and Playing change the button; any other PlayState leaves its selected
        // state unchanged.
        if (mPlayState == PlayState.NotPlaying) {
            // 暂停状态
            mPlayStateBtn.setSelected(false);
        } else if (mPlayState == PlayState.Playing) {
            // 播放状态
            mPlayStateBtn.setSelected(true);
        }
    }

    private OnPopWindowClickListener mOnPopWindowClickListener;

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        //控制条展示始终是4S后自动隐藏
        if (visibility == VISIBLE) {
            hideDelayed();
        }
    }

    /**
     * Besides reset, the only way to clear a HideType.End lock, since hide() will not overwrite
     * End.
     */
    public void setHideType(HideType hideType) {
        mHideType = hideType;
    }

    /**
     * 移除触摸事件
     */
    public void removeClickEvent() {
        // setOnClickListener(null) leaves the view clickable, so setClickable(false) is what makes
        // the root stop consuming taps.
        rlRoot.setOnClickListener(null);
        rlRoot.setClickable(false);
    }

    /**
     * 恢复触摸事件
     */
    public void restoreClickEvent() {
        rlRoot.setOnClickListener(this);
        rlRoot.setClickable(true);
    }

    /**
     * 控制播放界面返回按钮和标题的显示的开关
     * @param visibility Visibility
     */
    public void showBackAndTitle(int visibility) {
        // The value is stored for the next show() or hide(); it is applied immediately only when
        // hiding the icon while the controls are showing.
        backAndTitleVisibility = visibility;
        if (isToolBarShowing && visibility == GONE) {
            updateBackAndTitleVisibility();
        }
    }

    /**
     * Removing first keeps at most one pending hide, so each call restarts the full 4 s rather
     * than adding another message.
     */
    private void hideDelayed() {
        if (this.mHideHandler!= null) {
            this.mHideHandler.removeMessages(WHAT_HIDE);
            this.mHideHandler.sendEmptyMessageDelayed(WHAT_HIDE, DELAY_TIME);
        }
    }

    /**
     * Clears queued hides before dropping the handler, so no hide fires on a released view, then
     * resets the playback fields and drops the click, seek and pop-window listeners.
     */
    public void release() {
        if (mHideHandler != null) {
            mHideHandler.removeCallbacksAndMessages(null);
        }
        mHideHandler = null;
        reset();
        mOnSeekListener = null;
        mOnBackClickListener=null;
        mOnEyeProtectionClickListener=null;
        mOnTvProtectionClickListener=null;
        mOnPlayStateClickListener=null;
        mOnConSpeedChangeListener=null;
        mOnPopWindowClickListener=null;
        mOnConDefinitionChangeListener=null;
        mBookConVideoAnthologyListener = null;
        mBookConVideoSwitchTeacherListener = null;
        mBookConChangeAudioTrackListener = null;
    }

    @Override
    public void reset() {
        // Only the playback fields are reset; mVideoBufferPosition and isFromMobi are kept, and no
        // view is redrawn until the next update or show().
        mHideType = null;
        mAliyunMediaInfo = null;
        mVideoPosition = 0;
        mPlayState = PlayState.NotPlaying;
        isSeekbarTouching = false;

    }

    /**
     * Set at the end of show() and hide(); showBackAndTitle reads it to decide whether to apply a
     * GONE at once.
     */
    private boolean isToolBarShowing;//控制条是否已经显示

    @Override
    public void show() {
        // Redraws first so the controls appear with current values; setVisibility(VISIBLE) then
        // starts the auto-hide through onVisibilityChanged.
        updateAllViews();
        setVisibility(View.VISIBLE);
        updateBackAndTitleVisibility();
        removeClickEvent();
        if (bookToolBarVisibilityChangeListener != null) {
            bookToolBarVisibilityChangeListener.onToolBarVisibilityChange(VISIBLE);
        }
        isToolBarShowing = true;
    }

    @Override
    public void hide(HideType type) {
        // Keeps an End hide type sticky, so a later Normal auto-hide cannot replace it.
        if(mHideType != HideType.End) {
            mHideType = type;
        }
        setVisibility(View.GONE);
        updateBackAndTitleVisibility();
        restoreClickEvent();
        if (bookToolBarVisibilityChangeListener != null) {
            bookToolBarVisibilityChangeListener.onToolBarVisibilityChange(GONE);
        }
        isToolBarShowing = false;
    }

    /**
     * The back container and the title are always made visible here; only the back icon follows
     * backAndTitleVisibility.
     */
    private void updateBackAndTitleVisibility() {
        if (mTitleBarBackView != null) {
            mTitleBarBackView.setVisibility(View.VISIBLE);
        }
        if (mTitleBarBackIv != null) {
            mTitleBarBackIv.setVisibility(backAndTitleVisibility);
        }
        if (videoTitle != null) {
            videoTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Redraws the bar max at once from the new duration; passing null sets the max to 0.
     */
    public void setMediaInfo(BookVpMediaInfo aliyunMediaInfo) {
        mAliyunMediaInfo = aliyunMediaInfo;
        updateLargeInfoBar();
    }

    /**
     * The buffer position is drawn as secondary progress, in the same millisecond units as the
     * position.
     */
    public void setVideoBufferPosition(int position) {
        mVideoBufferPosition = position;
        updateLargeInfoBar();
    }

    public int getVideoPosition() {
        return mVideoPosition;
    }

    /**
     * During a drag the value is stored but not drawn, and appears on the first update after the
     * drag ends.
     */
    public void setVideoPosition(int position) {
        mVideoPosition = position;
        updateLargeInfoBar();
    }

    /*********************** 设置监听回调 start*******************************/

    private BookConOnBackClickListener mOnBackClickListener;
    public void setOnBackClickListener(BookConOnBackClickListener l) {
        this.mOnBackClickListener = l;
    }


    private BookConOnPlayStateClickListener mOnPlayStateClickListener;
    public void setOnSpeedClickListener(BookConSpeedChangeListener l) {
        this.mOnConSpeedChangeListener = l;
    }

    private BookConDefinitionChangeListener mOnConDefinitionChangeListener;
    public void setOnEyeProtectionClickListener(BookConOnEyeProtectionClickListener l) {
        this.mOnEyeProtectionClickListener = l;
    }

    private BookConOnEyeProtectionClickListener mOnEyeProtectionClickListener;
    public void setOnTvProtectionClickListener(BookConOnTvProjectionClickListener l) {
        this.mOnTvProtectionClickListener = l;
    }

    private BookConOnTvProjectionClickListener mOnTvProtectionClickListener;
    public void setOnConDefinitionChangeListener(BookConDefinitionChangeListener l) {
        this.mOnConDefinitionChangeListener = l;
    }

    private BookConVideoAnthologyListener mBookConVideoAnthologyListener;
    public void setOnConVideoAnthologyListener(BookConVideoAnthologyListener l) {
        this.mBookConVideoAnthologyListener = l;
    }

    private BookConVideoSwitchTeacherListener mBookConVideoSwitchTeacherListener;
    public void setOnConVideoSwitchTeacherListener(BookConVideoSwitchTeacherListener l) {
        this.mBookConVideoSwitchTeacherListener = l;
    }

    private BookConChangeAudioTrackListener mBookConChangeAudioTrackListener;
    public void setOnConChangeAudioTrackListener(BookConChangeAudioTrackListener l) {
        this.mBookConChangeAudioTrackListener = l;
    }

    private BookConSpeedChangeListener mOnConSpeedChangeListener;

    public void setOnPopWindowClickListener(OnPopWindowClickListener onPopWindowClickListener) {
        this.mOnPopWindowClickListener = onPopWindowClickListener;
    }

    public interface OnPopWindowClickListener {
        void OnPopWindowClick(VideoDotListBean.InterActData interActData);
    }

    public void setOnSeekListener(BookConOnSeekListener l) {
        this.mOnSeekListener = l;
    }

    /**
     * Dots go to whichever bar is active. Only the default-bar path posts
     * VideoPlayDotInitWebviewEvent, on every call, so subscribers can prepare a WebView.
     */
    public void setDotData(List<VideoDotListBean.InterActData> listData) {
        if (isFromMobi) {
            if (seekBarMonkeyContainer != null) {
                seekBarMonkeyContainer.setDotData(listData);
            }
        } else {
            if (seekBarContainer != null) {
                seekBarContainer.setDotData(listData);
                //回显页先初始化webview
                EventBus.getDefault().post(new VideoPlayDotInitWebviewEvent());
            }
        }


    }

    /**
     * Does nothing while the monkey bar is active.
     */
    public void clearDotData() {
        if (!isFromMobi) {
            if (seekBarContainer != null) {
                seekBarContainer.clearDotData();
            }
        }
    }

    /**
     * Forwarded only to the active bar; the other variant keeps its earlier value.
     */
    public void setLastPositionTime(long lastPositionTime) {
        if (isFromMobi) {
            if (seekBarMonkeyContainer != null) {
                seekBarMonkeyContainer.setLastPositionTime(lastPositionTime);
            }

        } else {
            if (seekBarContainer != null) {
                seekBarContainer.setLastPositionTime(lastPositionTime);
            }
        }

    }

    public void setOnPlayStateClickListener(BookConOnPlayStateClickListener l) {
        this.mOnPlayStateClickListener = l;
    }

    /*********************** set listener *******************************/

    /**
     * 格式化时间
     *
     * @param ms 毫秒
     * @return 时间文字
     */
    public String formatMs(long ms) {
        int second = (int) (ms / 1000);
        int size = second % 60;
        int minutes = second / 60;
        int minute = minutes % 60;
        int house = minutes / 60;
        StringBuilder timeStringBuilder = new StringBuilder("");
        if (house > 9) {
            timeStringBuilder.append(house).append(":");
        } else {
            if (house > 0) {
                timeStringBuilder.append("0").append(house).append(":");
            }
        }
        if (minute > 9) {
            timeStringBuilder.append(minute).append(":");
        } else {
            if (minute > 0) {
                timeStringBuilder.append("0").append(minute).append(":");
            } else {
                timeStringBuilder.append("00").append(":");
            }
        }
        if (size > 9) {
            timeStringBuilder.append(size);
        } else {
            if (size > 0) {
                timeStringBuilder.append("0").append(size);
            } else {
                timeStringBuilder.append("00");
            }
        }
        return timeStringBuilder.toString();
    }

    /**
     * 是否是摩比动画
     *
     * @param isFromMobi 是否使用猴子进度条
     */
    public void showWhichSeekBar(boolean isFromMobi) {
        // The flag decides which bar every later update, drag label, dot and animation call goes
        // to. Switching copies no progress, so the newly shown bar shows its own last values until
        // the next update.
        this.isFromMobi = isFromMobi;
        if (isFromMobi) {
            if (seekBarContainer != null) {
                seekBarContainer.setVisibility(GONE);
            }
            if (seekBarMonkeyContainer != null) {
                seekBarMonkeyContainer.setVisibility(VISIBLE);
            }
        } else {
            if (seekBarContainer != null) {
                seekBarContainer.setVisibility(VISIBLE);
            }
            if (seekBarMonkeyContainer != null) {
                seekBarMonkeyContainer.setVisibility(GONE);
            }
        }
    }

    /**
     * 在摩比动画下调用
     */
    public void startMoBiDotAnimation(int measuredWidth, VideoDotListBean.InterActData actData) {
        // Does nothing while the default bar is active.
        if (isFromMobi) {
            if (seekBarMonkeyContainer != null) {
                seekBarMonkeyContainer.startMoBiDotAnimation(measuredWidth, actData);
            }
        }
    }


    /**
     * 摩比动画停止
     */
    public void stopMoBiDotAnimator() {
        // Clears the monkey bar's animator; with the default bar active this does nothing.
        if (isFromMobi) {
            if (seekBarMonkeyContainer != null) {
                seekBarMonkeyContainer.clearAnimator();
            }
        }
    }

    public void setToolBarVisibilityChangeListener(BookToolBarVisibilityChangeListener listener) {
        this.bookToolBarVisibilityChangeListener = listener;
    }

    // 不包装直接重新抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
