/*
 * Drives the home page by loading the module config (cached in HomePageDataManager, or fetched
 * when the cache is null or empty), then running several requests side by side: aggregated module
 * data, per-user module data, the newcomer coupon section and the first recommend page. Fetched
 * JSON is written as strings into the `content` of the matching module config entries, which are
 * changed in place, and readiness is published through LiveData with `pageStatus` set to ERROR or SUCCESS.
 * Other entry points claim coupons, add goods to the cart and then refresh the cart count, check
 * the new-user gift, and save the grade and area filter before reloading pager zone data.
 * `couponSectionRequest` depends on `isHasCouponSection`, which only `getHomeData` sets, so it
 * does nothing until a home load has seen the coupon module.
 */
package com.garrora.publish.business.home.viewmodel

import android.text.TextUtils
import androidx.annotation.IntDef
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.garrora.publish.business.home.api.HomeRepository
import com.garrora.publish.business.home.bean.CouponInfo
import com.garrora.publish.business.home.bean.HomeGiftBean
import com.garrora.publish.business.home.bean.HomeHeaderBean
import com.garrora.publish.business.home.bean.HomeModuleConfig
import com.garrora.publish.business.home.bean.HomePagePagerSearchTabBean
import com.garrora.publish.business.home.bean.HomePageRecommendData
import com.garrora.publish.business.home.business.HomePageDataManager
import com.garrora.publish.common.base.BaseViewModel
import com.garrora.publish.common.bean.AsyncData
import com.garrora.publish.common.bean.KapiResponse
import com.garrora.publish.common.bean.UserJyyInfo
import com.garrora.publish.common.cache.BookUserManager
import com.garrora.publish.framework.base.ContextManager
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.framework.utils.NetWatchdog
import com.garrora.publish.framework.utils.ToastUtils
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class HomePageViewModel : BaseViewModel() {
    //标记有无优惠券
    var isHasCouponSection = false
    //新人礼包是否存在具体数据
    var newGiftBean :MutableLiveData<AsyncData> = MutableLiveData()
    /**
     * Carries only a timestamp; by the time it is posted, the module data has already been written
     * into the module config entries' content.
     */
    var homeContentBean : MutableLiveData<HomeHeaderBean> = MutableLiveData()
    /**
     * Receives every recommend response as is, failed ones included, so observers must check
     * success themselves.
     */
    var recommendData : MutableLiveData<KapiResponse<HomePageRecommendData>> = MutableLiveData()

    // 页面状态 1 是加载中 2 是失败 3 是成功
    var pageStatus : MutableLiveData<Int> = MutableLiveData()
    // 筛选
    var filterGradeArea : MutableLiveData<AsyncData> = MutableLiveData()

    //优惠券信息
    var couponGetResultViewModel : MutableLiveData<Pair<CouponInfo,Int>> = MutableLiveData()
    /**
     * Posted only when `couponSectionRequest` runs with `callViewModel` true: the coupon JSON on
     * success, or null when the request fails or no coupon module is configured.
     */
    var couponSectionDataViewModel : MutableLiveData<String?> = MutableLiveData()

    /**
     * Falls back to 0 on any failed response or missing count.
     */
    var goodsTotalLiveData : MutableLiveData<Int> = MutableLiveData()

    //搜索关键字
    var searchList : MutableLiveData<List<String>?> = MutableLiveData()

    /**
     * Created on first use, so a view model that never makes a direct repository call never builds
     * one.
     */
    internal val repository : HomeRepository by lazy { HomeRepository() }

    /**
     * 首页头部数据
     */
    fun getHomeData(isRefresh: Boolean? = false) {
        // Marks a refresh in progress; every exit below clears it again for refreshes, both the
        // no-config return and the final block.
        if (isRefresh == true) {
            HomePageDataManager.setRecordRefreshStarted(true)
        }
        BookLogger.d(TAG, "getHomeData----${isRefresh}")
        viewModelScope.launch {
            //check config data
            var homeConfigResult = HomePageDataManager.getHomeHomeConfig()
            // Fetches config only when the cache is null or empty. If the fetch fails the value
            // stays as it was, so an empty cached list goes on with no modules, while a null one
            // ends the load as failed.
            if (homeConfigResult.isNullOrEmpty()) {
                // Awaited at once, so the fetch runs in sequence, because every later task needs
                // the config list.
                val homeConfigResponse = async {
                    configTask()
                }.await()
                if (homeConfigResponse.isSuccess) {
                    homeConfigResult = homeConfigResponse.data
                    HomePageDataManager.updateHomeConfig(homeConfigResult)
                }
            }
            if (homeConfigResult == null) {
                pageStatus.value = PageStatus.ERROR
                if (isRefresh == true) {
                    HomePageDataManager.setRecordRefreshStarted(false)
                }
                return@launch
            }
            // Copied to a val so the async lambdas capture a stable, non-null list.
            val configResult = homeConfigResult

            //home aggregation data task
            val configAggregationDeferred = async {
                aggregationTask(configResult)
            }
            //setting coupon info
            var isUserConfigCheck = false
            var isRecommendCheck = false
            // Reset before the scan, so a coupon module dropped from the config on refresh also
            // stops `couponSectionRequest`.
            isHasCouponSection = false
            // Each module counts toward one category only, checked in order: user module type,
            // recommend module type, then coupon module key. A user-type module whose key is
            // `hp_coupon_newcomer_v1` sets only the user flag.
            configResult.forEach {
                if (HomeModuleConfig.userConfigModule.contains(it.moduleType )) {
                    isUserConfigCheck =  true
                } else  if (HomeModuleConfig.recommendModule.contains(it.moduleType )) {
                    isRecommendCheck = true
                }else if ("hp_coupon_newcomer_v1".equals(it.moduleKey)) {
                    isHasCouponSection = true
                }
            }
            //home user info data task
            val configUserDeferredTask  = if(isUserConfigCheck) async {
                userAggregationTask(configResult)
            } else null

            //home coupon
           val deferredCouponSectionTask = if (isHasCouponSection) async {
                couponSectionTask()
            } else null

            //home recommendData
            if (isRecommendCheck) {
                // Launched in its own coroutine and never awaited here; its result reaches
                // `recommendData` apart from `pageStatus`.
                getMoreRecommendData(1)
            }
            //await task
            val resultAggregation = configAggregationDeferred.await()
            val resultUserInfo = configUserDeferredTask?.await()
            val resultCouponSection = deferredCouponSectionTask?.await()
            //success
            if (resultAggregation.isSuccess && (resultUserInfo == null || resultUserInfo.isSuccess) ) {
                val aggregationData =resultAggregation.data
                val aggregationUserData =resultUserInfo?.data
                if(aggregationData != null ) {
                    //update coupon section
                    val couponModule = HomePageDataManager.getModuleConfigByType("hp_coupon_newcomer_v1")
                    if (couponModule != null) {
                        if (resultCouponSection?.isSuccess == true && resultCouponSection.data != null) {
                            val json = GsonUtil.getInstance().objToJson(resultCouponSection.data)
                            couponModule.content = json
                        } else {
                            couponModule.content = ""
                        }
                    }
                    // The current time makes each posted value differ from the one before.
                    val resultViewModel = HomeHeaderBean(System.currentTimeMillis())
                    processAggregationData(aggregationData,aggregationUserData)
                    BookLogger.d(TAG, "homeContentBean----${System.currentTimeMillis()}")
                    homeContentBean.value = resultViewModel
                }
                // Reported as success even when aggregation succeeded with no data, in which case
                // no module content changes.
                pageStatus.value = PageStatus.SUCCESS
                if (isRefresh == true) {
                    // The refresh time is saved only on a successful refresh.
                    HomePageDataManager.saveLastHomeRefresh()
                }
            } else {
                pageStatus.value = PageStatus.ERROR
            }
            // Runs for refreshes whether the load succeeded or failed.
            if (isRefresh == true) {
                HomePageDataManager.asyncHomePageConfig(null)
                HomePageDataManager.setRecordRefreshStarted(false)
            }
        }
    }



    /**
     * 单独请求优惠券
     */
    fun couponSectionRequest(callViewModel : Boolean? = false) {
        viewModelScope.launch {
            // Stays false until `getHomeData` has found the coupon module key in the config.
            if (!isHasCouponSection) {
                return@launch
            }
            val response = repository.getCouponSection()
            BookLogger.d(TAG, "couponSectionResult = ${callViewModel}----${System.currentTimeMillis()}")
            if (response.isSuccess && response.data  != null) {
                val couponModule = HomePageDataManager.getModuleConfigByType("hp_coupon_newcomer_v1")
                if (couponModule != null ) {
                    val json = GsonUtil.getInstance().objToJson(response.data)
                    // With `callViewModel` false, only the module content is updated, silently.
                    if (callViewModel == true) {
                        couponSectionDataViewModel.value = json
                    }
                    couponModule.content = json
                } else {
                    if (callViewModel == true) {
                        couponSectionDataViewModel.value = null

                    }
                }
            } else {
                if (callViewModel == true) {
                    couponSectionDataViewModel.value = null
                }
            }
        }

    }
    /**
     * 获取优惠券领取结果
     */
    fun getCouponResult(
        coupon: CouponInfo,
        position: Int) {
        viewModelScope.launch {
            val response = repository.getCouponResult(coupon.planId.toInt(), coupon.promotionCode)
            if(response.isSuccess ){
                // A successful response with a null or empty coupon list counts as a failed claim.
                if (response.data?.coupons == null || response.data?.coupons.isNullOrEmpty()){
                    ToastUtils.show("领取失败")
                }else{
                    // Returns the coupon with its list position so the observer can find which
                    // item was claimed.
                    couponGetResultViewModel.value = Pair(coupon,position)
                    ToastUtils.show("优惠券已领取")
                }

            }else{
                ToastUtils.show("领取失败")
            }

        }
    }



    /**
     * 获取推荐数据
     */
    fun getMoreRecommendData(page : Int) {
        viewModelScope.launch {
            val taskDeferred = async {
                moreRecommendTask(page)
            }
            val result = taskDeferred.await()
            // Set without checking success, unlike the other loaders.
            recommendData.value = result
        }
    }


    /**
     * 添加商品到购物车
     */
    fun addGoodsCard( spuUnionId:String?) {
        viewModelScope.launch {
            //recommend sku task
            val recommendSkuDeferred = async {
                goodsRecommendTask(spuUnionId.orEmpty())
            }
            // Awaiting the same deferred twice returns the same result; it sends no second
            // request.
            val recommendSkuResult = if (recommendSkuDeferred.await().isSuccess) recommendSkuDeferred.await() else null
            val skuIdUnion = recommendSkuResult?.data?.skuUnionId
            // Null both when the SKU lookup failed and when it succeeded without a SKU id; either
            // way the add to cart is dropped with a toast.
            if (skuIdUnion == null) {
                ToastUtils.show("加购失败")
                return@launch
            }
            //update card task
            val updateCardResultTask = async {
                addCartTask(skuIdUnion )
            }
            val updateCardResult = updateCardResultTask.await()
            if (updateCardResult.isSuccess) {
                // The cart count is refreshed only after a successful add.
                getGoodTotal()
            } else {
                ToastUtils.show("加购失败")
            }
        }
    }


    fun checkNewGift() {
        // START is posted at once, before the coroutine runs, so observers can show loading.
        newGiftBean.value = AsyncData.START
        viewModelScope.launch {
            val resultDeferred = async {
                checkGiftTask()
            }
            val result = resultDeferred.await()
            if (result.isSuccess) {
                // Reads the array under `hp_new_user`. A missing key gives a null list, which is
                // still posted as a response rather than an error.
                val jsonArray = result.data?.getAsJsonArray("hp_new_user")
                val jsonString = jsonArray?.toString()
                val list: List<HomeGiftBean>? = GsonUtil.getInstance().fromJson(
                    jsonString,
                    object : TypeToken<List<HomeGiftBean>>() {}.type // 提供泛型类型
                )
                newGiftBean.value = AsyncData.ofResponse().withData(list)
            } else {
                ToastUtils.show(result.message)
                newGiftBean.value = AsyncData.ERROR
            }
        }
    }

    fun getGoodTotal() {
        // Does nothing without network or for tourist users, leaving `goodsTotalLiveData`
        // unchanged.
        if (!NetWatchdog.hasNet(ContextManager.getApplication())) {
            return
        }
        if (BookUserManager.getInstance().isTourist()) {
            return
        }
        viewModelScope.launch {
            val response = repository.getGoodTotal()
            if (response.isSuccess) {
               if (response.data != null && response.data?.cartListNum != null) {
                   goodsTotalLiveData.value = response.data?.cartListNum ?: 0
               } else {
                   goodsTotalLiveData.value = 0
               }
            } else {
                goodsTotalLiveData.value = 0
            }
        }
    }


    fun checkTopBanner () : Boolean {
        val configList = HomePageDataManager.getHomeHomeConfig()
        val item = configList?.firstOrNull { it.moduleType == "header_background_v2" }
        val topItem = configList?.firstOrNull { it.moduleType == "header_background" }
        // True when either header background module has non-empty content. A missing config, a
        // missing module or null content all count as empty. For example, `header_background_v2`
        // with "" and `header_background` with "[…]" gives true.
        return item?.content.orEmpty().isNotEmpty() || topItem?.content.orEmpty().isNotEmpty()
    }

    fun checkSearch () : Boolean {
        val configList = HomePageDataManager.getHomeHomeConfig()
        val item = configList?.firstOrNull { it.moduleType == "search" }
        // Only checks that a search module exists, not its content.
        return item != null
    }

    /**
     * 桥接数据
     */

    private fun  processAggregationData(dataJson :JsonObject?,dataUserJson :JsonObject?){
      // Starts as null, and the finally block always posts it, so a response without a valid
      // search array clears `searchList`.
      var searchData :List<String>? = null
      try {
          if (dataJson != null) {
              val keySet = dataJson.keySet()
              // Each key is looked up as a module type. Keys with no matching config entry are
              // skipped; `return@forEach` works like `continue`.
              keySet.forEach { key ->
                  if (TextUtils.isEmpty(key)) {
                      return@forEach
                  }
                  val moduleBean = HomePageDataManager.getModuleConfigByType(key) ?: return@forEach
                  when (moduleBean.moduleType) {
                      "header_background",
                      "header_background_v2",
                      "banner" -> {
                          val detailObjcet = dataJson.get(key)?.takeIf { it.isJsonObject }?.asJsonObject
                          val content = dataJson.get(key)
                          val list = detailObjcet?.getAsJsonArray("list")
                          // Needs an object with a non-empty `list` array. Otherwise the module
                          // keeps its previous content, and only the array, not the whole object,
                          // is stored.
                          if (content == null || !content.isJsonObject || list == null || list.isEmpty) {
                              return@forEach
                          }
                          val listStr = list.toString()
                          moduleBean.content = listStr
                      }
                      "kingkong",
                      "resource_position" -> {
                          // Unlike the banner types, a missing `list` still overwrites the
                          // content, setting it to null.
                          val content = dataJson.get(key)
                          if (content == null || !content.isJsonObject) {
                              return@forEach
                          }
                          val detailObjcet = dataJson.getAsJsonObject(key)
                          val list = detailObjcet?.getAsJsonArray("list")
                          moduleBean.content =  list?.toString()

                      }
                      "leads" -> {
                          val content = dataJson.get(key)
                          // Leads data must be a top-level array, stored whole.
                          if (content == null || !content.isJsonArray) {
                              return@forEach
                          }
                          moduleBean.content = dataJson.getAsJsonArray(key)?.toString()

                      }
                      "search" -> {
                          val content = dataJson.get(key)
                          if (content == null || !content.isJsonArray) {
                              return@forEach
                          }
                          val jsonString = dataJson.getAsJsonArray(key)?.toString()
                          // Parsed into plain strings and published through `searchList` in the
                          // finally block, not stored on the module.
                          searchData = GsonUtil.getInstance().fromJson(
                              jsonString,
                              object : TypeToken<List<String>>() {}.type // 提供泛型类型
                          )

                      }
                  }
              }
          }

          if (dataUserJson != null) {
              val keySet = dataUserJson.keySet()
              // A plain loop, so `continue` skips keys directly.
              for (key in keySet) {
                  if (TextUtils.isEmpty(key)) {
                      continue
                  }
                  val moduleBean = HomePageDataManager.getModuleConfigByType(key) ?: continue
                  when (moduleBean.moduleType) {
                      "booklist_daily",
                      "marketing_module",
                      "booklist_special",
                      "new_user" -> {
                          // These module types expect an array and keep their old content when
                          // given anything else.
                          val content = dataUserJson.get(key)
                          if (content == null || !content.isJsonArray) {
                              continue
                          }
                          moduleBean.content = dataUserJson.getAsJsonArray(key)?.toString()
                      }

                      "new_paper_position" -> {
                          val content = dataUserJson.get(key)
                          // Stored as the whole object, not a nested list.
                          if (content == null || !content.isJsonObject) {
                              continue
                          }
                          moduleBean.content = dataUserJson.getAsJsonObject(key)?.toString()
                      }
                  }
              }
          }
      } catch (e: Exception) {
          // Only the message is logged. Modules written before the exception keep their new
          // content, and later keys are not processed.
          BookLogger.e(TAG, e.message)
      } finally {
          searchList.value = searchData
      }
    }




    //筛选数据赋值
    fun submitPagerZoneConfig(provinceCode: String?,
                              provinceString: String?,
                              cityCode:String?,
                              cityName:String?,
                              gradeCode:String?,
                              gradeName:String?
                                ) {
        // START is posted before the branch, and the tourist branch below has no error path.
        filterGradeArea.value = AsyncData.START
        viewModelScope.launch {
            // Tourists have no server account to merge into, so the choices, names included, are
            // saved only in the local user cache.
            if (BookUserManager.getInstance().isTourist()) {
                val jyyInfo = UserJyyInfo()
                jyyInfo.provinceCode=provinceCode
                jyyInfo.cityCode=cityCode
                jyyInfo.gradeId=gradeCode
                jyyInfo.provinceName=provinceString
                jyyInfo.cityName=cityName
                jyyInfo.gradeName=gradeName
                BookUserManager.getInstance().userCacheDataProvider.updateUserJyyInfo(jyyInfo)
                // Reloads with type 0, an empty card suffix and no search tab.
                getPagerZoneDataByParams(0,"",null)
                return@launch
            }
            // Only the codes are sent. The saved info comes from the server response, not from the
            // names passed in.
            val mergeUserTaskDeferred  = async {
                mergeUserTask(provinceCode, cityCode, gradeCode)
            }
            val result = mergeUserTaskDeferred.await()
            if (result.isSuccess) {
                BookUserManager.getInstance().userCacheDataProvider.updateUserJyyInfo(result.data?.jyyInfo)
                getPagerZoneDataByParams(0,"",null)
            } else {
                // The error value carries the server message for display.
                filterGradeArea.value = AsyncData.ERROR.withData(result.message)
            }

        }
    }



    //获取愉悦区tab带上筛选条件的卡片
    fun getPagerZoneDataByParams(type : Int, cardSuffix : String?, searchTabBean : HomePagePagerSearchTabBean?) {
        viewModelScope.launch {
            // Each call starts its own coroutine, so calls made close together may finish in any
            // order.
            loadPagerZoneData(searchTabBean, type, cardSuffix)
        }
    }




    /**
     * These constants are the values 1, 2 and 3 written to `pageStatus`. With source retention
     * the annotation serves only lint checks.
     */
    @IntDef(
        PageStatus.LOADING,
        PageStatus.ERROR,
        PageStatus.SUCCESS
    )
    @Retention(AnnotationRetention.SOURCE)
    annotation class PageStatus {
        companion object {
            const val LOADING = 1 //loading
            const val ERROR = 2// error
            const val SUCCESS = 3 //success
        }
    }
}
