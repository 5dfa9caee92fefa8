/*
 * Singleton that caches the home-page module config and gift dialog data in memory, with the
 * config also persisted as JSON through BookShareDataManager. asyncHomePageConfig fetches config
 * from HomeRepository in a GlobalScope coroutine, saves it through updateHomeConfig, and then
 * notifies the callback. getHomeHomeConfig uses the in-memory list first and falls back to the
 * stored JSON. checkRefresh works with saveLastHomeRefresh and the recordRefreshStarted flag to
 * allow a refresh at most once per 30 minutes. Gift dialog updates go to a single registered
 * listener.
 */
package com.garrora.publish.business.home.business

import com.google.gson.reflect.TypeToken
import com.garrora.publish.business.home.api.HomeRepository
import com.garrora.publish.business.home.bean.HomeConfigBean
import com.garrora.publish.business.home.bean.HomePageNewGiftBean
import com.garrora.publish.business.home.bean.HomeTabTripsData
import com.garrora.publish.common.cache.BookShareDataManager
import com.garrora.publish.framework.utils.GsonUtil
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object HomePageDataManager {

    /**
     * Created on first access and shared by both fetch methods.
     */
    internal val repository: HomeRepository by lazy { HomeRepository() }

    //记录HOME页面抓取数据的状态
    private var recordRefreshStarted = false

    fun getRecordRefreshStarted(): Boolean {
        return recordRefreshStarted
    }

    /**
     * While this is true, checkRefresh returns false no matter how much time has passed.
     */
    fun setRecordRefreshStarted(started: Boolean) {
        recordRefreshStarted = started
    }

    private var config: List<HomeConfigBean>? = null
    private var giftDialogData: HomePageNewGiftBean? = null

    fun getGiftDialogData(): HomePageNewGiftBean? {
        return giftDialogData
    }

    fun setGiftDialogData(giftDialogData: HomePageNewGiftBean?) {
        HomePageDataManager.giftDialogData = giftDialogData
    }

    /**
     * A null argument is ignored, so memory and storage keep the previous config. Any non-null
     * list, even an empty one, replaces both.
     */
    fun updateHomeConfig(configListBean: List<HomeConfigBean>?) {
        if (configListBean != null) {
            config = configListBean
            BookShareDataManager.getInstance()
                .put(
                    homeTemplateConfig,
                    GsonUtil.getInstance().objToJson(configListBean),
                    1
                )
        }
    }

    fun asyncHomePageConfig(dataCallBack: HomePageDataCallBack<List<HomeConfigBean>>?) {
        GlobalScope.launch {
            // Callbacks run inside the GlobalScope coroutine, on the default dispatcher, so
            // callers must switch threads before touching UI.
            val response = repository.getHomeModuleConfig()
            if (response.isSuccess()) {
                //更新记录
                updateHomeConfig(response.data)

                dataCallBack?.onHomePageDataSuccess(response.data)
            } else {
                dataCallBack?.onHomePageDataError(response.code, response.message)
            }
        }
    }

    fun asyncHomeCenterTripsData(dataCallBack: HomePageDataCallBack<HomeTabTripsData>?) {
        GlobalScope.launch {
            // Only success reaches the callback; a failed response produces no callback at all.
            val response = repository.getHomeCenterTripsData()
            if (response.isSuccess()) {
                dataCallBack?.onHomePageDataSuccess(response.data)
            }
        }
    }

    /**
     * Returns null when no config could be loaded, false for an empty list, and true otherwise.
     */
    fun isConfigValid(): Boolean? {
        return getHomeHomeConfig()?.let {
            !it.isNullOrEmpty()
        }
    }

    fun getHomeHomeConfig(): List<HomeConfigBean>? {
        // Only a null cache triggers a read, so a loaded list is reused until updateHomeConfig
        // replaces it.
        if (config == null) {
            val configStr: String? = BookShareDataManager.getInstance()
                .getString(homeTemplateConfig, "", 1)
            config = GsonUtil.getInstance()
                .fromJson(configStr, object : TypeToken<List<HomeConfigBean>>() {}.type)
        }
        return config
    }

    /**
     * Scans the list in order and returns the first entry whose moduleKey equals the argument; a
     * null key matches an entry whose key is null.
     */
    fun getModuleConfigByType(moduleKey: String?): HomeConfigBean? {
        getHomeHomeConfig()?.let {
            for (state in it) {
                if (moduleKey == state.moduleKey) {
                    return state
                }
            }
        }
        return null
    }

    interface IGiftDialogDataCallBack {
        fun updateGiftDialogData(homePageNewGiftBean: HomePageNewGiftBean?)
    }

    private var iGiftDialogDataCallBack: IGiftDialogDataCallBack? = null

    /**
     * Null data is dropped. Otherwise the data is forwarded to the current listener, or does
     * nothing if none is registered; giftDialogData itself is not changed.
     */
    fun updateGiftDialogData(homePageNewGiftBean: HomePageNewGiftBean?) {
        homePageNewGiftBean?.let {
            iGiftDialogDataCallBack?.updateGiftDialogData(homePageNewGiftBean)
        }
    }

    /**
     * Only one listener is held, so registering a new one replaces the previous one.
     */
    fun registerGiftDialogCallBackListener(giftDialogDataCallBack: IGiftDialogDataCallBack) {
        iGiftDialogDataCallBack = giftDialogDataCallBack
    }

    fun unRegisterGiftDialogCallBackListener() {
        iGiftDialogDataCallBack = null
    }

    //记录最后一次请求HOME页面数据的最新日期，用于设置刷新策略，尝试30分钟刷新一次
    fun saveLastHomeRefresh() {
        BookShareDataManager.getInstance().put(
            homeRefreshTime,
            System.currentTimeMillis(),
            1
        )
    }

    fun checkRefresh(): Boolean {
        if (recordRefreshStarted) {
            return false
        }
        // If no time was ever saved, lastTime is 0, the difference is the whole current epoch
        // time, and the result is true. A save made 10 minutes ago gives 600,000 ms, which is
        // below 1,800,000, so the result is false.
        val lastTime = BookShareDataManager.getInstance()!!
            .getLong(homeRefreshTime, 0.toLong(), 1)
        return System.currentTimeMillis() - lastTime >= maxRefreshInterval
    }

    /**
     * 1000 * 60 * 30 = 1,800,000 ms, or 30 minutes.
     */
    private const val maxRefreshInterval = 1000 * 60 * 30
    private const val homeRefreshTime = "key_home_refresh_time"
    private const val homeTemplateConfig = "key_home_template_config"

    private var searchKeyWordList: List<String>? = null

    interface HomePageDataCallBack<T> {
        fun onHomePageDataSuccess(t: T)
        fun onHomePageDataError(errorCode: Int?, msg: String?)
    }
}
