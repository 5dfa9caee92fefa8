package com.garrora.publish.business.main.bean;

/**
 * 微信引导激活弹窗配置
 */
public class ConfigDataBean {
}
