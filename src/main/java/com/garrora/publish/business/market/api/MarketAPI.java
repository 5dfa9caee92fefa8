/*
 * Declares the market HTTP calls as a Retrofit service whose methods each return an RxJava
 * Observable of a BaseRespCh wrapper around the response data. Methods marked FormUrlEncoded send
 * their Field arguments as form parameters. Body methods send the given request object through the
 * converter the Retrofit instance is built with. Paths are relative to that instance's base URL.
 * With Retrofit's RxJava adapter, no request goes out until the Observable is subscribed, and each
 * subscription issues a new request.
 */
package com.garrora.publish.business.market.api;

import com.google.gson.JsonObject;
import com.garrora.publish.business.market.goods.bean.AddCarRequestBean;
import com.garrora.publish.business.market.goods.bean.CouponResultList;
import com.garrora.publish.business.market.goods.bean.GoodTotalBean;
import com.garrora.publish.business.market.goods.bean.GoodsAddCarBean;
import com.garrora.publish.business.market.goods.bean.GoodsConfirmRequestBean;
import com.garrora.publish.business.market.goods.bean.GoodsDetailBean;
import com.garrora.publish.business.market.goods.bean.GoodsPreferentialDetailBean;
import com.garrora.publish.business.market.recommend.RecommendListBean;
import com.garrora.publish.business.market.recommend.RecommendReqBean;
import com.garrora.publish.common.network.BaseRespCh;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Has no implementation of its own; callers obtain one from a Retrofit instance's create method.
 * goodsConfirm is the only call whose payload is an untyped JsonObject rather than a bean.
 */
public interface MarketAPI {
    /**
     * 获取商详数据
     */
    @FormUrlEncoded
    @POST("shopapi/v2/goods/detail")
    Observable<BaseRespCh<GoodsDetailBean>> getGoodsDetail(@Field("spu_unionid") String spuUnionid);

    /**
     * 获取商详优惠信息
     */
    @FormUrlEncoded
    @POST("promotion/v2/product/promotion/list")
    Observable<BaseRespCh<GoodsPreferentialDetailBean>> getGoodsPreferentialDetail(@Field("spu_unionid") String spuUnionid, @Field("spu_id") int spu_id);

    /**
     * 加车
     *
     * @param addCarRequestBean 传参
     */
    @POST("shopapi/v2/cart/add")
    Observable<BaseRespCh<GoodsAddCarBean>> carAdd(@Body AddCarRequestBean addCarRequestBean);

    /**
     * 获取优惠券领取结果
     */
    @FormUrlEncoded
    @POST("promotion/v1/coupon/accept")
    Observable<BaseRespCh<CouponResultList>> getCouponResult(@Field("promotion_id") int promotionId,
                                                             @Field("issued_channel") int issued_channel,
                                                             @Field("promotion_code") String promotion_code);

    /**
     * 结算页接口
     *
     * @param goodsConfirmRequestBean 传参
     */
    @POST("shopapi/v2/goods/confirm")
    Observable<BaseRespCh<JsonObject>> goodsConfirm(@Body GoodsConfirmRequestBean goodsConfirmRequestBean);

    /**
     * 获取购物车商品总数
     */
    @GET("shopapi/v1/cart/quantity")
    Observable<BaseRespCh<GoodTotalBean>> getGoodTotal();

    /**
     * 商品推荐
     */
    @POST("shopapi/v2/goods/search")
    Observable<BaseRespCh<RecommendListBean>> goodsRecommend(@Body RecommendReqBean recommendReqBean);
}
