/*
 * Binds one discover section card: cover image, VIP badge, category and grade tags, title and view
 * count. On the XS channel it adds rounded corners and bold red count text. Each time a card's
 * view is attached, it reports an exposure event through DiscoverTrackUtil for the item at the
 * holder's current position.
 */
package com.garrora.publish.discover.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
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

public class DiscoverItemAdapter extends BaseRecycleViewAdapter {

    private Context context;

    public DiscoverItemAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.discover_rcy_item_item;
    }

    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        // Items must be SubjectBean.ListBean; other types fail the cast.
        DiscoverFirstPageBean.SubjectBean.ListBean item = ((DiscoverFirstPageBean.SubjectBean.ListBean) this.getItem(position));

        RoundedImageView img = holder.findViewById(R.id.img);
        ImageView vipImg = holder.findViewById(R.id.vipIcon);
        TextView title = holder.findViewById(R.id.title);
        TextView tips = holder.findViewById(R.id.tips);

        TextView gradeText = holder.findViewById(R.id.grade_text);
        TextView subText = holder.findViewById(R.id.sub_text);

        // Only the grade tag hides on an empty value. The category tag always stays visible, even
        // when it is empty.
        subText.setVisibility(TextUtils.isEmpty(item.grade_name) ? View.GONE : View.VISIBLE); //如果年级名为空，则不显示

        gradeText.setText(item.category_name);//课程种类名
        subText.setText(item.grade_name);//年级名

        // Shows the grey placeholder drawable until the cover image loads.
        ImageLoadingUtil.loadImg(context, item.image_url, R.drawable.discover_e7e7e7_12, img);


        // Only label_id 1 shows the VIP badge. Any other value hides it, so recycled views lose
        // stale badges.
        vipImg.setVisibility(item.label_id == 1 ? View.VISIBLE : View.GONE);
        title.setText(item.name);
        // An empty name removes the title from the layout, unlike the category tag.
        title.setVisibility(TextUtils.isEmpty(item.name)?View.GONE:View.VISIBLE);
        // The view count is shown with a fixed suffix; a count of 0 still shows.
        tips.setText(item.view_num + "人次学习");
        // Chosen by the global test flag or the host channel, so every card in the list is styled
        // the same way.
        if (AppConfig.XSTest || BookStageHelper.getBookSdkChannel() == SdkChannel.XS) {
            img.setCornerRadius(context.getResources().getDimension(R.dimen.discover_adapter_icon_redis));
            tips.setTextColor(context.getColor(R.color.common_xs_color_F81C1C));
            tips.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Uses the holder's current adapter position, not the bound one. The isNotEmpty check
        // skips reporting when no usable item is found.
        DiscoverFirstPageBean.SubjectBean.ListBean item = ((DiscoverFirstPageBean.SubjectBean.ListBean) this.getItem(holder.getAdapterPosition()));
        if (ObjectUtils.isNotEmpty(item)) {
            // Fires on every attach, so scrolling a card away and back reports it again.
            DiscoverTrackUtil.discoverySeriesListBlank(item.unionid, item.name, item.grade_name, item.subject_name, item.category_name);
        }
    }

}
