/*
 * Eagerly created singleton for runtime values shared by the framework layer; it holds one
 * settable id.
 */
package com.garrora.publish.framework.base;

/**
 * 框架层共享的运行数据
 */
public class FrameworkData {
    private static final FrameworkData INSTANCE = new FrameworkData();
    private String talId;

    public static FrameworkData getInstance() {
        return INSTANCE;
    }

    public void setTalId(String talId) {
        this.talId = talId;
    }
}
