/*
 * Reports a learning session's duration and progress to the study service through RxJava. The call
 * is tied to this view model's lifecycle by RxLife, and its only visible result is log output.
 */
package com.garrora.publish.monkeybook.main.vm

import com.rxjava.rxlife.RxLife
import com.garrora.publish.common.base.BaseViewModel
import com.garrora.publish.common.network.rxjava.BaseChTranformer
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.network.Api
import com.garrora.publish.monkeybook.main.api.BookApi
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * 课堂单页：学习时长与进度上报
 */
class ClassRoomFragViewModel : BaseViewModel() {

    fun uploadLearnProgress(
        columnId: String, minColumnId: String, unitUnionId: String, chapterUnionId: String, contentId: String,
        contentType: String, startTime: Long, learnTime: Long, isLast: Boolean, process: String, traceId: String
    ) {
        // Start time and learn time are sent as strings, and isLast as 1 or 0; the other values go
        // to BookApi.uploadLearnProgress in the order shown.
        Api.serviceStudy(BookApi::class.java)
            .uploadLearnProgress(
                columnId, minColumnId, unitUnionId, chapterUnionId, contentId, contentType, "1",
                startTime.toString(), learnTime.toString(), null, if (isLast) 1 else 0, process, traceId
            )
            .subscribeOn(Schedulers.io())
            .compose(BaseChTranformer())
            .`as`(RxLife.`as`(this))
            .subscribe(object : Observer<Any> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(t: Any) {
                    BookLogger.d(TAG, "learn upload ok $contentId $learnTime")
                }

                // Errors are only logged: nothing is retried, and callers get no signal.
                override fun onError(e: Throwable) {
                    BookLogger.e(TAG, "learn upload error ${e.message}")
                }

                override fun onComplete() {}
            })
    }
}
