/*
 * A singleton that writes event lines to Logcat. Each line carries the project, channel and
 * environment from the Builder, the user and device ids, and the ALiYunLog common fields. Events
 * are dropped until initAfterPrivacy has been called. Until then, and until initApplication,
 * fields default to empty strings.
 */
package com.garrora.log;

import android.content.Context;
import android.util.Log;

import com.garrora.aliyun_log.ALiYunLog;

import java.util.Map;

/**
 * 埋点日志：带项目、渠道、环境、用户与设备信息输出事件
 */
public class TLog {
    private static final String TAG = "TLog";
    private static final TLog INSTANCE = new TLog();
    private Builder builder = new Builder();
    private String userId = "";
    private String deviceId = "";
    private boolean privacyAgreed;

    public static TLog getInstance() {
        return INSTANCE;
    }

    public void initApplication(Context context, Builder builder) {
        this.builder = builder;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * 用户同意隐私协议后才输出事件
     */
    public void initAfterPrivacy(String deviceId) {
        this.deviceId = deviceId;
        privacyAgreed = true;
    }

    public void logInfo(String eventName, Map<String, ?> params) {
        // Events logged before privacy consent are not kept or replayed later.
        if (!privacyAgreed) {
            return;
        }
        Log.i(TAG, eventName + " project=" + builder.project + " channel=" + builder.channel + " dev=" + builder.dev
                + " user=" + userId + " device=" + deviceId + " params=" + params + " extra=" + ALiYunLog.getCommonExtra());
    }

    /**
     * Each setter returns the same Builder, so calls can be chained. Unset fields stay empty
     * strings.
     */
    public static class Builder {
        String project = "";
        String channel = "";
        String dev = "";

        public Builder setProject(String project) {
            this.project = project;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder setDev(String dev) {
            this.dev = dev;
            return this;
        }
    }
}
