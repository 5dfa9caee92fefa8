package com.garrora.publish.common.event;

/**
 * 用户已登录
 */
public class UserLoginEvent {
}
