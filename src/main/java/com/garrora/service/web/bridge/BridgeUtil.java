package com.garrora.service.web.bridge;

import android.webkit.WebView;

import com.garrora.service.web.engine.tool.WebLog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Loads the bridge script a page needs to talk to CustomTppWebView.
 */
public class BridgeUtil {
    private static final String TAG = "BridgeUtil";

    /**
     * Runs the script stored in the app's assets under path inside the page.
     */
    public static void webViewLoadLocalJs(WebView view, String path) {
        if (view == null) {
            return;
        }
        try (InputStream in = view.getContext().getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            view.evaluateJavascript(out.toString("UTF-8"), null);
        } catch (Exception e) {
            WebLog.e(TAG, "load " + path + " failed: " + e.getMessage());
        }
    }
}
