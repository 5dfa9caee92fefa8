package com.garrora.publish.monkeybook.main.bean

/**
 * 用户激励信息：金币、经验与本次学习的 traceid
 */
data class EncourageInfoBean(
    val gold_num: Int = 0,
    val exp_num: Int = 0,
    val level: Int = 0,
    val traceid: String? = null
)
