/*
 * Generic wrapper holding a nullable list of items of type T.
 */
package com.garrora.publish.common.bean

class KApiListResponse<T> {
    var list: List<T>? = null
}
