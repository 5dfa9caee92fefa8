/*
 * Static store for players kept outside any view: a pool of preloaded players keyed by tag, and a
 * single slot for a detached player waiting to be picked up. The pool owns its players: replaced
 * or cleared entries are released, while removePreloadPlayer hands one back to the caller
 * unreleased.
 */
package com.garrora.publish.player.utils;

import com.garrora.publish.player.base.BookBasePlayer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Pool of preloaded players by tag, and the slot for a player being moved between views.
 */
public class BookPlayerUtil {

    /**
     * Insertion-ordered, so the clear methods walk players in the order they were pooled.
     */
    private static final Map<String, BookBasePlayer> PRELOAD = new LinkedHashMap<>();
    private static BookBasePlayer sBasePlayer;

    public static BookBasePlayer getPreloadPlayer(String tag) {
        return tag == null ? null : PRELOAD.get(tag);
    }

    public static void addPreloadPlayer(BookBasePlayer player) {
        if (player == null || player.getPlayerBean() == null || player.getPlayerBean().playerDataBean.tag == null) {
            return;
        }
        BookBasePlayer old = PRELOAD.put(player.getPlayerBean().playerDataBean.tag, player);
        // Adding the same instance again under its tag keeps it alive; only a different, displaced
        // player is released.
        if (old != null && old != player) {
            old.release();
        }
    }

    public static BookBasePlayer removePreloadPlayer(String tag) {
        return tag == null ? null : PRELOAD.remove(tag);
    }

    public static int getPreloadPlayerSize() {
        return PRELOAD.size();
    }

    /**
     * Releases every pooled player whose tag is not in tags.
     */
    public static void clearPreloadExclude(List<String> tags) {
        // Iterates over a copy of the keys so entries can be removed during the loop; a null list
        // releases the whole pool.
        for (String tag : new ArrayList<>(PRELOAD.keySet())) {
            if (tags == null || !tags.contains(tag)) {
                BookBasePlayer player = PRELOAD.remove(tag);
                if (player != null) {
                    player.release();
                }
            }
        }
    }

    public static void clearPreloadPlayer() {
        for (BookBasePlayer player : PRELOAD.values()) {
            player.release();
        }
        PRELOAD.clear();
    }

    public static void setBasePlayer(BookBasePlayer player) {
        sBasePlayer = player;
    }

    /**
     * The player parked by PlayerLiteManager.detachPlayer(true, ...), taken out of the slot.
     */
    public static BookBasePlayer getBasePlayerAndClear() {
        BookBasePlayer player = sBasePlayer;
        sBasePlayer = null;
        return player;
    }
}
