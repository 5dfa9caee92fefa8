/*
 * Binds each album track to a row showing its one-based number and title, and marks the row at
 * playingIndex. On that row the number is hidden, and the title and AudioPlayingView take the
 * highlight colour. The animation runs only while playback is not paused. Every setter rebinds all
 * rows with notifyDataSetChanged, so changing the playing track, the pause state or the colour
 * scheme refreshes the whole list.
 */
package com.garrora.publish.video.exo.player.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.garrora.publish.common.adapter.BaseRecycleViewAdapter;
import com.garrora.publish.video.exo.R;
import com.garrora.publish.video.exo.player.model.AlbumMusic;
import com.garrora.publish.video.exo.player.view.AudioPlayingView;

import java.lang.ref.WeakReference;

/**
 * The tracks of an album: number and title, the playing row marked by a running AudioPlayingView
 * (still while paused). type 1 is the player's track-list dialog.
 */
public class AlbumListAdapter extends BaseRecycleViewAdapter {

    public enum ColorType {
        BLUE,
        WHITE
    }

    private final WeakReference<Context> context;
    private final int type;
    /**
     * -1 matches no row, so nothing is marked until updatePlayingIndex is called.
     */
    private int playingIndex = -1;
    private boolean isPause = true;
    private ColorType colorType = ColorType.BLUE;

    public AlbumListAdapter(WeakReference<Context> context) {
        this(context, 0);
    }

    public AlbumListAdapter(WeakReference<Context> context, int type) {
        this.context = context;
        this.type = type;
    }

    public void setColorType(ColorType colorType) {
        this.colorType = colorType;
        notifyDataSetChanged();
    }

    public int getTextColor() {
        // Same rule as the normal title colour in onBindData: type 1 stays dark even when the
        // scheme is WHITE.
        return type == 1 || colorType == ColorType.BLUE ? Color.parseColor("#333333") : Color.WHITE;
    }

    public void updatePlayingIndex(int index) {
        playingIndex = index;
        notifyDataSetChanged();
    }

    public void updatePauseState(boolean pause) {
        isPause = pause;
        notifyDataSetChanged();
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.item_child_book_play_list;
    }

    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        AlbumMusic music = getItem(position);
        TextView num = holder.findViewById(R.id.tv_num);
        TextView title = holder.findViewById(R.id.tv_title);
        AudioPlayingView playing = holder.findViewById(R.id.audio_playing);
        boolean current = position == playingIndex;
        num.setText(String.valueOf(position + 1));
        title.setText(music.title);
        int normal = type == 1 || colorType == ColorType.BLUE ? Color.parseColor("#333333") : Color.WHITE;
        // The highlight depends on colorType alone; for example, type 1 with WHITE gives dark
        // normal rows and an amber #FFB300 current row.
        int highlight = colorType == ColorType.BLUE ? Color.parseColor("#2D9CFF") : Color.parseColor("#FFB300");
        title.setTextColor(current ? highlight : normal);
        num.setVisibility(current ? View.GONE : View.VISIBLE);
        playing.setVisibility(current ? View.VISIBLE : View.GONE);
        playing.setColor(highlight);
        // A paused current row still shows the view, but stopped.
        if (current && !isPause) {
            playing.start();
        } else {
            playing.stop();
        }
    }
}
