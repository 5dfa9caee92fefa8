/*
 * Children stack in the order they are added: the full-size tap view first, with the tips view
 * drawn above it. The engine is not added here. Engine state changes drive the rest. Preparing
 * shows the loading tip. Playing starts a main-thread task that pushes the position into the
 * control view every 500 ms, and any other state stops that task. Listeners set before
 * initControlView are stored and replayed onto the control view when it binds, and listeners set
 * afterwards go straight through.
 */
package com.garrora.publish.video.player.intelligence;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.garrora.publish.video.player.bean.BookDefinitionFidBean;
import com.garrora.publish.video.player.control.BookVpIntelControlView;
import com.garrora.publish.video.player.control.bean.PlayState;
import com.garrora.publish.video.player.control.listener.BookChangeQualityListener;
import com.garrora.publish.video.player.control.listener.BookConOnPlayStateClickListener;
import com.garrora.publish.video.player.control.listener.BookConOnSeekListener;
import com.garrora.publish.video.player.control.listener.IntelOnForbidGestureListener;
import com.garrora.publish.video.player.control.listener.IntelOnItemClickListener;
import com.garrora.publish.video.player.control.listener.IntelOnReplayListener;
import com.garrora.publish.video.player.listener.BookVpCommDefinitionClickListener;
import com.garrora.publish.video.player.listener.BookVpCommSpeedClickListener;
import com.garrora.publish.player.base.BookBasePlayer;
import com.garrora.publish.video.player.control.listener.IntelOnSnapShotListener;
import com.garrora.publish.video.player.ui.BookVpVideoPlayer;
import com.garrora.publish.video.player.views.BookVpTipsView;

import java.util.ArrayList;

/**
 * Player of the intelligent-explanation videos: its engine (a BookVpVideoPlayer placed in this
 * view), a loading tip, and the page's BookVpIntelControlView, which it drives (play state,
 * position, seeking, trial limit) and passes the page's listeners on to; a tap on the video shows
 * or hides those controls. Times are in ms.
 */
public class BookVpIntelVideoPlayer extends FrameLayout {

    /**
     * Period of the position updates in ms, so the time shown can trail the engine by up to half a
     * second.
     */
    private static final int PROGRESS_INTERVAL = 500;

    /**
     * Built on the main looper, so progressTask always runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final View screenClickView;
    private final BookVpTipsView tipsView;
    private final BookVpVideoPlayer engine;
    /**
     * Null until initControlView and again after release. Every use checks it for null first.
     */
    private BookVpIntelControlView controlView;
    private BookConOnPlayStateClickListener playStateClickListener;
    private BookChangeQualityListener changeQualityListener;
    private IntelOnItemClickListener itemClickListener;
    private IntelOnReplayListener replayListener;
    private IntelOnForbidGestureListener forbidGestureListener;
    private BookVpCommSpeedClickListener speedClickListener;
    private BookVpCommDefinitionClickListener definitionClickListener;
    /**
     * Nothing here fills this list. Entries go in through the list returned by getDefinitionList,
     * which is this same instance.
     */
    private final ArrayList<BookDefinitionFidBean> definitionList = new ArrayList<>();
    private boolean isLocalFile;
    /**
     * True from onSeekStart until onSeekEnd. It is sent with every position update so the control
     * view knows a drag is in progress.
     */
    private boolean inSeek;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (controlView != null) {
                // The engine position is a long in ms cast to int, which holds values up to about
                // 24 days.
                controlView.setVideoPosition((int) engine.getCurrentPosition(), inSeek);
            }
            // The task reposts itself. It stops only when removeCallbacks or release takes it off
            // the handler.
            handler.postDelayed(this, PROGRESS_INTERVAL);
        }
    };

    public BookVpIntelVideoPlayer(Context context) {
        this(context, null);
    }

    public BookVpIntelVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        engine = new BookVpVideoPlayer(context);
        // Only the new state is used; the old state is dropped.
        engine.addOnStateChangeListener((oldState, newState) -> onStateChanged(newState));
        screenClickView = new View(context);
        screenClickView.setOnClickListener(v -> {
            if (controlView != null) {
                controlView.swichUiShowHide();
            }
        });
        addView(screenClickView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tipsView = new BookVpTipsView(context);
        // Added after the tap view, so the tips view draws above it.
        addView(tipsView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * The engine that plays; the player manager places it in this view.
     */
    public BookVpVideoPlayer getEngine() {
        return engine;
    }

    public int getDuration() {
        return (int) engine.getDuration();
    }

    public long getCurrentPlayPosition() {
        return engine.getCurrentPosition();
    }

    public long getPlayTime() {
        return engine.getPlayTime();
    }

    public void initPlayTime() {
        engine.initPlayTime();
    }

    public int getPlayerState() {
        return engine.getPlayerState();
    }

    public void pause() {
        engine.pause();
    }

    public void switchPlayerState() {
        engine.switchPlayerState();
    }

    public void setSpeed(float speed) {
        engine.setSpeed(speed);
    }

    public void snapShot() {
        engine.snapShot();
    }

    public void setSnapShotListener(IntelOnSnapShotListener listener) {
        engine.setSnapShotListener(listener);
    }

    public void tipsHideBufferLoadingTipView() {
        tipsView.hideBufferLoadingTipView();
    }

    /**
     * Binds the page's control view to this player and hands it the listeners set so far.
     */
    public void initControlView(BookVpIntelControlView view) {
        // The field is assigned before the null check, so passing null unbinds the current view.
        controlView = view;
        if (view == null) {
            return;
        }
        // The play state listener is passed even when it is null, while the others are set only
        // when present. changeQualityListener is never handed over, because changeQuality calls it
        // here.
        view.setOnPlayStateClickListener(playStateClickListener);
        if (itemClickListener != null) view.setIntelOnItemClickListener(itemClickListener);
        if (replayListener != null) view.setIntelOnReplayListener(replayListener);
        if (forbidGestureListener != null) view.setIntelForbidGestureListener(forbidGestureListener);
        if (speedClickListener != null) view.setOnSpeedClickListener(speedClickListener);
        if (definitionClickListener != null) view.setOnDefinitionClickListener(definitionClickListener);
        // Replaces any seek listener already on the view. Progress during a drag is ignored, one
        // seek happens at release, and inSeek marks the drag in between.
        view.setOnSeekListener(new BookConOnSeekListener() {
            @Override
            public void onProgressChanged(int progress) {
            }

            @Override
            public void onSeekStart(int progress) {
                inSeek = true;
            }

            @Override
            public void onSeekEnd(int progress) {
                engine.seekTo(progress);
                inSeek = false;
            }
        });
        // Brings a newly bound view into step with the engine. The periodic task is posted only on
        // a later change to PLAYING, so a view bound during playback shows this single position
        // until then.
        view.setPlayState(engine.isState(BookBasePlayer.STATE_PLAYING) ? PlayState.Playing : PlayState.NotPlaying);
        view.setVideoPosition((int) engine.getCurrentPosition(), false);
    }

    public void setPlayStateClickListener(BookConOnPlayStateClickListener listener) {
        // Stored for a later initControlView and, if a view is already bound, passed to it at
        // once. The setters below follow the same pattern.
        playStateClickListener = listener;
        if (controlView != null) {
            controlView.setOnPlayStateClickListener(listener);
        }
    }

    public void setIsLocalFile(boolean isLocalFile) {
        this.isLocalFile = isLocalFile;
    }

    public void setIntelOnItemClickListener(IntelOnItemClickListener listener) {
        itemClickListener = listener;
        if (controlView != null) controlView.setIntelOnItemClickListener(listener);
    }

    public void setIntelOnReplayListener(IntelOnReplayListener listener) {
        replayListener = listener;
        if (controlView != null) controlView.setIntelOnReplayListener(listener);
    }

    public void setIntelForbidGestureListener(IntelOnForbidGestureListener listener) {
        forbidGestureListener = listener;
        if (controlView != null) controlView.setIntelForbidGestureListener(listener);
    }

    public void setSpeedClickListener(BookVpCommSpeedClickListener listener) {
        speedClickListener = listener;
        if (controlView != null) controlView.setOnSpeedClickListener(listener);
    }

    public void setDefinitionClickListener(BookVpCommDefinitionClickListener listener) {
        definitionClickListener = listener;
        if (controlView != null) controlView.setOnDefinitionClickListener(listener);
    }

    public void setChangeQualityListener(BookChangeQualityListener listener) {
        // Kept only here; changeQuality is its only caller.
        changeQualityListener = listener;
    }

    /**
     * Trial limit in ms for users without rights; the control view stops at it.
     */
    public void controlSetNoRightsAboutData(int trySeeTime, boolean isHaveNoEquity) {
        if (controlView != null) {
            controlView.setNoRightsAboutData(trySeeTime, isHaveNoEquity);
        }
    }

    public void controlHideView() {
        if (controlView != null) {
            controlView.hide(com.garrora.publish.video.player.control.BookVpViewAction.HideType.Normal);
        }
    }

    /**
     * Whether a tap on the video toggles the controls.
     */
    public void setScreenClickViewIsShow(boolean show) {
        // GONE removes the tap target, so taps on the video no longer reach the toggle.
        screenClickView.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * The definitions the video service offers for this video (none from its stand-in).
     */
    public ArrayList<BookDefinitionFidBean> getDefinitionList() {
        return definitionList;
    }

    /**
     * Switches to the definition at index of getDefinitionList, keeping the position.
     */
    public void changeQuality(int index) {
        // An empty list makes every index fail. With two definitions, only 0 and 1 are accepted.
        if (index < 0 || index >= definitionList.size()) {
            if (changeQualityListener != null) {
                changeQualityListener.changeQualityFailed();
            }
            return;
        }
        BookDefinitionFidBean bean = definitionList.get(index);
        long position = engine.getCurrentPosition();
        // Without a player bean, prepare runs with the engine's data unchanged, and success is
        // still reported.
        if (engine.getPlayerBean() != null) {
            // The bean's fid becomes the new source and the saved position becomes the start time.
            // The engine decides what isAuto does.
            engine.getPlayerBean().playerDataBean.url = bean.fid;
            engine.getPlayerBean().playerDataBean.startTime = position;
            engine.getPlayerBean().playerDataBean.isAuto = true;
        }
        engine.prepare();
        if (changeQualityListener != null) {
            // Success is reported right after prepare is called, before the new definition has
            // begun to play.
            changeQualityListener.changeQualitySucceed(bean);
        }
    }

    private void onStateChanged(int newState) {
        // Every state other than preparing hides the loading tip.
        if (newState == BookBasePlayer.STATE_PREPARING) {
            tipsView.showBufferLoadingTipView(null);
        } else {
            tipsView.hideBufferLoadingTipView();
        }
        // The tip is handled even without a control view; the rest of this method needs one.
        if (controlView == null) {
            return;
        }
        if (newState == BookBasePlayer.STATE_PLAYING) {
            controlView.setPlayState(PlayState.Playing);
            // Removing the task before posting keeps repeated PLAYING states from queueing two
            // copies of it.
            handler.removeCallbacks(progressTask);
            handler.post(progressTask);
        } else {
            controlView.setPlayState(PlayState.NotPlaying);
            handler.removeCallbacks(progressTask);
            // On completion the bar jumps to the full duration, because the last update may have
            // come up to 500 ms before the end.
            if (newState == BookBasePlayer.STATE_COMPLETED) {
                controlView.setVideoPosition(getDuration(), false);
            }
        }
    }

    /**
     * Stops the control updates; the engine itself is released by the player manager.
     */
    public void release() {
        // A null token removes every callback and message on this handler, including progressTask.
        handler.removeCallbacksAndMessages(null);
        // With controlView cleared, a later state change updates only the tip. The listener on the
        // engine stays registered.
        controlView = null;
        changeQualityListener = null;
        tipsView.release();
    }
}
