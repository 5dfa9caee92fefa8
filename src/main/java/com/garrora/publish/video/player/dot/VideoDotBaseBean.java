package com.garrora.publish.video.player.dot;

/**
 * Base of the dot (interaction point) data handed to IDotViewCallback.
 */
public class VideoDotBaseBean {
}
