/*
 * Binds one message channel per row through BaseQuickAdapter's convert. Each row shows an icon
 * loaded through ImageLoadingUtil, the title, the last message's text and time, and a red dot
 * driven by isShowRed.
 */
package com.garrora.publish.business.main.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrora.publish.business.main.R;
import com.garrora.publish.business.main.bean.MsgChannelBean;
import com.garrora.publish.framework.utils.TimeUtil;
import com.garrora.publish.lib.img.ImageLoadingUtil;

/**
 * 消息频道列表：图标、名称、最新一条消息、时间、未读红点
 */
public class MsgChannelListAdapter extends BaseQuickAdapter<MsgChannelBean, BaseViewHolder> {

    public MsgChannelListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgChannelBean item) {
        if (item == null) {
            return;
        }
        ImageView icon = helper.getView(R.id.iv_msg_channel_icon);
        ImageLoadingUtil.loadImg(mContext, item.getIcon(), icon);
        helper.setText(R.id.tv_msg_channel_title, item.getTitle());
        MsgChannelBean.LastMessage last = item.getLastMessage();
        if (last != null) {
            helper.setText(R.id.tv_msg_channel_content, last.content);
            // createdAt is multiplied by 1000 and so is treated as seconds; the 1000L keeps the
            // product in long range.
            helper.setText(R.id.tv_msg_channel_time, TimeUtil.longToString(last.createdAt * 1000L, "MM-dd HH:mm"));
        } else {
            // Without a last message, the placeholder string is shown and the time is set to
            // empty, so a recycled row does not keep an old time.
            helper.setText(R.id.tv_msg_channel_content, mContext.getString(R.string.msg_channel_no_data));
            helper.setText(R.id.tv_msg_channel_time, "");
        }
        helper.getView(R.id.v_msg_channel_red).setVisibility(item.isShowRed() ? View.VISIBLE : View.GONE);
    }
}
