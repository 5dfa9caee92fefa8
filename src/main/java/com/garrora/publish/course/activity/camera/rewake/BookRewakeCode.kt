/*
 * Code and password returned by the rewake-code request; either may be null.
 */
package com.garrora.publish.course.activity.camera.rewake

class BookRewakeCode {
    var code: String? = null
    var password: String? = null
}
