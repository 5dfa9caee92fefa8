package com.garrora.publish.monkeybook.main.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.garrora.publish.common.web.DsWebViewActivity

/**
 * 阅读树字卡（H5）
 */
@Route(path = "/mk/CharCardActivity")
class CharCardActivity : DsWebViewActivity()
