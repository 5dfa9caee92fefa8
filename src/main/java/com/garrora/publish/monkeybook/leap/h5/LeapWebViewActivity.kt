package com.garrora.publish.monkeybook.leap.h5

import com.garrora.publish.common.web.DsWebViewActivity
import com.alibaba.android.arouter.facade.annotation.Route

/**
 * 跃读 H5 页
 */
@Route(path = "/mk/LeapWebViewActivity")
class LeapWebViewActivity : DsWebViewActivity()
