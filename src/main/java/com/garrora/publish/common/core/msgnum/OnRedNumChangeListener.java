package com.garrora.publish.common.core.msgnum;

/**
 * 未读数变化回调
 */
public interface OnRedNumChangeListener {
    void onRedNumChangeCallBack(int chatType, int redNum);
}
