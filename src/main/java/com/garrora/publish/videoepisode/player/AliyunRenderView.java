package com.garrora.publish.videoepisode.player;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.garrora.publish.video.player.bean.BookVpDataSource;
import com.garrora.publish.video.player.mode.BookVpScaleMode;
import com.garrora.publish.video.player.ui.BookVpVideoPlayer;
import com.garrora.publish.videoepisode.IVideoInfoDataLoader;
import com.garrora.publish.videoepisode.bean.VideoInfo;

/**
 * The video surface of the vertical lists: plays a VideoInfo, asking the shared data loader for
 * its address when the info has none.
 */
public class AliyunRenderView extends BookVpVideoPlayer {

    public static IVideoInfoDataLoader videoInfoDataLoader;

    public AliyunRenderView(Context context) {
        this(context, null);
    }

    public AliyunRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVideoScalingMode(BookVpScaleMode.SCALE_ASPECT_FILL);
    }

    public void play(VideoInfo info) {
        String url = info == null ? null : info.url;
        if (TextUtils.isEmpty(url) && info != null && videoInfoDataLoader != null) {
            url = videoInfoDataLoader.loadPlayUrl(info);
        }
        setAutoPlay(true);
        prepare(new BookVpDataSource(getContext(), url, BookVpDataSource.TYPE_URL));
    }

    /**
     * The open video's width in pixels, 0 while none is prepared.
     */
    public int getVideoWidth() {
        return getMediaPlayer() == null ? 0 : getMediaPlayer().getVideoWidth();
    }

    /**
     * The open video's height in pixels, 0 while none is prepared.
     */
    public int getVideoHeight() {
        return getMediaPlayer() == null ? 0 : getMediaPlayer().getVideoHeight();
    }
}
