package com.garrora.publish.monkeybook.mobiaids.activity

import com.garrora.publish.common.web.DsWebViewActivity
import com.alibaba.android.arouter.facade.annotation.Route

/**
 * 魔比教具我的作品（H5）
 */
@Route(path = "/mk/MobiAdisWorksActivity")
class MobiAdisWorksActivity : DsWebViewActivity()
