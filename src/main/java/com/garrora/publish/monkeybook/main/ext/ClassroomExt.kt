/*
 * Extension helpers that move lecture-level fields between a lecture detail and its resources.
 */
package com.garrora.publish.monkeybook.main.ext

import com.garrora.publish.monkeybook.main.bean.BookLectureDetailBean
import com.garrora.publish.monkeybook.main.bean.ClassroomResourceBean

/**
 * 把课程的书籍信息写到资源上
 */
fun ClassroomResourceBean.withBaseInfo(detailBean: BookLectureDetailBean): ClassroomResourceBean {
    // Ids already on the resource are kept, and only null or empty ones are filled from the
    // detail; the Disney flag and the back-icon flag are always overwritten.
    if (levelUnionId.isNullOrEmpty()) levelUnionId = detailBean.levelId
    if (lectureUnionId.isNullOrEmpty()) lectureUnionId = detailBean.lectureId
    bookIsDisney = detailBean.bookIsDisney
    hiddenFragmentBackIcon = detailBean.hiddenFragmentBackIcon
    return this
}

/**
 * 复制课程的基础信息（不含资源列表）
 */
fun BookLectureDetailBean.withBaseInfo(): BookLectureDetailBean {
    // Returns a new bean, so resourceList and any field not copied here stay at the
    // BookLectureDetailBean defaults.
    val bean = BookLectureDetailBean()
    bean.levelId = levelId
    bean.lectureId = lectureId
    bean.lectureTitle = lectureTitle
    bean.lectureImg = lectureImg
    bean.lectureLable = lectureLable
    bean.isLearnWork = isLearnWork
    bean.bookIsDisney = bookIsDisney
    bean.hiddenFragmentBackIcon = hiddenFragmentBackIcon
    return bean
}
