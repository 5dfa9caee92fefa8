/*
 * Wraps a banner carousel that sizes itself to the screen width and sends taps on a banner to a
 * callback or to the web view page. setCurBannerType must be called before setDataList, because
 * the margin is read when the data is set.
 */
package com.garrora.publish.course.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.publish.common.adapter.BookBannerAdapter;
import com.garrora.publish.common.bean.BannerBean;
import com.garrora.publish.framework.utils.ScreenUtil;
import com.youth.banner.Banner;

import java.util.List;

public class BookBannerView extends FrameLayout {

    public enum BannerType {
        HAS_BOOK, NO_BOOK
    }

    public interface IOnOutJump {
        void onOutJump(String url);
    }

    private final Banner banner;
    private BannerType curBannerType = BannerType.HAS_BOOK;
    private IOnOutJump jumpOutBlock;

    public BookBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        banner = new Banner(context);
        addView(banner, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setCurBannerType(BannerType type) {
        curBannerType = type;
    }

    public void setJumpOutBlock(IOnOutJump block) {
        jumpOutBlock = block;
    }

    public void setDataList(List<BannerBean> list) {
        // Height keeps an 80:345 ratio. At a 1080px screen width with a 60px margin, width is 1020
        // and height is 1020 * 80 / 345 = 236 after integer division.
        int margin = ScreenUtil.dip2px(curBannerType == BannerType.HAS_BOOK ? 20 : 32);
        int width = ScreenUtil.getScreenWidth(getContext()) - margin;
        int height = width * 80 / 345;
        banner.getLayoutParams().height = height;
        banner.setAdapter(new BookBannerAdapter(width, height, list), true);
        // Rotates every 5000 ms.
        banner.setLoopTime(5000);
        banner.setOnBannerListener((data, position) -> {
            String url = ((BannerBean) data).getJumpUrl();
            // When jumpOutBlock is set, it receives the url instead of the default web view route.
            if (jumpOutBlock != null) {
                jumpOutBlock.onOutJump(url);
            } else {
                ARouter.getInstance().build("/bookcommon/DsWebViewActivity").withString("web_url_load_key", url).navigation();
            }
        });
    }
}
