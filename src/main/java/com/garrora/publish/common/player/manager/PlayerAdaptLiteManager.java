package com.garrora.publish.common.player.manager;

import com.garrora.publish.common.utils.CloudConfigUtil;

/**
 * Which video player the app uses: the new PlayerLiteManager one unless the cloud switch
 * "android_old_player" is on.
 */
public class PlayerAdaptLiteManager {

    private static final PlayerAdaptLiteManager INSTANCE = new PlayerAdaptLiteManager();

    public static PlayerAdaptLiteManager getInstance() {
        return INSTANCE;
    }

    public boolean isUseNewPlayer() {
        return !CloudConfigUtil.needOpenConfig("android_old_player", "", "");
    }
}
