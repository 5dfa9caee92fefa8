/*
 * Collects the moduleKey of each config whose moduleType is in HomeModuleConfig.userConfigModule,
 * keeping input order and duplicates, then requests the user aggregation for those keys.
 */
package com.garrora.publish.business.home.viewmodel

import com.google.gson.JsonObject
import com.garrora.publish.business.home.bean.HomeConfigBean
import com.garrora.publish.business.home.bean.HomeModuleConfig
import com.garrora.publish.common.bean.KapiResponse

suspend fun HomePageViewModel.userAggregationTask(list: List<HomeConfigBean>): KapiResponse<JsonObject> {
    val keys = mutableListOf<String>()
    list.forEach {
        // An empty or unmatched list still calls the repository, with no keys.
        if(HomeModuleConfig.userConfigModule.contains(it.moduleType)){
            keys.add(it.moduleKey)
        }
    }
    return repository.getHomePageUserAggregation(keys)
}
