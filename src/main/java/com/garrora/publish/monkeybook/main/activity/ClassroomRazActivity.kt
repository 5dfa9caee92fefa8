package com.garrora.publish.monkeybook.main.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.garrora.publish.common.web.DsWebViewActivity

/**
 * 扫码落地页（H5 课堂）：打开 web_url_load_key 指定的页面
 */
@Route(path = "/mk/ClassroomRazActivity")
class ClassroomRazActivity : DsWebViewActivity()
