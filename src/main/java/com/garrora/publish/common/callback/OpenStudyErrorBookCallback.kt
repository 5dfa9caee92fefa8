/*
 * Declares a single callback that asks the implementer to open the study error book.
 */
package com.garrora.publish.common.callback

interface OpenStudyErrorBookCallback {

    fun openStudyErrorBook()
}
