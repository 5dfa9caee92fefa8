/*
 * Carries a single flag, isTaskRoot, as a data class value.
 */
package com.garrora.publish.common.jump.bean

data class JumpCallbackBean(val isTaskRoot: Boolean)
