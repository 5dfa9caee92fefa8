/*
 * Marker ability without methods, keyed by its class in the registry.
 */
package com.garrora.publish.framework.hostAbility.stage

interface IPBStageSensor : IPBStageAbility
