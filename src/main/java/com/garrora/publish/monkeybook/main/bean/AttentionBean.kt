/*
 * Attention-test response: a list of levels, each with a name, type, content ids and image, plus
 * the report address. Every field may be null and defaults to null.
 */
package com.garrora.publish.monkeybook.main.bean

/**
 * 专注力测评：关卡列表与报告地址
 */
data class AttentionBean(
    val list: List<Attention>? = null,
    val report_url: String? = null
) {
    data class Attention(
        val name: String? = null,
        val type: String? = null,
        val content: List<Content>? = null,
        val content_unionid: String? = null,
        val img: String? = null
    )

    data class Content(val unionid: String? = null)
}
