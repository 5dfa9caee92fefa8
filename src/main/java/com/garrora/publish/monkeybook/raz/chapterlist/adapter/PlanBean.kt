package com.garrora.publish.monkeybook.raz.chapterlist.adapter

/**
 * 每周阅读计划选项：每周读 count 本
 */
data class PlanBean(val count: Int, var isSelected: Boolean)
