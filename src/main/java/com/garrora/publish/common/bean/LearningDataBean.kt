/*
 * Holds one learning-data entry as nullable title, subtitle and value strings.
 */
package com.garrora.publish.common.bean

class LearningDataBean {
    var title: String? = null
    var subTitle: String? = null
    var value: String? = null
}
