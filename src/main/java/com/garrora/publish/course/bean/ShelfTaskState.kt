/*
 * Maps the four task states to integer codes 0 through 3 via value.
 */
package com.garrora.publish.course.bean

enum class ShelfTaskState(val value: Int) {
    NotStarted(0), Doing(1), Finished(2), Received(3)
}
