/*
 * Sends the chosen province, city and grade codes through the repository. It returns the resulting
 * BookUserMergeBean response to the caller without changing it.
 */
package com.garrora.publish.business.home.viewmodel

import com.garrora.publish.common.bean.BookUserMergeBean
import com.garrora.publish.common.bean.KapiResponse

internal suspend fun HomePageViewModel.mergeUserTask(provinceCode: String?, cityCode: String?, gradeCode: String?): KapiResponse<BookUserMergeBean> {
    return repository.submitGradeArea(
        provinceId = provinceCode.orEmpty(),
        cityCode = cityCode.orEmpty(),
        gradeId = gradeCode.orEmpty()
    )
}
