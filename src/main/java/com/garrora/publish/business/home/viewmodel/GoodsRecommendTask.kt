/*
 * Suspending extension that forwards id to repository.getGoodsDefaultSkuBean and returns the
 * KapiResponse<HomePageSkuBean> unchanged, with no local handling.
 */
package com.garrora.publish.business.home.viewmodel

import com.garrora.publish.business.home.bean.HomePageSkuBean
import com.garrora.publish.common.bean.KapiResponse

suspend fun HomePageViewModel.goodsRecommendTask(
    id: String
): KapiResponse<HomePageSkuBean> {
    return repository.getGoodsDefaultSkuBean(id)
}
