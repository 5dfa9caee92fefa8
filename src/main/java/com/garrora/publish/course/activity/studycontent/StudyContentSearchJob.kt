/*
 * Looks up resources for one page's text within a book through the view model's repository and
 * publishes the result on studyContentSearch. The run method suspends, so it must be called from a
 * coroutine. postValue lets the result be delivered from any thread.
 */
package com.garrora.publish.course.activity.studycontent

import com.garrora.publish.common.bean.KapiResponse
import com.garrora.publish.framework.logger.BookLogger

internal class StudyContentSearchJob(
    private val model: StudyContentDetailViewModel,
    private val unionId: String,
    private val pageText: String,
    private val bookId: String
) {
    suspend fun run() {
        BookLogger.i(
            model.TAG,
            "unionId = $unionId,pageText =$pageText,bookId =$bookId"
        )
        val bookrackSearchResource: KapiResponse<*> =
            model.repository.getBookrackSearchResource(unionId, bookId, pageText)
        if (bookrackSearchResource.isSuccess()) {
            model.studyContentSearch.postValue(
                bookrackSearchResource.getData()
            )
        } else {
            // On failure, null is posted so observers still get a result.
            model.studyContentSearch.postValue(null)
        }

    }
}
