/*
 * Holds the string keys the live screens use for saved values and intent extras; COMMENT_CONTENT
 * carries a returned comment.
 */
package com.garrora.publish.business.live

object FakeLiveConstant {

    /**上一次进入假直播的时间**/
    const val LAST_FAKE_LIVE_TIME = "key_last_fake_live_time"

    /**假评论内容**/
    const val COMMENT_CONTENT = "key_comment_content"

    /**禁言状态**/
    const val PROHIBITION_TIME = "key_prohibition_time"
    const val PROHIBITION_MSG = "key_prohibition_msg"


}
