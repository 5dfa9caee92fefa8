/*
 * Presenter for a goods detail screen that loads the goods detail, pages through recommendations,
 * fetches and claims coupons, adds an item to the cart, refreshes the cart count and opens order
 * confirmation. Every request is built by Api.service(MarketAPI.class), passed through
 * BaseChTranformer, and bound with RxLife.as(this), so the subscription follows the presenter's
 * lifecycle. Results go back to the screen through IGoodDetailsBridge, which is the same object as
 * the LifecycleOwner. getGoods stores goodsDetailBean, and getRecommend reads it to build its
 * request, so recommendations need getGoods to have finished first. Otherwise they are requested
 * with an empty name and id.
 */
package com.garrora.publish.business.market.goods;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.rxjava.rxlife.RxLife;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.garrora.publish.business.market.api.MarketAPI;
import com.garrora.publish.business.market.goods.bean.AddCarRequestBean;
import com.garrora.publish.business.market.goods.bean.ConfirmSkuInfo;
import com.garrora.publish.business.market.goods.bean.CouponResultList;
import com.garrora.publish.business.market.goods.bean.GoodTotalBean;
import com.garrora.publish.business.market.goods.bean.GoodsAddCarBean;
import com.garrora.publish.business.market.goods.bean.GoodsConfirmRequestBean;
import com.garrora.publish.business.market.goods.bean.GoodsDetailBean;
import com.garrora.publish.business.market.goods.bean.GoodsPreferentialDetailBean;
import com.garrora.publish.business.market.goods.bean.SkuInfo;
import com.garrora.publish.business.market.goods.i.IGoodDetailsBridge;
import com.garrora.publish.business.market.recommend.GoodsRecommendBean;
import com.garrora.publish.business.market.recommend.RecommendListBean;
import com.garrora.publish.business.market.recommend.RecommendPageInfo;
import com.garrora.publish.business.market.recommend.RecommendReqBean;
import com.garrora.publish.business.market.recommend.Video;
import com.garrora.publish.common.base.BasePresenter;
import com.garrora.publish.common.bean.HotSourceBean;
import com.garrora.publish.common.bean.PageInfo;
import com.garrora.publish.common.cache.BookUserManager;
import com.garrora.publish.common.config.BookCloudControlManager;
import com.garrora.publish.common.manager.HotSourceManager;
import com.garrora.publish.common.network.config.UrlConfig;
import com.garrora.publish.common.network.rxjava.BaseChTranformer;
import com.garrora.publish.common.network.rxjava.BookCallback;
import com.garrora.publish.common.network.rxjava.BookException;
import com.garrora.publish.framework.network.Api;
import com.garrora.publish.framework.utils.GsonUtil;
import com.garrora.publish.framework.utils.ObjectUtils;
import com.garrora.publish.framework.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailActivityPresenter extends BasePresenter {
    private final String TAG = this.getClass().getSimpleName();

    /**
     * Holds the last detail loaded by getGoods, or the values filled in by createTestBean. It is
     * null before the first response and after any failed or unexpected one.
     */
    GoodsDetailBean goodsDetailBean;
    GoodsRecommendBean goodsRecommendBean;
    /**
     * Next recommendation page to request, starting at 1. Both getRecommend overloads share it and
     * advance it by one for each request they send.
     */
    private int recommendPage = 1;//默认为1
    private RecommendReqBean recommendReqBean;
    /**
     * Page info from the last non-empty recommendation response. While it is null, the max-page
     * check is skipped, so the first request always goes out.
     */
    private RecommendPageInfo recommendPageInfo;
    /**
     * Last coupon detail received, shared by getGoodsPreferentialDetail and refreshGoodsCoupon.
     * Either one sets it back to null when its request fails.
     */
    private GoodsPreferentialDetailBean mPreferentialDetailBean;

    /**
     * The screen that receives every result, taken from the lifecycle owner in the constructor.
     */
    IGoodDetailsBridge mBookCallback;

    /**
     * The owner must implement IGoodDetailsBridge, because the cast below throws
     * ClassCastException if it does not.
     */
    public GoodsDetailActivityPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
        mBookCallback = (IGoodDetailsBridge) lifecycleOwner;
    }

    /**
     * The response is typed as Object, and only a GoodsDetailBean is kept. Any other type and any
     * failure both become null, so the screen gets exactly one updateGoodsData call per request,
     * and it must handle null.
     */
    public void getGoods(String spuUnionId) {
        Api.service(MarketAPI.class)
                .getGoodsDetail(spuUnionId)
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<Object>() {
                    @Override
                    public void onSuccess(Object resultBean) {
                        if (resultBean instanceof GoodsDetailBean) {
                            goodsDetailBean = (GoodsDetailBean) resultBean;
                        } else {
                            goodsDetailBean = null;
                        }
                        if (mBookCallback != null) {
                            mBookCallback.updateGoodsData(goodsDetailBean);
                        }
                    }

                    @Override
                    public void onBookFailure(BookException bookException) {
                        goodsDetailBean = null;
                        if (mBookCallback != null) {
                            mBookCallback.updateGoodsData(goodsDetailBean);
                        }
                    }
                });
    }


    /**
     * Requests the next page of 20 recommendations and passes the list to the screen. Once
     * recommendPage is past the server's max page, no request is sent and null is reported
     * instead. Every call to updateRecommendData here passes true.
     */
    public void getRecommend() {
        if (recommendPageInfo != null) {
            int maxPage = recommendPageInfo.getMaxPage();
            if (recommendPage > maxPage) {
                mBookCallback.updateRecommendData(null, true);
                return;
            }
        }
        // The post-increment sends the current page number and then advances the counter, before
        // the response arrives. For example, the first call requests page 1 and leaves
        // recommendPage at 2.
        PageInfo pageInfo = new PageInfo(recommendPage++, 20);
        // The spu name and spu union id come from the selected SKU. If any link in that chain is
        // null, empty strings are sent instead.
        if (goodsDetailBean != null && goodsDetailBean.spuInfo != null && goodsDetailBean.spuInfo.selectedSKU != null) {
            recommendReqBean = new RecommendReqBean(pageInfo, goodsDetailBean.spuInfo.spuName, goodsDetailBean.spuInfo.selectedSKU.getSpuUnionid());
        } else {
            recommendReqBean = new RecommendReqBean(pageInfo, "", "");
        }

        Api.service(MarketAPI.class)
                .goodsRecommend(recommendReqBean)
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<RecommendListBean>() {
                    @Override
                    public void onSuccess(RecommendListBean resultBean) {
                        // Page info is updated only when the list is non-empty. After an empty or
                        // failed page, the previous max page still limits later calls.
                        if (resultBean != null && !ObjectUtils.isEmpty(resultBean.getList())) {
                            recommendPageInfo = resultBean.getPageInfo();
                            int curPage = recommendPage;
                            int maxPage = recommendPageInfo.getMaxPage();
                            List<GoodsRecommendBean> list = resultBean.getList();
                            if (mBookCallback != null) {
                                mBookCallback.updateRecommendData(list, true);
                            }

                        } else {
                            // A null or empty result is reported the same way as reaching the end:
                            // a null list with true.
                            mBookCallback.updateRecommendData(null, true);
                        }
                    }

                    @Override
                    public void onBookFailure(BookException bookException) {
                        mBookCallback.updateRecommendData(null, true);
                    }
                });

    }

    /**
     * The same paging as getRecommend(), but it drives the pull-up load-more of refreshLayout.
     * Once the last page is reached, it turns load-more off instead of reporting null to the
     * screen.
     */
    public void getRecommend(RefreshLayout refreshLayout) {
        if (recommendPageInfo != null) {
            int maxPage = recommendPageInfo.getMaxPage();
            if (recommendPage > maxPage) {
                setRefreshEnableFalse(refreshLayout);
                return;
            }
        }
        PageInfo pageInfo = new PageInfo(recommendPage++, 20);
        if (goodsDetailBean != null && goodsDetailBean.spuInfo != null && goodsDetailBean.spuInfo.selectedSKU != null) {
            recommendReqBean = new RecommendReqBean(pageInfo, goodsDetailBean.spuInfo.spuName, goodsDetailBean.spuInfo.selectedSKU.getSpuUnionid());
        } else {
            recommendReqBean = new RecommendReqBean(pageInfo, "", "");
        }

        Api.service(MarketAPI.class)
                .goodsRecommend(recommendReqBean)
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<RecommendListBean>() {
                    @Override
                    public void onSuccess(RecommendListBean resultBean) {
                        // Stops the load-more indicator before anything else, so it ends on every
                        // successful response, including an empty one.
                        refreshLayout.finishLoadMore();
                        if (resultBean != null && !ObjectUtils.isEmpty(resultBean.getList())) {
                            recommendPageInfo = resultBean.getPageInfo();
                            // recommendPage has already moved past the page just received. For
                            // example, with maxPage 2, the request for page 2 leaves recommendPage
                            // at 3, and 3 > 2 turns load-more off right after that page is shown.
                            if (recommendPage > recommendPageInfo.getMaxPage()) {
                                setRefreshEnableFalse(refreshLayout);
                            }
                            List<GoodsRecommendBean> list = resultBean.getList();
                            if (mBookCallback != null) {
                                mBookCallback.updateRecommendData(list, true);
                            }
                        } else {
                            // An empty page is treated as the end of the list.
                            setRefreshEnableFalse(refreshLayout);
                        }
                    }

                    @Override
                    public void onBookFailure(BookException bookException) {
                        // A failed request also turns load-more off, so the user cannot pull again
                        // to retry through this layout.
                        setRefreshEnableFalse(refreshLayout);
                    }
                });

    }

    /**
     * Ends the current load-more, disables further load-more, and tells the screen through
     * setFloatRefreshLayout(false). No shown code turns load-more back on.
     */
    private void setRefreshEnableFalse(RefreshLayout refreshLayout) {
        refreshLayout.finishLoadMore();
        refreshLayout.setEnableLoadMore(false);
        mBookCallback.setFloatRefreshLayout(false);
    }


    /**
     * Returns null until getGoods has succeeded or createTestBean has run.
     */
    public GoodsDetailBean getGoodsDetailBean() {
        return goodsDetailBean;
    }

    public GoodsRecommendBean getGoodsRecommendBean() {
        return goodsRecommendBean;
    }


    /**
     * Fills goodsDetailBean with fixed values, creating it if needed: four title-bar labels, four
     * head images, one video, saleStatus 3 and stock 1. The title bar and spuInfo are always
     * replaced, so any spu info loaded by getGoods is discarded.
     */
    public void createTestBean() {
        if (goodsDetailBean == null) {
            goodsDetailBean = new GoodsDetailBean();
        }
        goodsDetailBean.detailTitleBar = new ArrayList<>();
        goodsDetailBean.detailTitleBar.add("商品");
        goodsDetailBean.detailTitleBar.add("适用人群");
        goodsDetailBean.detailTitleBar.add("老师选书");
        goodsDetailBean.detailTitleBar.add("智能学+");

        // A new SpuInfo replaces the whole object, including any selectedSKU that getRecommend
        // reads.
        goodsDetailBean.spuInfo = new GoodsDetailBean.SpuInfo();
        goodsDetailBean.spuInfo.headImages = new ArrayList<String>();
        goodsDetailBean.spuInfo.headImages.add("https://img1.baidu.com/it/u=592570905,1313515675&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=500");
        goodsDetailBean.spuInfo.headImages.add("https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fnimg.ws.126.net%2F%3Furl%3Dhttp%253A%252F%252Fdingyue.ws.126.net%252F2021%252F1214%252F337aa23aj00r43gy2002ec000hs00vmc.jpg%26thumbnail%3D660x2147483647%26quality%3D80%26type%3Djpg&refer=http%3A%2F%2Fnimg.ws.126.net&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1670224483&t=ff7a5267b7b0cc4861a0675cda4efb7f");
        goodsDetailBean.spuInfo.headImages.add("https://pic.rmb.bdstatic.com/bjh/news/71b0e448dddf5802bc991dbe9df32ef4.jpeg");
        goodsDetailBean.spuInfo.headImages.add("https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fnimg.ws.126.net%2F%3Furl%3Dhttp%253A%252F%252Fdingyue.ws.126.net%252F2021%252F1130%252F29e07d93j00r3chs1002gc000hs00vjc.jpg%26thumbnail%3D650x2147483647%26quality%3D80%26type%3Djpg&refer=http%3A%2F%2Fnimg.ws.126.net&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1670224483&t=9b59d6e6202ee01bc470732bf1028276");

        goodsDetailBean.spuInfo.videos = new ArrayList<>();
        Video video = new Video();
        video.setFid("FHD_gv_8e1a8d4885132");
        video.setCover_url("https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fc-ssl.duitang.com%2Fuploads%2Fitem%2F201907%2F13%2F20190713123503_attcy.thumb.1000_0.jpg&refer=http%3A%2F%2Fc-ssl.duitang.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1670641985&t=41e9665b7acfd8b44299fb691d98c839");
        goodsDetailBean.spuInfo.videos.add(video);
        goodsDetailBean.spuInfo.saleStatus = 3;
        goodsDetailBean.spuInfo.stock = 1;
    }

    /**
     * Confirms an order for a single SKU and quantity with the given promotion ids and codes. On
     * success it opens the confirmation web page, and on failure it shows the error message.
     */
    public void goodsConfirm(String skuUnionId, Integer quantity, List<Integer> requestPromotionIdList, List<String> requestPromotionCodeList) {
        ArrayList<ConfirmSkuInfo> list = new ArrayList<>();
        // The order holds exactly one entry. The third constructor argument is always 0 here.
        list.add(new ConfirmSkuInfo(quantity, skuUnionId, 0));

        // The current hot source is sent twice: its source id on its own, and the whole bean
        // serialized to JSON.
        HotSourceBean hotSourceBean = HotSourceManager.Companion.getInstance().obtainSourceBean();
        GoodsConfirmRequestBean requestBean = new GoodsConfirmRequestBean(1, list, hotSourceBean.getSourceId(), GsonUtil.getInstance().objToJson(hotSourceBean), requestPromotionIdList, requestPromotionCodeList);
        Api.service(MarketAPI.class)
                .goodsConfirm(requestBean)
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject resultBean) {
                        // The page opens only when there is a result, a goods detail is loaded,
                        // and the cloud config has a non-empty order-confirm address. If any of
                        // these is missing, a successful confirm does nothing visible.
                        if (resultBean != null && goodsDetailBean != null && !ObjectUtils.isEmpty(BookCloudControlManager.getInstance.getOrderConfirmList())) {
                            String resultBeanStr = GsonUtil.getInstance().objToJson(resultBean);
                            // The JSON result goes to DsWebViewActivity as a string under
                            // MARKET_GOODS_CONFIRM. The URL is built by UrlConfig.urlAddValue from
                            // the key source_location, the value productdetail and the configured
                            // address, and web_url_is_add_sourceid is set to false.
                            ARouter.getInstance().
                                    build("/bookcommon/DsWebViewActivity")
                                    .withString("MARKET_GOODS_CONFIRM", resultBeanStr)
                                    .withBoolean("web_url_is_add_sourceid", false)
                                    .withString("web_url_load_key", UrlConfig.urlAddValue("source_location", "productdetail", BookCloudControlManager.getInstance.getOrderConfirmList()))
                                    .navigation();
                        }
                    }

                    @Override
                    public void onBookFailure(BookException bookException) {
                        if (bookException != null) {
                            ToastUtils.show(bookException.getMessage());
                        }
                    }

                });

    }

    /**
     * Adds one SKU to the cart. The first request argument is 0, and the hot source is sent both
     * as an id and as JSON, as in goodsConfirm. Failures are ignored without any message.
     */
    public void carAdd(String skuUnionId, Integer quantity) {
        ArrayList<SkuInfo> list = new ArrayList<>();
        list.add(new SkuInfo(quantity, skuUnionId));

        HotSourceBean hotSourceBean = HotSourceManager.Companion.getInstance().obtainSourceBean();
        AddCarRequestBean requestBean = new AddCarRequestBean(0, list, hotSourceBean.getSourceId(), GsonUtil.getInstance().objToJson(hotSourceBean));
        Api.service(MarketAPI.class)
                .carAdd(requestBean)
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<GoodsAddCarBean>() {
                    @Override
                    public void onSuccess(GoodsAddCarBean resultBean) {
                        if (resultBean != null) {
                            Integer checkStatus = resultBean.getCheckStatus();
                            // checkStatus is a nullable Integer, so it is checked for null before
                            // the comparison unboxes it. Only status 1 counts as added and
                            // triggers a refresh of the cart count.
                            if (checkStatus != null && checkStatus == 1) {
                                if (!TextUtils.isEmpty(resultBean.getCheckStatusName())) {
                                    ToastUtils.show(resultBean.getCheckStatusName());
                                } else {
                                    // Shown only when the server gives no status name for a
                                    // successful add.
                                    ToastUtils.show("成功加入购物车");
                                }
                                getGoodTotal();
                            } else {
                                // For any status other than 1, the server's status name is shown
                                // if there is one, and nothing happens otherwise.
                                if (!TextUtils.isEmpty(resultBean.getCheckStatusName())) {
                                    ToastUtils.show(resultBean.getCheckStatusName());
                                }
                            }
                        }
                    }

                    @Override
                    public void onBookFailure(BookException bookException) {
                    }
                });
    }

    /**
     * Fetches the cart item count and passes it to updateCarCount. For a tourist user it returns
     * before sending any request, and a failure leaves the count unchanged.
     */
    public void getGoodTotal() {
        if (BookUserManager.getInstance().isTourist()) return;
        Api.service(MarketAPI.class)
                .getGoodTotal()
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<GoodTotalBean>() {
                    @Override
                    public void onSuccess(GoodTotalBean resultBean) {
                        // A response with a null count is ignored, so the screen keeps its
                        // previous value.
                        if (resultBean != null && resultBean.getCartListNum() != null) {
                            mBookCallback.updateCarCount(resultBean.getCartListNum());
                        }
                    }

                    @Override
                    public void onBookFailure(BookException bookException) {

                    }
                });
    }

    /**
     * Loads the coupon and preferential detail for the goods, stores it, and reports it through
     * updateCouponDetail. On failure it stores and reports null.
     */
    public void getGoodsPreferentialDetail(String spuUnion, int goodsSpuId) {
        Api.service(MarketAPI.class)
                .getGoodsPreferentialDetail(spuUnion, goodsSpuId)
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<GoodsPreferentialDetailBean>() {
                    @Override
                    public void onSuccess(GoodsPreferentialDetailBean resultBean) {
                        mPreferentialDetailBean = resultBean;
                        if (null != mBookCallback)
                            mBookCallback.updateCouponDetail(mPreferentialDetailBean);
                    }

                    @Override
                    public void onBookFailure(BookException bookException) {
                        mPreferentialDetailBean = null;
                        if (null != mBookCallback)
                            mBookCallback.updateCouponDetail(null);
                    }
                });
    }

    /**
     * Sends the same request as getGoodsPreferentialDetail, but reports success through
     * refreshCouponDetail. On failure it reports through updateCouponDetail(null).
     */
    public void refreshGoodsCoupon(String spuUnion, int goodsSpuId) {
        Api.service(MarketAPI.class)
                .getGoodsPreferentialDetail(spuUnion, goodsSpuId)
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<GoodsPreferentialDetailBean>() {
                    @Override
                    public void onSuccess(GoodsPreferentialDetailBean resultBean) {
                        mPreferentialDetailBean = resultBean;
                        if (null != mBookCallback)
                            mBookCallback.refreshCouponDetail(resultBean);
                    }

                    @Override
                    public void onBookFailure(BookException bookException) {
                        mPreferentialDetailBean = null;
                        if (null != mBookCallback)
                            mBookCallback.updateCouponDetail(null);
                    }
                });
    }


    /**
     * Claims a coupon by promotion id and code, with the second request argument fixed at 2. On
     * success the screen is asked to reload its coupon data.
     */
    public void getGoodsCouponResult(int promotion_id, int issued_channel, String promotion_code) {
        Api.service(MarketAPI.class)
                .getCouponResult(promotion_id, 2, promotion_code)
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<CouponResultList>() {
                    @Override
                    public void onSuccess(CouponResultList resultBean) {
                        // A claim counts as successful only when the returned coupon list is
                        // non-empty. A null or empty list shows no message and does not refresh.
                        if (null != resultBean && null != resultBean.getCoupons() && resultBean.getCoupons().size() > 0) {
                            ToastUtils.show("领取成功");
                            // The same text that the toast shows is also sent to MarketTrackUtil
                            // for tracking.
                            MarketTrackUtil.INSTANCE.showFloatToastBlankTrack("领取成功");

                            if (null != mBookCallback)
                                mBookCallback.refreshCouponData();
                        }
                    }

                    @Override
                    public void onBookFailure(BookException bookException) {
                        // The base BookCallback handling runs first. The error message is then
                        // tracked and shown as a toast.
                        super.onBookFailure(bookException);
                        MarketTrackUtil.INSTANCE.showFloatToastBlankTrack(bookException.getMessage());
                        ToastUtils.show(bookException.getMessage());
                    }
                });
    }


}
