/*
 * Like the leap chapter list, opens LeapLectureDetailActivity for the chosen lecture and adds no
 * picture flag.
 */
package com.garrora.publish.monkeybook.leap.gift

import com.garrora.publish.monkeybook.main.activity.BaseLevelListActivity
import com.alibaba.android.arouter.facade.annotation.Route

/**
 * 跃读动画：点选一讲进入跃读讲详情
 */
@Route(path = "/mk/BookLeapAnimActivity")
class BookLeapAnimActivity : BaseLevelListActivity() {
    override fun detailRoute() = "/mk/LeapLectureDetailActivity"
}
