/*
 * Declares the single callback surface the goods detail page offers its child views. It joins the
 * title bar, network result and bottom cart callbacks, and adds tab switching, title styling,
 * layout status, the activity dialog, refresh and coupon requests. switchTabByScroll and
 * switchTitleStyle return the bridge itself, so a caller can chain them, for example switching the
 * tab and then the title style in one expression.
 */
package com.garrora.publish.business.market.goods.i;

import android.widget.TextView;

import com.garrora.publish.business.market.goods.GoodsDetailActivityPresenter;
import com.garrora.publish.business.market.goods.bean.GoodsActivityData;
import com.garrora.publish.business.market.goods.bean.GoodsDetailBean;

/**
 * Implementers must also supply every method of the three parent interfaces.
 */
public interface IGoodDetailsBridge extends ITitleBarCallBack, INetWork, IBottomCartCallBack {

    /**
     * 通过滚动切换tab
     *
     * @param tag 标签
     */
    IGoodDetailsBridge switchTabByScroll(String tag);

    /**
     * 标题栏样式切换 亮 <-> 暗
     *
     * @param isDark 是否是暗色
     */
    IGoodDetailsBridge switchTitleStyle(boolean isDark);

    /**
     * 获取 Presenter
     *
     * @return Presenter
     */
    GoodsDetailActivityPresenter getPresenter();

    /**
     * 内容图片加载完成
     */
    void onContentImageLoadSuccess();

    /**
     * 获取现在滚动的哪个标签
     *
     * @return 标签
     */
    String getCurrentTab();

    /**
     * 更新现在的状态
     *
     * @param status 状态
     */
    void updateCurrentBlockStatus(int status);

    /**
     * 获取现在的状态
     *
     * @return 状态
     */
    int getCurrentBlockStatus();

    /**
     * 测试
     *
     * @return View
     */
    TextView getTestView();


    /**
     * 显示活动弹框
     *
     * @param spuInfo           商品数据
     * @param goodsActivityData 活动数据
     */
    void showActivityDialog(GoodsDetailBean.SpuInfo spuInfo, GoodsActivityData goodsActivityData);


    /**
     * 设置刷新
     *
     * @param canRefresh
     */
    void setFloatRefreshLayout(boolean canRefresh);


    /**
     * 请求优惠券数据
     *
     * @param spuInfo
     * @param couponId
     * @param couponType
     */
    void onRequestCouponData(GoodsDetailBean.SpuInfo spuInfo, String couponId, String couponType);
}
