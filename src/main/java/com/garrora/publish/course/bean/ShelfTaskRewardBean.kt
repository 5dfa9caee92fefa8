/*
 * Payload of getTaskWard: one nullable Encourage block with granted gold, experience and VIP days,
 * user-level counts and an image.
 */
package com.garrora.publish.course.bean

class ShelfTaskRewardBean {
    var encourage: Encourage? = null

    class Encourage {
        var gold_num: Int? = null
        var user_gold_num: Int? = null
        var exp_num: Int? = null
        var user_exp_num: Int? = null
        var vip_day_num: Int? = null
        var vip_image: String? = null
    }
}
