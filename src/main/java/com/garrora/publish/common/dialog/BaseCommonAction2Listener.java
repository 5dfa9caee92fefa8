package com.garrora.publish.common.dialog;

import java.util.Map;

/**
 * 双按钮弹窗点击回调，带展示上报
 */
public interface BaseCommonAction2Listener extends BaseCommonActionListener {
    void report(int type, Map<String, String> extre);
}
