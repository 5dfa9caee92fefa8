package com.garrora.publish.monkeybook.main.activity

import com.alibaba.android.arouter.facade.annotation.Route

/**
 * 竖屏课堂：课件以竖屏方式展示，其余与课堂相同
 */
@Route(path = "/mk/ClassroomVerticalActivity")
class ClassroomVerticalActivity : ClassroomActivity()
