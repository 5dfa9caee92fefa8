package com.garrora.publish.monkeybook.mobiaids.activity

import com.garrora.publish.monkeybook.main.activity.BaseLectureListActivity
import com.alibaba.android.arouter.facade.annotation.Route

/**
 * 魔比教具讲详情：环节列表
 */
@Route(path = "/mk/MobiAidsDetailActivity")
class MobiAidsDetailActivity : BaseLectureListActivity()
