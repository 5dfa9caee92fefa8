/*
 * The nullable agreement defaults to null, so a missing value stays distinct from 0. toString
 * prints all three fields.
 */
package com.garrora.publish.business.main.bean

/**
 * 优先展示的公告页：agreement 为 1 时不展示
 */
class PriorityWebData {
    var notice_id: String? = null
    var notice_url: String? = null
    var agreement: Int? = null

    override fun toString(): String {
        return "PriorityWebData(notice_id=$notice_id, notice_url=$notice_url, agreement=$agreement)"
    }
}
