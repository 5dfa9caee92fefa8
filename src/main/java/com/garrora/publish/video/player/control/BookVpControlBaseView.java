/*
 * Provides the shared behaviour of a video player control overlay. Subclasses supply the layout
 * and bind its views. The base class keeps play state, position, buffer and media duration in
 * fields and redraws the seek bar, time labels and play button from them. Each setter stores its
 * value and then calls updateLargeInfoBar or updatePlayStateBtn, so the views always follow the
 * fields. Becoming visible schedules an auto-hide after DELAY_TIME; dragging the seek bar cancels
 * it and re-arms it when the drag ends. Clicks pass through AspectOnClick's around advice via
 * OnClickClosure before being reported to the analytics tracker.
 */
package com.garrora.publish.video.player.control;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.publish.common.utils.AspectOnClick;
import com.garrora.publish.video.player.bean.BookVpMediaInfo;
import com.garrora.publish.video.player.control.listener.BookConOnBackClickListener;
import com.garrora.publish.video.player.control.listener.BookConOnPlayStateClickListener;
import com.garrora.publish.video.player.control.listener.BookConOnSeekListener;
import com.garrora.publish.video.player.control.listener.BookConScreenClickListener;
import com.garrora.publish.video.player.views.BookVpSeekBar;
import com.garrora.publish.video.player.views.BookVpTipBackImgLayout;

import java.lang.ref.WeakReference;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public abstract class BookVpControlBaseView extends ConstraintLayout implements BookVpViewAction, View.OnClickListener {

    protected static final String TAG = "BookVpCommonControlView";
    /**
     * Message code for the delayed auto-hide. Each resend first removes this code, so only one
     * hide is ever pending. DELAY_TIME is that delay in milliseconds.
     */
    protected static final int WHAT_HIDE = 0;
    protected static final int DELAY_TIME = 4000;

    // Join point describing onClick(View), passed to the click aspect
    private static final JoinPoint.StaticPart ON_CLICK_STATIC_PART = makeOnClickStaticPart();

    public TextView tvPosition;
    public TextView tvDuration;
    public BookVpSeekBar seekbar;
    public ConstraintLayout rlRoot;
    public ImageView mPlayStateBtn;
    public BookVpTipBackImgLayout mTitleBarBackView;

    /**
     * When false, show does not make the view visible and becoming visible does not arm the
     * auto-hide timer, so the caller controls visibility.
     */
    protected boolean isItselfVisibility = true;

    /**
     * Playback and buffered positions, in the same units as the media duration, since all three
     * feed the seek bar whose max is that duration; formatMs reads them as milliseconds.
     */
    protected int mVideoPosition = 0;
    protected int mVideoBufferPosition;
    protected BookVpMediaInfo mAliyunMediaInfo;

    protected BookConPlayState mBookConPlayState = BookConPlayState.NotPlaying;

    /**
     * True while the user drags the seek bar. While it is set, playback updates do not move the
     * bar or the label, and a queued hide is skipped.
     */
    protected boolean isSeekbarTouching = false;
    /**
     * Last reason the overlay was hidden. Once hide stores End it keeps it, so only reset or
     * setHideType can clear it.
     */
    protected HideType mHideType = null;
    /**
     * Set to null by release; every use checks for null, so calls after release schedule nothing.
     */
    protected HideHandler mHideHandler = new HideHandler(this);
    protected BookConOnSeekListener mBookConOnSeekListener;
    protected BookConOnBackClickListener mBookConOnBackClickListener;
    protected BookConOnPlayStateClickListener mBookConOnPlayStateClickListener;
    protected BookConScreenClickListener mBookConOnScreenClickListener;

    /**
     * Inflated by init from the constructor, so subclass fields with initialisers are not yet set
     * when this runs.
     */
    public abstract int getLayoutId();

    /**
     * Must assign tvPosition, tvDuration, seekbar and mPlayStateBtn, because init calls
     * updateAllViews right after and uses them without null checks; rlRoot is needed before the
     * click methods run.
     */
    public abstract void initView();

    public abstract void setTopBackImg(int resId);

    /**
     * Builds the static join point for onClick once, so every click reuses it.
     */
    private static JoinPoint.StaticPart makeOnClickStaticPart() {
        Factory factory = new Factory("BookVpControlBaseView.java", BookVpControlBaseView.class);
        return factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.garrora.publish.video.player.control.BookVpControlBaseView",
                        "android.view.View", "v", "", "void"), 104);
    }

    public BookVpControlBaseView(Context context) {
        super(context);

        init();
    }

    public BookVpControlBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BookVpControlBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Order matters: initView needs the inflated views, and both the seek bar listener and the
     * first redraw need the bound fields.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        initView();
        setViewListener();
        updateAllViews();
    }

    /**
     * Builds a join point for this click and hands an OnClickClosure to AspectOnClick's around
     * advice, which decides whether onClickAroundBody runs; the click is reported to the tracker
     * afterwards. Any throwable is rethrown unchanged.
     */
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ON_CLICK_STATIC_PART, this, this, v);
            AspectOnClick aspect = AspectOnClick.aspectOf();
            Object[] closureState = {this, v, joinPoint};
            aspect.aroundSetOnClick(new OnClickClosure(closureState).linkClosureAndJoinPoint(69648));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Original click body run by the aspect; this view does nothing on click itself
    static void onClickAroundBody(BookVpControlBaseView view, View v, JoinPoint joinPoint) {
    }

    /**
     * Casts to an unchecked type variable so a checked throwable can be rethrown without being
     * declared; the return type lets callers write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    private void setViewListener() {
        setSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags update the time label here; programmatic progress set by
                // updateLargeInfoBar already sets the label itself.
                if (fromUser) {
                    setCurPosition(progress);
                    if (mBookConOnSeekListener != null) {
                        mBookConOnSeekListener.onProgressChanged(progress);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

                // Cancel the pending auto-hide so the overlay stays visible during the drag.
                isSeekbarTouching = true;
                if (mHideHandler != null) {
                    mHideHandler.removeMessages(WHAT_HIDE);
                }

                if (mBookConOnSeekListener != null) {
                    mBookConOnSeekListener.onSeekStart(seekBar.getProgress());
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                // The listener gets the final progress before the touching flag clears, so any
                // position update it triggers at once is still kept off the bar.
                if (mBookConOnSeekListener != null) {
                    mBookConOnSeekListener.onSeekEnd(seekBar.getProgress());
                }

                isSeekbarTouching = false;
                if (mHideHandler != null) {
                    // Re-arm a full DELAY_TIME hide counted from the end of the drag.
                    mHideHandler.removeMessages(WHAT_HIDE);
                    mHideHandler.sendEmptyMessageDelayed(WHAT_HIDE, DELAY_TIME);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }
        });

    }

    public void updateAllViews() {
        updatePlayStateBtn();
        updateLargeInfoBar();
    }

    public void setCurPosition(int curPosition) {
        tvPosition.setText(formatMs(curPosition));
    }

    public void setMaxDuration(int maxDuration) {
        tvDuration.setText(formatMs(maxDuration));
    }

    public void setSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        seekbar.setOnSeekBarChangeListener(listener);
    }

    public void setSeekBarMax(int max) {
        seekbar.setMax(max);
    }
    public void setSeekBarCurPosition(int position) {
        seekbar.setProgress(position);
    }
    public void setSeekBarSecondaryProgress(int secondaryProgress) {
        seekbar.setSecondaryProgress(secondaryProgress);
    }

    public void setPlayState(BookConPlayState playState) {
        mBookConPlayState = playState;
        updatePlayStateBtn();
    }


    /**
     * Without media info, the duration label and the bar max drop to 0. Progress and buffer are
     * refreshed only when not dragging, so playback ticks do not pull the thumb away from the
     * user's finger.
     */
    public void updateLargeInfoBar() {
        if (mAliyunMediaInfo != null) {
            setMaxDuration(mAliyunMediaInfo.getDuration());
            setSeekBarMax(mAliyunMediaInfo.getDuration());
        } else {
            setMaxDuration(0);
            setSeekBarMax(0);
        }
        if (!isSeekbarTouching) {
            setSeekBarSecondaryProgress(mVideoBufferPosition);
            setSeekBarCurPosition(mVideoPosition);
            setCurPosition(mVideoPosition);
        }
    }

    public void updatePlayStateBtn() {
        // The selected state picks the button drawable; states other than these two leave it
        // unchanged.
        if (mBookConPlayState == BookConPlayState.NotPlaying) {
            mPlayStateBtn.setSelected(false);
        } else if (mBookConPlayState == BookConPlayState.Playing) {
            mPlayStateBtn.setSelected(true);
        }
    }
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        // Also called when an ancestor's visibility changes, so showing a parent arms the timer
        // too.
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE && isItselfVisibility) {
            hideDelayed();
        }
    }


    public void setHideType(HideType hideType) {
        mHideType = hideType;
    }

    /**
     * 移除点击事件
     */
    public void removeClickEvent() {
        rlRoot.setOnClickListener(null);
        rlRoot.setClickable(false);
    }

    /**
     * 恢复点击事件
     */
    public void restoreClickEvent() {
        rlRoot.setOnClickListener(this);
        rlRoot.setClickable(true);
    }

    /**
     * Holds the view weakly so a pending message does not keep a detached view alive. The
     * no-argument Handler constructor binds it to the creating thread's Looper.
     */
    private static class HideHandler extends Handler {

        private WeakReference<BookVpControlBaseView> controlViewWeakReference;

        public HideHandler(BookVpControlBaseView controlView) {
            this.controlViewWeakReference = new WeakReference<>(controlView);
        }

        @Override
        public void handleMessage(Message msg) {
            BookVpControlBaseView view = controlViewWeakReference.get();
            // The hide is dropped if the view was collected or a drag began after the message was
            // queued.
            if (view != null && !view.isSeekbarTouching) {
                view.hide(HideType.Normal);
            }
            super.handleMessage(msg);
        }
    }

    private void hideDelayed() {
        if (mHideHandler != null) {
            mHideHandler.removeMessages(WHAT_HIDE);
            mHideHandler.sendEmptyMessageDelayed(WHAT_HIDE, DELAY_TIME);
        }
    }

    public void release() {

        // Pending messages are cleared before the handler is nulled, so no hide fires after
        // release.
        if (mHideHandler != null) {
            mHideHandler.removeCallbacksAndMessages(null);
        }
        mHideHandler = null;
        reset();

        mBookConOnSeekListener = null;
        mBookConOnBackClickListener = null;
        mBookConOnPlayStateClickListener = null;
        mBookConOnScreenClickListener = null;
    }

    @Override
    public void reset() {
        // Only fields are reset. The views keep their old content until updateAllViews runs, for
        // example through show.
        mHideType = null;
        mAliyunMediaInfo = null;
        mVideoPosition = 0;
        mVideoBufferPosition = 0;
        mBookConPlayState = BookConPlayState.NotPlaying;
        isSeekbarTouching = false;
    }

    @Override
    public void show() {

        updateAllViews();
        if (isItselfVisibility) {
            setVisibility(VISIBLE);
        }
    }

    @Override
    public void hide(HideType hideType) {
        // End is sticky: a later Normal hide will not overwrite it.
        if (mHideType != HideType.End) {
            mHideType = hideType;
        }
        setVisibility(View.GONE);
        // Re-attach the root click listener that removeClickEvent may have cleared.
        restoreClickEvent();
    }

    public void setItselfVisibility(boolean itselfVisibility) {
        this.isItselfVisibility = itselfVisibility;
    }

    public void setIsSeekbarTouching(boolean seekbarTouching) {
        this.isSeekbarTouching = seekbarTouching;
    }


    /**
     * quality is ignored here; only the duration from the media info is used.
     */
    public void setMediaInfo(BookVpMediaInfo aliyunMediaInfo, String quality) {
        mAliyunMediaInfo = aliyunMediaInfo;

        updateLargeInfoBar();
    }


    public void setVideoPosition(int videoPosition) {
        mVideoPosition = videoPosition;
        updateLargeInfoBar();
    }

    public void setVideoBufferPosition(int videoBufferPosition) {
        mVideoBufferPosition = videoBufferPosition;
        updateLargeInfoBar();
    }

    public int getVideoPosition() {
        return mVideoPosition;
    }

    public void setOnBackClickListener(BookConOnBackClickListener l) {
        mBookConOnBackClickListener = l;
    }

    public void setOnSeekListener(BookConOnSeekListener listener) {
        mBookConOnSeekListener = listener;
    }

    public void setOnPlayStateClickListener(BookConOnPlayStateClickListener listener) {
        mBookConOnPlayStateClickListener = listener;
    }

    public void setOnBookConScreenClickListener(BookConScreenClickListener val) {
        mBookConOnScreenClickListener = val;
    }

    /**
     * Truncates to whole seconds and pads each part to two digits; for example, 3725000 ms gives
     * 3725 s, which prints as 01:02:05. Hours above 9 print every digit, and negative parts fall
     * to the 00 branches, so -5000 gives 00:00:00.
     */
    public String formatMs(long ms) {
        int time = (int) (ms / 1000);
        int second = time % 60;
        int minute = (time / 60) % 60;
        int hour = time / 3600;

        StringBuilder durationFormat = new StringBuilder("");
        if (hour > 9) {
            durationFormat.append(hour).append(":");
        } else if (hour > 0) {
            durationFormat.append("0").append(hour).append(":");
        } else {
            durationFormat.append("00").append(":");
        }

        if (minute > 9) {
            durationFormat.append(minute).append(":");
        } else if (minute > 0) {
            durationFormat.append("0").append(minute).append(":");
        } else {
            durationFormat.append("00").append(":");
        }

        if (second > 9) {
            durationFormat.append(second);
        } else if (second > 0) {
            durationFormat.append("0").append(second);
        } else {
            durationFormat.append("00");
        }
        return durationFormat.toString();
    }

}
