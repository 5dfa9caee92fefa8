/*
 * Suspending extension that returns repository.getHomeModuleConfig's HomeConfigBean list, the same
 * list type that aggregationTask and userAggregationTask filter.
 */
package com.garrora.publish.business.home.viewmodel

import com.garrora.publish.business.home.bean.HomeConfigBean
import com.garrora.publish.common.bean.KapiResponse

suspend fun HomePageViewModel.configTask(): KapiResponse<List<HomeConfigBean>> {
    return repository.getHomeModuleConfig()
}
