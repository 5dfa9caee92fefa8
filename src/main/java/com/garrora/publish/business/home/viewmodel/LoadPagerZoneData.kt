/*
 * Loads zone data into filterGradeArea, picking the request by whether a search tab is given. With
 * no tab it awaits searchListTask and publishes that response's data as it is. With a tab it
 * awaits searchTabListTask and wraps the returned list in a new HomePagerZoneBean, together with the
 * tab and a config built from type and cardSuffix. On either path a failed response sets
 * filterGradeArea to an ERROR state carrying the response message.
 */
package com.garrora.publish.business.home.viewmodel

import com.garrora.publish.business.home.bean.HomePagePagerConfig
import com.garrora.publish.business.home.bean.HomePagePagerList
import com.garrora.publish.business.home.bean.HomePagePagerSearchTabBean
import com.garrora.publish.business.home.bean.HomePagerZoneBean
import com.garrora.publish.common.bean.AsyncData
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal suspend fun HomePageViewModel.loadPagerZoneData(
    searchTabBean: HomePagePagerSearchTabBean?,
    type: Int,
    cardSuffix: String?) {
    coroutineScope {
        if (searchTabBean == null) {
            val zoneTask = async { searchListTask() }
            val zoneResponse = zoneTask.await()
            if (zoneResponse.isSuccess) {
                filterGradeArea.value = AsyncData.ofResponse()
                    .withData(zoneResponse.data)
            } else {
                filterGradeArea.value = AsyncData.ERROR
                    .withData(zoneResponse.message)
            }
        } else {
            // Each async is awaited at once, so the request runs one after another, and
            // coroutineScope returns only when it is done.
            val listTask = async { searchTabListTask(searchTabBean) }
            val listResponse = listTask.await()
            if (listResponse.isSuccess) {
                filterGradeArea.value = AsyncData.ofResponse().withData(HomePagerZoneBean()
                    .apply {
                        config = HomePagePagerConfig().apply {
                            cardType = type
                            cardTypeSuffix = cardSuffix
                        }
                        // The bean stores the requesting tab next to its list, so the result keeps
                        // the filter it was fetched with.
                        tabFilterData = searchTabBean
                        pagerList = listResponse.data as HomePagePagerList
                    }
                )
            } else {
                filterGradeArea.value = AsyncData.ERROR
                    .withData(listResponse.message)
            }
        }
    }
}
