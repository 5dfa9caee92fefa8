package com.garrora.publish.monkeybook.main.bean

import java.io.Serializable

/**
 * 课程标签
 */
data class LectureLabelBean(val name: String? = null) : Serializable
