/*
 * Binds tab titles. The selected title shows its underline with dark 18sp text. Unselected titles
 * hide the underline and use grey 14sp text.
 */
package com.garrora.publish.discover.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garrora.publish.common.adapter.BaseRecycleViewAdapter;
import com.garrora.publish.discover.R;
import com.garrora.publish.discover.bean.DisCoverActivityTopBean;

public class DiscoverTopAdapter extends BaseRecycleViewAdapter {

    private Context context;

    public DiscoverTopAdapter(Context context) {
        this.context = context;
    }
    @Override
    public int getItemLayout(int viewType) {
            return R.layout.discover_activity_top_item;
    }
    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        // Items must be DisCoverActivityTopBean; isSelect alone picks the style.
        DisCoverActivityTopBean item = ((DisCoverActivityTopBean) this.getItem(position));
        TextView title = holder.findViewById(R.id.title);
        title.setText(item.name);

        View line = holder.findViewById(R.id.divider);

        if (item.isSelect) {
            line.setVisibility(View.VISIBLE);
            title.setTextSize(18);
            // Colors come from the context with no null check, unlike DiscoverFeedTopAdapter.
            title.setTextColor( context.getResources().getColor(R.color.common_color_222222));

        } else {
            // INVISIBLE keeps the underline's space, so the row does not shift when the selection
            // moves.
            line.setVisibility(View.INVISIBLE);
            title.setTextColor(context.getResources().getColor(R.color.common_color_657081));
            title.setTextSize(14);

        }
    }
}
