/*
 * Drives a bottom control bar for the player that holds a play-state button, a seek bar and an
 * audio toggle. Setters for media info, position and buffer position store values and redraw the
 * seek bar, and user drags on the bar are forwarded to a seek listener. Audio-icon clicks go
 * through the AspectOnClick around advice, which runs ShopOnClickClosure, which calls
 * onClickAroundBody, which reports the requested audio state. show and hide switch visibility,
 * with UI mode 1 keeping the bar hidden. reset clears the stored state, and release also drops
 * both listeners.
 */
package com.garrora.publish.video.player.control;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.publish.common.utils.AspectOnClick;
import com.garrora.publish.video.player.R;
import com.garrora.publish.video.player.bean.BookVpMediaInfo;
import com.garrora.publish.video.player.control.bean.PlayState;
import com.garrora.publish.video.player.control.bean.VideoPlayerUIMode;
import com.garrora.publish.video.player.control.listener.BookConOnPlayAudioClickListener;
import com.garrora.publish.video.player.control.listener.BookConOnSeekListener;
import com.garrora.publish.video.player.views.BookVpSeekBar;

import java.lang.ref.WeakReference;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class BookVpShopControlView extends RelativeLayout implements BookVpViewAction, View.OnClickListener {

    private final static String TAG = BookVpShopControlView.class.getSimpleName();

    /**
     * Built once by preClinit and shared by every click, since each join point made in onClick
     * refers to it.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    private BookVpMediaInfo mAliyunMediaInfo;
    private int mVideoPosition = 0;
    private int mVideoBufferPosition;

    private PlayState mPlayState = PlayState.NotPlaying;

    public ImageView mPlayStateBtn;

    /**
     * True from start to stop of a touch drag. While it is set, updateLargeInfoBar leaves progress
     * alone and HideHandler does not hide the bar.
     */
    private boolean isSeekbarTouching = false;

    /**
     * Once this is End, hide no longer overwrites it; only reset or setHideType replace it.
     */
    private BookVpViewAction.HideType mHideType = null;
    public BookVpSeekBar seekbar;
    public ImageView mAudioIv;

    private @VideoPlayerUIMode int mUIMode = 0;

    static {
        // Runs at class load, so onClickStaticPart is set before any onClick can call
        // Factory.makeJP with it.
        preClinit();
    }

    // Static join point describing onClick for the click aspect
    private static void preClinit() {
        Factory factory = new Factory("BookVpShopControlView.java", BookVpShopControlView.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.garrora.publish.video.player.control.BookVpShopControlView",
                        "android.view.View", "v", "", "void"), 92);
    }

    public BookVpShopControlView(Context context) {
        super(context);
        init();
    }

    public BookVpShopControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BookVpShopControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The layout is attached to this view, so it must be inflated before initView looks up its
        // children.
        LayoutInflater.from(getContext()).inflate(R.layout.video_vp_common_control_view_shop, this, true);
        initView();
        setViewListener();
        // With no media info yet this sets the seek bar max to 0 and progress to 0, and shows the
        // play button because the state starts as NotPlaying.
        updateAllViews();
    }

    private void initView() {
        this.mPlayStateBtn = findViewById(R.id.shop_iv_play);
        seekbar = findViewById(R.id.shop_seekbar);
        seekbar.setCanTouch(true);
        mAudioIv = findViewById(R.id.shop_iv_audio);
        // The selected flag stands for audio playing; it changes only through setAudioIvState,
        // never on click.
        mAudioIv.setSelected(false);
        mAudioIv.setOnClickListener(this);
    }

    /**
     * Reports the opposite of the icon's current selection and leaves the selection unchanged. For
     * example, a selected icon sends false to the listener.
     */
    static final void onClickAroundBody(BookVpShopControlView view, View v, JoinPoint joinPoint) {
        if (v.getId() == R.id.shop_iv_audio) {
            if (view.mAudioIv != null) {
                boolean isSelected = view.mAudioIv.isSelected();
                if (view.mOnAudioStateClickListener != null) {
                    view.mOnAudioStateClickListener.onAudioStateClick(!isSelected);
                }
            }
        }
    }

    // Clicks are routed through the AspectOnClick around advice
    @Override
    public void onClick(View v) {
        try {
            // The join point captures this view and the clicked view. The advice decides whether
            // to run the closure, and the click is tracked only after the advice returns.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            AspectOnClick aspect = AspectOnClick.aspectOf();
            Object[] state = {this, v, joinPoint};
            aspect.aroundSetOnClick(new ShopOnClickClosure(state).linkClosureAndJoinPoint(69648));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        } catch (Throwable throwable) {
            // Any throwable, checked or not, propagates unchanged without being wrapped.
            throw rethrow(throwable);
        }
    }

    private void setViewListener() {
        SeekBar.OnSeekBarChangeListener onSeekbarChangeListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags are forwarded; setProgress from updateLargeInfoBar reports fromUser
                // false and so is never echoed back as a seek.
                if (fromUser && mOnSeekListener != null) {
                    mOnSeekListener.onProgressChanged(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isSeekbarTouching = true;
                if(mOnSeekListener != null) {
                    mOnSeekListener.onSeekStart(seekBar.getProgress());
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if(mOnSeekListener != null) {
                    mOnSeekListener.onSeekEnd(seekBar.getProgress());
                }
                // Cleared only after onSeekEnd, so position updates made while that callback runs
                // still do not move the bar.
                isSeekbarTouching = false;
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }
        };

        seekbar.setOnSeekBarChangeListener(onSeekbarChangeListener);
    }

    private void updateAllViews() {
        updatePlayStateBtn();
        updateLargeInfoBar();
    }

    public void setPlayState(PlayState state) {
        this.mPlayState = state;
        updatePlayStateBtn();
    }

    public void setAudioIvState(boolean isPlayAudio) {
        if (mAudioIv != null) {
            mAudioIv.setSelected(isPlayAudio);
        }
    }

    //更新进度条
    private void updateLargeInfoBar() {
        if (mAliyunMediaInfo != null) {
            // Positions and buffer positions are drawn against this max, so they must use the same
            // units as getDuration.
            seekbar.setMax(mAliyunMediaInfo.getDuration());
        }else{
            seekbar.setMax(0);
        }

        // The max is always refreshed, but progress is frozen during a drag. For example, if the
        // finger holds at 30 while the player reports 31, the bar stays at 30 until the next
        // update after release.
        if(!isSeekbarTouching){
            seekbar.setSecondaryProgress(mVideoBufferPosition);
            seekbar.setProgress(mVideoPosition);
        }
    }
    //更新状态
    private void updatePlayStateBtn() {
        if (mPlayState == PlayState.NotPlaying) {
            this.mPlayStateBtn.setSelected(false);
            this.mPlayStateBtn.setVisibility(View.VISIBLE);
        } else if (mPlayState == PlayState.Playing) {
            // Playing only hides the button and keeps its selection; any other state leaves the
            // button as it was.
            this.mPlayStateBtn.setVisibility(GONE);
        }
    }

    public void setHideType(BookVpViewAction.HideType type) {
        mHideType = type;
    }

    public void release() {
        // reset only clears fields, so the views keep what they last drew until show or a setter
        // redraws them.
        reset();
        mOnSeekListener = null;
        mOnAudioStateClickListener = null;
    }

    @Override
    public void reset() {
        mHideType = null;
        mAliyunMediaInfo = null;
        mVideoPosition = 0;
        mVideoBufferPosition = 0;
        mPlayState = PlayState.NotPlaying;
        isSeekbarTouching = false;
    }

    @Override
    public void show() {
        // In mode 1 the bar stays hidden and nothing is redrawn.
        if (getUIMode() == 1){
            return;
        }
        updateAllViews();
        setVisibility(View.VISIBLE);
    }

    @Override
    public void hide(BookVpViewAction.HideType type) {
        // An End hide stays recorded even if a later hide passes another type.
        if(mHideType != BookVpViewAction.HideType.End) {
            mHideType = type;
        }
        setVisibility(View.GONE);
    }

    public void setUIMode(@VideoPlayerUIMode int mode){
        mUIMode = mode;
    }

    public int getUIMode() {
        return mUIMode;
    }

    public void switchPlayerUIMode(@VideoPlayerUIMode int mode){
        setUIMode(mode);
        OnUpdatePlayerUIMode(mode);
    }

    private void OnUpdatePlayerUIMode(@VideoPlayerUIMode int mode) {
        // This switches on the field just set by setUIMode, so from switchPlayerUIMode it equals
        // mode. Mode 0 turns off touch on the seek bar, undoing the setCanTouch(true) from
        // initView.
        switch (mUIMode){
            case 0:
                seekbar.setCanTouch(false);
                seekbar.setVisibility(View.VISIBLE);
                mAudioIv.setVisibility(View.VISIBLE);
                break;
            case 1:
                setVisibility(GONE);
                break;
            default:
                break;
        }
    }

    /*
     * setter && getter
     */
    public void setMediaInfo(BookVpMediaInfo info) {
        // A null info makes updateLargeInfoBar set the max to 0.
        mAliyunMediaInfo = info;
        updateLargeInfoBar();
    }

    public void setVideoPosition(int position) {
        mVideoPosition= position;
        updateLargeInfoBar();
    }

    public void setVideoBufferPosition(int videoBufferPosition) {
        this.mVideoBufferPosition = videoBufferPosition;
        updateLargeInfoBar();
    }

    public int getVideoPosition() {
        return mVideoPosition;
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as it is; the
        // return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }

    /**
     * Holds the view through a weak reference, so queued messages do not keep it alive; on a
     * message it hides with Normal unless a drag is under way.
     */
    private static class HideHandler extends Handler {
        private WeakReference<BookVpShopControlView> controlViewWeakReference;

        public HideHandler(BookVpShopControlView controlView) {
            this.controlViewWeakReference = new WeakReference<>(controlView);
        }

        @Override
        public void handleMessage(Message msg) {
            BookVpShopControlView controlView = controlViewWeakReference.get();
            if(controlView != null) {
                if(!controlView.isSeekbarTouching) {
                    controlView.hide(BookVpViewAction.HideType.Normal);
                }
            }
            super.handleMessage(msg);
        }
    }

    private BookConOnPlayAudioClickListener mOnAudioStateClickListener;

    public void setOnAudioStateClickListener(BookConOnPlayAudioClickListener onAudioStateClickListener) {
        mOnAudioStateClickListener = onAudioStateClickListener;
    }

    private BookConOnSeekListener mOnSeekListener;

    public void setOnSeekListener(BookConOnSeekListener onSeekListener) {
        mOnSeekListener = onSeekListener;
    }

}
