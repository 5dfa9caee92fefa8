/*
 * Binds a mixed list of record rows into a RecyclerView. Rows flagged as time titles show a date
 * text. All other rows show a cover image, a question-or-book tag and an optional check mark. The
 * base adapter asks getItemViewType for each position, inflates the layout chosen by
 * getItemLayout, then calls onBindData, which recomputes the same type to decide which views to
 * fill. Selection and check-mark visibility come from each item's public flags, so callers change
 * them on the data and then rebind.
 */
package com.garrora.publish.business.intelligence.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrora.publish.business.intelligence.bean.CameraAnswerRecordListBean;
import com.garrora.publish.business.market.R;
import com.garrora.publish.common.adapter.BaseRecycleViewAdapter;
import com.garrora.publish.lib.img.ImageLoadingUtil;

public class CameraAnswerRecordListAdapter extends BaseRecycleViewAdapter {
    public static final int RECORD_TYPE_TEXT = 1;
    public static final int RECORD_TYPE_IMG = 2;
    /**
     * Compared against the item's record type; any other value, including null, gets the book
     * label because the constant is on the left of equals.
     */
    private static final String questionType = "1";
    private Context context;

    public CameraAnswerRecordListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemLayout(int viewType) {
        // Any type other than the text type falls to the image layout.
        return viewType == RECORD_TYPE_TEXT ? R.layout.item_camera_answer_record_list_text : R.layout.item_camera_answer_record_list_img;
    }

    @Override
    public int getItemViewType(int position) {
        // Every item must be a RecordListDTO, or this cast throws.
        CameraAnswerRecordListBean.RecordListDTO data = (CameraAnswerRecordListBean.RecordListDTO) getItem(position);
        if (data.isTimeTitle()) {
            return RECORD_TYPE_TEXT;
        }
        return RECORD_TYPE_IMG;
    }

    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        CameraAnswerRecordListBean.RecordListDTO data = (CameraAnswerRecordListBean.RecordListDTO) getItem(position);
        int type = getItemViewType(position);
        if (type == RECORD_TYPE_TEXT) {
            TextView title = holder.findViewById(R.id.camera_text);
            String date = data.getDate();
            title.setText(date);
        } else if (type == RECORD_TYPE_IMG) {
            ImageView img = holder.findViewById(R.id.camera_img);
            TextView tag = holder.findViewById(R.id.camera_img_tags);
            String tagText;
            if (questionType.equals(data.getRecordType())) {
                tagText = context.getString(R.string.intel_answer_list_question);
            } else {
                tagText = context.getString(R.string.intel_answer_list_book);
            }
            tag.setText(tagText);
            ImageView cb = holder.findViewById(R.id.cb_camera_answer_img);
            // GONE rather than INVISIBLE, so the check mark takes no room when selection is off.
            if (data.isShowCheckBox) {
                cb.setVisibility(View.VISIBLE);
            } else {
                cb.setVisibility(View.GONE);
            }
            // The icon follows isSelect even while the check mark is hidden.
            if (data.isSelect) {
                cb.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_check));
            } else {
                cb.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_uncheck));
            }
            if (null != context) {
                // The default drawable is handed to the loader along with the cover URL and target
                // view.
                String url = data.getCoverUrl();
                ImageLoadingUtil.loadImg(context, url, R.drawable.bg_record_default_image, img);
            }
        }
    }

}
