/*
 * Carries the parent and child task ids of the finished video in public, mutable fields.
 */
package com.garrora.publish.common.event;

/**
 * 任务视频播放完成，带父子任务 id
 */
public class VideoPlayFinishEvent {
    public String parent_uuid;
    public String child_uuid;

    public VideoPlayFinishEvent(String parent_uuid, String child_uuid) {
        this.parent_uuid = parent_uuid;
        this.child_uuid = child_uuid;
    }
}
