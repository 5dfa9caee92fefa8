/*
 * Receives a loaded anthology (video playlist) tree, or null when loading failed.
 */
package com.garrora.publish.course.anthology;

import com.garrora.publish.course.bean.VideoPlayListBean;

public interface VideoAnthologyListCallback {
    void NotifyUpdateVideoList(VideoPlayListBean videoPlayListBean);
}
