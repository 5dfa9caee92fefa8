/*
 * Marker ability without members, looked up by its class in BookStageManager.
 */
package com.garrora.publish.framework.hostAbility.stage

interface IPBStageOss : IPBStageAbility
