package com.garrora.publish.business.main.bean

/**
 * 公告页请求体
 */
class PriorityWebPostData(var notice_id: String?)
