/*
 * Loads zone data into filterGradeArea, picking the request by whether a search tab is given. With
 * no tab it awaits searchListTask1 and publishes that response's data as it is. With a tab it
 * awaits searchListTask2 and wraps the returned list in a new HomePagerZoneBean, together with the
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

internal suspend fun HomePageViewModel.getPagerZoneDataByParams1(
    searchTabBean: HomePagePagerSearchTabBean?,
    type: Int,
    cardSuffix: String?) {
    coroutineScope {
        if (searchTabBean == null) {
            val task1 = async { searchListTask() }
            val searchListTask1 = task1.await()
            if (searchListTask1.isSuccess) {
                filterGradeArea.value = AsyncData.ofResponse()
                    .withData(searchListTask1.data)
            } else {
                filterGradeArea.value = AsyncData.ERROR
                    .withData(searchListTask1.message)
            }
        } else {
            // Each async is awaited at once, so the request runs one after another, and
            // coroutineScope returns only when it is done.
            val task2 = async { searchTabListTask(searchTabBean) }
            val searchListTask2 = task2.await()
            if (searchListTask2.isSuccess) {
                filterGradeArea.value = AsyncData.ofResponse().withData(HomePagerZoneBean()
                    .apply {
                        config = HomePagePagerConfig().apply {
                            cardType = type
                            cardTypeSuffix = cardSuffix
                        }
                        // The bean stores the requesting tab next to its list, so the result keeps
                        // the filter it was fetched with.
                        tabFilterData = searchTabBean
                        pagerList = searchListTask2.data as HomePagePagerList
                    }
                )
            } else {
                filterGradeArea.value = AsyncData.ERROR
                    .withData(searchListTask2.message)
            }
        }
    }
}
