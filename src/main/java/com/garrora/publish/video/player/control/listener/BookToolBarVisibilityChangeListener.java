/*
 * Declares one callback that gives implementers an int visibility value.
 */
package com.garrora.publish.video.player.control.listener;

/**
 * 顶部标题栏显隐监听
 */
public interface BookToolBarVisibilityChangeListener {

    void onToolBarVisibilityChange(int visibility);

}
