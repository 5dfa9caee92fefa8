/*
 * Lecture list screen that marks what it opens as reading-tree entries.
 */
package com.garrora.publish.monkeybook.readtree.ui

import com.alibaba.android.arouter.facade.Postcard
import com.garrora.publish.monkeybook.main.activity.BaseLectureListActivity
import com.alibaba.android.arouter.facade.annotation.Route

/**
 * 阅读树分级详情：环节列表，以阅读树方式进入课堂
 */
@Route(path = "/mk/ReadingTreeDetailsActivity")
class ReadingTreeDetailsActivity : BaseLectureListActivity() {
    /**
     * Overrides the base hook to add the reading-tree flag, set to true, to the postcard it is
     * given.
     */
    override fun withExtras(postcard: Postcard): Postcard = postcard.withBoolean("mk_key_is_read_tree", true)
}
