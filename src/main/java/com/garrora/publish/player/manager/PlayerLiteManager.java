/*
 * Process-wide singleton that keeps one player per bean, looked up by reference. preparePlayer
 * picks or creates a player, moves it into the bean's root view, attaches the bean's views and
 * prepares it; pause, resume and release find it through the same bean. A second map records
 * whether a lifecycle pause interrupted playback, so only then is it resumed.
 */
package com.garrora.publish.player.manager;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.garrora.publish.framework.base.ContextManager;
import com.garrora.publish.player.BookVideoPlayer;
import com.garrora.publish.player.base.BookBasePlayer;
import com.garrora.publish.player.base.PlayerViews;
import com.garrora.publish.player.bean.BookPlayerBean;
import com.garrora.publish.player.utils.BookPlayerUtil;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Creates players for beans, puts them into the bean's root view and drives them by bean.
 */
public class PlayerLiteManager {

    private static final PlayerLiteManager INSTANCE = new PlayerLiteManager();
    private final Map<BookPlayerBean, BookVideoPlayer> mPlayers = new IdentityHashMap<>();
    private final Map<BookPlayerBean, Boolean> mPausedByLifecycle = new IdentityHashMap<>();

    public static PlayerLiteManager getInstance() {
        return INSTANCE;
    }

    public BookVideoPlayer preparePlayer(BookPlayerBean bean) {
        return preparePlayer(bean, null);
    }

    /**
     * Shows bean in its root view with the given player (reused as it is) or a new one, which is
     * then prepared.
     */
    public BookVideoPlayer preparePlayer(BookPlayerBean bean, BookBasePlayer basePlayer) {
        if (bean == null) {
            return null;
        }
        BookVideoPlayer old = mPlayers.get(bean);
        BookVideoPlayer player;
        // Order of choice: a passed BookVideoPlayer, then the bean's current player, then a new
        // one; any other player type passed in is ignored. A player that gets replaced is
        // released.
        if (basePlayer instanceof BookVideoPlayer) {
            player = (BookVideoPlayer) basePlayer;
        } else if (old != null) {
            player = old;
        } else {
            player = new BookVideoPlayer(contextOf(bean));
        }
        if (old != null && old != player) {
            old.release();
        }
        mPlayers.put(bean, player);
        // Taken off any previous parent first, since a view can have only one parent.
        player.detachFromParent();
        if (bean.rootView != null) {
            bean.rootView.addView(player, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        player.attachViews(bean);
        // Only idle or errored players are prepared, so a reused player that is already loaded or
        // playing keeps going.
        if (player.isState(BookBasePlayer.STATE_IDLE) || player.isState(BookBasePlayer.STATE_ERROR)) {
            player.prepare();
        }
        return player;
    }

    /**
     * Prepares bean without views (auto off) and parks it in the preload pool.
     */
    public void preloadPlayer(BookPlayerBean bean) {
        if (bean == null) {
            return;
        }
        // Always a new player; the pool keys it by the bean's tag and releases any earlier player
        // that had that tag.
        BookVideoPlayer player = new BookVideoPlayer(contextOf(bean));
        player.setPlayerBean(bean);
        player.prepare();
        BookPlayerUtil.addPreloadPlayer(player);
    }

    public void pausePlayer(BookPlayerBean bean) {
        pausePlayer(bean, false);
    }

    public void pausePlayer(BookPlayerBean bean, boolean byUser) {
        BookVideoPlayer player = bean == null ? null : mPlayers.get(bean);
        if (player != null) {
            player.pause(byUser);
        }
    }

    public void resumePlayer(BookPlayerBean bean) {
        resumePlayer(bean, false);
    }

    /**
     * Resumes when the bean allows it; force also undoes a user pause.
     */
    public void resumePlayer(BookPlayerBean bean, boolean force) {
        BookVideoPlayer player = bean == null ? null : mPlayers.get(bean);
        // canResumePlay can block resuming through this path even with force.
        if (player != null && bean.playerDataBean.canResumePlay) {
            player.resume(force);
        }
    }

    public void pausePlayerWithLifecycle(BookPlayerBean bean) {
        BookVideoPlayer player = bean == null ? null : mPlayers.get(bean);
        if (player != null) {
            // Preparing counts as playing, so a video still loading when the page pauses is
            // resumed too.
            boolean playing = player.isState(BookBasePlayer.STATE_PLAYING) || player.isState(BookBasePlayer.STATE_PREPARING);
            mPausedByLifecycle.put(bean, playing);
            player.pause(false);
        }
    }

    public void resumePlayerWithLifecycle(BookPlayerBean bean) {
        BookVideoPlayer player = bean == null ? null : mPlayers.get(bean);
        // remove uses up the flag, so a second resume without a new lifecycle pause does nothing,
        // and neither does a resume after a pause that found the player stopped.
        if (player != null && Boolean.TRUE.equals(mPausedByLifecycle.remove(bean))) {
            player.resume(false);
        }
    }

    public void releasePlayer(BookPlayerBean bean) {
        if (bean == null) {
            return;
        }
        mPausedByLifecycle.remove(bean);
        BookVideoPlayer player = mPlayers.remove(bean);
        if (player != null) {
            player.release();
        }
    }

    /**
     * Takes player off its views and bean, keeping it alive; with park it waits in
     * BookPlayerUtil.getBasePlayerAndClear. Returns the player.
     */
    public BookBasePlayer detachPlayer(boolean park, BookBasePlayer player) {
        if (player == null) {
            return null;
        }
        // Drops a single bean entry whose value is this player, so later calls through that bean
        // no longer reach it.
        mPlayers.values().remove(player);
        PlayerViews.detachAll(player);
        if (player instanceof BookVideoPlayer) {
            ((BookVideoPlayer) player).detachFromParent();
        }
        if (park) {
            // The slot holds one player; parking replaces whatever was parked before.
            BookPlayerUtil.setBasePlayer(player);
        }
        return player;
    }

    private static Context contextOf(BookPlayerBean bean) {
        if (bean.rootView != null) {
            return bean.rootView.getContext();
        }
        // Root view context first, then the bean's own context, then the app-wide one from
        // ContextManager.
        return bean.context != null ? bean.context : ContextManager.getContext();
    }
}
