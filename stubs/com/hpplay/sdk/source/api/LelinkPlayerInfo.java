// Stand-in for Lebo casting com.hpplay.sdk.source.api.LelinkPlayerInfo: the settings of a mirror session.
package com.hpplay.sdk.source.api;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

public class LelinkPlayerInfo {
    private LelinkServiceInfo lelinkServiceInfo;
    private boolean autoBitrate;
    private int bitRateLevel;
    private int resolutionLevel;
    private int mirrorSendTimeout;
    private int mirrorAudioType;
    private int fullScreen;

    public LelinkServiceInfo getLelinkServiceInfo() {
        return lelinkServiceInfo;
    }

    public void setLelinkServiceInfo(LelinkServiceInfo info) {
        lelinkServiceInfo = info;
    }

    public boolean isAutoBitrate() {
        return autoBitrate;
    }

    public void setAutoBitrate(boolean autoBitrate) {
        this.autoBitrate = autoBitrate;
    }

    public int getBitRateLevel() {
        return bitRateLevel;
    }

    public void setBitRateLevel(int level) {
        bitRateLevel = level;
    }

    public int getResolutionLevel() {
        return resolutionLevel;
    }

    public void setResolutionLevel(int level) {
        resolutionLevel = level;
    }

    public int getMirrorSendTimeout() {
        return mirrorSendTimeout;
    }

    public void setMirrorSendTimeout(int timeout) {
        mirrorSendTimeout = timeout;
    }

    public int getMirrorAudioType() {
        return mirrorAudioType;
    }

    public void setMirrorAudioType(int type) {
        mirrorAudioType = type;
    }

    public int getFullScreen() {
        return fullScreen;
    }

    public void setFullScreen(int fullScreen) {
        this.fullScreen = fullScreen;
    }
}
