package com.garrora.publish.common.event;

/**
 * 应用回到前台
 */
public class AppFrontEvent {
}
