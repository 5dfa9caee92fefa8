/*
 * Binds SmallColumnBean items into the common row layout, showing each title and, as sub text, how
 * many ebooks it holds.
 */
package com.garrora.publish.course.scanpdf;

import android.widget.ImageView;
import android.widget.TextView;

import com.garrora.publish.common.adapter.BaseRecycleViewAdapter;
import com.garrora.publish.course.R;

import com.garrora.publish.course.bean.SmallColumnBean;


public class StudyMaterialPdfSecondAdapter extends BaseRecycleViewAdapter {

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.course_item_common;
    }

    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        ImageView icon = holder.findViewById(R.id.item_icon);
        TextView text = holder.findViewById(R.id.item_text);
        TextView subText = holder.findViewById(R.id.item_sub_text);
        SmallColumnBean bean = getItem(position);
        text.setText(bean.title);
        // A null ebooks list gives an empty sub text. A list of 3 formats study_pdf_count with 3,
        // and an empty list formats it with 0.
        subText.setText(bean.ebooks == null ? "" : holder.getContext().getString(R.string.study_pdf_count, bean.ebooks.size()));

    }

}
