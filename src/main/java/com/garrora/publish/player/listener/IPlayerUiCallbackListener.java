package com.garrora.publish.player.listener;

/**
 * Actions from the player's UI layer that the page handles.
 */
public interface IPlayerUiCallbackListener {
    void onBackClick();
}
