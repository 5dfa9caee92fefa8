package com.garrora.publish.course.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.garrora.publish.common.adapter.BaseRecycleViewAdapter;
import com.garrora.publish.course.R;

import com.garrora.publish.course.bean.BookBatchRecordBean;


public class BookBatchRecordAdapter extends BaseRecycleViewAdapter {

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.course_item_common;
    }

    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        ImageView icon = holder.findViewById(R.id.item_icon);
        TextView text = holder.findViewById(R.id.item_text);
        TextView subText = holder.findViewById(R.id.item_sub_text);
        BookBatchRecordBean.ItemBean item = getItem(position);
        if (position == 0) {
            text.setText(holder.getContext().getString(R.string.study_batch_total, item.cnt));
            subText.setText(item.time);
            return;
        }
        if (position == 1) {
            text.setText(R.string.study_batch_record_title);
            subText.setText("");
            return;
        }
        text.setText(item.title);
        subText.setText(item.created_at);

    }

}
