/*
 * Marks every classroom launch as leap with key_is_leap and forwards key_is_leap_picture from its
 * own intent, defaulting to false, so the flag set by BookLeapGiftActivity reaches the classroom.
 */
package com.garrora.publish.monkeybook.leap.detail

import com.alibaba.android.arouter.facade.Postcard
import com.garrora.publish.monkeybook.main.activity.BaseLectureListActivity
import com.alibaba.android.arouter.facade.annotation.Route

/**
 * 跃读讲详情：环节列表，以跃读方式进入课堂
 */
@Route(path = "/mk/LeapLectureDetailActivity")
class LeapLectureDetailActivity : BaseLectureListActivity() {
    override fun withExtras(postcard: Postcard): Postcard = postcard.withBoolean("key_is_leap", true)
        .withBoolean("key_is_leap_picture", intent.getBooleanExtra("key_is_leap_picture", false))
}
