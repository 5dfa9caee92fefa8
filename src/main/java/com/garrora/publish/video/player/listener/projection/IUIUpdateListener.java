/*
 * UI callbacks for casting: SDK bind success, updated device lists, browse timeout or stop, a
 * device connecting or disconnecting, and network changes.
 */
package com.garrora.publish.video.player.listener.projection;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.List;

public interface IUIUpdateListener {
    void onBindSuccess();

    void onUpdateDevices(List<LelinkServiceInfo> devices);

    void onBrowseTimeout();

    void onBrowseStop();

    void onConnect(LelinkServiceInfo info);

    void onDisconnect(LelinkServiceInfo info);

    void onNetChanged();
}
