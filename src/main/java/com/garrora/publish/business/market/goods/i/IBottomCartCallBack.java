package com.garrora.publish.business.market.goods.i;

/**
 * 底部购物车回调
 */
public interface IBottomCartCallBack {

    /**
     * 滚动到顶部，展开全屏的
     */
    void toTop();


    /**
     * 获取 浮层的收起高度
     *
     * @return
     */
    int getFloatViewCollapsedHeight();


    /**
     * 获取 底部栏的高度
     *
     * @return
     */
    int getBottomBarHeight();
}
