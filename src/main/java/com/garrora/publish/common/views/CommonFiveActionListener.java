/*
 * Five click callbacks, each receiving the clicked view, for the left, right, up, down and top
 * targets.
 */
package com.garrora.publish.common.views;

import android.view.View;

/**
 * 抽屉左右按钮、上拉、下拉和顶部标题的点击回调
 */
public interface CommonFiveActionListener {
    void onClickLeft(View view);

    void onClickRight(View view);

    void onClickUp(View view);

    void onClickDown(View view);

    void onClickTop(View view);
}
