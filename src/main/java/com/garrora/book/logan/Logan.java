/*
 * Records the log configuration and makes sure its cache and log directories exist. Init then
 * reports the result through the status listener as the command "clogan_init", with code 0 on
 * success and -1 on failure. setDebug and setOnLoganProtocolStatus must be called before init for
 * their effect to apply to that call.
 */
package com.garrora.book.logan;

import android.util.Log;

import java.io.File;

/**
 * 本地日志：初始化日志与缓存目录，并通过协议状态回调报告初始化结果
 */
public class Logan {
    private static final String TAG = "Logan";
    private static final String CMD_INIT = "clogan_init";
    private static LoganConfig sConfig;
    private static boolean sDebug;
    private static OnLoganProtocolStatus sStatusListener;

    public static void init(LoganConfig config) {
        sConfig = config;
        // The log directory is tried only if the cache directory succeeds, and a null path counts
        // as failure. A directory that already exists counts as success.
        boolean ok = mkdirs(config.cachePath) && mkdirs(config.path);
        if (sDebug) {
            Log.d(TAG, "init path=" + config.path + " ok=" + ok);
        }
        if (sStatusListener != null) {
            sStatusListener.loganProtocolStatus(CMD_INIT, ok ? 0 : -1);
        }
    }

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static void setOnLoganProtocolStatus(OnLoganProtocolStatus listener) {
        sStatusListener = listener;
    }

    private static boolean mkdirs(String path) {
        if (path == null) {
            return false;
        }
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    public interface OnLoganProtocolStatus {
        void loganProtocolStatus(String cmd, int code);
    }
}
