/*
 * Loads a live room's goods list, loads single goods details and confirms a purchase before
 * opening the order confirmation web page. Each public method first checks the network and only
 * shows a toast when offline. When online, it launches a coroutine in viewModelScope that calls
 * FakeLiveRepository and posts the result to LiveData. liveRoomId is shared state: list responses,
 * and detail responses that carry a room id, are dropped unless they match it, so callers must set
 * it before results arrive.
 */
package com.garrora.publish.business.live.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonObject
import com.garrora.publish.business.live.bean.FakeLiveGoodsBean
import com.garrora.publish.business.live.bean.FakeLiveGoodListRequestBean
import com.garrora.publish.business.live.net.FakeLiveRepository
import com.garrora.publish.business.market.goods.bean.ConfirmSkuInfo
import com.garrora.publish.business.market.goods.bean.GoodsConfirmRequestBean
import com.garrora.publish.business.market.goods.bean.GoodsDetailBean
import com.garrora.publish.common.base.BaseViewModel
import com.garrora.publish.common.bean.HotSourceBean
import com.garrora.publish.common.bean.KApiListResponse
import com.garrora.publish.common.config.BookCloudControlManager
import com.garrora.publish.common.manager.HotSourceManager
import com.garrora.publish.common.network.config.UrlConfig
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.framework.utils.NetWatchdog
import com.garrora.publish.framework.utils.ObjectUtils
import com.garrora.publish.framework.utils.ToastUtils
import kotlinx.coroutines.launch

/**
 * desc: 直播商品 viewModel
 */

class FakeLiveGoodsViewModel : BaseViewModel() {

    /**
     * Created on first use and reused by every request from this view model.
     */
    internal val repository by lazy { FakeLiveRepository() }

    /**
     * Room ids are compared as strings, so a Long room 123 matches only when this holds "123".
     */
    var liveRoomId: String? = null

    /**
     * The Boolean is the isSkuDialog flag passed to getGoodsDetail, so observers can tell which UI
     * asked for the detail.
     */
    var goodsDetailLiveData = MutableLiveData<Pair<Boolean, GoodsDetailBean>>()

    /**
     * Pairs the room id string with its goods so observers can tell which room a list belongs to.
     */
    var goodsListLiveData = MutableLiveData<Pair<String, List<FakeLiveGoodsBean>>>()


    /**
     * 获取直播商品列表
     */
    fun getGoodsList(roomId: Long) {
        // When offline, an empty list is emitted at once without the liveRoomId check, so
        // observers always get a result.
        if (!NetWatchdog.hasNet(ContextManager.getApplication())) {
            ToastUtils.show("当前无网络，请检查网络设置")
            goodsListLiveData.value = Pair(roomId.toString(), arrayListOf())
        } else {
            viewModelScope.launch {
                val liveActReq = FakeLiveGoodListRequestBean(roomId)
                val response = repository.getGoodsList(liveActReq)
                if (response.isSuccess) {
                    // If the user switched rooms while the request ran, nothing is emitted for the
                    // old room.
                    if (roomId.toString() == liveRoomId) {
                        // A null list and an empty list both end up as an empty list below.
                        val data = (response.data as KApiListResponse<FakeLiveGoodsBean>?)?.list
                            ?.takeIf { it.isNotEmpty() }
                        if (data != null) {
                            goodsListLiveData.value = Pair(roomId.toString(), data)
                        } else {
                            goodsListLiveData.value = Pair(roomId.toString(), arrayListOf())
                        }
                    }
                } else {
                    // A failed request for the current room emits an empty list rather than
                    // nothing.
                    if (roomId.toString() == liveRoomId) {
                        goodsListLiveData.value = Pair(roomId.toString(), arrayListOf())
                    }
                }
            }
        }
    }

    /**
     * 获取商品详情
     */
    fun getGoodsDetail(spuUnionId: String, isSkuDialog: Boolean = false, roomId: String? = null) {
        // When offline, only the toast is shown and no LiveData value is emitted.
        if (!NetWatchdog.hasNet(ContextManager.getApplication())) {
            ToastUtils.show("当前无网络，请检查网络设置")
        } else {
            viewModelScope.launch {
                val response = repository.getGoodsDetail(spuUnionId)
                // A null roomId skips the room check, so callers outside a room always receive the
                // detail.
                if (response.isSuccess
                    && ObjectUtils.isNotEmpty(response.data)
                    && (roomId == null || roomId == liveRoomId)
                ) {
                    // The non-null assertion relies on the isNotEmpty check above.
                    goodsDetailLiveData.value = Pair(isSkuDialog, response.data!!)
                }
            }
        }
    }

    /**
     * 确认商品
     */
    fun goodsConfirm(
        id: String,
        count: Int,
        requestPromotionIdList: List<Int>,
        requestPromotionCodeList: List<String>,
        roomId: String
    ) {
        if (!NetWatchdog.hasNet(ContextManager.getApplication())) {
            ToastUtils.show("当前无网络，请检查网络设置")
        } else {

            // 构建sku_info
            val skuInfos = arrayListOf<ConfirmSkuInfo>()

            // The order always holds one SKU with buyNum set to count and from set to 0.
            skuInfos.add(
                ConfirmSkuInfo(
                    goods_num = count,
                    sku_unionid = id,
                    promotion_id = 0
                )
            )

            // 构建sourceid
            var hotParams = HotSourceBean(sourceId = "100000178")
            // The shared HotSourceManager is reset with a fixed source id before it is read. The
            // obtained id is then used in both the request and the page URL.
            HotSourceManager.getInstance().resetSourceBean(hotParams)
            val sourceBean = HotSourceManager.getInstance().obtainSourceBean()

            //构建hybrid
            val goodsConfirmReq = GoodsConfirmRequestBean(
                type = 1,
                sku_info = skuInfos,
                source_id = sourceBean.sourceId,
                source_url = "roomId=$roomId",
                coupon_promotionids = requestPromotionIdList,
                coupon_promotion_codes = requestPromotionCodeList
            )

            viewModelScope.launch {
                val goodsConfirmResponse = repository.goodsConfirm(goodsConfirmReq)
                // On failure or empty data nothing is emitted and no navigation happens.
                if (goodsConfirmResponse.isSuccess &&
                    ObjectUtils.isNotEmpty(goodsConfirmResponse.data)
                ) {
                    //确认商品数据
                    val goodsConfirm = goodsConfirmResponse.data as JsonObject
                    // The response is turned into a JSON string so it can travel as a router
                    // string extra.
                    val goodsConfirmStr = GsonUtil.getInstance().objToJson(goodsConfirm)

                    //拿到商品确认页的URL
                    val orderWebUrl = BookCloudControlManager.getInstance.getOrderConfirmList()
                    // These are appended as query parameters to the configured order URL. The
                    // outer urlAddValue then adds source_location.
                    val params = mapOf("source_id" to sourceBean.sourceId, "source_type" to "3")
                    //拼接来源source_location=productdetail
                    val orderWebUrlFinal = UrlConfig.urlAddValue(
                        "source_location",
                        "productdetail",
                        UrlConfig.urlAddValue(orderWebUrl, params)
                    )

                    //跳转确认页
                    ARouter.getInstance().build("/bookcommon/DsWebViewActivity")
                        .withString("MARKET_GOODS_CONFIRM", goodsConfirmStr)
                        .withBoolean("web_url_is_add_sourceid", false)
                        .withString("web_url_load_key", orderWebUrlFinal).navigation()

                }

            }

        }
    }


}
