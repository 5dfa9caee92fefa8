/*
 * Holds one mutable string, value, which starts as null.
 */
package com.garrora.publish.common.bean

/**
 * 网页请求解密的内容，解密后原样带回
 */
class AesDecodeForWebBean {
    var value: String? = null
}
