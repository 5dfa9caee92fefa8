/*
 * Binds the titles of a tab row. The selected title gets a visible underline and 19sp text. The
 * others get a hidden underline and 15sp text. The public isBlack flag chooses dark text with a
 * channel-colored underline, or white text with a white underline. Because the flag is read only
 * at bind time, changing it takes effect only after the rows are bound again.
 */
package com.garrora.publish.discover.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garrora.publish.common.adapter.BaseRecycleViewAdapter;
import com.garrora.publish.discover.R;
import com.garrora.publish.discover.bean.DisCoverActivityTopBean;
import com.garrora.publish.framework.base.AppConfig;
import com.garrora.publish.framework.hostAbility.BookStageHelper;
import com.garrora.publish.framework.hostAbility.config.SdkChannel;
import com.garrora.publish.framework.utils.ObjectUtils;

public class DiscoverFeedTopAdapter extends BaseRecycleViewAdapter {

    private final Context context;
    /**
     * True gives dark titles; false turns titles and the underline white. The flag is boxed, so
     * setting it to null would fail when bind unboxes it.
     */
    public Boolean isBlack = true;

    public DiscoverFeedTopAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.discover_activity_top_item;
    }

    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        DisCoverActivityTopBean item = ((DisCoverActivityTopBean) this.getItem(position));
        TextView title = holder.findViewById(R.id.title);

        title.setText(item.name);

        View line = holder.findViewById(R.id.divider);

        if (item.isSelect) {
            line.setVisibility(View.VISIBLE);
            // TextView.setTextSize takes sp, so selected titles are 19sp against 15sp for the
            // rest.
            title.setTextSize(19);

            // Colors are applied only when the context is present; the size and underline change
            // either way.
            if (ObjectUtils.isNotEmpty(context)) {
                if (isBlack) {
                    title.setTextColor(context.getResources().getColor(R.color.common_color_222222));
                    // The underline color depends on the channel only in dark mode: the XS
                    // drawable when the test flag is on or the channel is XS, the other drawable
                    // otherwise.
                    if (AppConfig.XSTest || BookStageHelper.getBookSdkChannel() == SdkChannel.XS) {
                        line.setBackground(context.getDrawable(R.drawable.discover_f81c1c_2));
                    } else {
                        line.setBackground(context.getDrawable(R.drawable.discover_ff6c5c_2));
                    }
                } else {
                    title.setTextColor(context.getResources().getColor(R.color.white));
                    line.setBackground(context.getDrawable(R.drawable.discover_white_2));
                }

            }


        } else {
            // INVISIBLE rather than GONE keeps the underline's space, so titles do not shift when
            // the selection moves.
            line.setVisibility(View.INVISIBLE);
            if (ObjectUtils.isNotEmpty(context)) {
                if (isBlack) {
                    title.setTextColor(context.getResources().getColor(R.color.common_color_657081));
                } else {
                    title.setTextColor(context.getResources().getColor(R.color.white));
                }
            }

            title.setTextSize(15);

        }
    }
}
