package com.garrora.publish.monkeybook.main.bean

/**
 * 我的作品：课件回放所需的作品数据
 */
data class MyWorksBean(val resourcesJson: String? = null)
