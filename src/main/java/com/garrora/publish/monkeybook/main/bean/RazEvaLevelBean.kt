/*
 * RAZ placement: one guide audio and a list of selectable levels, each with sample text.
 */
package com.garrora.publish.monkeybook.main.bean

/**
 * RAZ 分级测评：引导音频与可选级别
 */
data class RazEvaLevelBean(
    val audio_url: String? = null,
    val lists: ArrayList<LevelBean>? = null
) {
    /**
     * isSelect is the one mutable field; RAZMainItemAdapter reads it to mark the chosen level.
     */
    data class LevelBean(
        val name: String = "",
        val level: String = "",
        val time: String = "",
        val level_id: Int = 0,
        val courseware_union_id: String = "",
        val nums: Int = 0,
        val text: ArrayList<TextBeans>? = null,
        var isSelect: Boolean = false
    )

    /** 一行示例文字，high_light 为 1 的词高亮 */
    data class TextBeans(val lists: List<Word> = emptyList())

    /**
     * A word with its highlight flag, which defaults to 0.
     */
    data class Word(val words: String = "", val high_light: Int = 0)
}
