/*
 * Binds scan-result videos into the shared row and highlights the row at one remembered position.
 * The owner sets that position through setCurrentClickPosition, which redraws the whole list so
 * the old highlight is cleared.
 */
package com.garrora.publish.course.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrora.publish.common.adapter.BaseRecycleViewAdapter;
import com.garrora.publish.course.R;
import com.garrora.publish.course.bean.BookScanResultBean;

/** Videos of a scan result; the last, empty item is the list footer. */
public class BookVideoListAdapter extends BaseRecycleViewAdapter {
    private final Context context;
    /**
     * -1 means no row is highlighted, because no position equals it.
     */
    private int currentHighLight = -1;

    public BookVideoListAdapter(Context context) {
        this.context = context;
    }

    public void setCurrentClickPosition(int position) {
        currentHighLight = position;
        // A full refresh is needed: rebinding only the new row would leave the previously selected
        // row still marked.
        notifyDataSetChanged();
    }

    public int getCurrentHighLight() {
        return currentHighLight;
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.course_item_common;
    }

    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        // Fetched even for the footer, but the ternaries below read its fields only when footer is
        // false.
        BookScanResultBean.List item = getItem(position);
        ImageView icon = holder.findViewById(R.id.item_icon);
        TextView text = holder.findViewById(R.id.item_text);
        TextView subText = holder.findViewById(R.id.item_sub_text);
        boolean footer = isLastPosition(position);
        icon.setVisibility(footer ? View.GONE : View.VISIBLE);
        text.setText(footer ? context.getString(R.string.study_no_more) : item.titleX);
        // The short-circuit on footer keeps view_status from being read for the footer item.
        // Non-footer rows whose view_status is "1" get an empty sub line; all others show the
        // unwatched label.
        subText.setText(footer || "1".equals(item.view_status) ? "" : context.getString(R.string.study_video_unwatched));
        text.setSelected(position == currentHighLight);
    }
}
