package com.garrora.publish.monkeybook.main.bean

/**
 * 奖励场景：本次获得的金币、经验
 */
data class SceneInfoBean(
    val gold_num: Int = 0,
    val exp_num: Int = 0,
    val total_gold: Int = 0,
    val total_exp: Int = 0,
    val label: List<String>? = null,
    val learn_id: String? = null,
    val video_prompt_status: Int = 0
)
