package com.garrora.publish.video.exo.player;

import com.garrora.publish.video.exo.player.model.Album;

/**
 * Sticky event: the album playing and its track index.
 */
public class AlbumData {
    private final Album album;
    private final int index;

    public AlbumData(Album album, int index) {
        this.album = album;
        this.index = index;
    }

    public Album getAlbum() {
        return album;
    }

    public int getIndex() {
        return index;
    }
}
