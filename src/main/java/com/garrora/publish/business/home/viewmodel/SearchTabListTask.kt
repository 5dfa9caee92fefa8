/*
 * Fetches zone list data for one search tab by passing the tab bean straight to the repository and
 * returning its response unchanged.
 */
package com.garrora.publish.business.home.viewmodel

import com.garrora.publish.business.home.bean.HomePagePagerList
import com.garrora.publish.business.home.bean.HomePagePagerSearchTabBean
import com.garrora.publish.common.bean.KapiResponse

internal suspend fun HomePageViewModel.searchTabListTask(searchTabBean: HomePagePagerSearchTabBean): KapiResponse<HomePagePagerList> {
    return repository.getPagerZoneData(searchTabBean)
}
