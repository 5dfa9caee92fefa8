/*
 * Collects the moduleKey of each config whose moduleType is in HomeModuleConfig.configModule,
 * keeping input order and duplicates, then requests the page aggregation for those keys.
 */
package com.garrora.publish.business.home.viewmodel

import com.google.gson.JsonObject
import com.garrora.publish.business.home.bean.HomeConfigBean
import com.garrora.publish.business.home.bean.HomeModuleConfig
import com.garrora.publish.common.bean.KapiResponse

suspend fun HomePageViewModel.aggregationTask(list: List<HomeConfigBean>): KapiResponse<JsonObject> {
    val keys = mutableListOf<String>()
    list.forEach {
        // The filter set here is configModule, while userAggregationTask filters with
        // userConfigModule.
        if(HomeModuleConfig.configModule.contains(it.moduleType)){
            keys.add(it.moduleKey)
        }
    }
    return repository.getHomePageAggregation(keys)
}
