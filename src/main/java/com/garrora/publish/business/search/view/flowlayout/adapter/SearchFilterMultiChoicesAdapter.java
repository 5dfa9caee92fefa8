/*
 * Adapts filter items into toggleable tag views for multi-select. Clicking a tag flips the item's
 * isChecked in place, restyles the tag and notifies the listener. setNewData only copies data, so
 * the caller must call notifyDataChanged to redraw.
 */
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
 * 筛选服务多选标签：点击切换选中状态并回调
 */
public class SearchFilterMultiChoicesAdapter extends BaseAdapter {

    private final Context mContext;
    /**
     * A private copy of the caller's list, but the item objects are shared, so toggling changes
     * the caller's items.
     */
    protected final List<CategoryFilterItemInfo> mData = new ArrayList<>();
    private OnClickItemMultiChoicesListener onClickItemMultiChoicesListener;

    public SearchFilterMultiChoicesAdapter(Context context) {
        mContext = context;
    }

    /**
     * The view is not refreshed here; call notifyDataChanged afterwards. A null list empties the
     * adapter.
     */
    public void setNewData(List<CategoryFilterItemInfo> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    public void setOnClickItemMultiChoicesListener(OnClickItemMultiChoicesListener listener) {
        this.onClickItemMultiChoicesListener = listener;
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
        // A new view is inflated on every call and convertView is not reused.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_filter_service_choice, parent, false);
        TextView tvTitle = view.findViewById(R.id.tv_item_filter_title);
        CategoryFilterItemInfo item = getItem(position);
        tvTitle.setText(item.name);
        setChecked(tvTitle, item.isChecked);
        // The click captures this item and its title view, so each tag toggles only its own state.
        view.setOnClickListener(v -> onClickItem(item, tvTitle));
        return view;
    }

    protected void onClickItem(CategoryFilterItemInfo item, TextView tvTitle) {
        // The state is flipped before the listener runs, so the listener sees the new value.
        item.isChecked = !item.isChecked;
        setChecked(tvTitle, item.isChecked);
        if (onClickItemMultiChoicesListener != null) {
            onClickItemMultiChoicesListener.onItemClick(item);
        }
    }

    /**
     * Checked tags use the red color and red shape background; unchecked tags use the dark text
     * color and the search background.
     */
    static void setChecked(TextView tvTitle, boolean checked) {
        if (checked) {
            tvTitle.setTextColor(tvTitle.getResources().getColor(R.color.common_color_eb3642));
            tvTitle.setBackgroundResource(R.drawable.filter_shape_eb3642_10_8);
        } else {
            tvTitle.setTextColor(tvTitle.getResources().getColor(R.color.common_color_0F141A));
            tvTitle.setBackgroundResource(R.drawable.ed_search_background);
        }
    }

    public interface OnClickItemMultiChoicesListener {
        void onItemClick(CategoryFilterItemInfo categoryFilterItemInfo);
    }
}
