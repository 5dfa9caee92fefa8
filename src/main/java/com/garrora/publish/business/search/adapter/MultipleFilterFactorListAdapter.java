/*
 * Binds each CategoryFilterInfo row of a search filter list: the row's title, an AutoFilterLayout
 * holding its options, and a summary TextView listing the options that are checked. Picking an
 * option updates that summary by string editing and then passes the option to the listener set
 * through setOnClickItemSelectedListener. Tapping the title container hands the layout and the
 * arrow icon to OnFilterExpandClickListener, which toggles the layout between expanded and shrunk.
 */
package com.garrora.publish.business.search.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrora.publish.business.market.R;
import com.garrora.publish.business.search.bean.CategoryFilterInfo;
import com.garrora.publish.business.search.bean.CategoryFilterItemInfo;
import com.garrora.publish.business.search.view.AutoFilterLayout;

public class MultipleFilterFactorListAdapter extends BaseQuickAdapter<CategoryFilterInfo, BaseViewHolder> {

    public MultipleFilterFactorListAdapter() {
        super(R.layout.search_multiple_filter_data_expand_shrink, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryFilterInfo item) {
        if (helper != null) {
            TextView tvLeftTitle = helper.getView(R.id.tv_expand_shrink_data_title);
            TextView tvSelectedTitle = helper.getView(R.id.tv_right_selected_title);
            LinearLayout llTitleContainer = helper.getView(R.id.ll_right_selected_title_container);
            ImageView imageUpOrDown = helper.getView(R.id.iv_image_up_down);
            AutoFilterLayout mAutoFilterLayout = helper.getView(R.id.auto_filter_expand_shrink);
            // The summary is rebuilt on every bind from the options that are currently checked.
            tvSelectedTitle.setText("");
            if (item != null && item.list != null) {
                for (CategoryFilterItemInfo info : item.list) {
                    if (info != null && info.isChecked) {
                        updateSelectTitleView(info, tvSelectedTitle);
                    }
                }
            }
            if (item != null && item.list != null && item.list.size() > 0) {
                tvLeftTitle.setText(item.name);
                llTitleContainer.setVisibility(View.VISIBLE);
                int itemSize = item.list.size();
                mAutoFilterLayout.setCategoryFilterItemInfo(item.list,2);
                // For example, seven options show the arrow and make the header tappable, while
                // six or fewer hide the arrow and leave the header inert.
                if (itemSize > 6) {
                    imageUpOrDown.setVisibility(View.VISIBLE);
                    llTitleContainer.setClickable(true);
                } else {
                    imageUpOrDown.setVisibility(View.GONE);
                    llTitleContainer.setClickable(false);
                }
            } else {
                tvLeftTitle.setText("");
                // An empty or null category hides the whole title container instead of showing a
                // blank header.
                llTitleContainer.setVisibility(View.GONE);
            }
            // A new listener and click handler are set on each bind, replacing any left by an
            // earlier bind of this holder.
            mAutoFilterLayout.setOnItemSelectListener(new AutoFilterLayout.OnItemSelectListener() {
                @Override
                public void onItemSelected(CategoryFilterItemInfo categoryFilterItemInfo) {
                    if (categoryFilterItemInfo != null) {
                        updateSelectTitleView(categoryFilterItemInfo, tvSelectedTitle);
                        if (onClickItemContentListener != null) {
                            onClickItemContentListener.onItemClick(categoryFilterItemInfo);
                        }
                    }
                }
            });
            llTitleContainer.setOnClickListener(new OnFilterExpandClickListener(this, mAutoFilterLayout, imageUpOrDown));
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Every position gets its own view type, so RecyclerView only reuses a holder for the same
        // position, and each row keeps its own expand state and summary text.
        return position;
    }

    private void updateSelectTitleView(CategoryFilterItemInfo categoryFilterItemInfo, TextView tvSelectedTitle) {
        String contents = (String) tvSelectedTitle.getText();
        if (categoryFilterItemInfo.isChecked) {
            if (TextUtils.isEmpty(contents)) {
                tvSelectedTitle.setText(categoryFilterItemInfo.name);
            } else {
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append(contents).append("," + categoryFilterItemInfo.name);
                tvSelectedTitle.setText(stringBuffer.toString());
            }
        } else {
            if (!TextUtils.isEmpty(contents)) {
                // Removal drops the first entry equal to the name. With "A,B,C", unchecking B
                // gives "A,C". Unchecking A gives "B,C". Unchecking C gives "A,B". A lone "A"
                // becomes empty.
                List<String> names = new ArrayList<>(Arrays.asList(contents.split(",")));
                names.remove(categoryFilterItemInfo.name);
                tvSelectedTitle.setText(TextUtils.join(",", names));
            }

        }


    }

    public interface OnClickItemSelectedListener {
         void onItemClick(CategoryFilterItemInfo categoryFilterItemInfo);
    }

    private OnClickItemSelectedListener onClickItemContentListener;

    public void setOnClickItemSelectedListener(OnClickItemSelectedListener onClickItemContentListener) {
        this.onClickItemContentListener = onClickItemContentListener;
    }

}
