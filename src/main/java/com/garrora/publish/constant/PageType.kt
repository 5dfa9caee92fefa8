/*
 * Holds page type codes as compile-time constants; WORD_APP is 1.
 */
package com.garrora.publish.constant

object PageType {
    const val WORD_APP = 1
}
