/*
 * Joins host and path with exactly one slash between them, then appends the stored query pairs in
 * the order they were first added.
 */
package com.garrora.tiku.api.web

import android.net.Uri

/**
 * Builds a page address: host plus path, then the query parameters added, each URL-encoded.
 */
class WebBuilder(private val host: String = "") {
    private var path: String = ""
    private val queryParams = LinkedHashMap<String, String>()

    fun addQueryParams(vararg params: Pair<String, String?>): WebBuilder {
        // A null value is stored as an empty string. A repeated key replaces the earlier value but
        // keeps its first position.
        params.forEach { (key, value) -> queryParams[key] = value.orEmpty() }
        return this
    }

    fun path(path: String): WebBuilder {
        this.path = path
        return this
    }

    fun obtainRealUrl(): String {
        val sb = StringBuilder()
        if (host.isNotEmpty()) {
            sb.append(host.trimEnd('/')).append('/')
        }
        sb.append(path.trimStart('/'))
        queryParams.forEach { (key, value) ->
            sb.append(if (sb.contains('?')) '&' else '?')
            sb.append(Uri.encode(key)).append('=').append(Uri.encode(value))
        }
        return sb.toString()
    }
}
