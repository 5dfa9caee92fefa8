/*
 * Reuses the level list screen and opens LeapLectureDetailActivity for the chosen lecture without
 * extra flags, so the picture flag arrives there as false.
 */
package com.garrora.publish.monkeybook.leap.chapterlist.activity

import com.garrora.publish.monkeybook.main.activity.BaseLevelListActivity
import com.alibaba.android.arouter.facade.annotation.Route

/**
 * 跃读书籍章节列表：点选一讲进入跃读讲详情
 */
@Route(path = "/mk/LeapBookChapterListActivity")
class LeapBookChapterListActivity : BaseLevelListActivity() {
    override fun detailRoute() = "/mk/LeapLectureDetailActivity"
}
