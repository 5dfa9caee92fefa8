/*
 * Shows unread messages as a flipper of title and content rows, one child view per message.
 * tipList keeps the messages in the same order as the child views, so clickIndex can map the
 * displayed child back to its message and open its jump URL.
 */
package com.garrora.publish.business.main.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.garrora.publish.business.main.R;
import com.garrora.publish.business.main.bean.MsgSubListBean;
import com.garrora.publish.common.jump.JumpManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心顶部的未读消息轮播，点击打开当前显示的消息
 */
public class PushNoticeLooperView extends ViewFlipper {

    private final List<MsgSubListBean.MsgSubBean> tipList = new ArrayList<>();

    public PushNoticeLooperView(Context context) {
        this(context, null);
    }

    public PushNoticeLooperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each message stays on screen for 3000 ms before flipping.
        setFlipInterval(3000);
        setInAnimation(context, R.anim.main_notice_in);
        setOutAnimation(context, R.anim.main_notice_out);
    }

    public void setTipList(List<MsgSubListBean.MsgSubBean> list) {
        // Flipping stops and old views are removed first, so children always match the new tipList
        // one to one.
        stopFlipping();
        removeAllViews();
        tipList.clear();
        if (list != null) {
            tipList.addAll(list);
        }
        for (MsgSubListBean.MsgSubBean bean : tipList) {
            View item = LayoutInflater.from(getContext()).inflate(R.layout.main_item_push_notice, this, false);
            TextView title = item.findViewById(R.id.tv_push_notice_title);
            TextView content = item.findViewById(R.id.tv_push_notice_content);
            // A message without info still gets a blank row, which keeps child indexes aligned
            // with tipList.
            if (bean.getMsgInfo() != null) {
                title.setText(bean.getMsgInfo().title);
                content.setText(bean.getMsgInfo().content);
            }
            addView(item);
        }
        // A single message stays static; flipping starts only with two or more.
        if (tipList.size() > 1) {
            startFlipping();
        }
    }

    /**
     * 打开当前显示的消息
     */
    public void clickIndex() {
        int index = getDisplayedChild();
        // Guards against an empty list and against children that no longer match tipList.
        if (index < 0 || index >= tipList.size()) {
            return;
        }
        MsgSubListBean.MsgSubBean bean = tipList.get(index);
        // An empty or missing jump URL makes the click do nothing.
        if (bean.getMsgInfo() != null && !TextUtils.isEmpty(bean.getMsgInfo().jumpUrl)) {
            JumpManager.Companion.getInstance().jumpDefault(bean.getMsgInfo().jumpUrl);
        }
    }

    @Override
    public void clearAnimation() {
        // Also stops flipping, so clearing animations leaves the carousel still.
        super.clearAnimation();
        stopFlipping();
    }
}
