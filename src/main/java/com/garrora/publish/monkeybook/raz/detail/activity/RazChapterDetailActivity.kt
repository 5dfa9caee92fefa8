package com.garrora.publish.monkeybook.raz.detail.activity

import com.garrora.publish.monkeybook.main.activity.BaseLectureListActivity
import com.alibaba.android.arouter.facade.annotation.Route

/**
 * RAZ 关卡详情：环节列表
 */
@Route(path = "/mk/RazChapterDetailActivity")
class RazChapterDetailActivity : BaseLectureListActivity()
