// Stand-in for Matrix com.tencent.matrix.trace.config.TraceConfig.
package com.tencent.matrix.trace.config;

import com.tencent.mrs.plugin.IDynamicConfig;

public class TraceConfig {
    public IDynamicConfig dynamicConfig;
    public boolean defaultFpsEnable;
    public boolean defaultAnrEnable;
    public boolean defaultStartupEnable;
    public boolean isDebug;
    public boolean isDevEnv;
    public String splashActivities;

    public boolean isFPSEnable() {
        return defaultFpsEnable;
    }

    public boolean isAnrTraceEnable() {
        return defaultAnrEnable;
    }

    public boolean isStartupEnable() {
        return defaultStartupEnable;
    }

    public static class Builder {
        private final TraceConfig config = new TraceConfig();

        public Builder dynamicConfig(IDynamicConfig dynamicConfig) {
            config.dynamicConfig = dynamicConfig;
            return this;
        }

        public Builder enableFPS(boolean enable) {
            config.defaultFpsEnable = enable;
            return this;
        }

        public Builder enableAnrTrace(boolean enable) {
            config.defaultAnrEnable = enable;
            return this;
        }

        public Builder enableStartup(boolean enable) {
            config.defaultStartupEnable = enable;
            return this;
        }

        public Builder splashActivities(String activities) {
            config.splashActivities = activities;
            return this;
        }

        public Builder isDebug(boolean isDebug) {
            config.isDebug = isDebug;
            return this;
        }

        public Builder isDevEnv(boolean isDevEnv) {
            config.isDevEnv = isDevEnv;
            return this;
        }

        public TraceConfig build() {
            return config;
        }
    }
}
