package com.garrora.publish.business.market.goods.i;

import com.garrora.publish.business.market.goods.bean.GoodsDetailBean;
import com.garrora.publish.business.market.goods.bean.GoodsPreferentialDetailBean;
import com.garrora.publish.business.market.recommend.GoodsRecommendBean;

import java.util.List;

/**
 * 网络相关处理成功后的回调
 */
public interface INetWork {

    /**
     * 更新页面数据,为空或者网络异常 都走这个，因为没有登录，提示加商品的布局 也消失了
     *
     * @param data
     */
    void updateGoodsData(GoodsDetailBean data);


    /**
     * 更新加车数量
     *
     * @param carCount 数量
     */
    void updateCarCount(int carCount);

    /**
     * 加载更多 推荐数据
     */
    void loadMoreRecommendData();

    /**
     * 更新推荐数据
     *
     * @param data
     */
    void updateRecommendData(List<GoodsRecommendBean> data, boolean isFirstPage);


    /**
     * 更新优惠券数据
     *
     * @param data
     */
    void updateCouponDetail(GoodsPreferentialDetailBean data);


    /**
     * 刷新优惠券数据
     *
     * @param data 优惠券数据
     */
    void refreshCouponDetail(GoodsPreferentialDetailBean data);

    /**
     * 刷新优惠券数据
     */
    void refreshCouponData();
}
