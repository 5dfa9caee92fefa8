/*
 * Holds one string constant whose value equals its own name.
 */
package com.garrora.publish.book.mainpagetask.task

const val KShowPriorityWebBoxId ="KShowPriorityWebBoxId"
