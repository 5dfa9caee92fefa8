package com.garrora.publish.business.search.view.flowlayout.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garrora.publish.business.market.R;
import com.garrora.publish.business.search.bean.CategoryFilterItemInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选分类单选标签：点击后只保留当前项选中并回调
 */
public class SearchFilterSingleChoiceAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<CategoryFilterItemInfo> mData = new ArrayList<>();
    private OnClickItemSingleChoiceListener onClickItemSingleChoiceListener;

    public SearchFilterSingleChoiceAdapter(Context context) {
        mContext = context;
    }

    public void setNewData(List<CategoryFilterItemInfo> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    public void setOnClickItemSingleChoiceListener(OnClickItemSingleChoiceListener listener) {
        this.onClickItemSingleChoiceListener = listener;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public CategoryFilterItemInfo getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_filter_service_choice, parent, false);
        TextView tvTitle = view.findViewById(R.id.tv_item_filter_title);
        CategoryFilterItemInfo item = getItem(position);
        tvTitle.setText(item.name);
        SearchFilterMultiChoicesAdapter.setChecked(tvTitle, item.isChecked);
        view.setOnClickListener(v -> {
            for (CategoryFilterItemInfo info : mData) {
                info.isChecked = info == item;
            }
            notifyDataSetChanged();
            if (onClickItemSingleChoiceListener != null) {
                onClickItemSingleChoiceListener.onItemClick(item);
            }
        });
        return view;
    }

    public interface OnClickItemSingleChoiceListener {
        void onItemClick(CategoryFilterItemInfo categoryFilterItemInfo);
    }
}
