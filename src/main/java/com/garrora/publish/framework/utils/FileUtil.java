/*
 * File helpers that tolerate null input: existence checks, recursive delete, emptying a directory,
 * locating an app files subfolder, and recursive size. Empty paths and missing files are treated
 * as absent rather than raising errors.
 */
package com.garrora.publish.framework.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

/**
 * 文件工具
 */
public class FileUtil {

    public static boolean fileExits(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static boolean fileExits(File file) {
        return file != null && file.exists();
    }

    public static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return deleteFile(new File(path));
    }

    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        // Children go first because File.delete fails on a non-empty directory. The result
        // reflects only the top-level delete.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        return file.delete();
    }

    /**
     * 删除目录下的全部文件，保留目录本身
     */
    public static void deleteAllFile(String dirPath) {
        if (TextUtils.isEmpty(dirPath)) {
            return;
        }
        // listFiles returns null for a missing path or a plain file, so nothing is deleted then.
        File[] children = new File(dirPath).listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
    }

    public static String getExternalFilePath(Context context, String dirName) {
        File root = context.getExternalFilesDir(null);
        // getExternalFilesDir can return null when external storage is unavailable, so internal
        // app storage is used instead.
        if (root == null) {
            root = context.getFilesDir();
        }
        File dir = new File(root, dirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        // Sums file lengths recursively; directories themselves add nothing, and an unlistable
        // directory counts as 0.
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }
}
