/*
 * Restores each recycled SwipeRevealLayout row to the open state last recorded for its id, then
 * records later changes under that id.
 */
package com.garrora.publish.widget.swipereveallayout;

import java.util.HashMap;
import java.util.Map;

/**
 * 在列表复用行时按 id 记住每行 SwipeRevealLayout 的展开状态
 */
public class ViewBinderHelper {

    private final Map<String, Boolean> openStates = new HashMap<>();

    public void bind(SwipeRevealLayout layout, String id) {
        if (layout == null) {
            return;
        }
        // Cleared first so restoring the state is not recorded, and the row's listener for its
        // previous id cannot write to that id.
        layout.setStateListener(null);
        Boolean opened = openStates.get(id);
        // Ids never seen start closed.
        if (opened != null && opened) {
            layout.open(false);
        } else {
            layout.close(false);
        }
        layout.setStateListener((swipeLayout, isOpened) -> openStates.put(id, isOpened));
    }
}
