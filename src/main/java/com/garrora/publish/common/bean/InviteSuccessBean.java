package com.garrora.publish.common.bean;

/**
 * 激活邀请成功
 */
public class InviteSuccessBean {
}
