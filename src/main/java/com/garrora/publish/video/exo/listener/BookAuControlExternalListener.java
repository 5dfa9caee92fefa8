package com.garrora.publish.video.exo.listener;

import com.garrora.publish.video.exo.core.BKVpPlaybackException;

/**
 * Events of the audio control view that its page handles.
 */
public interface BookAuControlExternalListener {

    void viewSpeedClick();

    void updateMediaItemTransition(int currentPosition, boolean isFirstItem, boolean isLastItem);

    void updateMediaItemPositionDiscontinuity(int oldMediaItemIndex, long oldMediaPosition, int newMediaItemIndex, long newMediaPosition);

    void onPlayError(BKVpPlaybackException exception);

    void onProgressUpdate(long position, long bufferedPosition, long duration);

    void onClickViewNeedAgree4G();

    default void onClickPlayList() {
    }
}
