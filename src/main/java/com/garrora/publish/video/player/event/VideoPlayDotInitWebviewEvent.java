package com.garrora.publish.video.player.event;

/**
 * Posted when the dots of the seek bar are set, so the dot web view can be prepared.
 */
public class VideoPlayDotInitWebviewEvent {
}
