/*
 * Binds interest tags into a fixed item layout taken from the base adapter's getItem. Each row's
 * text, selected state and colour follow the tag's is_select flag.
 */
package com.garrora.publish.business.main.adapter;

import android.content.Context;
import android.widget.TextView;

import com.garrora.publish.business.main.R;
import com.garrora.publish.common.adapter.BaseRecycleViewAdapter;
import com.garrora.publish.common.bean.BookGradeInfoBean;

/**
 * 完善信息页的兴趣标签，选中的标签高亮
 */
public class UserInfoPerfectInterestTagsAdapter extends BaseRecycleViewAdapter {

    private final Context context;

    public UserInfoPerfectInterestTagsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.main_item_user_info_interest_tag;
    }

    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        BookGradeInfoBean.InterestTags tag = getItem(position);
        TextView tvTag = holder.findViewById(R.id.tv_interest_tag);
        tvTag.setText(tag.name);
        tvTag.setSelected(tag.is_select);
        // The colour is set explicitly alongside setSelected, so a selected tag turns
        // common_color_EB3642 and the others turn common_color_575D66.
        tvTag.setTextColor(context.getResources().getColor(tag.is_select ? R.color.common_color_EB3642 : R.color.common_color_575D66));
    }
}
