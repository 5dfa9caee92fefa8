/*
 * Serializable banner entry; jumpUrl defaults to an empty string and the rest to null.
 */
package com.garrora.publish.common.bean

import java.io.Serializable

class BannerBean : Serializable {
    var bannerId: String? = null
    var title: String? = null
    var imageUrl: String? = null
    var jumpUrl: String = ""
}
