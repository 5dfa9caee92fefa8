/*
 * Holds one album's display data and its track list as plain public fields that callers fill in
 * directly; equality is based on the theme plus the title, cover and styling strings.
 */
package com.garrora.publish.video.exo.player.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class Album {
    public String title;
    public String subTitle;
    public String coverUrl;
    public int theme;
    public String levelUnionId;
    public String lectureUnionId;
    public String layerUnionId;
    public String playlistUnionId;
    public String targetActivity;
    public String audioBgImg;
    public String audioListColor;
    public String audioPagImg;
    public String audioSlideImg;
    public String playerBgImg;
    public String startAt;
    public String endAt;
    public String columnImg;
    /**
     * Starts empty rather than null, so callers can iterate or add tracks without a null check.
     */
    public List<AlbumMusic> musics = new ArrayList<>();

    /**
     * Starts at -1, which is outside every index of musics, until a caller sets it.
     */
    public int currentIndex = -1;
    public Integer isChildBook;

    /**
     * Ignores the union ids, dates, columnImg, isChildBook, currentIndex and musics, so two albums
     * with different tracks but the same texts and images compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Album album = (Album) o;
        return theme == album.theme && Objects.equals(title, album.title) && Objects.equals(subTitle, album.subTitle) && Objects.equals(coverUrl, album.coverUrl) && Objects.equals(targetActivity, album.targetActivity) && Objects.equals(audioBgImg, album.audioBgImg) && Objects.equals(audioListColor, album.audioListColor) && Objects.equals(audioPagImg, album.audioPagImg) && Objects.equals(audioSlideImg, album.audioSlideImg) && Objects.equals(playerBgImg, album.playerBgImg);
    }

    @Override
    public int hashCode() {
        return Objects.hash(title, subTitle, coverUrl, theme, targetActivity, audioBgImg, audioListColor, audioPagImg, audioSlideImg, playerBgImg);
    }
}
