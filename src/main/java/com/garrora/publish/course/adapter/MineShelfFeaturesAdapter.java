/*
 * Shows the shelf's top feature entries in the shared row. Each row takes a drawable and a title
 * directly from its bean, with no image loading.
 */
package com.garrora.publish.course.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.garrora.publish.common.adapter.BaseRecycleViewAdapter;
import com.garrora.publish.course.R;

import com.garrora.publish.course.bean.TopFeatureBean;


public class MineShelfFeaturesAdapter extends BaseRecycleViewAdapter {

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.course_item_common;
    }

    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        ImageView icon = holder.findViewById(R.id.item_icon);
        TextView text = holder.findViewById(R.id.item_text);
        TextView subText = holder.findViewById(R.id.item_sub_text);
        TopFeatureBean bean = getItem(position);
        // getIconLink yields something setImageDrawable accepts, so the bean holds a ready
        // drawable, not a link.
        icon.setImageDrawable(bean.getIconLink());
        text.setText(bean.getTitleText());
        subText.setText("");

    }

}
