package com.garrora.publish.video.player.control;

/**
 * What a control overlay does: reset its state, show, and hide for a reason.
 */
public interface BookVpViewAction {

    enum HideType {
        Normal,
        End
    }

    void reset();

    void show();

    void hide(HideType hideType);
}
