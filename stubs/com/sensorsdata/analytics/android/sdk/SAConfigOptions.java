// Stand-in for the Sensors Analytics SDK's SAConfigOptions: the start-up settings.
package com.sensorsdata.analytics.android.sdk;

public final class SAConfigOptions {
    final String mServerUrl;
    int mAutoTrackEventType;
    boolean mLogEnabled;
    boolean mEnableTrackAppCrash;
    boolean mEnableJavaScriptBridge;
    boolean mEnableTrackPageLeave;

    public SAConfigOptions(String serverUrl) {
        mServerUrl = serverUrl;
    }

    public SAConfigOptions setAutoTrackEventType(int autoTrackEventType) {
        mAutoTrackEventType = autoTrackEventType;
        return this;
    }

    public SAConfigOptions enableLog(boolean enableLog) {
        mLogEnabled = enableLog;
        return this;
    }

    public SAConfigOptions enableTrackAppCrash() {
        mEnableTrackAppCrash = true;
        return this;
    }

    /**
     * isSupportJellyBean is ignored here, while the library keeps it.
     */
    public SAConfigOptions enableJavaScriptBridge(boolean isSupportJellyBean) {
        mEnableJavaScriptBridge = true;
        return this;
    }

    public SAConfigOptions enableTrackPageLeave(boolean isTrackPageLeave) {
        mEnableTrackPageLeave = isTrackPageLeave;
        return this;
    }
}
