package com.garrora.publish.monkeybook.main.bean

/**
 * 课件测试题
 */
data class ClassroomTestBean(val list: List<Question>? = null) {
    /**
     * Each question has an id, text, options and an integer answer that defaults to 0 when absent.
     */
    data class Question(val id: String = "", val question: String = "", val options: List<String>? = null, val answer: Int = 0)
}
