/*
 * Lists study track entries in the shared row. Each row shows the title and a sub line that joins
 * the start day with the learn time. The owner supplies the current time and whether the final
 * page is loaded, so the adapter can replace today's date with a fixed word and mark the very end
 * of the list.
 */
package com.garrora.publish.course.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.garrora.publish.common.adapter.BaseRecycleViewAdapter;
import com.garrora.publish.course.R;

import android.view.View;

import com.garrora.publish.course.bean.StudyTrackListBean;

import java.text.SimpleDateFormat;
import java.util.Date;


public class StudyTrackAdapter extends BaseRecycleViewAdapter {
    /**
     * Seconds since the epoch, like start_time. Only the calendar day is compared.
     */
    private long currentTime;
    private boolean lastPage;

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public void setLastPage(boolean lastPage) {
        // The flag is read at bind time; changing it does not redraw rows that are already bound.
        this.lastPage = lastPage;
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.course_item_common;
    }

    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        ImageView icon = holder.findViewById(R.id.item_icon);
        TextView text = holder.findViewById(R.id.item_text);
        TextView subText = holder.findViewById(R.id.item_sub_text);
        StudyTrackListBean.ItemBean item = getItem(position);
        text.setText(item.title);
        subText.setText(formatDay(item.start_time) + "  " + holder.getContext().getString(R.string.study_track_learn_time, item.learn_time));
        // The icon shows only on the last row and only once the last page is known, so a list
        // still loading more pages shows no end marker.
        icon.setVisibility(lastPage && isLastPosition(position) ? View.VISIBLE : View.GONE);

    }


    /**
     * Parses start_time as epoch seconds and formats it as a local date. Example: if start_time
     * and currentTime fall on the same local day, both format to the same string and "今天" is
     * returned instead. A null or non-numeric value makes Long.parseLong throw
     * NumberFormatException, which yields an empty day.
     */
    private String formatDay(String seconds) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            // Multiplying by 1000 turns seconds into the milliseconds that Date expects, so 86400
            // becomes 86400000.
            String day = format.format(new Date(Long.parseLong(seconds) * 1000L));
            return day.equals(format.format(new Date(currentTime * 1000L))) ? "今天" : day;
        } catch (NumberFormatException e) {
            return "";
        }
    }
}
