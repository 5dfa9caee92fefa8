// Stand-in for Matrix com.tencent.matrix.util.MatrixLog: formats and logs through a replaceable implementation.
package com.tencent.matrix.util;

import android.util.Log;

public class MatrixLog {
    private static final MatrixLogImp DEFAULT = new MatrixLogImp() {
        @Override
        public void v(String tag, String format, Object... params) {
            Log.v(tag, fmt(format, params));
        }

        @Override
        public void i(String tag, String format, Object... params) {
            Log.i(tag, fmt(format, params));
        }

        @Override
        public void d(String tag, String format, Object... params) {
            Log.d(tag, fmt(format, params));
        }

        @Override
        public void w(String tag, String format, Object... params) {
            Log.w(tag, fmt(format, params));
        }

        @Override
        public void e(String tag, String format, Object... params) {
            Log.e(tag, fmt(format, params));
        }

        @Override
        public void printErrStackTrace(String tag, Throwable tr, String format, Object... params) {
            Log.e(tag, fmt(format, params), tr);
        }
    };
    private static MatrixLogImp imp = DEFAULT;

    public interface MatrixLogImp {
        void v(String tag, String format, Object... params);

        void i(String tag, String format, Object... params);

        void w(String tag, String format, Object... params);

        void d(String tag, String format, Object... params);

        void e(String tag, String format, Object... params);

        void printErrStackTrace(String tag, Throwable tr, String format, Object... params);
    }

    private static String fmt(String format, Object... params) {
        return format == null ? "" : (params == null || params.length == 0 ? format : String.format(format, params));
    }

    public static void setMatrixLogImp(MatrixLogImp logImp) {
        imp = logImp;
    }

    public static MatrixLogImp getImpl() {
        return imp;
    }

    public static void v(String tag, String format, Object... params) {
        if (imp != null) imp.v(tag, format, params);
    }

    public static void i(String tag, String format, Object... params) {
        if (imp != null) imp.i(tag, format, params);
    }

    public static void d(String tag, String format, Object... params) {
        if (imp != null) imp.d(tag, format, params);
    }

    public static void w(String tag, String format, Object... params) {
        if (imp != null) imp.w(tag, format, params);
    }

    public static void e(String tag, String format, Object... params) {
        if (imp != null) imp.e(tag, format, params);
    }

    public static void printErrStackTrace(String tag, Throwable tr, String format, Object... params) {
        if (imp != null) imp.printErrStackTrace(tag, tr, format, params);
    }
}
