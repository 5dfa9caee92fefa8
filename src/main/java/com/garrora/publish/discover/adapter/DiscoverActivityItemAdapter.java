/*
 * Binds one discover card: cover image, VIP badge, title and view count. On the XS channel it adds
 * rounded corners and bold red count text. Each time a card's view is attached to the window, it
 * reports an exposure event through DiscoverTrackUtil for the item at the holder's current
 * position.
 */
package com.garrora.publish.discover.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrora.publish.common.adapter.BaseRecycleViewAdapter;
import com.garrora.publish.common.views.roundedImageView.RoundedImageView;
import com.garrora.publish.discover.R;
import com.garrora.publish.discover.bean.DiscoverFirstPageBean;
import com.garrora.publish.discover.track.DiscoverTrackUtil;
import com.garrora.publish.framework.base.AppConfig;
import com.garrora.publish.framework.hostAbility.BookStageHelper;
import com.garrora.publish.framework.hostAbility.config.SdkChannel;
import com.garrora.publish.framework.utils.ObjectUtils;
import com.garrora.publish.lib.img.ImageLoadingUtil;

public class DiscoverActivityItemAdapter extends BaseRecycleViewAdapter  {

    private Context context;

    public DiscoverActivityItemAdapter(Context context) {
        this.context = context;
    }


    @Override
    public int getItemLayout(int viewType) {
        return R.layout.discover_activity_rcy_item_item;
    }

    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        // Items must be SubjectBean.ListBean; other types fail the cast.
        DiscoverFirstPageBean.SubjectBean.ListBean item = ((DiscoverFirstPageBean.SubjectBean.ListBean) this.getItem(position));
        RoundedImageView img = holder.findViewById(R.id.img);
        ImageView vipImg = holder.findViewById(R.id.vipIcon);
        TextView title = holder.findViewById(R.id.title);
        TextView tips = holder.findViewById(R.id.tips);

        // Shows the grey placeholder drawable until the cover image loads.
        ImageLoadingUtil.loadImg(context,item.image_url,R.drawable.discover_e7e7e7_12,img);

        // Only label_id 1 shows the VIP badge. Any other value hides it, so a recycled view never
        // keeps a badge from an earlier item.
        vipImg.setVisibility(item.label_id == 1 ? View.VISIBLE : View.GONE);
        // This card layout never shows the status list.
        holder.findViewById(R.id.statusRcy).setVisibility(View.GONE);
        title.setText(item.name);
        // The view count is shown with a fixed suffix; a count of 0 still shows.
        tips.setText(item.view_num + "人次学习");
        // The XS styling is chosen when the test flag is on or the host channel is XS. Both are
        // global, so every card in the list gets the same style.
        if (AppConfig.XSTest || BookStageHelper.getBookSdkChannel() == SdkChannel.XS) {
            img.setCornerRadius(context.getResources().getDimension(R.dimen.discover_adapter_icon_redis));
            tips.setTextColor(context.getColor(R.color.common_xs_color_F81C1C));
            tips.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Looks the item up by the holder's current adapter position, not the position it was
        // bound at. ObjectUtils.isNotEmpty skips reporting when nothing usable comes back.
        DiscoverFirstPageBean.SubjectBean.ListBean item = ((DiscoverFirstPageBean.SubjectBean.ListBean) this.getItem(holder.getAdapterPosition()));
        if (ObjectUtils.isNotEmpty(item)) {
            // Fires on every attach, so a card scrolled out of view and back in is reported again.
            DiscoverTrackUtil.discoverySeriesListBlank(item.unionid, item.name, item.grade_name, item.subject_name, item.category_name);
        }
    }
}
