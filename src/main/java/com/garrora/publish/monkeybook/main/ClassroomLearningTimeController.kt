/*
 * Times one study segment and reports it through ClassRoomFragViewModel.uploadLearnProgress.
 * startLearn opens a segment, and pauseLearn or finishLearn closes it with one upload; the
 * learning flag makes any further close do nothing until the next startLearn. The other setters
 * only store values that are read at upload time.
 */
package com.garrora.publish.monkeybook.main

import com.garrora.publish.monkeybook.main.bean.BookLectureDetailBean
import com.garrora.publish.monkeybook.main.bean.ClassroomResourceBean
import com.garrora.publish.monkeybook.main.event.BookReadEvent
import com.garrora.publish.monkeybook.main.vm.ClassRoomFragViewModel
import org.greenrobot.eventbus.EventBus

/**
 * 课堂学习计时：开始、暂停、完成时上报本段学习时长和进度
 */
class ClassroomLearningTimeController(private val viewModel: ClassRoomFragViewModel) {
    /** 本段学习开始的时间（秒） */
    var startLearningTime = 0L
        private set
    private var lectureDetailBean: BookLectureDetailBean? = null
    private var resourceBean: ClassroomResourceBean? = null
    private var isLastSection = false
    private var traceId = ""
    private var current = 0
    private var total = 0
    private var learning = false

    fun initBaseData(lectureDetailBean: BookLectureDetailBean?, resourceBean: ClassroomResourceBean?) {
        this.lectureDetailBean = lectureDetailBean
        this.resourceBean = resourceBean
    }

    fun setLastSection(isLast: Boolean) {
        isLastSection = isLast
    }

    fun setTraceId(traceId: String) {
        this.traceId = traceId
    }

    fun setLearnProgress(current: Int, total: Int) {
        this.current = current
        this.total = total
    }

    fun startLearn() {
        startLearningTime = System.currentTimeMillis() / 1000
        learning = true
    }

    fun pauseLearn() {
        upload(false)
    }

    fun finishLearn() {
        // Forces progress to 100% when a total is known; the BookReadEvent is posted even when no
        // segment was open.
        if (total > 0) current = total
        upload(true)
        EventBus.getDefault().post(BookReadEvent(true))
    }

    private fun upload(finish: Boolean) {
        if (!learning) return
        // The flag is cleared before the resource check, so with no resource the segment is
        // dropped, not uploaded later.
        learning = false
        val res = resourceBean ?: return
        val learnTime = System.currentTimeMillis() / 1000 - startLearningTime
        // Integer percentage, e.g. current 3 of total 4 gives 3*100/4 = "75" and 1 of 3 gives
        // "33"; with no total, finishing reports "100" and pausing reports "0".
        val process = if (total > 0) (current * 100 / total).toString() else if (finish) "100" else "0"
        // Missing IDs fall back to the lecture detail or to empty strings; the finished flag is
        // true only for finishLearn on the last section.
        viewModel.uploadLearnProgress(
            res.levelUnionId ?: lectureDetailBean?.levelId ?: "", res.lectureUnionId ?: lectureDetailBean?.lectureId ?: "",
            res.unitUnionId ?: "", res.chapterUnionId ?: "", res.unionId ?: "", res.resourceType ?: "",
            startLearningTime, learnTime, finish && isLastSection, process, traceId
        )
    }
}
