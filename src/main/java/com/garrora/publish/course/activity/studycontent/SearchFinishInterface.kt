/*
 * Callback from the search panel with page text, volume id and label.
 */
package com.garrora.publish.course.activity.studycontent

interface SearchFinishInterface {
    fun onSearchFinish(text: String, id: String, hint: String)
}
