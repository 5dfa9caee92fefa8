/*
 * Lists grade items by name in the shared row and marks at most one row, the one at
 * selectPosition, as selected.
 */
package com.garrora.publish.course.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.garrora.publish.common.adapter.BaseRecycleViewAdapter;
import com.garrora.publish.course.R;

import com.garrora.publish.course.bean.GradeBean;


public class CameraTypeAdapter extends BaseRecycleViewAdapter {
    /**
     * -1 leaves every row unselected.
     */
    private int selectPosition = -1;

    public void setSelectPosition(int selectPosition) {
        // The adapter is not refreshed here, so the caller must redraw the list for the new
        // selection to show.
        this.selectPosition = selectPosition;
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
        GradeBean.GradeItem item = getItem(position);
        text.setText(item.name);
        subText.setText("");
        // Selection is set on the whole row view, so the layout's selector can style the entire
        // row.
        holder.getConvertView().setSelected(position == selectPosition);

    }

}
