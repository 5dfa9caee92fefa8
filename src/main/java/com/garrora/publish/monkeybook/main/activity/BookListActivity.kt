/*
 * Level list whose lecture taps open MobiAidsDetailActivity with no extra flags.
 */
package com.garrora.publish.monkeybook.main.activity

import com.alibaba.android.arouter.facade.annotation.Route

/**
 * 书籍讲列表（ps 3）：点选一讲进入讲详情
 */
@Route(path = "/mk/BookListActivity")
class BookListActivity : BaseLevelListActivity() {
    override fun detailRoute() = "/mk/MobiAidsDetailActivity"
}
