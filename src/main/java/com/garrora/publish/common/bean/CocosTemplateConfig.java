package com.garrora.publish.common.bean;

/**
 * cocos 组件的配置 json
 */
public class CocosTemplateConfig {
}
