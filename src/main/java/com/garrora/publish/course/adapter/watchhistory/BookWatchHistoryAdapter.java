/*
 * Shows watch history with two fixed rows before the entries. Row 0 is a header with a close icon,
 * the total watch duration and a time. Row 1 is a section title, and from row 2 on each row shows
 * an entry's title and learn time. The icon's layout drawable is saved once per view and restored
 * on every bind, so recycled rows never keep the header's close icon or click action.
 */
package com.garrora.publish.course.adapter.watchhistory;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrora.publish.common.adapter.BaseRecycleViewAdapter;
import com.garrora.publish.course.R;

import com.garrora.publish.course.bean.watchhistory.BookWatchHistoryBean;


public class BookWatchHistoryAdapter extends BaseRecycleViewAdapter {

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.course_item_common;
    }

    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        ImageView icon = holder.findViewById(R.id.item_icon);
        TextView text = holder.findViewById(R.id.item_text);
        TextView subText = holder.findViewById(R.id.item_sub_text);
        BookWatchHistoryBean.ItemBean item = getItem(position);
        // The first bind of a view records its layout drawable under the icon's own id, wrapped in
        // an array because a tag slot holds one Object.
        if (icon.getTag(R.id.item_icon) == null) {
            icon.setTag(R.id.item_icon, new Drawable[]{icon.getDrawable()});
        }
        // Restoring the saved drawable and clearing the click handler undoes anything row 0 set
        // before this view was recycled.
        icon.setImageDrawable(((Drawable[]) icon.getTag(R.id.item_icon))[0]);
        icon.setOnClickListener(null);
        icon.setClickable(false);
        if (position == 0) {
            icon.setImageResource(R.drawable.common_close_icon_black);  // the close of the head bar, hidden while this row shows
            // Finishing the activity assumes the holder's context is an Activity; any other
            // context makes the cast throw ClassCastException.
            icon.setOnClickListener(v -> ((Activity) holder.getContext()).finish());
            text.setText(holder.getContext().getString(R.string.study_watch_total, item.duration));
            subText.setText(item.time);
            return;
        }
        // Row 1's item is fetched but unused, so the data list must still hold a placeholder at
        // index 1 for the entries to start at index 2.
        if (position == 1) {
            text.setText(R.string.study_watch_record_title);
            subText.setText("");
            return;
        }
        text.setText(item.title);
        subText.setText(holder.getContext().getString(R.string.study_track_learn_time, item.learn_time));

    }

}
