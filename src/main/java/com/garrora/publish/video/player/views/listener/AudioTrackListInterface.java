/*
 * Callbacks from an audio track list: a track chosen at a position, or the list closing.
 */
package com.garrora.publish.video.player.views.listener;

import com.garrora.publish.video.player.bean.BookAudioTrackFidBean;

public interface AudioTrackListInterface {
    void selectTrack(BookAudioTrackFidBean track, int position);

    void close();
}
