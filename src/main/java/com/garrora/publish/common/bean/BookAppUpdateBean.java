/*
 * Version fields arrive as strings; the two getters parse updateVersion and updateType through
 * toInt.
 */
package com.garrora.publish.common.bean;

import java.io.Serializable;

/**
 * 版本更新信息；updateType 0 不更新 1 弹窗 2 强制 3 静默下载
 */
public class BookAppUpdateBean implements Serializable {
    public String updateVersion;
    public String updateType;
    public String update_tip;
    public String file_path_url;
    public String file_name;
    public String file_md5;

    public int getUpdateVersionForInt() {
        return toInt(updateVersion);
    }

    public int getUpdateTypeForInt() {
        return toInt(updateType);
    }

    /**
     * A null, spaced, decimal or out-of-range string returns 0, e.g. "2" gives 2 but "2.0" gives
     * 0.
     */
    private static int toInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
