/*
 * Callback that reports a star rating change as its old and new counts.
 */
package com.garrora.publish.business.intelligence.view

interface IntelStarChangeListener {
    fun onStarChange(oldStar: Int, newStar: Int)
}
