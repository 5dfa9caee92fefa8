/*
 * Callback contract for a two-button dialog, one method per button.
 */
package com.garrora.publish.course.studyinterface

interface DialogInterface {
    fun rightButtonClick()

    fun leftButtonClick()
}
