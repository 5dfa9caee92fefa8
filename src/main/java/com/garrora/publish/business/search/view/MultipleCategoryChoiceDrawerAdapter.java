/*
 * Binds a list of CategoryFilterItemInfo rows for a single-choice drawer: the checked row gets red
 * text and a visible check icon, and the others get dark text with the icon hidden. A tap on a
 * row's container goes to MultipleCategoryChoiceDrawerAdapter$1, which checks the item, restyles
 * it and calls switchCheckedView to reset every other row before the whole list is redrawn. The
 * optional OnChangeToNextListListener hears about checked rows each time they are bound. It also
 * hears from the click handler about tapped rows that have children.
 */
package com.garrora.publish.business.search.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrora.publish.business.market.R;
import com.garrora.publish.business.search.bean.CategoryFilterItemInfo;
import com.garrora.publish.common.adapter.BaseRecycleViewAdapter;

import java.util.List;

public class MultipleCategoryChoiceDrawerAdapter extends BaseRecycleViewAdapter {
    private Context mContext;
    /**
     * Package-private so the click listener in this package can read it. It stays null until
     * setChangeToNextListListener runs, and both callbacks are skipped while it is null.
     */
    OnChangeToNextListListener changeToNextListListener;

    public MultipleCategoryChoiceDrawerAdapter(Context context){
        mContext = context;
    }
    @Override
    public int getItemLayout(int viewType) {
        return R.layout.search_multiple_choices_drawer_item;
    }

    @Override
    public void onBindData(final int position, ItemViewHolder holder) {
        CategoryFilterItemInfo item = (CategoryFilterItemInfo) getItem(position);
        if (null == item) {
            return;
        }
        TextView categoryTitle = (TextView) holder.findViewById(R.id.tv_category_title);
        ImageView categoryCheck = (ImageView) holder.findViewById(R.id.iv_category_check);
        LinearLayout rootContainer = (LinearLayout) holder.findViewById(R.id.root_container);

        categoryTitle.setText(item.name);
        item.setChildrenStr();
        changeItemView(categoryTitle, categoryCheck, item.isChecked);
        // Every bind of a checked row reports it, so the callback fires again whenever that row is
        // rebound, such as after notifyDataSetChanged or when it scrolls back into view.
        if (item.isChecked && null != changeToNextListListener){
            changeToNextListListener.onCallBackCheckedData(item);
        }

        // A fresh listener is attached on every bind and captures this row's item, views and
        // position, so a recycled holder always acts on the data it was last bound with.
        rootContainer.setOnClickListener(new MultipleCategoryChoiceDrawerAdapter$1(this, item, categoryTitle, categoryCheck, position));
    }

    /**
     * 切换选项时改变item内部样式
     * @param title
     * @param categoryCheck
     * @param isChecked
     */
    public void changeItemView(TextView title, ImageView categoryCheck, boolean isChecked){
        if (isChecked){
            title.setTextColor(mContext.getResources().getColor(R.color.common_color_eb3642));
            categoryCheck.setVisibility(View.VISIBLE);
        }else {
            title.setTextColor(mContext.getResources().getColor(R.color.common_color_222222));
            categoryCheck.setVisibility(View.GONE);
        }
    }

    /**
     * 暗点item后切换刷新数据
     * @param clickItemData
     * @param position
     */
    final void switchCheckedView(CategoryFilterItemInfo clickItemData,int position){
        List list = getList();
        if (null == list || list.size() <= 0){
            return;
        }
        int sumCount = list.size();

        // A row ends up checked if its non-empty name equals the clicked item's name or it sits at
        // the clicked position; every other row is cleared. For example, clicking position 2 in
        // ["Art","Math","Math"] checks indexes 1 and 2. A null or empty list returns before any
        // redraw.
        for (int i=0;i<sumCount;i++){
            CategoryFilterItemInfo data = (CategoryFilterItemInfo) list.get(i);
            if (data == null){
                continue;
            }
            if (!TextUtils.isEmpty(data.name) && data.name.equals(clickItemData.name)){
                data.isChecked = true;
            }else if (i == position){
                data.isChecked = true;
            }else {
                data.isChecked = false;
            }
        }
        // A full refresh is needed because rows that were just unchecked still show red text and
        // the icon until they are rebound.
        notifyDataSetChanged();
    }

    public void setChangeToNextListListener(OnChangeToNextListListener listener){
        changeToNextListListener = listener;
    }

    interface OnChangeToNextListListener{
        void onChangeNextList(CategoryFilterItemInfo filterItemInfo);
        void onCallBackCheckedData(CategoryFilterItemInfo filterItemInfo);
    }
}
