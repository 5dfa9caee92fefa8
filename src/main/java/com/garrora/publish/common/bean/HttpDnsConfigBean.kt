package com.garrora.publish.common.bean

/**
 * 云控 HttpDNS 配置：isSupportDNS "1" 开启，hosts 为走 HttpDNS 的域名
 */
class HttpDnsConfigBean {
    var isSupportDNS: String? = null
    var hosts: ArrayList<String>? = null
}
