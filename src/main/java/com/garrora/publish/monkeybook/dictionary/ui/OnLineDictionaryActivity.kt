package com.garrora.publish.monkeybook.dictionary.ui

import com.garrora.publish.common.web.DsWebViewActivity
import com.alibaba.android.arouter.facade.annotation.Route

/**
 * 在线词典（H5）
 */
@Route(path = "/mk/OnLineDictionaryActivity")
class OnLineDictionaryActivity : DsWebViewActivity()
