package com.garrora.publish.video.player.intelligence;

import android.content.Context;
import android.graphics.Bitmap;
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
import com.garrora.publish.video.player.control.listener.IntelOnSnapShotListener;
import com.garrora.publish.video.player.listener.BookVpCommDefinitionClickListener;
import com.garrora.publish.video.player.listener.BookVpCommSpeedClickListener;
import com.garrora.publish.video.player.ui.BookVpVideoPlayer;

import java.util.ArrayList;

/**
 * Player of the intelligent-explanation videos. It drives the page's BookVpIntelControlView
 * (play state, position, seeking, trial limit) and passes the page's listeners on to it; a tap on
 * the video shows or hides those controls.
 */
public class BookVpIntelVideoPlayer extends BookVpVideoPlayer {

    private static final int PROGRESS_INTERVAL = 500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final View screenClickView;
    private BookVpIntelControlView controlView;
    private BookConOnPlayStateClickListener playStateClickListener;
    private BookChangeQualityListener changeQualityListener;
    private IntelOnSnapShotListener snapShotListener;
    private final ArrayList<BookDefinitionFidBean> definitionList = new ArrayList<>();
    private boolean isLocalFile;
    private boolean inSeek;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (controlView != null) {
                controlView.setVideoPosition((int) getCurrentPosition(), inSeek);
            }
            handler.postDelayed(this, PROGRESS_INTERVAL);
        }
    };

    public BookVpIntelVideoPlayer(Context context) {
        this(context, null);
    }

    public BookVpIntelVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        screenClickView = new View(context);
        screenClickView.setOnClickListener(v -> {
            if (controlView != null) {
                controlView.swichUiShowHide();
            }
        });
        addView(screenClickView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Binds the page's control view to this player.
     */
    public void initControlView(BookVpIntelControlView view) {
        controlView = view;
        if (view == null) {
            return;
        }
        view.setOnPlayStateClickListener(playStateClickListener);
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
                seekTo(progress);
                inSeek = false;
            }
        });
        view.setPlayState(isState(STATE_PLAYING) ? PlayState.Playing : PlayState.NotPlaying);
        view.setVideoPosition((int) getCurrentPosition(), false);
    }

    public void setPlayStateClickListener(BookConOnPlayStateClickListener listener) {
        playStateClickListener = listener;
        if (controlView != null) {
            controlView.setOnPlayStateClickListener(listener);
        }
    }

    public void setIsLocalFile(boolean isLocalFile) {
        this.isLocalFile = isLocalFile;
    }

    public void setIntelOnItemClickListener(IntelOnItemClickListener listener) {
        if (controlView != null) controlView.setIntelOnItemClickListener(listener);
    }

    public void setIntelOnReplayListener(IntelOnReplayListener listener) {
        if (controlView != null) controlView.setIntelOnReplayListener(listener);
    }

    public void setIntelForbidGestureListener(IntelOnForbidGestureListener listener) {
        if (controlView != null) controlView.setIntelForbidGestureListener(listener);
    }

    public void setSpeedClickListener(BookVpCommSpeedClickListener listener) {
        if (controlView != null) controlView.setOnSpeedClickListener(listener);
    }

    public void setDefinitionClickListener(BookVpCommDefinitionClickListener listener) {
        if (controlView != null) controlView.setOnDefinitionClickListener(listener);
    }

    public void setChangeQualityListener(BookChangeQualityListener listener) {
        changeQualityListener = listener;
    }

    public void setSnapShotListener(IntelOnSnapShotListener listener) {
        snapShotListener = listener;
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
        if (index < 0 || index >= definitionList.size()) {
            if (changeQualityListener != null) {
                changeQualityListener.changeQualityFailed();
            }
            return;
        }
        BookDefinitionFidBean bean = definitionList.get(index);
        long position = getCurrentPosition();
        if (getPlayerBean() != null) {
            getPlayerBean().playerDataBean.url = bean.fid;
            getPlayerBean().playerDataBean.startTime = position;
            getPlayerBean().playerDataBean.isAuto = true;
        }
        prepare();
        if (changeQualityListener != null) {
            changeQualityListener.changeQualitySucceed(bean);
        }
    }

    /**
     * Captures the frame on screen and hands it to the snapshot listener (after this call).
     */
    public void snapShot() {
        Bitmap bitmap = snapShotBitmap();
        handler.post(() -> {
            if (snapShotListener != null) {
                snapShotListener.onGetSnapShot(bitmap, bitmap == null ? 0 : bitmap.getWidth(), bitmap == null ? 0 : bitmap.getHeight());
            }
        });
    }

    @Override
    protected void onStateChanged(int oldState, int newState) {
        super.onStateChanged(oldState, newState);
        if (controlView == null) {
            return;
        }
        if (newState == STATE_PLAYING) {
            controlView.setPlayState(PlayState.Playing);
            handler.removeCallbacks(progressTask);
            handler.post(progressTask);
        } else {
            controlView.setPlayState(PlayState.NotPlaying);
            handler.removeCallbacks(progressTask);
            if (newState == STATE_COMPLETED) {
                controlView.setVideoPosition((int) getDuration(), false);
            }
        }
    }

    @Override
    public void release() {
        handler.removeCallbacksAndMessages(null);
        controlView = null;
        snapShotListener = null;
        changeQualityListener = null;
        super.release();
    }
}
