/*
 * Ability type without methods; it serves as a BookStageManager registry key.
 */
package com.garrora.publish.framework.hostAbility.stage

interface IPBStageLog : IPBStageAbility
