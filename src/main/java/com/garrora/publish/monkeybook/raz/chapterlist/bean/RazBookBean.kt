/*
 * Defaults let missing fields parse. The chapter screen reads expected_num 0 as no plan, and any
 * learn_mode other than 2 as mode 1.
 */
package com.garrora.publish.monkeybook.raz.chapterlist.bean

/**
 * RAZ 书籍：难度级别、每周计划与学习方式
 */
data class RazBookBean(
    val unionid: String? = null,
    val difficulty_list: List<Difficulty>? = null,
    val weekly_plan_info: WeeklyPlanInfo? = null,
    val learn_mode: Int = 0
) {
    data class Difficulty(val difficulty_id: String = "", val title: String = "")

    data class WeeklyPlanInfo(val expected_num: Int = 0, val finished_num: Int = 0)
}
