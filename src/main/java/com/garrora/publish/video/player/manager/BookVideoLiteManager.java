/*
 * Keeps at most one player per VideoPlayerData in two identity-keyed maps: players holds the
 * engine that PlayerLiteManager drives, facades the view handed back to callers. videoPlayerPlay
 * builds the player, fills in the play url, attaches prepare, first-frame and completion callbacks
 * that reach the data's weakly held listeners, then passes data and engine to PlayerLiteManager.
 * Pause, resume and release act only on data still present in players. An intelligent player is
 * added to the data's container and replaces it as rootView until release puts the container back
 * and removes the player. All of this state lives in the single shared INSTANCE.
 */
package com.garrora.publish.video.player.manager;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.garrora.publish.framework.base.ContextManager;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.player.base.BookBasePlayer;
import com.garrora.publish.player.bean.BookPlayerBean;
import com.garrora.publish.player.listener.IBookPlayerListener;
import com.garrora.publish.player.manager.PlayerLiteManager;
import com.garrora.publish.video.player.bean.BookVpMediaInfo;
import com.garrora.publish.video.player.intelligence.BookVpIntelVideoPlayer;
import com.garrora.publish.video.player.mini.BookVpMiniVideoPlayer;
import com.garrora.publish.video.player.mode.BookVpScaleMode;
import com.garrora.publish.video.player.ui.BookVpVideoPlayer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Plays VideoPlayerData in their containers: one player per data (type 1 the
 * intelligent-explanation player, else the mini player), driven through PlayerLiteManager, with
 * the data's prepare, first-frame and completion listeners called back.
 */
public class BookVideoLiteManager {

    private static final String TAG = "BookVideoLiteManager";
    private static final BookVideoLiteManager INSTANCE = new BookVideoLiteManager();
    /**
     * Keyed by identity, whatever equals says, so two equal-looking VideoPlayerData still get
     * separate players; an entry lasts from videoPlayerPlay until videoPlayerRelease.
     */
    private final Map<VideoPlayerData, BookVpVideoPlayer> players = new IdentityHashMap<>();
    /**
     * What getVideoPlayer hands out: the intelligent player around its engine, or the engine.
     */
    private final Map<VideoPlayerData, View> facades = new IdentityHashMap<>();

    public static BookVideoLiteManager getInstance() {
        return INSTANCE;
    }

    /**
     * Receives a BookVpMediaInfo built from the player's duration, narrowed from long to int.
     */
    public interface IPrepareListener {
        void onPrepare(BookVpMediaInfo vpMediaInfo);
    }

    /**
     * Called once per player, on its first change to STATE_PLAYING.
     */
    public interface IFirstFrameListener {
        void onFirstFrameStart();
    }

    /**
     * Here it is called only on completion, always with 200 and 0 as the two codes.
     */
    public interface IVideoListener {
        void onCompletion(VideoPlayerData videoPlayerData, long currTime, long durationTime, int httpCode, int httpErrorCode);
    }

    /**
     * One playback: the container, what to play (a url, or a file id with its play credentials),
     * how, and the listeners, which are held weakly.
     */
    public static class VideoPlayerData extends BookPlayerBean {

        public static class Mode {
            public static final int QUESTION = 1;
            public static final int TEACH_MATERIAL = 2;
        }

        private int module;
        private int urlType;
        private boolean clickPauseEnable = true;
        /**
         * Read by videoPlayerResume; while true, resume calls do nothing for this data.
         */
        private boolean onClickPause;
        /**
         * Empty by default, so resolveUrl can call startsWith on fid even when setFid was never
         * called.
         */
        private String fid = "";
        private String playAuth = "";
        private String region = "";
        private String domain = "";
        /**
         * Mirrored into playerDataBean.playerScale by setScaleMode.
         */
        private BookVpScaleMode scaleMode = BookVpScaleMode.SCALE_ASPECT_FIT;
        private String vodDefinition = "";
        private int mode = Mode.QUESTION;
        /**
         * Reset to false when playback starts and set to true by the completion callback.
         */
        private boolean completed;
        /**
         * Null until set; every callback checks both the reference and its referent before
         * calling.
         */
        private WeakReference<IPrepareListener> prepareListener;
        private WeakReference<IFirstFrameListener> firstFrameListener;
        private WeakReference<IVideoListener> videoListener;

        /**
         * A null reference or a cleared referent leaves rootView null, and videoPlayerPlay then
         * builds the player on the ContextManager context.
         */
        public VideoPlayerData(WeakReference<ViewGroup> container) {
            rootView = container == null ? null : container.get();
            noDefaultView = true;
        }

        public VideoPlayerData setModule(int module) {
            this.module = module;
            playerDataBean.moduleType = module;
            return this;
        }

        public VideoPlayerData setBusinessType(int businessType) {
            playerDataBean.businessType = businessType;
            return this;
        }

        /**
         * 1 fid is a url, 2 fid is a video id of the video service.
         */
        public VideoPlayerData setUrlType(int urlType) {
            this.urlType = urlType;
            return this;
        }

        /**
         * 1 the intelligent-explanation player, 0 the mini player.
         */
        public VideoPlayerData setPlayerType(int playerType) {
            playerDataBean.playerType = playerType;
            return this;
        }

        public VideoPlayerData setClickPauseEnable(boolean enable) {
            this.clickPauseEnable = enable;
            return this;
        }

        public VideoPlayerData setFid(String fid) {
            this.fid = fid;
            return this;
        }

        public String getFid() {
            return fid;
        }

        public VideoPlayerData setPlayAuth(String playAuth) {
            this.playAuth = playAuth;
            return this;
        }

        public VideoPlayerData setRegion(String region) {
            this.region = region;
            return this;
        }

        public VideoPlayerData setDomain(String domain) {
            this.domain = domain;
            return this;
        }

        public VideoPlayerData setScaleMode(BookVpScaleMode scaleMode) {
            this.scaleMode = scaleMode;
            // Only SCALE_ASPECT_FILL maps to 1; aspect-fit, any other mode and null all map to 0.
            playerDataBean.playerScale = scaleMode == BookVpScaleMode.SCALE_ASPECT_FILL ? 1 : 0;
            return this;
        }

        public VideoPlayerData setStartTime(int startTime) {
            playerDataBean.startTime = startTime;
            return this;
        }

        public VideoPlayerData setTag(String tag) {
            playerDataBean.tag = tag;
            return this;
        }

        public String getTag() {
            return playerDataBean.tag;
        }

        public VideoPlayerData setVodDefinition(String definition) {
            this.vodDefinition = definition;
            return this;
        }

        public String getVodDefinition() {
            return vodDefinition;
        }

        public VideoPlayerData setBusinessSensorMap(Map<String, String> map) {
            playerDataBean.businessSensorMap = map;
            return this;
        }

        public VideoPlayerData setIsVideoNoWifiPlay(boolean play) {
            playerDataBean.canResumeWithNoWifi = play;
            return this;
        }

        public VideoPlayerData setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public int getMode() {
            return mode;
        }

        /**
         * Held weakly, so a listener with no other strong reference can be collected, after which
         * its callbacks are quietly skipped.
         */
        public VideoPlayerData setPrepareListener(WeakReference<IPrepareListener> listener) {
            this.prepareListener = listener;
            return this;
        }

        public VideoPlayerData setFirstFrameListener(WeakReference<IFirstFrameListener> listener) {
            this.firstFrameListener = listener;
            return this;
        }

        public VideoPlayerData setVideoListener(WeakReference<IVideoListener> listener) {
            this.videoListener = listener;
            return this;
        }

        /**
         * Marks a pause the user made; resume leaves such a player paused.
         */
        public void setOnClickPause(boolean onClickPause) {
            this.onClickPause = onClickPause;
        }

        public boolean isOnClickPause() {
            return onClickPause;
        }

        public boolean isClickPauseEnable() {
            return clickPauseEnable;
        }

        public void setCompleted(boolean completed) {
            this.completed = completed;
        }

        public boolean isCompleted() {
            return completed;
        }

        /**
         * The address to open. A url plays as it is; a video id goes to the video service at
         * domain (its stand-in here: domain + id).
         */
        String resolveUrl() {
            // fid is returned unchanged unless urlType is 2, fid starts with neither "http" nor
            // "/", and domain is non-empty. Example: urlType 2, domain "d/" and fid "abc" give
            // "d/abc"; domain "d" gets the slash inserted and also gives "d/abc".
            if (urlType != 2 || fid.startsWith("http") || fid.startsWith("/") || TextUtils.isEmpty(domain)) {
                return fid;
            }
            return domain.endsWith("/") ? domain + fid : domain + "/" + fid;
        }
    }

    /**
     * Starts data in its container with a new player; a data already playing is resumed.
     */
    public void videoPlayerPlay(VideoPlayerData data) {
        // A null data is ignored.
        if (data == null) {
            return;
        }
        // A data already registered is not rebuilt; if the user paused it, the resume call leaves
        // it paused.
        if (players.containsKey(data)) {
            videoPlayerResume(data);
            return;
        }
        // With no container, the ContextManager context is used.
        Context context = data.rootView != null ? data.rootView.getContext() : ContextManager.getContext();
        BookVpVideoPlayer player;
        if (data.playerDataBean.playerType == 1) {
            BookVpIntelVideoPlayer intelPlayer = new BookVpIntelVideoPlayer(context);
            if (data.rootView != null) {
                // The intelligent player fills the original container.
                data.rootView.addView(intelPlayer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            // From here on rootView is the intelligent player rather than the original container;
            // videoPlayerRelease puts the parent back.
            data.rootView = intelPlayer;
            // The engine inside the intelligent player is what PlayerLiteManager drives and what
            // the callbacks below are attached to.
            player = intelPlayer.getEngine();
            facades.put(data, intelPlayer);
        } else {
            // The mini player is both the engine and the facade.
            player = new BookVpMiniVideoPlayer(context);
            facades.put(data, player);
        }
        // The url is worked out once here from the current fid, urlType and domain.
        data.playerDataBean.url = data.resolveUrl();
        data.setCompleted(false);
        // From this point pause, resume and release recognise this data.
        players.put(data, player);
        BookLogger.i(TAG, "play tag=" + data.getTag() + " url=" + data.playerDataBean.url);
        player.addOnPreparedListener(() -> {
            IPrepareListener l = data.prepareListener == null ? null : data.prepareListener.get();
            if (l != null) {
                l.onPrepare(new BookVpMediaInfo((int) player.getDuration()));
            }
        });
        player.addOnStateChangeListener(new IBookPlayerListener.OnStateChangeListener() {
            // Held per listener instance, so each player reports its first PLAYING state once;
            // later pause and resume cycles do not fire it again.
            private boolean firstFrame;

            @Override
            public void onStateChange(int oldState, int newState) {
                if (newState == BookBasePlayer.STATE_PLAYING && !firstFrame) {
                    firstFrame = true;
                    IFirstFrameListener l = data.firstFrameListener == null ? null : data.firstFrameListener.get();
                    if (l != null) {
                        l.onFirstFrameStart();
                    }
                }
            }
        });
        player.addOnCompletedListener(() -> {
            data.setCompleted(true);
            IVideoListener l = data.videoListener == null ? null : data.videoListener.get();
            if (l != null) {
                // Position and duration are read at the moment of completion.
                l.onCompletion(data, player.getCurrentPosition(), player.getDuration(), 200, 0);
            }
        });
        PlayerLiteManager.getInstance().preparePlayer(data, player);
    }

    public void videoPlayerPause(VideoPlayerData data) {
        // Data never started, or already released, is ignored; onClickPause is not set here, so a
        // later videoPlayerResume will resume it.
        if (data != null && players.containsKey(data)) {
            PlayerLiteManager.getInstance().pausePlayer(data, false);
        }
    }

    /**
     * Pauses every player of this manager; except (may be null) keeps playing.
     */
    public void videoPlayerPauseGlobal(VideoPlayerData except) {
        // Loops over a snapshot of the keys, so the map may change during the loop without
        // breaking it.
        for (VideoPlayerData data : new ArrayList<>(players.keySet())) {
            // Compared by identity, in line with the identity-keyed map.
            if (data != except) {
                videoPlayerPause(data);
            }
        }
    }

    /**
     * Resumes data unless the user paused it.
     */
    public void videoPlayerResume(VideoPlayerData data) {
        // Ignores null data, data not registered, and data the user paused.
        if (data == null || !players.containsKey(data) || data.isOnClickPause()) {
            return;
        }
        PlayerLiteManager.getInstance().resumePlayer(data, true);
    }

    public void videoPlayerRelease(VideoPlayerData data) {
        if (data == null) {
            return;
        }
        // Only data still registered is released in PlayerLiteManager, so a second release call
        // does nothing there.
        if (players.remove(data) != null) {
            PlayerLiteManager.getInstance().releasePlayer(data);
        }
        View facade = facades.remove(data);
        if (facade instanceof BookVpIntelVideoPlayer) {
            // The parent is read first; after release() the view is removed only if it still sits
            // under that same parent.
            ViewGroup parent = facade.getParent() instanceof ViewGroup ? (ViewGroup) facade.getParent() : null;
            ((BookVpIntelVideoPlayer) facade).release();
            // Restores the original container as rootView, so a later videoPlayerPlay with the
            // same data builds a new intelligent player inside the container, not inside the
            // released one.
            if (data.rootView == facade) {
                data.rootView = parent;
            }
            if (parent != null && facade.getParent() == parent) {
                parent.removeView(facade);
            }
        }
    }

    /**
     * The player of data: a BookVpIntelVideoPlayer for type 1, else a BookVpMiniVideoPlayer.
     */
    public View getVideoPlayer(VideoPlayerData data) {
        // Returns null for data that was never played or has been released.
        return data == null ? null : facades.get(data);
    }

}
