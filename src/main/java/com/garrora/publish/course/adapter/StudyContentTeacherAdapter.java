/*
 * Lists teachers with their avatar and name, leaving the sub line empty. Images are loaded through
 * ImageLoadingUtil with the row's own context.
 */
package com.garrora.publish.course.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.garrora.publish.common.adapter.BaseRecycleViewAdapter;
import com.garrora.publish.course.R;

import com.garrora.publish.common.bean.StudyContentJumpBean;
import com.garrora.publish.lib.img.ImageLoadingUtil;


public class StudyContentTeacherAdapter extends BaseRecycleViewAdapter {

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.course_item_common;
    }

    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        ImageView icon = holder.findViewById(R.id.item_icon);
        TextView text = holder.findViewById(R.id.item_text);
        TextView subText = holder.findViewById(R.id.item_sub_text);
        StudyContentJumpBean bean = getItem(position);
        // An avatar is requested on every bind, so a recycled row's image is replaced by the
        // current teacher's.
        ImageLoadingUtil.loadImg(holder.getContext(), bean.teacher_image, icon);
        text.setText(bean.teacher_name);
        // Cleared explicitly so that a recycled row does not keep text from another adapter
        // binding.
        subText.setText("");

    }

}
