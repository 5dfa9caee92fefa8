// Stand-in for SmartRefreshLayout 1.x listener.SimpleMultiPurposeListener (told of every footer move).
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

public class SimpleMultiPurposeListener {
    public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {
    }
}
