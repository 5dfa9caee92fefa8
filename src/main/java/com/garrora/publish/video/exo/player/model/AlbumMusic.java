/*
 * Describes one audio track with its text, images, timing and lyrics, and lets it travel between
 * Android components as a Parcelable. The parcel form carries only title, cover, audio URL, image,
 * duration, theme, srt and lyric. writeToParcel writes them and the Parcel constructor reads them
 * back in the same order. Every other field comes back at its default after a round trip.
 */
package com.garrora.publish.video.exo.player.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AlbumMusic implements Parcelable {

    public String title;
    public String levelTitle;
    public String coverUrl;
    public String audioUrl;
    public String audioImg;
    public long duration;
    public int theme;
    public String srt;
    public String resourceSrc;
    public String unionId;
    /**
     * Like reported, musicInfo and coverUrls, this is not written to the parcel, so a track
     * rebuilt from a parcel has progress 0.
     */
    public long progress;
    public boolean reported = false;
    public AlbumMusicInfo musicInfo;
    public List<String> coverUrls;
    public ArrayList<String> lyric;
    /**
     * Android looks up this static CREATOR to rebuild instances; createFromParcel delegates to the
     * Parcel constructor.
     */
    public static Parcelable.Creator<AlbumMusic> CREATOR = new Parcelable.Creator<AlbumMusic>() {

        @Override
        public AlbumMusic createFromParcel(Parcel source) {
            return new AlbumMusic(source);
        }

        @Override
        public AlbumMusic[] newArray(int size) {
            return new AlbumMusic[size];
        }

    };

    public AlbumMusic() {
    }

    /**
     * Reads must match writeToParcel field for field and type for type: swapping two readString
     * calls would silently swap title and coverUrl, and a misplaced readLong would shift every
     * later value.
     */
    public AlbumMusic(Parcel source) {

        this.title = source.readString();
        this.coverUrl = source.readString();
        this.audioUrl = source.readString();
        this.audioImg = source.readString();
        this.duration = source.readLong();
        this.theme = source.readInt();
        this.srt = source.readString();
        // Reads the list written by writeStringList; a lyric that was null when written comes back
        // as null.
        this.lyric = source.createStringArrayList();
    }

    /**
     * Sets only the three given fields; duration, theme and the rest keep their defaults.
     */
    public AlbumMusic(String title, String audioUrl, String audioImg) {
        this.title = title;
        this.audioUrl = audioUrl;
        this.audioImg = audioImg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.coverUrl);
        dest.writeString(this.audioUrl);
        dest.writeString(this.audioImg);
        dest.writeLong(this.duration);
        dest.writeInt(this.theme);
        dest.writeString(this.srt);
        dest.writeStringList(this.lyric);
    }

    @Override
    public String toString() {
        return "AlbumMusic{" +
                "title='" + title + '\'' +
                ", levelTitle='" + levelTitle + '\'' +
                ", coverUrl='" + coverUrl + '\'' +
                ", audioUrl='" + audioUrl + '\'' +
                ", audioImg='" + audioImg + '\'' +
                ", duration=" + duration +
                ", theme=" + theme +
                ", srt='" + srt + '\'' +
                ", resourceSrc='" + resourceSrc + '\'' +
                ", unionId='" + unionId + '\'' +
                ", lyric=" + lyric +
                '}';
    }

    /**
     * Compares the identity and text fields plus lyric but not progress, reported, musicInfo or
     * coverUrls, so playback state does not affect equality.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AlbumMusic that = (AlbumMusic) o;
        return duration == that.duration && theme == that.theme && Objects.equals(title, that.title) && Objects.equals(levelTitle, that.levelTitle) && Objects.equals(coverUrl, that.coverUrl) && Objects.equals(audioUrl, that.audioUrl) && Objects.equals(audioImg, that.audioImg) && Objects.equals(srt, that.srt) && Objects.equals(resourceSrc, that.resourceSrc) && Objects.equals(unionId, that.unionId) && Objects.equals(lyric, that.lyric);
    }

    @Override
    public int hashCode() {
        return Objects.hash(title, levelTitle, coverUrl, audioUrl, audioImg, duration, theme, srt, resourceSrc, unionId, lyric);
    }
}
