package com.garrora.publish.common.web;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.garrora.publish.framework.logger.BookLogger;
import com.tencent.smtt.sdk.WebView;

/**
 * Keeps the separate web process (":remoteweb") alive and warms its web engine once, so the first
 * web page opens without the engine start-up cost.
 */
public class WebProcessService extends Service {
    private static final String TAG = "WebProcessService";
    private boolean warmedUp;

    @Override
    public void onCreate() {
        super.onCreate();
        BookLogger.i(TAG, "web process service created");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!warmedUp) {
            warmedUp = true;
            try {
                WebView webView = new WebView(getApplicationContext());
                webView.destroy();
            } catch (Throwable e) {
                BookLogger.e(TAG, "web engine warm-up failed: " + e.getMessage());
            }
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
