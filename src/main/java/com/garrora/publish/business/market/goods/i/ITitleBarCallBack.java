package com.garrora.publish.business.market.goods.i;

/**
 * 标题栏回调
 */
public interface ITitleBarCallBack {
    /**
     * 标签选择状态改变
     *
     * @param selectedTag 标签
     */
    void onTitleBarSelected(String selectedTag);

    /**
     * 获取标题栏高度
     *
     * @return
     */
    int getTitleBarHeight();

    /**
     * 切换标签,通过tab点击切换
     *
     * @param position tab位置
     */
    void onHeadPicTabBarSelected(int position);

}
