/*
 * fid starts null; time and expire_time start at 0.
 */
package com.garrora.publish.common.bean

/**
 * 阿里云视频取地址的加密参数，时间单位秒
 */
class AliVideoUrlQueryBean {
    var fid: String? = null
    var time: Long = 0
    var expire_time: Long = 0
}
