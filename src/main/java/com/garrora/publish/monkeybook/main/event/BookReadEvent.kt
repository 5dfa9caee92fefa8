package com.garrora.publish.monkeybook.main.event

/**
 * 课程学习结束事件
 */
data class BookReadEvent(val isFinish: Boolean)
