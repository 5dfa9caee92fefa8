/*
 * Wraps the JSON list of splash ads, which is null when absent.
 */
package com.garrora.publish.business.home.bean

class SplashListBean {
    var list: List<SplashAdData>? = null
}
