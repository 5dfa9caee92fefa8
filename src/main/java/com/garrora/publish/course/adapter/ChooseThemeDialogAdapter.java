/*
 * Lists theme titles in the shared row. Selection comes from each item's own isSelect flag, so the
 * selection state lives in the data and several rows can be selected at once.
 */
package com.garrora.publish.course.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.garrora.publish.common.adapter.BaseRecycleViewAdapter;
import com.garrora.publish.course.R;

import android.content.Context;

import com.garrora.publish.course.bean.CameraTitleList;


public class ChooseThemeDialogAdapter extends BaseRecycleViewAdapter {
    public ChooseThemeDialogAdapter(Context context) {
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
        CameraTitleList.Item item = getItem(position);
        text.setText(item.title);
        subText.setText("");
        // Set on every bind, true or false, so a recycled row never keeps the selection of the
        // item it showed before.
        holder.getConvertView().setSelected(item.isSelect);

    }

}
