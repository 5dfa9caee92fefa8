package com.garrora.publish.common.event;

/**
 * 实名校验成功
 */
public class UserRoleCheckSuccessEvent {
}
