package com.garrora.publish.common.event;

/**
 * 应用退到后台
 */
public class AppBackEvent {
}
