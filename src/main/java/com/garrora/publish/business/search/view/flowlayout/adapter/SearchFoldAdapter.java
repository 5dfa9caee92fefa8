/*
 * Backs a tag flow with plain strings. setNewData copies the words in, and getView inflates a new
 * history item binding for each position. A tap on a tag hands the word, the fixed SearchConst
 * click tag and its position to the listener. notifyDataChanged, called directly or through
 * setNewData, makes a FlowListView holding this adapter rebuild all its tags.
 */
package com.garrora.publish.business.search.view.flowlayout.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garrora.publish.business.market.databinding.ItemSearchHistoryBinding;
import com.garrora.publish.business.search.SearchConst;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史、搜索发现的流式标签适配器，点击标签按该词直接搜索（clickTag 为 1）
 */
public class SearchFoldAdapter extends BaseAdapter {

    private final List<String> mData = new ArrayList<>();
    private OnClickItemContentListener onClickItemContentListener;

    public void setNewData(List<String> data) {
        // A null list just clears the tags. The caller's list is copied, so later changes to it
        // show only after the next call.
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataChanged();
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    public void setOnClickItemContentListener(OnClickItemContentListener listener) {
        this.onClickItemContentListener = listener;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public String getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, and a new binding is inflated on every call.
        ItemSearchHistoryBinding binding = ItemSearchHistoryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        String item = getItem(position);
        binding.itemTvSearchHistory.setText(item);
        binding.getRoot().setOnClickListener(v -> {
            if (onClickItemContentListener != null) {
                onClickItemContentListener.onItemClick(item, SearchConst.MAIN_USER_SEARCH_HISTORY_FIND_ASSOCIATE_Click, position);
            }
        });
        return binding.getRoot();
    }

    public interface OnClickItemContentListener {
        void onItemClick(String mItemData, int mClickTag, int position);
    }
}
