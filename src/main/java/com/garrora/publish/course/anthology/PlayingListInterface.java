/*
 * Callback from the playlist panel back to the player: closing it, switching to a chosen video and
 * reporting the video currently playing.
 */
package com.garrora.publish.course.anthology;

import com.garrora.publish.course.bean.StudyContentResourceListBean;

public interface PlayingListInterface {
    void close();

    void changeVideo(StudyContentResourceListBean.SourceListX bean);

    void currentVideo(StudyContentResourceListBean.SourceListX bean);
}
