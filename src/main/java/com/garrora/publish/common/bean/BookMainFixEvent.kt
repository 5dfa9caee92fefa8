package com.garrora.publish.common.bean

/**
 * 切换首页底部 tab
 */
class BookMainFixEvent(val index: Int)
