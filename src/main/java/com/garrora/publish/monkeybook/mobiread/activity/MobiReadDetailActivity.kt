package com.garrora.publish.monkeybook.mobiread.activity

import com.garrora.publish.monkeybook.main.activity.BaseLectureListActivity
import com.alibaba.android.arouter.facade.annotation.Route

/**
 * 魔比阅读讲详情：环节列表
 */
@Route(path = "/mk/MobiReadDetailActivity")
class MobiReadDetailActivity : BaseLectureListActivity()
