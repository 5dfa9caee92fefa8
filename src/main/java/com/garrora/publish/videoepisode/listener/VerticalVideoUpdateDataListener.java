package com.garrora.publish.videoepisode.listener;

/**
 * Implemented by a host activity that supplies the videos once the list exists.
 */
public interface VerticalVideoUpdateDataListener {
    void updateData();
}
