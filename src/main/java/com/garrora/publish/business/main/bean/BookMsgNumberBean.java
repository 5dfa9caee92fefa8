/*
 * Holds one boxed count, so a missing value stays null instead of 0.
 */
package com.garrora.publish.business.main.bean;

/**
 * 未曝光消息数
 */
public class BookMsgNumberBean {
    public Integer notExposeTotal;
}
