package com.garrora.publish.video.exo.control.agreement;

import com.garrora.publish.video.exo.bean.BKRepeatModeBean;
import com.garrora.publish.video.exo.bean.BookAuSpeedBean;
import com.garrora.publish.video.exo.core.BKVpPlaybackException;

import java.util.List;

/**
 * A view that shows the audio engine's state; the engine calls it, and it sends the user's
 * actions back through its BookAuControlListener.
 */
public interface BookAuControlInterface {

    /**
     * What the user does on the control view.
     */
    interface BookAuControlListener {
        void onPlayPauseClick();

        void onPreviousClick();

        void onNextClick();

        void onSeekTo(long position);

        void onRepeatModeChange(int repeatMode);
    }

    void setBookAuControlListener(BookAuControlListener listener);

    void onPlayStateChange(boolean isPlaying);

    void onProgressUpdate(long position, long bufferedPosition, long duration);

    /**
     * Track index now playing; -1 when playback ended for good.
     */
    void onMediaPositionChange(int position);

    void onMediaItemTransition(int currentPosition, boolean isFirstItem, boolean isLastItem);

    void onSpeedChange(BookAuSpeedBean speedBean);

    void onRepeatModeChange(int repeatMode);

    void setRepeatModes(List<BKRepeatModeBean> repeatModes);

    void onPlayError(BKVpPlaybackException exception);
}
