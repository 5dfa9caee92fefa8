/*
 * Stage ability that gives the SDK the host's student data: grade id, grade name, nickname and
 * avatar, each possibly null.
 */
package com.garrora.publish.framework.hostAbility.stage

interface IPBStageHostXsInjectData:IPBStageAbility {
    /**
     * 学生当前年级，年级id
     */
    fun getHostGradeId(): String?
    /**
     * 学生名字
     */
    fun getHostNickName(): String?
    /**
     * 学生头像
     */
    fun getHostAvatar(): String?
    /**
     * 学生当前年级，年级名称
     */
    fun getHostGradeName(): String?
}
