/*
 * Binds each section of a discover list. Each section gets its title and a nested grid of cards
 * filled by DiscoverActivityItemAdapter. The grid's column count comes from the screen width. A
 * tap on a card opens that card's url through the DsWebViewActivity route.
 */
package com.garrora.publish.discover.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.publish.common.adapter.BaseRecycleViewAdapter;
import com.garrora.publish.discover.R;
import com.garrora.publish.discover.bean.DiscoverListBean;
import com.garrora.publish.framework.utils.ScreenUtil;

public class DiscoverActivityAdapter extends BaseRecycleViewAdapter {
    private Context context;

    public DiscoverActivityAdapter(Context context) {
        this.context = context;
    }
    @Override
    public int getItemLayout(int viewType) {
            return R.layout.discover_rcy_item;
    }
    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        // Items must be DiscoverListItemBean; any other type fails the cast here.
        DiscoverListBean.DiscoverListItemBean item = ((DiscoverListBean.DiscoverListItemBean) this.getItem(position));
        TextView name = holder.findViewById(R.id.item_title);
        name.setText(item.name);

        RecyclerView rv = holder.findViewById(R.id.discover_rcy);
        // A fresh nested adapter and layout manager are made on every bind, so a recycled row
        // never keeps the previous section's cards.
        DiscoverActivityItemAdapter adapter = new DiscoverActivityItemAdapter(context);
        rv.setAdapter(adapter);
        rv.setNestedScrollingEnabled(false);//解决不能滑动
        // The column count is the screen width minus 30dp, divided by 165dp, rounded down. For
        // example, at 1080px wide and 3px per dp: (1080 - 90) / 495 = 2 columns.
        int columnCount =
                (ScreenUtil.getScreenWidth(context) - ScreenUtil.dip2px(context, 30)) / ScreenUtil.dip2px(context, 165);
        rv.setLayoutManager(new GridLayoutManager(context, columnCount));
        adapter.setList(item.list);
        // The per-section "view all" link is always hidden in this list.
        holder.findViewById(R.id.item_next).setVisibility(View.GONE);
        //点击事件
        adapter.setOnItemClickListener((view, position1) -> {
            // position1 indexes item.list captured from this bind, the same list given to the
            // nested adapter, so the url matches the tapped card.
            ARouter.getInstance().build("/bookcommon/DsWebViewActivity")
                    .withString("web_url_load_key", item.list.get(position1).url)
                    .navigation();
        });
    }
}
