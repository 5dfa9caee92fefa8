package com.garrora.publish.monkeybook.main.bean

/**
 * 迪士尼课堂顶部环节：viewStatus 1 未解锁，2 学习中，3 已完成
 */
data class DisneySectionShowBean(
    val title: String = "",
    var viewStatus: Int = 1,
    var isLastSelected: Boolean = false
)
