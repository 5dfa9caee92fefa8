package com.garrora.publish.monkeybook.main.bean

/**
 * 图片课件中的一页：图片、音频与学习状态（"0" 未学，"1" 跳过，"2" 完成）
 */
class ClassroomNativeSelectListBean {
    var img_url: String? = null
    var mp3_url: String? = null
    /**
     * Starts as "0"; ClassroomPictureAdapter ticks only "2", and it outlines the page when
     * isSelected is true.
     */
    var state: String = "0"
    var isSelected = false
}
