/*
 * Suspending extension that takes no arguments and returns repository.getPagerZoneDataAgg's
 * HomePagerZoneBean response unchanged.
 */
package com.garrora.publish.business.home.viewmodel

import com.garrora.publish.business.home.bean.HomePagerZoneBean
import com.garrora.publish.common.bean.KapiResponse

suspend fun HomePageViewModel.searchListTask():KapiResponse<HomePagerZoneBean> {
    return repository.getPagerZoneDataAgg()
}
