/*
 * Wraps the engine view from the inflated layout with the control bar, tips view, cover image and
 * casting panel, and routes their events to optional listeners set by the page. Engine state
 * changes drive the rest. PLAYING starts a 500 ms tick that updates the seek bar, reports the
 * position and fires interaction dots; any other state stops it after one last tick; the error
 * state shows the error tips. A page calls init, then setLocalSource or changeQuality, and
 * forwards onPause, onResume and onDestroy. The network listener registered in the constructor is
 * removed only by onDestroy.
 */
package com.garrora.publish.video.player.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.garrora.publish.framework.utils.networkUtil.NetworkType;
import com.garrora.publish.framework.utils.networkUtil.NetworkUtil;
import com.garrora.publish.player.base.BookBasePlayer;
import com.garrora.publish.video.player.bean.BookVpDataSource;
import com.garrora.publish.video.player.bean.BookVpErrorInfo;
import com.garrora.publish.video.player.bean.BookVpMediaInfo;
import com.garrora.publish.video.player.control.BookVpViewAction;
import com.garrora.publish.video.player.control.bean.PlayState;
import com.garrora.publish.video.player.control.listener.BookConOnBackClickListener;
import com.garrora.publish.video.player.control.listener.BookConOnSeekListener;
import com.garrora.publish.video.player.control.listener.BookToolBarVisibilityChangeListener;
import com.garrora.publish.video.player.databinding.VideoViewPlayerBinding;
import com.garrora.publish.video.player.dot.VideoDotListBean;
import com.garrora.publish.video.player.listener.BookVideoDotOnShowTipsListener;
import com.garrora.publish.video.player.listener.BookVideoStateChangedListener;
import com.garrora.publish.video.player.listener.BookVpCommAnthologyClickListener;
import com.garrora.publish.video.player.listener.BookVpCommDefinitionClickListener;
import com.garrora.publish.video.player.listener.BookVpCommEyeProtectionClickListener;
import com.garrora.publish.video.player.listener.BookVpCommSpeedClickListener;
import com.garrora.publish.video.player.listener.BookVpCommSwitchTeacherClickListener;
import com.garrora.publish.video.player.listener.BookVpCompletionListener;
import com.garrora.publish.video.player.listener.BookVpErrorViewListener;
import com.garrora.publish.video.player.listener.BookVpSeekBarListener;
import com.garrora.publish.video.player.listener.BookVpSeekStartSetListener;
import com.garrora.publish.video.player.listener.PlayerChangeAudioTrackListener;
import com.garrora.publish.video.player.mode.BookVpScaleMode;
import com.garrora.publish.video.player.utils.BookVideoTrackUtil;
import com.garrora.publish.video.player.views.BookVpTipsView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The full video player of the course and member video screens: the engine (BookVpVideoPlayer)
 * with the common control overlay, tips, cover, casting panel and interaction dots, driven from
 * one place. Interaction dots fire once each as playback passes their start time.
 */
public class BookVpCommVideoPlayer extends RelativeLayout {

    public interface OnPreparedListener {
        void onPrepared(BookVpMediaInfo mediaInfo);
    }

    public interface OnFirstFrameStartListener {
        void onFirstFrameStart();
    }

    public interface OnStartPreparedListener {
        void onStartPrepared();
    }

    /**
     * Called when the user declines, in the network-change tip, to go on over mobile data.
     */
    public interface OnDisagress4GListener {
        void onDisagress4G();
    }

    /**
     * As called from this class, the flag is always true, and it comes after a seek bar drag ends.
     */
    public interface OnSeekCompleteListener {
        void onSeekComplete(boolean complete);
    }

    /**
     * Receives the url of the source that setLocalSource is about to replace or that onDestroy
     * releases.
     */
    public interface OnBeforeReleaseListener {
        void onBeforeRelease(String url);
    }

    public interface OnReceiveCurrentPositionListener {
        /**
         * Position and duration in ms, and the position's share of the duration in percent.
         */
        void onReceive(long position, long duration, int percent);
    }

    public interface OnVideoPlayerActionTimeListener {
        /**
         * The dot at dataIndex was reached: its start time, time left in the video, and the
         * playback positions before and after the tick (ms); extraData is the dot.
         */
        void onActionTime(int dataIndex, long dotStartTime, long restTime, long fromPosition, long toPosition, Object extraData);
    }

    /**
     * Tick period in milliseconds; dots are checked at this step, so a dot may fire up to about
     * half a second after its start time.
     */
    private static final int TICK = 500;

    private final VideoViewPlayerBinding binding;
    private final BookVpVideoPlayer player;
    /**
     * The same object as player, exposed for callers that need the engine directly.
     */
    public final BookVpVideoPlayer bookVideoPlayer;
    /**
     * Main-looper handler, so the tick runs on the UI thread that owns the views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String businessId;
    private int playerType;
    private boolean isLocalFile;
    private Window bookWindow;
    private BookVpDataSource dataSource;
    /**
     * Set on the first PLAYING state after each setLocalSource; it limits the cover hide and the
     * first-frame callback to once per source.
     */
    private boolean firstFrameDone;
    /**
     * True only when onPause paused a playing video, so onResume resumes only then and leaves a
     * pause by the user alone.
     */
    private boolean pausedByLifecycle;
    /**
     * Position at the previous tick, the exclusive lower bound of the dot window that onTick
     * checks.
     */
    private long lastTickPosition;
    private final List<VideoDotListBean.InterActData> dots = new ArrayList<>();
    /**
     * Indexes into dots that have already fired; it is cleared wherever dots is replaced, since an
     * index has no meaning in another list.
     */
    private final Set<Integer> firedDots = new HashSet<>();
    /**
     * While false, onTick fires no dots but still moves lastTickPosition forward.
     */
    private boolean actionTimeEnabled = true;

    private OnPreparedListener preparedListener;
    private OnFirstFrameStartListener firstFrameStartListener;
    private OnStartPreparedListener startPreparedListener;
    private OnDisagress4GListener disagress4GListener;
    private OnSeekCompleteListener seekCompleteListener;
    private OnBeforeReleaseListener beforeReleaseListener;
    private OnReceiveCurrentPositionListener receiveCurrentPositionListener;
    private OnVideoPlayerActionTimeListener actionTimeListener;
    private BookVpErrorViewListener errorViewListener;
    private BookVpSeekStartSetListener seekStartListener;
    private BookVpSeekBarListener monkeySeekBarListener;
    private BookVideoStateChangedListener stateChangedListener;
    private BookVpVideoPlayerListener videoPlayerListener;
    private BookVideoDotOnShowTipsListener showTipsClickListener;
    private BookConOnBackClickListener backClickListener;
    private BookVpCommSpeedClickListener speedClickListener;
    private BookVpCommDefinitionClickListener definitionClickListener;
    private BookVpCommEyeProtectionClickListener eyeProtectionClickListener;
    private BookVpCommAnthologyClickListener anthologyClickListener;
    private BookVpCommSwitchTeacherClickListener switchTeacherClickListener;
    private PlayerChangeAudioTrackListener changeAudioTrackListener;
    private boolean eyeProtectionMode;
    /**
     * Set by the mobile-data tip; while it is false, a switch to mobile data pauses playback.
     */
    private boolean agree4G;

    /**
     * A switch to mobile data pauses and asks (once the user agreed, no more); a lost network says so.
     * A local file plays on with neither.
     */
    private final NetworkUtil.OnNetworkStatusChangedListener netListener = new NetworkUtil.OnNetworkStatusChangedListener() {
        @Override
        public void onDisconnected() {
            if (isLocalFile) {
                return;
            }
            binding.tipsview.showNetErrorTipView();
        }

        @Override
        public void onConnected(NetworkType networkType) {
            if (networkType == NetworkType.NETWORK_MOBILE && !agree4G && !isLocalFile) {
                pause();
                binding.tipsview.showNetChangeTipView();
            }
        }
    };

    /**
     * Runs onTick and reposts itself every TICK ms until it is removed by a non-playing state,
     * reset or onDestroy.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            onTick();
            handler.postDelayed(this, TICK);
        }
    };

    public BookVpCommVideoPlayer(Context context) {
        this(context, null);
    }

    public BookVpCommVideoPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BookVpCommVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates the layout attached to this view; the engine, control bar, tips, cover and
        // casting panel all come from this binding.
        binding = VideoViewPlayerBinding.inflate(LayoutInflater.from(context), this, true);
        player = binding.imonkeyPlayer;
        bookVideoPlayer = player;
        initPlayer();
        initControl();
        // Stays registered for the view's lifetime; only onDestroy unregisters it.
        NetworkUtil.registerNetworkStatusChangedListener(netListener);
    }

    private void initPlayer() {
        player.addOnPreparedListener(() -> {
            // The duration is cast to int milliseconds for the control bar's media info.
            BookVpMediaInfo info = new BookVpMediaInfo((int) player.getDuration());
            binding.controlView.setMediaInfo(info);
            binding.tipsview.hideBufferLoadingTipView();
            if (preparedListener != null) {
                preparedListener.onPrepared(info);
            }
        });
        player.addOnStateChangeListener((oldState, newState) -> {
            if (stateChangedListener != null) {
                stateChangedListener.onStateChanged(newState);
            }
            if (newState == BookBasePlayer.STATE_PLAYING) {
                binding.controlView.setPlayState(PlayState.Playing);
                binding.tipsview.hideAll();
                // Removing the tick before posting it keeps a single tick loop when PLAYING is
                // reported again, for example after a resume.
                handler.removeCallbacks(tick);
                handler.post(tick);
                // Only the first PLAYING after setLocalSource hides the cover and reports the
                // first frame; changeQuality leaves firstFrameDone set, so a quality switch does
                // neither.
                if (!firstFrameDone) {
                    firstFrameDone = true;
                    hideCoverView();
                    if (firstFrameStartListener != null) {
                        firstFrameStartListener.onFirstFrameStart();
                    }
                }
            } else {
                binding.controlView.setPlayState(PlayState.NotPlaying);
                handler.removeCallbacks(tick);
                // One last tick pushes the final position to the seek bar and the listeners; it
                // fires no dots because the engine is not playing.
                onTick();
            }
            if (newState == BookBasePlayer.STATE_ERROR) {
                // The error carries code -1 and the url of the current source, or null when no
                // source was set.
                String url = dataSource == null ? null : dataSource.getUrl();
                BookVpErrorInfo errorInfo = new BookVpErrorInfo(-1, "play error", url, null);
                if (errorViewListener != null) {
                    errorViewListener.onError(errorInfo);
                }
                binding.tipsview.hideBufferLoadingTipView();
                binding.tipsview.showErrorTipViewForFinger();
                binding.tipsview.showErrorTipView(errorInfo.getmCode(), errorInfo.getmMsg(), url);
            }
        });
        binding.tipsview.setOnTipClickListener(new BookVpTipsView.OnTipClickListener() {
            @Override
            public void onRefreshSts() {
            }

            @Override
            public void onErrorClick() {
                if (errorViewListener != null) {
                    errorViewListener.onErrorClick();
                }
            }

            @Override
            public void onReplay() {
                // seekTo moves lastTickPosition back to 0, but firedDots is not cleared, so dots
                // that already fired stay silent during the replay.
                seekTo(0);
                start();
            }

            @Override
            public void onRetryPlay() {
                binding.tipsview.hideFingerTipView();
                if (errorViewListener != null) {
                    errorViewListener.onReTry();
                }
                // The page hears of the retry before the engine retries.
                player.retry();
            }

            @Override
            public void onContinuePlay() {
                player.retry();
            }

            @Override
            public void onStopPlay() {
                pause();
            }

            @Override
            public void onAgress4G(boolean isNeedContinue) {
                // Remembers the answer; true stops the pause on mobile data until a later false
                // answer.
                agree4G = isNeedContinue;
                if (!isNeedContinue && disagress4GListener != null) {
                    disagress4GListener.onDisagress4G();
                }
            }
        });
        // A tap on the gesture layer shows the control bar when it is hidden and hides it when it
        // is shown.
        binding.playerGestureview.setOnClickListener(v -> {
            if (binding.controlView.getVisibility() == VISIBLE) {
                binding.controlView.hide(BookVpViewAction.HideType.Normal);
            } else {
                binding.controlView.show();
            }
        });
    }

    private void initControl() {
        // The control bar's play button toggles the engine directly, not through start or pause,
        // so pausedByLifecycle is left unchanged.
        binding.controlView.setOnPlayStateClickListener(() -> player.switchPlayerState());
        binding.controlView.setOnBackClickListener(() -> {
            if (backClickListener != null) {
                backClickListener.onClick();
            }
        });
        binding.controlView.setOnSeekListener(new BookConOnSeekListener() {
            @Override
            public void onProgressChanged(int progress) {
            }

            @Override
            public void onSeekStart(int progress) {
                if (seekStartListener != null) {
                    // Reports the drag's start progress together with the engine duration; the
                    // seek itself waits for onSeekEnd.
                    seekStartListener.onSeekStart(progress, player.getDuration());
                }
                if (monkeySeekBarListener != null) {
                    monkeySeekBarListener.onSeekStart(progress);
                }
            }

            @Override
            public void onSeekEnd(int progress) {
                // Seeks before the listeners hear of it; seekTo moves lastTickPosition, so dots
                // between the old and new positions are skipped rather than fired.
                seekTo(progress);
                if (monkeySeekBarListener != null) {
                    monkeySeekBarListener.onSeekEnd(progress);
                }
                if (seekCompleteListener != null) {
                    seekCompleteListener.onSeekComplete(true);
                }
            }
        });
        binding.controlView.setOnSpeedClickListener(() -> {
            if (speedClickListener != null) speedClickListener.onConSpeedClick();
        });
        binding.controlView.setOnConDefinitionChangeListener(() -> {
            if (definitionClickListener != null) definitionClickListener.onConDefinitionClick();
        });
        binding.controlView.setOnConVideoAnthologyListener(() -> {
            if (anthologyClickListener != null) anthologyClickListener.onConAnthologyClick();
        });
        binding.controlView.setOnConVideoSwitchTeacherListener(() -> {
            if (switchTeacherClickListener != null) switchTeacherClickListener.onConChooseClick();
        });
        binding.controlView.setOnEyeProtectionClickListener(() -> {
            // The mode is flipped first, so the listener receives the new value, for example true
            // right after turning it on.
            setEyeProtectionMode(!eyeProtectionMode);
            BookVideoTrackUtil.hmkVideoEyeProtection();
            if (eyeProtectionClickListener != null) eyeProtectionClickListener.onConEyeProtectionClick(eyeProtectionMode);
        });
        // The casting button pauses playback and opens the casting panel.
        binding.controlView.setOnTvProtectionClickListener(this::controlTvProjectionClick);
    }

    /**
     * Names the business that plays; playerType 1 plays through the PS (ijk) engine where the
     * host has it, 0 (default) the standard engine.
     */
    public void init(String businessId) {
        init(businessId, 0);
    }

    public void init(String businessId, int playerType) {
        this.businessId = businessId;
        // playerType is stored here and passed into each data source that changeQuality builds;
        // isPlayerAliyun is true only for 0.
        this.playerType = playerType;
        player.init(businessId);
    }

    public boolean isPlayerAliyun() {
        return playerType == 0;
    }

    public void setBookWindow(Window window) {
        bookWindow = window;
        if (window != null) {
            // Keeps the screen on while this player lives; onDestroy clears the flag on the same
            // window.
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    public void setIsOpenGLRender(boolean openGl) {
        player.setOpenGlRender(openGl);
    }

    public void setAutoPlay(boolean autoPlay) {
        player.setAutoPlay(autoPlay);
    }

    public void setIsLocalFile(boolean isLocalFile) {
        // A local file ignores lost networks and mobile-data switches in netListener.
        this.isLocalFile = isLocalFile;
    }

    public void setVideoScalingMode(BookVpScaleMode mode) {
        player.setVideoScalingMode(mode);
    }

    /**
     * Plays source from the start; the url playing before is reported to the before-release
     * listener first.
     */
    public void setLocalSource(BookVpDataSource source) {
        if (dataSource != null && beforeReleaseListener != null) {
            beforeReleaseListener.onBeforeRelease(dataSource.getUrl());
        }
        dataSource = source;
        // Resets the per-source state: the next PLAYING counts as the first frame, no dot has
        // fired, and the dot window starts at 0.
        firstFrameDone = false;
        firedDots.clear();
        lastTickPosition = 0;
        if (startPreparedListener != null) {
            startPreparedListener.onStartPrepared();
        }
        // The tips are cleared by hideAll once the engine reports PLAYING.
        binding.tipsview.showNetLoadingTipView();
        player.prepare(source);
    }

    /**
     * Switches to another definition's url, keeping the position; the callers put the short name on the button.
     */
    public void changeQuality(String url, String name) {
        // The position is read before the new source is prepared, and the engine opens the new url
        // from that position.
        long position = player.getCurrentPosition();
        binding.tipsview.showChangeQuality();
        // The new source keeps the previous source's type, or TYPE_URL when none was set;
        // firedDots and lastTickPosition are kept, so dots already passed stay fired.
        BookVpDataSource source = new BookVpDataSource(getContext(), url,
                dataSource == null ? BookVpDataSource.TYPE_URL : dataSource.getType(), playerType);
        dataSource = source;
        player.prepare(source, position);
    }

    public void start() {
        // An explicit start clears the lifecycle flag, so a later onResume does not call resume on
        // top of it.
        pausedByLifecycle = false;
        player.start();
    }

    public void pause() {
        // Passes true, while onPause and the engine's stop pass false.
        player.pause(true);
    }

    public void seekTo(long position) {
        player.seekTo(position);
        // Moving the dot window's lower bound to the target keeps the next tick from firing every
        // dot between the old and new positions.
        lastTickPosition = position;
    }

    public int getDuration() {
        return (int) player.getDuration();
    }

    /**
     * getCurrentPlayPosition, getPosition and getCurrent all return the engine's current position
     * in milliseconds.
     */
    public long getCurrentPlayPosition() {
        return player.getCurrentPosition();
    }

    public long getPosition() {
        return player.getCurrentPosition();
    }

    public long getCurrent() {
        return player.getCurrentPosition();
    }

    public int getPlayerState() {
        return player.getPlayerState();
    }

    public void setSpeed(float speed) {
        player.setSpeed(speed);
    }

    public float getSpeed() {
        return player.getSpeed();
    }

    /**
     * Shows the frame on screen as the cover and hands it to the engine's snapshot listener.
     */
    public void snapShot() {
        // The frame is drawn into the cover view and shown; player.snapShot then captures it again
        // and delivers it to its own listener after this call.
        Bitmap bitmap = player.snapShotBitmap();
        if (bitmap != null) {
            binding.ivCover.setImageBitmap(bitmap);
            binding.ivCover.setVisibility(VISIBLE);
        }
        player.snapShot();
    }

    public void hideCoverView() {
        binding.ivCover.setVisibility(GONE);
    }

    /**
     * Stops and forgets what plays; the page is told through resetStatus.
     */
    public void reset() {
        // The tick stops first so that no tick reads the stopped engine; the dots and the data
        // source are kept.
        handler.removeCallbacks(tick);
        player.stop();
        binding.controlView.reset();
        binding.tipsview.hideAll();
        if (videoPlayerListener != null) {
            // Passes false here, while onDestroy passes true.
            videoPlayerListener.resetStatus(false);
        }
    }

    public void onPause() {
        // Only a playing video is paused and flagged, so a video the user paused stays paused
        // after onResume.
        if (player.isState(BookBasePlayer.STATE_PLAYING)) {
            pausedByLifecycle = true;
            player.pause(false);
        }
    }

    public void onResume() {
        if (pausedByLifecycle) {
            pausedByLifecycle = false;
            player.resume(false);
        }
    }

    public void onDestroy() {
        // Dropping every pending callback first stops the tick before the engine is released.
        handler.removeCallbacksAndMessages(null);
        NetworkUtil.unregisterNetworkStatusChangedListener(netListener);
        // Reports the url being released, as setLocalSource does for a replaced source.
        if (dataSource != null && beforeReleaseListener != null) {
            beforeReleaseListener.onBeforeRelease(dataSource.getUrl());
        }
        if (bookWindow != null) {
            bookWindow.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        binding.controlView.release();
        binding.tipsview.release();
        player.onDestroy();
        if (videoPlayerListener != null) {
            videoPlayerListener.resetStatus(true);
        }
    }

    public void setVolumeUp() {
        adjustVolume(AudioManager.ADJUST_RAISE);
    }

    public void setVolumeDown() {
        adjustVolume(AudioManager.ADJUST_LOWER);
    }

    private void adjustVolume(int direction) {
        AudioManager am = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        if (am != null) {
            // Steps the media stream volume by one notch and shows the system volume panel.
            am.adjustStreamVolume(AudioManager.STREAM_MUSIC, direction, AudioManager.FLAG_SHOW_UI);
        }
    }

    public void setEyeProtectionMode(boolean open) {
        eyeProtectionMode = open;
        // Only stores the mode and updates the button look; the eye-protection click in
        // initControl toggles the mode through this method.
        binding.controlView.initEyeProtectionBtnbg(open);
    }

    public void hideEyeProtectionTip() {
        binding.controlView.hideEyeProtectionTip();
    }

    public void controlTvProjectionClick() {
        // Pauses before showing the casting panel.
        pause();
        binding.tvProjectionView.setVisibility(VISIBLE);
        binding.tvProjectionView.initTvProjectionStart();
    }

    public void exitTvProjection() {
        binding.tvProjectionView.exitTvProjection();
    }

    public void hideTvProjection() {
        binding.tvProjectionView.setVisibility(GONE);
    }

    public void controlShowView() {
        binding.controlView.show();
    }

    public void controlHideView() {
        binding.controlView.hide(BookVpViewAction.HideType.Normal);
    }

    public void showBackAndTitleVisibility(int visibility) {
        binding.controlView.showBackAndTitle(visibility);
    }

    public void controlSetSpeedText(String text) {
        binding.controlView.setSpeedText(text);
    }

    public void controlSetDefinitionShow(boolean show) {
        binding.controlView.setDefinitionShow(show);
    }

    public void controlSetDefinitionText(String text) {
        binding.controlView.setDefinitionName(text);
    }

    public void controlSetVideoTitle(String title) {
        binding.controlView.setVideoTitle(title);
    }

    public void controlSetTeacherInfo(String avatarUrl, String name, boolean isShowSwitch) {
        binding.controlView.setTeacherInfo(avatarUrl, name, isShowSwitch);
    }

    public void controlSetCoinText(String coin, boolean isSupport) {
        binding.controlView.setCoinInfo(coin, isSupport);
    }

    public void controlSetAnthologyTvShow(boolean show) {
        binding.controlView.setAnthologyTvShow(show);
    }

    public void setAudioVisualNumberStr(String text) {
        binding.bookPlayAudioVisualNumberTv.setText(text);
        // The label is hidden for null or empty text.
        binding.bookPlayAudioVisualNumberTv.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setLastPositionTime(long lastPositionTime) {
        binding.controlView.setLastPositionTime(lastPositionTime);
    }

    /**
     * Takes the interaction dots of the video; they show on the seek bar and fire once each.
     */
    public void updateDotList(VideoDotListBean bean) {
        // A null bean or a null list leaves no dots; the control bar gets its own copy, so
        // clearing dots here does not empty its list.
        dots.clear();
        if (bean != null && bean.getInteractLists() != null) {
            dots.addAll(bean.getInteractLists());
        }
        firedDots.clear();
        binding.controlView.setDotData(new ArrayList<>(dots));
    }

    public void clearDotData() {
        dots.clear();
        firedDots.clear();
        binding.controlView.clearDotData();
    }

    /**
     * Forgets which dots fired, so each fires again when reached (after a seek).
     */
    public void clearDotDataTag() {
        firedDots.clear();
        // Starting the window at the current position keeps dots already behind the playhead from
        // firing on the next tick; only dots reached after this call fire again.
        lastTickPosition = player.getCurrentPosition();
    }

    public void againStartActionTime() {
        // Firing resumes from the next tick; dots passed while firing was off have already left
        // the window and do not fire.
        actionTimeEnabled = true;
    }

    public void resetNoneActionTimeList() {
        // Also forgets which dots fired, so after againStartActionTime each dot fires again when
        // playback next crosses its start time.
        firedDots.clear();
        actionTimeEnabled = false;
    }

    private void onTick() {
        long position = player.getCurrentPosition();
        long duration = player.getDuration();
        binding.controlView.setVideoPosition((int) position);
        if (receiveCurrentPositionListener != null) {
            // The percent is position*100/duration, for example 30000 of 120000 ms gives 25, and
            // it is 0 while the duration is not above 0.
            receiveCurrentPositionListener.onReceive(position, duration, duration > 0 ? (int) (position * 100 / duration) : 0);
        }
        // Dots fire only while playing, for each index not yet fired whose start time lies in
        // (lastTickPosition, position]; with last 10000 and position 10500, a dot at 10200 fires,
        // while a dot at 10000 belonged to the earlier tick.
        if (actionTimeEnabled && player.isState(BookBasePlayer.STATE_PLAYING)) {
            for (int i = 0; i < dots.size(); i++) {
                VideoDotListBean.InterActData dot = dots.get(i);
                if (dot != null && !firedDots.contains(i) && dot.dot_start_time > lastTickPosition && dot.dot_start_time <= position) {
                    // Marking the dot before the callbacks keeps a callback that reaches onTick
                    // again from firing the same dot twice, since lastTickPosition has not moved
                    // yet.
                    firedDots.add(i);
                    // Only dots with answer_type 3 also go to the show-tips listener; every fired
                    // dot goes to the action-time listener.
                    if (dot.answer_type == 3 && showTipsClickListener != null) {
                        showTipsClickListener.onDotShowTips(dot);
                    }
                    if (actionTimeListener != null) {
                        // restTime is duration minus position, for example 120000 - 10500 =
                        // 109500.
                        actionTimeListener.onActionTime(i, dot.dot_start_time, duration - position, lastTickPosition, position, dot);
                    }
                }
            }
        }
        // Updated on every tick, playing or not, so neither a pause nor disabled firing leaves an
        // old lower bound behind.
        lastTickPosition = position;
    }

    public void setOnPreparedListener(OnPreparedListener l) {
        preparedListener = l;
    }

    public void setOnFirstFrameStartListener(OnFirstFrameStartListener l) {
        firstFrameStartListener = l;
    }

    public void setOnStartPreparedListener(OnStartPreparedListener l) {
        startPreparedListener = l;
    }

    public void setOnDisagress4GListener(OnDisagress4GListener l) {
        disagress4GListener = l;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener l) {
        seekCompleteListener = l;
    }

    public void setBeforeReleaseListener(OnBeforeReleaseListener l) {
        beforeReleaseListener = l;
    }

    public void setOnReceiveCurrentPositionListener(OnReceiveCurrentPositionListener l) {
        receiveCurrentPositionListener = l;
    }

    public void setOnVideoPlayerActionTimeListener(OnVideoPlayerActionTimeListener l) {
        actionTimeListener = l;
    }

    public void setOnErrorListener(BookVpErrorViewListener l) {
        errorViewListener = l;
    }

    public void setOnCompletionListener(BookVpCompletionListener l) {
        // Goes straight to the engine, which calls it on each completion.
        player.setOnVideoPlayerCompletionListener(l);
    }

    public void setOnSeekStartListener(BookVpSeekStartSetListener l) {
        seekStartListener = l;
    }

    public void setMonkeySeekBarListener(BookVpSeekBarListener l) {
        monkeySeekBarListener = l;
    }

    public void setOnStateChangedListener(BookVideoStateChangedListener l) {
        stateChangedListener = l;
    }

    public void setVideoPlayerListener(BookVpVideoPlayerListener l) {
        videoPlayerListener = l;
    }

    public void seShowTipsClickListener(BookVideoDotOnShowTipsListener l) {
        showTipsClickListener = l;
    }

    public void setOnBackClickListener(BookConOnBackClickListener l) {
        backClickListener = l;
    }

    public void setSpeedClickListener(BookVpCommSpeedClickListener l) {
        speedClickListener = l;
    }

    public void setDefinitionClickListener(BookVpCommDefinitionClickListener l) {
        definitionClickListener = l;
    }

    public void setEyeProtectionClickListener(BookVpCommEyeProtectionClickListener l) {
        eyeProtectionClickListener = l;
    }

    public void setBookVpCommAnthologyClickListener(BookVpCommAnthologyClickListener l) {
        anthologyClickListener = l;
    }

    public void setBookVpCommSwitchTeacherClickListener(BookVpCommSwitchTeacherClickListener l) {
        switchTeacherClickListener = l;
    }

    public void setOnChangeAudioTrackListener(PlayerChangeAudioTrackListener l) {
        changeAudioTrackListener = l;
    }

    public void setToolBarVisibilityChangeListener(BookToolBarVisibilityChangeListener l) {
        binding.controlView.setToolBarVisibilityChangeListener(l);
    }
}
