package com.garrora.publish.videoepisode.view;

import android.content.Context;
import android.util.AttributeSet;

import com.garrora.publish.videoepisode.data.AUIEpisodeData;

/**
 * The vertical list of one series' episodes.
 */
public class AUIVideoEpisodeListView extends AUIVideoListView {

    private AUIEpisodeData episodeData;

    public AUIVideoEpisodeListView(Context context) {
        super(context);
    }

    public AUIVideoEpisodeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AUIVideoEpisodeListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showPlayTitleContent(boolean show) {
        setShowTitleContent(show, show);
    }

    public AUIEpisodeData getEpisodeData() {
        return episodeData;
    }

    /**
     * Shows the series' episodes; isSameData keeps the episode playing, else the first one plays.
     */
    public void updateEpisodeData(AUIEpisodeData data, boolean isSameData) {
        episodeData = data;
        appendSources(data == null ? null : data.list, true);
        if (!isSameData) {
            currentIndex = -1; // so the first episode plays even where index 0 of the last series played
            setSelectedIndex(0);
        }
    }
}
