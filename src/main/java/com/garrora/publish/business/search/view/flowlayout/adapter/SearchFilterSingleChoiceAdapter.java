/*
 * Makes the inherited filter tag list single choice. A click leaves only the clicked item checked
 * in mData, redraws every tag, and then passes that item to the optional listener.
 */
package com.garrora.publish.business.search.view.flowlayout.adapter;

import android.content.Context;
import android.widget.TextView;

import com.garrora.publish.business.search.bean.CategoryFilterItemInfo;

/**
 * 筛选分类单选标签：点击后只保留当前项选中并回调
 */
public class SearchFilterSingleChoiceAdapter extends SearchFilterMultiChoicesAdapter {

    private OnClickItemSingleChoiceListener onClickItemSingleChoiceListener;

    public SearchFilterSingleChoiceAdapter(Context context) {
        super(context);
    }

    public void setOnClickItemSingleChoiceListener(OnClickItemSingleChoiceListener listener) {
        this.onClickItemSingleChoiceListener = listener;
    }

    @Override
    protected void onClickItem(CategoryFilterItemInfo item, TextView tvTitle) {
        for (CategoryFilterItemInfo info : mData) {
            // The check compares references, so only that exact object is marked; an item not held
            // in mData leaves every tag unchecked.
            info.isChecked = info == item;
        }
        notifyDataSetChanged();
        if (onClickItemSingleChoiceListener != null) {
            onClickItemSingleChoiceListener.onItemClick(item);
        }
    }

    public interface OnClickItemSingleChoiceListener {
        void onItemClick(CategoryFilterItemInfo categoryFilterItemInfo);
    }
}
