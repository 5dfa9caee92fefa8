/*
 * Returns the absolute path of a named folder under the app cache directory, creating it and any
 * parents when absent. The path ends with a separator so callers can append file names.
 */
package com.garrora.publish.framework.utils;

import android.content.Context;

import java.io.File;

/**
 * 应用内可清理的文件目录
 */
public class FileManager {

    /**
     * 返回 cache/&lt;dirName&gt;/ 目录路径（以分隔符结尾），不存在时创建
     */
    public static String getInnerClearAbleFilePath(Context context, String dirName) {
        File dir = new File(context.getCacheDir(), dirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }
}
