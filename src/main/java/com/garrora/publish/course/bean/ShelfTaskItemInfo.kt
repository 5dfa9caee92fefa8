/*
 * One task row: ids, display text and icon, status, jump settings, linked unionids, reward amounts
 * and a finish count against a total. Every property is nullable and starts as null.
 */
package com.garrora.publish.course.bean

class ShelfTaskItemInfo {
    var task_user_id: Int? = null
    var task_config_id: Int? = null
    var title: String? = null
    var icon: String? = null
    var button_text: String? = null
    var status: Int? = null
    var jump_type: Int? = null
    var jump_link: String? = null
    var book_grade_unionid: String? = null
    var source_unionid: String? = null
    var gold_num: Int? = null
    var exp_num: Int? = null
    var vip_day_num: Int? = null
    var total_num: Int? = null
    var finish_num: Int? = null
}
