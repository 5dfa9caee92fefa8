/*
 * Suspending extension that forwards page to repository.getHomePageRecommendData and returns its
 * response unchanged; page is not checked here.
 */
package com.garrora.publish.business.home.viewmodel

import com.garrora.publish.business.home.bean.HomePageRecommendData
import com.garrora.publish.common.bean.KapiResponse

suspend fun HomePageViewModel.moreRecommendTask(page: Int): KapiResponse<HomePageRecommendData> {
    return repository.getHomePageRecommendData(page)
}
