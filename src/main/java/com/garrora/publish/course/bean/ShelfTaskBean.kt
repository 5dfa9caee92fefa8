/*
 * Payload of getTaskList: nullable task items plus a task center url.
 */
package com.garrora.publish.course.bean

class ShelfTaskBean {
    var lists: List<ShelfTaskItemInfo>? = null
    var task_center_url: String? = null
}
