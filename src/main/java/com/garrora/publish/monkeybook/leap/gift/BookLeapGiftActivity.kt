/*
 * Opens LeapLectureDetailActivity with key_is_leap_picture set to true, which that screen passes
 * on to the classroom along with key_is_leap.
 */
package com.garrora.publish.monkeybook.leap.gift

import com.alibaba.android.arouter.facade.Postcard
import com.garrora.publish.monkeybook.main.activity.BaseLevelListActivity
import com.alibaba.android.arouter.facade.annotation.Route

/**
 * 跃读绘本礼包：点选一讲进入跃读讲详情（绘本）
 */
@Route(path = "/mk/BookLeapGiftActivity")
class BookLeapGiftActivity : BaseLevelListActivity() {
    override fun detailRoute() = "/mk/LeapLectureDetailActivity"

    override fun withExtras(postcard: Postcard): Postcard = postcard.withBoolean("key_is_leap_picture", true)
}
