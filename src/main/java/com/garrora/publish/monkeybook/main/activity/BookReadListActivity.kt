/*
 * Level list whose lecture taps open LikeReadDetailActivity with no extra flags.
 */
package com.garrora.publish.monkeybook.main.activity

import com.alibaba.android.arouter.facade.annotation.Route

/**
 * 爱读书籍讲列表（ps 1）：点选一讲进入爱读详情
 */
@Route(path = "/mk/BookReadListActivity")
class BookReadListActivity : BaseLevelListActivity() {
    override fun detailRoute() = "/mk/LikeReadDetailActivity"
}
