/*
 * Lists search suggestions as plain strings. Each is drawn in a medium numeric typeface, and
 * StringFormatUtil highlights the current query in a color resource.
 */
package com.garrora.publish.business.search.adapter;

import android.widget.TextView;

import com.garrora.publish.business.market.R;
import com.garrora.publish.common.adapter.BaseRecycleViewAdapter;
import com.garrora.publish.common.utils.StringFormatUtil;
import com.garrora.publish.framework.utils.FontUtils;

public class SearchAssociateAdapter extends BaseRecycleViewAdapter {

    private String search;
    public void setSearch(String search) {
        this.search = search;
        // Every row is refreshed because the highlight depends on the query, not only on the row's
        // own data.
        notifyDataSetChanged();
    }



    @Override
    public int getItemLayout(int itemType) {
        return R.layout.item_search_associate;
    }

    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        // Items must be Strings, since any other type fails this cast.
        String data = (String) getItem(position);

        TextView content = (TextView) holder.findViewById(R.id.item_tx_search_associate);
        content.setTypeface(FontUtils.getTypefaceForNumMedium());
        //内容
        content.setText(new StringFormatUtil(holder.getContext(), data,search,R.color.common_color_EB3642).fillColor().getResult());
    }
}
