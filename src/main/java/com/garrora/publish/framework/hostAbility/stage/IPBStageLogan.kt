/*
 * Another marker ability with no methods that can be registered in BookStageManager.
 */
package com.garrora.publish.framework.hostAbility.stage

interface IPBStageLogan : IPBStageAbility
