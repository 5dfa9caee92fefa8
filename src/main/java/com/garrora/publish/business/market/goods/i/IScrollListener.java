/*
 * Receives the vertical scroll distance dy separately from the floating list and from the
 * full-screen list.
 */
package com.garrora.publish.business.market.goods.i;

public interface IScrollListener {
    /**
     * 当 浮层list 滚动时
     *
     * @param dy 距离
     */
    void onScrollFloatList(int dy);

    /**
     * 当 全屏list 滚动时
     *
     * @param dy 距离
     */
    void onScrollFullList(int dy);
}
