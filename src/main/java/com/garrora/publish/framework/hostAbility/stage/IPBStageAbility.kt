package com.garrora.publish.framework.hostAbility.stage

/**
 * 宿主能力标记接口，所有能力均注册到 BookStageManager
 */
interface IPBStageAbility
