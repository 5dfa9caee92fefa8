/*
 * Result of an audio-track switch: the new track's bean on success, no data on failure.
 */
package com.garrora.publish.video.player.listener;

import com.garrora.publish.video.player.bean.BookAudioTrackFidBean;

public interface PlayerChangeAudioTrackListener {
    void changeTrackSucceed(BookAudioTrackFidBean trackBean);

    void changeTrackFailed();
}
