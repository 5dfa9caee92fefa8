package com.garrora.publish.monkeybook.readtree.bean

/**
 * 阅读树书籍入口信息（来自书架跳转参数）
 */
data class RtPictureBookLevelBean(
    val unionId: String,
    val title: String,
    val desc: String,
    val bgColor: String,
    val bgImgV: String,
    val bgImgH: String
)
