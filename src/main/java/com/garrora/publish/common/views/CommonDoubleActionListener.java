/*
 * Click callbacks for two actions, which receive the clicked view, and for a question entry, which
 * receives none.
 */
package com.garrora.publish.common.views;

import android.view.View;

/**
 * 左右两个操作及错题入口的点击回调
 */
public interface CommonDoubleActionListener {
    void onClickLeft(View view);

    void onClickRight(View view);

    void onQuestionClick();
}
