/*
 * Groups a list of LearningDataBean entries with a nested report holding a title and URL.
 */
package com.garrora.publish.common.bean

/**
 * 我的页学习数据与学习报告
 */
class MineStudyInfoBean {
    var learningData: List<LearningDataBean>? = null
    var learningReport: LearningReport? = null

    class LearningReport {
        var title: String? = null
        var url: String? = null
    }
}
