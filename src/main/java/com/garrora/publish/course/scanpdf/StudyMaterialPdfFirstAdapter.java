/*
 * Binds BigColumnBean items into the common row layout, showing each title and leaving the sub
 * text empty.
 */
package com.garrora.publish.course.scanpdf;

import android.widget.ImageView;
import android.widget.TextView;

import com.garrora.publish.common.adapter.BaseRecycleViewAdapter;
import com.garrora.publish.course.R;

import com.garrora.publish.course.bean.BigColumnBean;


public class StudyMaterialPdfFirstAdapter extends BaseRecycleViewAdapter {

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.course_item_common;
    }

    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        ImageView icon = holder.findViewById(R.id.item_icon);
        TextView text = holder.findViewById(R.id.item_text);
        TextView subText = holder.findViewById(R.id.item_sub_text);
        BigColumnBean bean = getItem(position);
        text.setText(bean.title);
        // Rows share this layout with other adapters and are recycled, so the sub text is cleared
        // explicitly.
        subText.setText("");

    }

}
