/*
 * Samples this app's received byte count on the main thread at a fixed period and logs the
 * download rate. speedNetStart cancels any pending sample, resets the baseline and posts the
 * sampler. The sampler then reschedules itself until speedNetStop removes it.
 */
package com.garrora.publish.framework.utils;

import android.net.TrafficStats;
import android.os.Handler;
import android.os.Looper;

import com.garrora.publish.framework.logger.BookLogger;

/**
 * 网速采样：按周期读取本应用接收字节数，计算下行速度
 */
public class NetSpeedUtil {
    private static final String TAG = "NetSpeedUtil";
    private static final NetSpeedUtil INSTANCE = new NetSpeedUtil();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long lastBytes;
    private long lastTime;
    private long period;
    private long speed;

    private final Runnable sampler = new Runnable() {
        @Override
        public void run() {
            long bytes = TrafficStats.getUidRxBytes(android.os.Process.myUid());
            long now = System.currentTimeMillis();
            // The first sample only sets the baseline, and negative counts are skipped. Example:
            // 2048000 new bytes over 1000 ms give 2048000 bytes/s, logged as 2000KB/s.
            if (lastTime > 0 && now > lastTime && bytes >= 0) {
                speed = (bytes - lastBytes) * 1000 / (now - lastTime);
                BookLogger.d(TAG, "net speed: " + speed / 1024 + "KB/s");
            }
            lastBytes = bytes;
            lastTime = now;
            handler.postDelayed(this, period);
        }
    };

    public static NetSpeedUtil getInstance() {
        return INSTANCE;
    }

    public void speedNetStart(long period) {
        speedNetStop();
        this.period = period;
        lastTime = 0;
        handler.post(sampler);
    }

    public void speedNetStop() {
        handler.removeCallbacks(sampler);
    }
}
