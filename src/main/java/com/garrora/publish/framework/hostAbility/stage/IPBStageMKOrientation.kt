package com.garrora.publish.framework.hostAbility.stage

/**
 * 猴子书屏幕方向能力
 */
interface IPBStageMKOrientation : IPBStageAbility
