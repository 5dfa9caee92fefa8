package com.garrora.publish.video.player.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the dialogs and panels that are open over the player, so the page knows whether anything
 * covers the video.
 */
public class BookVpDialogStatistics {

    private static final BookVpDialogStatistics INSTANCE = new BookVpDialogStatistics();
    private final List<Object> showing = new ArrayList<>();

    public static BookVpDialogStatistics getInstance() {
        return INSTANCE;
    }

    public void addOrRemoveView(Object view, boolean isShow) {
        if (view == null) {
            return;
        }
        if (isShow) {
            if (!showing.contains(view)) {
                showing.add(view);
            }
        } else {
            showing.remove(view);
        }
    }

    public boolean hasShowingView() {
        return !showing.isEmpty();
    }

    public void clearData() {
        showing.clear();
    }
}
