/*
 * Binds each track bean's name from getItem into the track item layout. It marks the row whose
 * position equals playingIndex.
 */
package com.garrora.publish.video.player.adapter;

import android.content.Context;
import android.widget.TextView;

import com.garrora.publish.video.player.R;
import com.garrora.publish.video.player.bean.BookAudioTrackFidBean;

/**
 * The audio tracks in the track dialog; the playing one is marked selected.
 */
public class BookVideoSelectTrackDialogAdapter extends VideoBaseRecycleViewAdapter {

    private final Context context;
    /**
     * Defaults to 0, so the first row shows as selected until the index is set. A value outside
     * the list marks no row.
     */
    private int playingIndex;

    public BookVideoSelectTrackDialogAdapter(Context context) {
        this.context = context;
    }

    public void setPlayingIndex(int playingIndex) {
        this.playingIndex = playingIndex;
        // Rebinds every row, because both the previously marked row and the newly marked row
        // change.
        notifyDataSetChanged();
    }

    @Override
    public void onBindData(int position, ItemViewHolder itemViewHolder) {
        BookAudioTrackFidBean bean = getItem(position);
        TextView name = itemViewHolder.findViewById(R.id.track_item_name);
        name.setText(bean.trackName);
        name.setSelected(position == playingIndex);
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.video_vp_select_track_item;
    }
}
