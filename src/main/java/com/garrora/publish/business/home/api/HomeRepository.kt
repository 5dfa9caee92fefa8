/*
 * Wraps the home-screen HTTP calls so that callers get typed KapiResponse results. Each suspend
 * method builds its request inside executeHttp from BaseRepository and passes it to the HomeApi
 * service obtained from Api.service. The user aggregation and pager-zone requests all start from
 * one JSON body built by addGradeAreaFilterData from the cached user's province, city and grade,
 * and each call then adds its own fields. The repository keeps no state between calls, so every
 * request reflects whatever region and grade the user cache holds when it runs.
 */
package com.garrora.publish.business.home.api

import com.google.gson.JsonObject
import com.garrora.publish.business.home.bean.HomeConfigBean
import com.garrora.publish.business.home.bean.HomePagePagerList
import com.garrora.publish.business.home.bean.HomePagePagerSearchTabBean
import com.garrora.publish.business.home.bean.HomePageRecommendData
import com.garrora.publish.business.home.bean.HomePageSkuBean
import com.garrora.publish.business.home.bean.HomePagerZoneBean
import com.garrora.publish.business.home.bean.HomeTabTripsData
import com.garrora.publish.business.home.bean.HomeModuleRequest
import com.garrora.publish.business.home.bean.SplashListBean
import com.garrora.publish.business.home.utils.HomeCommonUtils
import com.garrora.publish.business.market.goods.bean.CouponResultList
import com.garrora.publish.business.market.goods.bean.GoodTotalBean
import com.garrora.publish.common.base.BaseRepository
import com.garrora.publish.common.bean.BookSpreadBean
import com.garrora.publish.common.bean.BookUserMergeBean
import com.garrora.publish.common.bean.HotSourceBean
import com.garrora.publish.common.bean.KapiResponse
import com.garrora.publish.common.bean.PageInfo
import com.garrora.publish.common.bean.PageInfoRequest
import com.garrora.publish.common.cache.BookUserManager
import com.garrora.publish.common.manager.HotSourceManager
import com.garrora.publish.common.utils.DataTransferUtil
import com.garrora.publish.framework.network.Api
import com.garrora.publish.framework.utils.GsonUtil
import okhttp3.MediaType
import okhttp3.RequestBody

class HomeRepository : BaseRepository() {

    suspend fun getHomeModuleConfig(): KapiResponse<List<HomeConfigBean>> {
        return executeHttp { Api.service(HomeApi::class.java).getHomePageConfig() }
    }

    suspend fun getHomeAdData(): KapiResponse<SplashListBean> {
        return executeHttp { Api.service(HomeApi::class.java).getSplashAdData() }
    }

    suspend fun postAdClickEvent(adType: String, adId: String, clickType: String): KapiResponse<Any> {
        return executeHttp { Api.service(HomeApi::class.java).clickSplashAd(adType, adId, clickType) }
    }

    suspend fun getHomeCenterTripsData(): KapiResponse<HomeTabTripsData> {
        return executeHttp { Api.service(HomeApi::class.java).getHomeTabTripsData() }
    }

    suspend fun getGoodTotal(): KapiResponse<GoodTotalBean> {
        return executeHttp { Api.service(HomeApi::class.java).getGoodTotal() }
    }

    /**
     * The keys are wrapped in a HomeModuleRequest, and the response stays a raw JsonObject, so the
     * caller reads each module's entry by key.
     */
    suspend fun getHomePageAggregation(keys: List<String>): KapiResponse<JsonObject> {
        return executeHttp { Api.service(HomeApi::class.java).getHomePageAggregation(HomeModuleRequest(keys)) }
    }

    /**
     * Uses the same request shape as getHomePageAggregation, but always asks for the single
     * "hp_new_user" key.
     */
    suspend fun checkNewGift(): KapiResponse<JsonObject> {
        return executeHttp {
            val keys = ArrayList<String>()
            keys.add("hp_new_user")
            Api.service(HomeApi::class.java).checkNewGift(HomeModuleRequest(keys))
        }
    }

    suspend fun getCouponSection(): KapiResponse<JsonObject> {
        return executeHttp { Api.service(HomeApi::class.java).getCouponSection() }
    }

    /**
     * Only the promotion id and code come from the caller; the middle argument is always 7.
     */
    suspend fun getCouponResult(promotion_id: Int, promotion_code: String): KapiResponse<CouponResultList> {
        return executeHttp { Api.service(HomeApi::class.java).getCouponResult(promotion_id, 7, promotion_code) }
    }

    /**
     * Starts from the shared filter body with no tab params, because null is passed. It then adds
     * module_keys as a JSON array plus fixed receive_channel and template_type values, and sends
     * the result as a raw application/json body. For example, keys ["a","b"] become
     * "module_keys":["a","b"].
     */
    suspend fun getHomePageUserAggregation(keys: List<String>): KapiResponse<JsonObject> {
        return executeHttp {
            val jsonObject = addGradeAreaFilterData(null)
            jsonObject.add("module_keys", GsonUtil.getInstance().gson.toJsonTree(keys).asJsonArray)
            jsonObject.addProperty("receive_channel", 10)
            jsonObject.addProperty("template_type", 1)
            Api.service(HomeApi::class.java).getHomePageUserAggregation(RequestBody.create(MediaType.parse("application/json"), jsonObject.toString()))
        }
    }

    /**
     * The page size is fixed at 20, and the page number is passed on unchanged.
     */
    suspend fun getHomePageRecommendData(page: Int): KapiResponse<HomePageRecommendData> {
        return executeHttp {
            val homeRequest = PageInfoRequest()
            homeRequest.pageInfo = PageInfo(page, 20)
            Api.service(HomeApi::class.java).getHomePageRecommend(homeRequest)
        }
    }

    suspend fun getGoodsDefaultSkuBean(spuUnionId: String): KapiResponse<HomePageSkuBean> {
        return executeHttp { Api.service(HomeApi::class.java).getGoodsDefaultSkuBean(mutableMapOf("spu_unionid" to spuUnionId)) }
    }

    /**
     * Always adds one unit of a single SKU. The body is promotion_id 0, plus sku_info as a
     * one-element list holding goods_num 1 and the sku_unionid, plus the source fields below.
     */
    suspend fun carAdd(skuUnionId: String): KapiResponse<Any> {
        return executeHttp {
            val params = mutableMapOf<String, Any>("promotion_id" to 0)

            val listMap: MutableList<MutableMap<String, Any>> = ArrayList()
            val map = mutableMapOf<String, Any>()
            map["goods_num"] = 1
            map["sku_unionid"] = skuUnionId
            listMap.add(map)
            params["sku_info"] = listMap

            // The bean goes through resetSourceBean before its sourceId and JSON form are read, so
            // the request carries the bean as that call leaves it. Reading those values first
            // would send the values from before the reset.
            val hotSourceBean = HotSourceBean("100000006")
            HotSourceManager.getInstance().resetSourceBean(hotSourceBean)
            params["source_id"] = hotSourceBean.sourceId
            params["source_url"] = GsonUtil.getInstance().objToJson(hotSourceBean)

            Api.service(HomeApi::class.java).carAdd(params)
        }
    }

    suspend fun getSpreadList(): KapiResponse<BookSpreadBean> {
        return executeHttp { Api.service(HomeApi::class.java).getSpreadList("1", "10") }
    }

    suspend fun uploadSpreadDialogClick(adId: String, clickType: String): KapiResponse<JsonObject> {
        return executeHttp { Api.service(HomeApi::class.java).uploadSpreadClick("1", adId, clickType) }
    }

    suspend fun submitGradeArea(provinceId: String, cityCode: String, gradeId: String): KapiResponse<BookUserMergeBean> {
        return executeHttp { Api.service(HomeApi::class.java).submitGradeArea("1", provinceId, cityCode, gradeId) }
    }

    /**
     * This aggregate request carries only the user's grade and area filter, with no tab params.
     */
    suspend fun getPagerZoneDataAgg(): KapiResponse<HomePagerZoneBean> {
        return executeHttp {
            val map = addGradeAreaFilterData(null)
            Api.service(HomeApi::class.java).getPagerZoneAggData(RequestBody.create(MediaType.parse("application/json"), map.toString()))
        }
    }

    /**
     * The tab's params are merged onto the filter body, so the same user filter is narrowed by the
     * selected tab.
     */
    suspend fun getPagerZoneData(homePagePagerSearchTabBean: HomePagePagerSearchTabBean): KapiResponse<HomePagePagerList> {
        return executeHttp {
            val map = addGradeAreaFilterData(homePagePagerSearchTabBean)
            Api.service(HomeApi::class.java).getPagerZoneData(RequestBody.create(MediaType.parse("application/json"), map.toString()))
        }
    }

    /**
     * Builds a new JsonObject on each call, so callers can add fields without affecting other
     * requests. Codes are converted with stringToInteger, using 0 as the default.
     */
    private fun addGradeAreaFilterData(homePagePagerSearchTabBean: HomePagePagerSearchTabBean?): JsonObject {
        val map = JsonObject()

        // When the city filter is hidden, city is sent as 0 and the city name stays out of
        // keywords.
        val isFilterShowCity = HomeCommonUtils.isFilterShowCity()

        val provinceCode = BookUserManager.getInstance().userJyyInfo.provinceCode
        map.addProperty("province", DataTransferUtil.stringToInteger(provinceCode, 0))
        map.addProperty("city", if (isFilterShowCity) DataTransferUtil.stringToInteger(BookUserManager.getInstance().userJyyInfo.cityCode, 0) else 0)

        val gradeId = BookUserManager.getInstance().userJyyInfo.gradeId
        map.addProperty("grade", DataTransferUtil.stringToInteger(gradeId, 0))

        // Keywords always begin with the province name and then the grade name. The city name is
        // appended only when the city filter is shown and the city code converts to a number above
        // 0. For example, with the filter shown and cityCode "0", keywords hold just the province
        // and grade names.
        val keywords = mutableListOf(BookUserManager.getInstance().userJyyInfo.provinceName, BookUserManager.getInstance().userJyyInfo.gradeName)
        if (isFilterShowCity) {
            val cityCode = BookUserManager.getInstance().userJyyInfo.cityCode
            if (DataTransferUtil.stringToInteger(cityCode, 0) > 0) {
                keywords.add(BookUserManager.getInstance().userJyyInfo.cityName)
            }
        }
        map.add("keywords", GsonUtil.getInstance().gson.toJsonTree(keywords).asJsonArray)

        // Tab params are applied last. A params key such as "grade" or "city" replaces the value
        // set above, because JsonObject.addProperty overwrites an existing member. An empty or
        // null params map leaves the body unchanged.
        if (homePagePagerSearchTabBean != null && homePagePagerSearchTabBean.params != null && homePagePagerSearchTabBean.params!!.isNotEmpty()) {
            homePagePagerSearchTabBean.params!!.forEach { (key, value) ->
                map.addProperty(key, value)
            }
        }

        return map
    }
}
