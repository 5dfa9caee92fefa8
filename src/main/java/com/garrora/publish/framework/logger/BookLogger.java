/*
 * Static wrappers over android.util.Log that fill {} placeholders from args in order before
 * logging. Debug output is dropped only when the mode set by init is 0, and the other levels
 * always print. The mode starts at 1, so debug logs print until init(0) is called.
 */
package com.garrora.publish.framework.logger;

import android.util.Log;

/**
 * 日志输出：ENV_MODE 为 0（正式包）时不输出 d；msg 中的 {} 依次替换为 args，多余的 args 追加在末尾
 */
public class BookLogger {
    private static final String DEFAULT_TAG = "BookLogger";
    private static int sEnvMode = 1;

    public static void init(int envMode) {
        sEnvMode = envMode;
    }

    /**
     * The short overloads pass no args, so format returns msg unchanged even if it contains {}.
     */
    public static void d(String msg) {
        d(DEFAULT_TAG, msg);
    }

    public static void d(String tag, String msg, Object... args) {
        if (sEnvMode != 0) {
            Log.d(tag, format(msg, args));
        }
    }

    public static void i(String msg) {
        i(DEFAULT_TAG, msg);
    }

    public static void i(String tag, String msg, Object... args) {
        Log.i(tag, format(msg, args));
    }

    public static void w(String tag, String msg, Object... args) {
        Log.w(tag, format(msg, args));
    }

    public static void e(String msg) {
        e(DEFAULT_TAG, msg);
    }

    public static void e(String tag, String msg, Object... args) {
        Log.e(tag, format(msg, args));
    }

    public static void printErrStackTrace(String tag, Throwable throwable, String msg) {
        Log.e(tag, String.valueOf(msg), throwable);
    }

    private static String format(String msg, Object... args) {
        // A null msg becomes the text "null" rather than failing.
        String text = String.valueOf(msg);
        if (args == null || args.length == 0) {
            return text;
        }
        StringBuilder sb = new StringBuilder();
        int from = 0;
        int used = 0;
        // Example: msg "a{}b{}" with args (1, 2, 3) fills the two placeholders to give a1b2, then
        // appends 3 after a space, giving a1b2 3; placeholders beyond the args stay literal.
        while (used < args.length) {
            int at = text.indexOf("{}", from);
            if (at < 0) {
                break;
            }
            sb.append(text, from, at).append(args[used++]);
            from = at + 2;
        }
        sb.append(text.substring(from));
        for (; used < args.length; used++) {
            sb.append(' ').append(args[used]);
        }
        return sb.toString();
    }
}
