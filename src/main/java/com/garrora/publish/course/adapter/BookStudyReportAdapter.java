/*
 * Binds study report entries into the shared course_item_common row. Each row shows the entry
 * title, a formatted learn count and an icon whose visibility depends on the entry's read flag.
 */
package com.garrora.publish.course.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.garrora.publish.common.adapter.BaseRecycleViewAdapter;
import com.garrora.publish.course.R;

import android.view.View;

import com.garrora.publish.course.bean.BookStudyReportBean;


public class BookStudyReportAdapter extends BaseRecycleViewAdapter {

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.course_item_common;
    }

    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        ImageView icon = holder.findViewById(R.id.item_icon);
        TextView text = holder.findViewById(R.id.item_text);
        TextView subText = holder.findViewById(R.id.item_sub_text);
        BookStudyReportBean.ItemBean item = getItem(position);
        text.setText(item.title);
        // learn_count is passed as the format argument of the study_report_learn_count string
        // resource.
        subText.setText(holder.getContext().getString(R.string.study_report_learn_count, item.learn_count));
        // INVISIBLE rather than GONE keeps the icon's space, so text stays aligned. The icon shows
        // for any is_read other than "1", including null.
        icon.setVisibility("1".equals(item.is_read) ? View.INVISIBLE : View.VISIBLE);

    }

}
