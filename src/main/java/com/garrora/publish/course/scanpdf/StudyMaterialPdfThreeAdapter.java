/*
 * Binds EBookBean items into the common row layout, showing each title. When the adapter is built
 * with isDownload true, the sub text also says whether that PDF can be downloaded.
 */
package com.garrora.publish.course.scanpdf;

import android.widget.ImageView;
import android.widget.TextView;

import com.garrora.publish.common.adapter.BaseRecycleViewAdapter;
import com.garrora.publish.course.R;

import com.garrora.publish.common.bean.EBookBean;


public class StudyMaterialPdfThreeAdapter extends BaseRecycleViewAdapter {
    private final boolean isDownload;

    public StudyMaterialPdfThreeAdapter(boolean isDownload) {
        this.isDownload = isDownload;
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
        EBookBean bean = getItem(position);
        text.setText(bean.title);
        // Only download == 1 picks the can-download text; 0 or any other value picks the
        // cannot-download text. With isDownload false the sub text is always empty.
        subText.setText(isDownload ? holder.getContext().getString(bean.download == 1 ? R.string.study_pdf_can_download : R.string.main_pdf_can_not_download) : "");

    }

}
