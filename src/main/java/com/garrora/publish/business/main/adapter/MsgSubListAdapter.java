/*
 * Binds the messages of one channel. Each row shows the time, title and content, an optional
 * image, an unread dot and a detail label. The constructor fixes the row layout and the initial
 * data, and it also keeps the channel id, the title and the view model.
 */
package com.garrora.publish.business.main.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrora.publish.business.main.R;
import com.garrora.publish.business.main.bean.MsgSubListBean;
import com.garrora.publish.business.main.viewmodel.MsgSubListViewModel;
import com.garrora.publish.framework.utils.TimeUtil;
import com.garrora.publish.lib.img.ImageLoadingUtil;

import java.util.List;

/**
 * 频道消息列表：文字卡片或图片卡片，未读消息带红点
 */
public class MsgSubListAdapter extends BaseQuickAdapter<MsgSubListBean.MsgSubBean, BaseViewHolder> {

    private final String channelId;
    private final String title;
    private final MsgSubListViewModel viewModel;

    public MsgSubListAdapter(String channelId, String title, List<MsgSubListBean.MsgSubBean> data, MsgSubListViewModel viewModel) {
        super(R.layout.item_msg_sub_list, data);
        this.channelId = channelId;
        this.title = title;
        this.viewModel = viewModel;
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgSubListBean.MsgSubBean item) {
        // Rows with no item or no msgInfo are left as they were bound before, because every later
        // field comes from msgInfo.
        if (item == null || item.getMsgInfo() == null) {
            return;
        }
        MsgSubListBean.MsgInfo info = item.getMsgInfo();
        helper.setText(R.id.tv_msg_sub_time, TimeUtil.longToString(info.createdAt * 1000L, "yyyy-MM-dd HH:mm"));
        helper.setText(R.id.tv_msg_sub_title, info.title);
        helper.setText(R.id.tv_msg_sub_content, info.content);
        ImageView image = helper.getView(R.id.iv_msg_sub_image);
        // The image shows only for card type 2 with a non-empty image address. All other rows hide
        // it, which also clears images left on recycled rows.
        if (item.cardType == 2 && !TextUtils.isEmpty(info.image)) {
            image.setVisibility(View.VISIBLE);
            ImageLoadingUtil.loadImg(mContext, info.image, image);
        } else {
            image.setVisibility(View.GONE);
        }
        helper.getView(R.id.v_msg_sub_red).setVisibility(item.isRead() ? View.GONE : View.VISIBLE);
        // The detail label appears only when the message has a jumpUrl.
        helper.getView(R.id.tv_msg_sub_detail).setVisibility(TextUtils.isEmpty(info.jumpUrl) ? View.GONE : View.VISIBLE);
    }
}
