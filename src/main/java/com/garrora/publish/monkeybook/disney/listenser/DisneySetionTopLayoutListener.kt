package com.garrora.publish.monkeybook.disney.listenser

/**
 * 迪士尼顶部环节栏回调
 */
interface DisneySetionTopLayoutListener {
    /** 切换到某个环节（需要切换课件） */
    fun onSectionSelected(position: Int)

    /** 选中状态已更新（用于记录） */
    fun onLogSectionSelected(position: Int)

    /** 点击了未解锁的环节 */
    fun onSectionLock(position: Int)
}
