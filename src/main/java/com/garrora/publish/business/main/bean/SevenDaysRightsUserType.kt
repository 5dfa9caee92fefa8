package com.garrora.publish.business.main.bean

/**
 * 七日权益弹窗上报的弹窗类型
 */
class SevenDaysRightsUserType(var type: Int)
